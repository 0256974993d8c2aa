/*
 * Builds a sectioned list of businesses from calls made in display order. addSectionHeaderItem
 * appends a header string and records its position, addItem appends a business, and each call
 * refreshes the list. getItemViewType tells the two row kinds apart by that position set. getView
 * then inflates the matching layout, sets the font and shows either the header text or the company
 * name.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.BusinessListClass;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Business rows under letter section headers, as MyContactListAdapter does for contacts.
 */
public class BusinessListAdapter extends BaseAdapter {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;

    private LayoutInflater mInflater;
    private Typeface tf_dosis_book;
    /**
     * Header Strings and BusinessListClass items in display order; sectionHeader holds the
     * positions of the headers.
     */
    private ArrayList<Object> mData = new ArrayList<Object>();
    /**
     * Indexes into mData of the header rows, which stay valid because entries are only appended;
     * header "A", two businesses, then header "B" gives {0, 3}.
     */
    private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();

    public BusinessListAdapter(Context context) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
    }

    public void addItem(final BusinessListClass item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addSectionHeaderItem(final String item) {
        mData.add(item);
        sectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return sectionHeader.contains(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // With two view types the list hands back a header view only for a header and an item view
        // only for an item, so the TextView kept in the tag always belongs to the right layout.
        return 2;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);
        TextView lbl_Text;
        if (convertView == null) {
            if (rowType == TYPE_HEADER) {
                convertView = mInflater.inflate(R.layout.item_buslist_section, parent, false);
                lbl_Text = (TextView) convertView.findViewById(R.id.lblSectionHeader);
            } else {
                convertView = mInflater.inflate(R.layout.item_buslist_item, parent, false);
                lbl_Text = (TextView) convertView.findViewById(R.id.lblBusinessName);
            }
            lbl_Text.setTypeface(tf_dosis_book);
            // Each row has a single text view, so the label itself serves as the tag instead of a
            // holder object.
            convertView.setTag(lbl_Text);
        } else {
            lbl_Text = (TextView) convertView.getTag();
        }
        if (rowType == TYPE_HEADER) {
            lbl_Text.setText(mData.get(position).toString());
        } else {
            lbl_Text.setText(((BusinessListClass) mData.get(position)).getCompanyName());
        }
        return convertView;
    }
}
