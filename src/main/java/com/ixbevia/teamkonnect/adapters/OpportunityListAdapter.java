/*
 * Shows each OpportunityList as a row of company, value, contact, stage and next call time. Each
 * row keeps a ViewHolder in its tag and uses the Dosis Book font. The count and items are read
 * straight from the list given to the constructor, and formatDate turns the stored call time into
 * the text shown. The next call is drawn in red when the item's IsDueExpired is "1".
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.OpportunityList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Rows of the opportunity list: company, value, contact, latest stage and the next call due, shown
 * in red once it is due (IsDueExpired "1").
 */
@SuppressLint("SimpleDateFormat")
public class OpportunityListAdapter extends ArrayAdapter<OpportunityList> {
    public static final String MODULE = "OpportunityListAdapter";
    ActionBarActivity context;
    /**
     * The same list handed to the ArrayAdapter; getCount and getItem read it directly.
     */
    ArrayList<OpportunityList> items;
    private Typeface tf_dosis_book;

    public OpportunityListAdapter(ActionBarActivity context, ArrayList<OpportunityList> objects) {
        super(context, R.layout.item_opportunity, objects);
        this.context = context;
        this.items = objects;
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OpportunityList getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_opportunity, null);
            holder = new ViewHolder();
            holder.txt_company = (TextView) convertView.findViewById(R.id.txt_company);
            holder.txt_value = (TextView) convertView.findViewById(R.id.txt_value);
            holder.txt_contact = (TextView) convertView.findViewById(R.id.txt_contact);
            holder.txt_stage = (TextView) convertView.findViewById(R.id.txt_stage);
            holder.txt_nextcall = (TextView) convertView.findViewById(R.id.txt_nextcall);
            holder.txt_company.setTypeface(tf_dosis_book);
            holder.txt_value.setTypeface(tf_dosis_book);
            holder.txt_contact.setTypeface(tf_dosis_book);
            holder.txt_stage.setTypeface(tf_dosis_book);
            holder.txt_nextcall.setTypeface(tf_dosis_book);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OpportunityList objCls = getItem(position);
        holder.txt_company.setText(objCls.getCompanyName());
        // An empty or null value is shown as "".
        holder.txt_value.setText(TextUtils.isEmpty(objCls.getValue()) ? "" : objCls.getValue());
        // A null contact name shows as ""; any other name has its surrounding spaces trimmed.
        holder.txt_contact.setText(objCls.getContactName() == null ? "" : objCls.getContactName().trim());
        holder.txt_stage.setText(objCls.getStageName());
        holder.txt_nextcall.setText(formatDate(objCls.getNextCallDateTime()));
        // Any other IsDueExpired value, null included, copies the stage label's colour, which also
        // resets a recycled row that was red before.
        holder.txt_nextcall.setTextColor("1".equals(objCls.getIsDueExpired()) ? Color.RED : holder.txt_stage.getCurrentTextColor());
        return convertView;
    }

    /**
     * "Date(ms)" as the call screens store it, shown in GMT as they enter it; "" when absent or
     * unreadable.
     */
    public static String formatDate(String value) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Drops the five leading characters "Date(" and the final ")", then reads the rest as
            // milliseconds, so "Date(0)" gives "01/01/1970 00:00". A null value, a value of six
            // characters or fewer, or non-digit content throws and yields "".
            return formatter.format(new Date(Long.parseLong(value.substring(5, value.length() - 1))));
        } catch (Exception e) {
            return "";
        }
    }

    public static class ViewHolder {
        public TextView txt_company, txt_value, txt_contact, txt_stage, txt_nextcall;
    }
}
