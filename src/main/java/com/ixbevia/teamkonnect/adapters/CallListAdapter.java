/*
 * Lists call records in a ListView, each row showing the call title, a date and a status icon.
 * getView reuses a row's ViewHolder when a recycled view is given and otherwise inflates item_call
 * and caches its views. The date is taken from the record's established-on text by cutting off
 * wrapper characters and reading the rest as milliseconds since the epoch, then shown as
 * day/month/year in GMT. The status icon is chosen by a substring match on the status text.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.CallList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Turns off the lint warning for SimpleDateFormat patterns built without a locale.
 */
@SuppressLint("SimpleDateFormat")
public class CallListAdapter extends ArrayAdapter<CallList> {
    public static final String MODULE = "CallListAdapter";
    public static String TAG = "";
    public static String FRAGMENT_TITLE = "";
    ActionBarActivity context;
    ArrayList<CallList> items;

    private Typeface tf_dosis_book, tf_dosis_bold;

    private FragmentManager mManager;

    public CallListAdapter(ActionBarActivity context, ArrayList<CallList> objects) {
        super(context, R.layout.item_call, objects);
        this.context = context;
        this.items = objects;

        mManager = context.getSupportFragmentManager();

        //Setting Custom Font
        tf_dosis_book = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Book.ttf");

        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
    }

    @Override
    public int getCount() {
        // Count and lookup read the list given to the constructor directly.
        return items.size();
    }

    @Override
    public CallList getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = context.getLayoutInflater();
        ViewHolder holder;
        if (convertView == null) {
            /* There is no view at this position, we create a new one.
			   In this case by inflating an xml layout */
            convertView = inflater.inflate(R.layout.item_call, null);

			/* Now we can fill the layout with the right values */
            holder = new ViewHolder();

            holder.txt_calltitle = (TextView) convertView.findViewById(R.id.txt_calltitle);
            holder.txt_calldate = (TextView) convertView.findViewById(R.id.txt_calldate);
            holder.img_videocall = (ImageView) convertView.findViewById(R.id.img_videocall);
            holder.img_callstat = (ImageView) convertView.findViewById(R.id.img_callstat);

            //Setting Fonts
            holder.txt_calltitle.setTypeface(tf_dosis_book);
            holder.txt_calldate.setTypeface(tf_dosis_book);

            convertView.setTag(holder);

        } else {
			/* We recycle a View that already exists */
            holder = (ViewHolder) convertView.getTag();
        }

        CallList objCls = getItem(position);

        if (holder.txt_calltitle != null) {
            holder.txt_calltitle.setText(objCls.getCallTitle());
        }

        if (holder.txt_calldate != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
            // GMT makes the shown day the same on every device, whatever its time zone.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

            // Drops the first five characters and the last one and parses the rest as epoch
            // milliseconds; if what remains is 86400000 the row shows 02/01/1970. Text of six
            // characters or fewer, or leftover non-digits, makes this throw.
            String retriveDate = objCls.getCallEstablishedOn().substring(5, objCls.getCallEstablishedOn().length() - 1);

            long createDate = Long.parseLong(retriveDate);

            String dateString = formatter.format(new Date(createDate));

            holder.txt_calldate.setText(dateString);
        }

        if (holder.img_callstat != null && objCls.getCallStatusTxt() != null) {
            // Tested in order, so text holding both words gets the accepted icon; anything else,
            // including empty text, falls through to unattended.
            if (objCls.getCallStatusTxt().contains("Accepted")) {
                holder.img_callstat.setImageResource(R.drawable.ic_call_accepted);
            } else if (objCls.getCallStatusTxt().contains("Rejected")) {
                holder.img_callstat.setImageResource(R.drawable.ic_call_rejected);
            } else {
                holder.img_callstat.setImageResource(R.drawable.ic_call_unattended);
            }
        } else {
            // A null status text also gets the unattended icon.
            holder.img_callstat.setImageResource(R.drawable.ic_call_unattended);
        }
        return convertView;
    }

    /**
     * Cached as the row's tag so recycled rows skip the view lookups.
     */
    public static class ViewHolder {
        public TextView txt_calltitle;
        public TextView txt_calldate;

        public ImageView img_videocall;
        public ImageView img_callstat;
    }

}
