/*
 * Lists task categories, one row per category showing its type and its task count, both in bold.
 * It follows the same recycle-and-bind pattern as the filter list and shares its row layout. Count
 * and position lookups read the list passed to the constructor.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.TaskCategory;

import java.util.ArrayList;

public class TaskGroupListAdapter  extends ArrayAdapter<TaskCategory> {

    Activity context;
    ArrayList<TaskCategory> items;

    private Typeface tf_dosis_book;
    private Typeface tf_dosis_bold;

    public TaskGroupListAdapter(Activity context, ArrayList<TaskCategory> items) {
        super(context, R.layout.item_catlist, items);
        this.context = context;
        this.items = items;

        tf_dosis_book = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Book.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Bold.ttf");
    }

    /**
     * The size comes straight from the constructor's list, not from a copy kept by this adapter.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TaskCategory getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_catlist, null);

            holder = new ViewHolder();
            holder.lbl_CatName = (TextView) convertView.findViewById(R.id.lblCatName);
            // The bold font is applied once at inflation and stays on the recycled row.
            holder.lbl_CatName.setTypeface(tf_dosis_bold);

            holder.lbl_Count = (TextView) convertView.findViewById(R.id.lblCount);
            holder.lbl_Count.setTypeface(tf_dosis_bold);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Labels missing from the layout are skipped, while present ones are refreshed on every
        // bind.
        if (holder.lbl_CatName != null)
            holder.lbl_CatName.setText(getItem(position).getTaskType());

        if (holder.lbl_Count != null)
            holder.lbl_Count.setText(getItem(position).getTaskCnt());

        return convertView;
    }

    private class ViewHolder {
        TextView lbl_CatName;
        TextView lbl_Count;

    }
}
