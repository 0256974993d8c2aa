package com.ixbevia.teamkonnect.classes;

/**
 * An asset in the asset filter list, with whether it is ticked.
 */
public class AssetFilterclass {

    private String AssetName;
    /**
     * Starts false, so a new entry is unticked until setChecked is called.
     */
    private boolean Checked;

    public String getAssetName() {
        return AssetName;
    }

    public void setAssetName(String assetName) {
        AssetName = assetName;
    }

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }
}
