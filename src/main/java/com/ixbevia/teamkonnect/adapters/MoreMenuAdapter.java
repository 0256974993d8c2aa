/*
 * Shows each MoreMenuModel of the "More" popup as its icon beside its title in the Dosis Book
 * font. The public constructor gives dark gray titles. Subclasses such as MoreMenuBlueAdapter
 * choose another colour through the protected constructor.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;

import java.util.ArrayList;

/**
 * Rows of the "More" popup: the icon and title of each MoreMenuModel.
 */
public class MoreMenuAdapter extends ArrayAdapter<MoreMenuModel> {
    Activity context;
    private Typeface tf_dosis_book;
    /**
     * An ARGB colour applied to every title; the default 0xFF333333 is opaque dark gray.
     */
    private int mTextColor;

    public MoreMenuAdapter(Activity context, ArrayList<MoreMenuModel> objects) {
        this(context, objects, 0xFF333333);
    }

    protected MoreMenuAdapter(Activity context, ArrayList<MoreMenuModel> objects, int textColor) {
        super(context, R.layout.item_more_menu, objects);
        this.context = context;
        this.mTextColor = textColor;
        // The font is loaded from the assets once per adapter and then set on every bound title.
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_more_menu, parent, false);
        }
        // Icon, font, colour and text are all set on each bind, so a recycled row shows only the
        // current item.
        MoreMenuModel item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.imgMoreMenuIcon)).setImageResource(item.getIcon());
        TextView lbl_Title = (TextView) convertView.findViewById(R.id.lblMoreMenuTitle);
        lbl_Title.setTypeface(tf_dosis_book);
        lbl_Title.setTextColor(mTextColor);
        lbl_Title.setText(item.getTitle());
        return convertView;
    }
}
