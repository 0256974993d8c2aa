/*
 * Shows a flat contact list in which section-header strings and contact objects sit in a single
 * list, in the order the add methods are called. The indices of header entries are kept in a
 * sorted set, and getItemViewType checks that set to pick one of two row layouts. Each inflated
 * row keeps a ViewHolder holding only the labels of its own layout, and binding switches on the
 * row type to fill them.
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
import com.ixbevia.teamkonnect.classes.MyContactClass;

import java.util.ArrayList;
import java.util.TreeSet;

public class MyContactListAdapter extends BaseAdapter {

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_HEADER = 1;

    private LayoutInflater mInflater;
    private Typeface tf_dosis_light, tf_dosis_bold, tf_dosis_book;
    /**
     * Holds MyContactClass entries and String headers side by side. getView casts each entry
     * according to whether its index is in sectionHeader.
     */
    private ArrayList<Object> mData = new ArrayList<Object>();
    private TreeSet<Integer> sectionHeader = new TreeSet<Integer>();

    public MyContactListAdapter(Context context) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Fonts Path
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Book.ttf");
        // Fonts Path
        tf_dosis_light = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Light.ttf");
        // Fonts Path
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Bold.ttf");
    }
    public void addItem(final MyContactClass item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * The header's index is the last slot right after the add. Example: after two contacts, a
     * header goes to index 2, and 2 is recorded in sectionHeader.
     */
    public void addSectionHeaderItem(final String item) {
        mData.add(item);
        sectionHeader.add(mData.size() - 1);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Any position not recorded as a header is treated as a contact, so an index out of range
        // also reports TYPE_ITEM.
        return sectionHeader.contains(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, here 0 and 1, so the
        // ListView keeps separate recycling pools for headers and contacts.
        return 2;
    }

    public int getHeaderPosition(String object) {
        // indexOf compares with equals, so a header is found by its text. It returns -1 when the
        // header is absent and the first index when the text appears more than once.
        int pos = this.mData.indexOf(object);
        return pos;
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

        ViewHolder holder = null;
        int rowType = getItemViewType(position);

        if (convertView == null) {
            holder = new ViewHolder();
            switch (rowType) {

                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.item_mycontactlist_item, null);
                    holder.lbl_CompanyName = (TextView) convertView.findViewById(R.id.lbl_CompanyName);
                    holder.lbl_ContactName = (TextView) convertView.findViewById(R.id.lbl_ContactName);

                    holder.lbl_CompanyName.setTypeface(tf_dosis_book);
                    holder.lbl_ContactName.setTypeface(tf_dosis_bold);

                    break;

                case TYPE_HEADER:
                    convertView = mInflater.inflate(R.layout.item_buslist_section, null);
                    holder.lbl_HeaderText = (TextView) convertView.findViewById(R.id.lblSectionHeader);

                    holder.lbl_HeaderText.setTypeface(tf_dosis_book);

                    break;

            }
            convertView.setTag(holder);
        } else {
            // Because the list recycles views per view type, a reused view comes from a row of the
            // same type, and its tag holds the matching label fields.
            holder = (ViewHolder) convertView.getTag();
        }
        // BIND DATA

        switch (rowType) {
            case TYPE_ITEM:
                MyContactClass ObjBsList = (MyContactClass) mData.get(position);
                // Each holder fills only the fields for its own layout and leaves the rest null,
                // so the null checks keep a holder from touching labels it does not have.
                if (holder.lbl_CompanyName != null) {
                    holder.lbl_CompanyName.setText(ObjBsList.getCompanyName());
                }

                if (holder.lbl_ContactName != null) {
                    holder.lbl_ContactName.setText(ObjBsList.getContactName());
                }

                break;

            case TYPE_HEADER:
                if (holder.lbl_HeaderText != null) {
                    // Header entries are Strings, so toString returns the header text itself.
                    holder.lbl_HeaderText.setText(mData.get(position).toString());
                }
                break;
        }
        return convertView;
    }



    /**
     * A single holder class serves both row types. Item rows set the company and contact labels,
     * and header rows set only the header label.
     */
    public class ViewHolder {

        public TextView lbl_CompanyName, lbl_ContactName;
        public TextView lbl_HeaderText;
    }

}
