/*
 * Binds a list of categories to item_catlist rows, each showing a category name and its count in
 * the Dosis Book face. getView inflates a row and tags it with a ViewHolder only when no recycled
 * view is given. It always rewrites both labels from the item at that position, so recycled rows
 * show current data.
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
import com.ixbevia.teamkonnect.classes.CategoryClass;

import java.util.ArrayList;

public class CategoryListAdapter extends ArrayAdapter<CategoryClass> {
    Activity context;
    ArrayList<CategoryClass> items;
    private Typeface tf_dosis_book,tf_dosis_light,tf_dosis_bold;
    public CategoryListAdapter(Activity context, ArrayList<CategoryClass> objects) {
        super(context, R.layout.item_catlist, objects);
        this.context=context;
        this.items=objects;

        // Loaded once per adapter; only the Book face is applied to rows.
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
    }
    @Override
    public int getCount() {
        // Count and lookup read the list given to the constructor directly.
        return items.size();
    }

    @Override
    public CategoryClass getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        ViewHolder holder;
        if (convertView == null){
            /* There is no view at this position, we create a new one.
               In this case by inflating an xml layout */
            convertView = inflater.inflate(R.layout.item_catlist, null);

            /* Now we can fill the layout with the right values */
            holder = new ViewHolder();
            holder.lbl_CatName=(TextView)convertView.findViewById(R.id.lblCatName);
            holder.lbl_Count=(TextView)convertView.findViewById(R.id.lblCount);
            // Fonts are set only on creation; recycled rows keep them.
            holder.lbl_CatName.setTypeface(tf_dosis_book);
            holder.lbl_Count.setTypeface(tf_dosis_book);

            convertView.setTag(holder);

        }
        else
        {
            /* We recycle a View that already exists */
            holder = (ViewHolder) convertView.getTag();
        }
        // Both labels are refreshed on every call, replacing what the recycled row showed.
        if(holder.lbl_CatName!=null) {
            holder.lbl_CatName.setText(getItem(position).getCategoryName());

        }

        if(holder.lbl_Count!=null) {
            // The count shown comes from the category item, not from the adapter's own getCount.
            holder.lbl_Count.setText(getItem(position).getCount());
        }
        return convertView;
    }
    /**
     * Holds both labels so a recycled row needs no second lookup.
     */
    private class ViewHolder{

        TextView lbl_CatName;
        TextView lbl_Count;
    }
}
