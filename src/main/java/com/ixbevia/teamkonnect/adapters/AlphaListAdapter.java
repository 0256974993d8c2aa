/*
 * Binds a fixed array of strings, one per row, to the item_alphabets layout, showing each in a
 * single label set in the Dosis Book face. getView inflates a row only when no recycled view is
 * given, caches its label in a ViewHolder stored as the view's tag, and on every call rewrites the
 * label from the array, so recycled rows show the text for their new position.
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

public class AlphaListAdapter extends ArrayAdapter<String> {
    Activity context;
    String[] items;
    private Typeface tf_dosis_book,tf_dosis_light,tf_dosis_bold;
    public AlphaListAdapter(Activity context, String[] objects) {
        super(context, R.layout.item_alphabets, objects);
        this.context=context;
        this.items=objects;

        // All three faces are loaded from the assets folder once per adapter, but only the Book
        // face is applied to rows.
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
        tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
    }

    @Override
    public int getCount() {
        // Count and lookup go straight to the array given to the constructor; a position outside
        // it throws ArrayIndexOutOfBoundsException.
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        ViewHolder holder;
        if (convertView == null){
            /* There is no view at this position, we create a new one.
               In this case by inflating an xml layout */
            convertView = inflater.inflate(R.layout.item_alphabets, null);

            /* Now we can fill the layout with the right values */
            holder = new ViewHolder();
            holder.lbl_Alpha=(TextView)convertView.findViewById(R.id.lblAlpha);

            // The font is set only when a row is created; recycled rows keep it, so binding does
            // not reapply it.
            holder.lbl_Alpha.setTypeface(tf_dosis_book);
            convertView.setTag(holder);

        }
        else
        {
            /* We recycle a View that already exists */
            holder = (ViewHolder) convertView.getTag();
        }
        if(holder.lbl_Alpha!=null) {
            // The text is rewritten on every call, replacing whatever the recycled row showed
            // before.
            holder.lbl_Alpha.setText(getItem(position));

        }
        return convertView;
    }
    /**
     * Keeps the looked-up label so a recycled row needs no second findViewById.
     */
    private class ViewHolder{

        TextView lbl_Alpha;

    }

}
