/*
 * Shows a RecyclerView list of assets, each row with a name and a checkbox, and keeps each item's
 * checked flag in the given list matched to what the user taps. Binding clears the checkbox
 * listener, restores the saved state, then installs a name-tap handler and a checkbox handler that
 * both write the flag of the position stored in the view's tag. setChecked and setUnChecked set
 * the flag on all items and then refresh the whole list. The list is changed in place, so the
 * caller sees the flags change.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.AssetFilterclass;

import java.util.List;

public class AssetFilterAdapter extends RecyclerView.Adapter<AssetFilterAdapter.Viewholder> {
    /**
     * Public and static, so one value is shared by every instance of the adapter.
     */
    public static int check_all_status = -1;
    CheckBox selectAll;
    String MODULE = "AssetFilterAdapter";
    /**
     * Reassigned before each log call and shared by all listeners of this adapter.
     */
    String TAG = "";
    private LayoutInflater layoutInflater;
    private List<AssetFilterclass> assetList;
    private ActionBarActivity context;
    private Context mContext;
    private Typeface tf_dosis_light,tf_dosis_bold,tf_dosis_book;
    public AssetFilterAdapter(ActionBarActivity activity, List<AssetFilterclass> assetList) {
        mContext = activity;
        this.assetList = assetList;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.selectAll=selectAll;
        tf_dosis_light = Typeface.createFromAsset(activity.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(activity.getAssets(), "font/Dosis-Bold.ttf");
        tf_dosis_book = Typeface.createFromAsset(activity.getAssets(), "font/Dosis-Book.ttf");
    }
    /**
     * Same setup as the other constructor, but also keeps a select-all checkbox reference.
     */
    public AssetFilterAdapter(ActionBarActivity activity, List<AssetFilterclass> assetList,CheckBox selectAll) {
        mContext = activity;
        this.assetList = assetList;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.selectAll=selectAll;
        tf_dosis_light = Typeface.createFromAsset(activity.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(activity.getAssets(), "font/Dosis-Bold.ttf");
        tf_dosis_book = Typeface.createFromAsset(activity.getAssets(), "font/Dosis-Book.ttf");
    }

    public void setChecked()
    {
        // Flags are set before notifyDataSetChanged so that the rebinding it triggers reads the
        // new values.
        for(AssetFilterclass filterclass:assetList){
            filterclass.setChecked(true);
        }
        notifyDataSetChanged();

    }

    public void setUnChecked()
    {
        for(AssetFilterclass filterclass:assetList){
            filterclass.setChecked(false);
        }
        notifyDataSetChanged();

    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView supplies the layout params and adds the view
        // itself.
        View view = layoutInflater.inflate(R.layout.item_assetfilter, parent, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {

        holder.textView_assetName.setText(assetList.get(position).getAssetName());
        // Detach the recycled listener so it does not write into the previously bound item
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(assetList.get(position).isChecked());
        // The position goes into the tag so the handlers act on the item bound when the tap
        // happens, not on a value captured earlier.
        holder.textView_assetName.setTag(position);
        // Tapping the name toggles the checkbox
        holder.textView_assetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips both the box and the flag; because the checkbox listener is already
                // installed, setChecked also fires it, which writes the same value a second time.
                int pos = (int) holder.textView_assetName.getTag();

                if(holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                    assetList.get(pos).setChecked(false);

                }
                else {
                    holder.checkBox.setChecked(true);
                    assetList.get(pos).setChecked(true);
                }
            }
        });

        holder.checkBox.setTag(position);
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the tag set just above; for example a box now bound at position 3 updates
                // index 3 whatever row it showed before being recycled.
                int pos = (int) buttonView.getTag();
                TAG = "onCheckedChanged";
                Log.i(MODULE, TAG+"pos"+pos);
                if(isChecked) { assetList.get(pos).setChecked(true);

                }
                else {
                    assetList.get(pos).setChecked(false);
                }
            }
        });
    }

    /* This method will check how many checkboxes are checked.
     */
    private int mCheckSelectedSize() {
        TAG = "onCheckedChanged";

        // Counts items whose flag is set; flags true, false, true give 2, and an empty list gives
        // 0.
        int k=0;
        for(int i=0;i< assetList.size();i++){
            if(assetList.get(i).isChecked()){
                k++;
            }
        }
        Log.i(MODULE, TAG+"size "+k);

        return k;

    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return assetList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView textView_assetName;
        public Viewholder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox_asset);
            textView_assetName = (TextView) itemView.findViewById(R.id.textView_type);
            // An inner class so it can reach the adapter's typeface; the font is set once per
            // created holder.
            textView_assetName.setTypeface(tf_dosis_book);
        }
    }
}
