package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;

import com.ixbevia.teamkonnect.classes.MoreMenuModel;

import java.util.ArrayList;

/**
 * The "More" popup rows of MoreMenuAdapter, titled in blue.
 */
public class MoreMenuBlueAdapter extends MoreMenuAdapter {

    public MoreMenuBlueAdapter(Activity context, ArrayList<MoreMenuModel> objects) {
        // Opaque blue, ARGB 0xFF1565C0; the rows are otherwise those of MoreMenuAdapter.
        super(context, objects, 0xFF1565C0);
    }
}
