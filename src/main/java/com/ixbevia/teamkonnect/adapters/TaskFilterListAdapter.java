/*
 * Shows each task filter as a row with its name and count. Rows are inflated from the
 * category-list layout on first use and then recycled through a view holder. Count and position
 * lookups read the list given to the constructor, which is also handed to the base adapter.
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
import com.ixbevia.teamkonnect.classes.TaskFilterClass;

import java.util.ArrayList;

public class TaskFilterListAdapter extends ArrayAdapter<TaskFilterClass> {

    Activity context;
    ArrayList<TaskFilterClass> items;
    private Typeface tf_dosis_book;
    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;

    public TaskFilterListAdapter(Activity context, ArrayList<TaskFilterClass> items) {
        super(context, R.layout.item_catlist, items);
        this.context = context;
        this.items = items;

        tf_dosis_book = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Book.ttf");
        tf_dosis_light = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Bold.ttf");
    }

    /**
     * Reads the constructor's list directly, so the row count always matches that list's current
     * size.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public TaskFilterClass getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        ViewHolder holder = null;

        // Inflation and typeface setup run only for new rows; recycled rows keep their font and
        // get only new text.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_catlist, null);

            holder = new ViewHolder();
            holder.lbl_CatName = (TextView) convertView.findViewById(R.id.lblCatName);
            holder.lbl_Count = (TextView) convertView.findViewById(R.id.lblCount);

            holder.lbl_CatName.setTypeface(tf_dosis_book);
            holder.lbl_Count.setTypeface(tf_dosis_book);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each label is filled only if the layout contains it.
        if (holder.lbl_CatName != null)
            holder.lbl_CatName.setText(getItem(position).get_Name());

        if (holder.lbl_Count != null)
            holder.lbl_Count.setText(String.valueOf(getItem(position).getCount()));


        return convertView;
    }

    private class ViewHolder {
        TextView lbl_CatName;
        TextView lbl_Count;
    }
}
