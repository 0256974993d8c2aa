/*
 * Binds job site-visit records to list rows and lets each row open either a map-direction screen
 * or an edit screen for its visit. The constructor keeps the host activity's support fragment
 * manager and two typefaces. getView fills a new or recycled row with the creator's name and icon,
 * the arrival date, and the arrival and departure times, then attaches click handlers that capture
 * that row's record. Both handlers pass the record to a new fragment as a parcelable argument and
 * swap that fragment into the content frame on the back stack, so Back returns to this list.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.FragmentEditJobSiteVisits;
import com.ixbevia.teamkonnect.FragmentJobDetailDirection;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SiteVisitsAdapter extends ArrayAdapter<JobSiteVisitsClass> {

    /**
     * Used as the log tag by both navigation methods.
     */
    public static final String MODULE = "SiteVisitsAdapter";
    /**
     * Static and overwritten with the calling method's name at the start of each navigation
     * method, so it is shared by every instance and is only meaningful inside the log lines that
     * follow.
     */
    public static String TAG = "";
    /**
     * Static and set just before each transaction, where it serves as both the fragment tag and
     * the back-stack entry name.
     */
    public static String FRAGMENT_TITLE = "";
    /**
     * Static, so the value written by the most recently built adapter is shared by every instance;
     * the edit screen receives this adapter's own copy instead.
     */
    public static boolean taskFrom = false;
    /**
     * Per-instance copy of the origin flag, forwarded to the edit screen under
     * "IsFromTaskManager".
     */
    private final boolean mTaskFrom;
    List<JobSiteVisitsClass> items;
    ActionBarActivity context;
    /**
     * Forwarded unchanged to the edit screen under "isAllAccount".
     */
    boolean isAllAccount = false;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    private Typeface tf_dosis_light;
    private Typeface tf_dosis_bold;

    /**
     * Taken from the host activity at construction; both navigation methods commit their
     * transactions through it.
     */
    private FragmentManager mManager;

    public SiteVisitsAdapter(Context context,
                             List<JobSiteVisitsClass> itemobj, boolean taskFrom,boolean isAllAccount) {
        super(context, R.layout.site_visits_items, itemobj);
        // The context must be an ActionBarActivity, which is also a FragmentActivity, or these
        // casts throw ClassCastException.
        this.context = (ActionBarActivity) context;
        items = itemobj;
        this.taskFrom = taskFrom;
        this.mTaskFrom = taskFrom;
        mManager = ((FragmentActivity) context).getSupportFragmentManager();
        this.isAllAccount=isAllAccount;

        mSharedPreferences = AppUtils.getAppPreference();
        mEditor = mSharedPreferences.edit();

        // Loaded once per adapter from the assets folder rather than once per row.
        tf_dosis_light = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Light.ttf");
        tf_dosis_bold = Typeface.createFromAsset(context.getAssets(),
                "font/Dosis-Bold.ttf");
    }

    @SuppressLint({"SimpleDateFormat", "InflateParams"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        ViewHolder holder = null;

        // A row is inflated only when the list offers no recycled view; the holder caches the
        // lookups and is stored as the view's tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.site_visits_job_task_items,
                    null);

            holder = new ViewHolder();
            holder.txtDate = (TextView) convertView.findViewById(R.id.site_visits_date_textview);
            holder.txtStartTime = (TextView) convertView.findViewById(R.id.start_time_textview);
            holder.txtEndTime = (TextView) convertView.findViewById(R.id.end_time_textview);
            holder.imgBtnDirection = (Button) convertView.findViewById(R.id.busdetail_direction_id);
            holder.mBtnEdit = (Button) convertView.findViewById(R.id.site_visits_edit);
            holder.imgCreatedUserType = (ImageButton) convertView.findViewById(R.id.site_visit_owner);
            holder.txtCreatedUserName = (TextView) convertView.findViewById(R.id.site_visits_owner_name_textview);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final JobSiteVisitsClass objSiteVisitsClass = getItem(position);
        // The null checks let the row layout leave out any of these views; a missing view is
        // simply not filled.
        if (holder.imgCreatedUserType != null) {
            // The match is case-insensitive, and any other creator type, including an empty one,
            // gets the engineer icon.
            if (objSiteVisitsClass.getCreatedUserType().equalsIgnoreCase("Manager")) {
                holder.imgCreatedUserType.setImageResource(R.drawable.task_sitevisit_mgr);
            } else {
                holder.imgCreatedUserType.setImageResource(R.drawable.task_sitevisit_eng);
            }
        }
        if (holder.txtCreatedUserName != null) {
            holder.txtCreatedUserName.setTypeface(tf_dosis_bold);
            holder.txtCreatedUserName.setText(objSiteVisitsClass.getCreatedUserName());
        }
        if (holder.txtDate != null) {
            holder.txtDate.setTypeface(tf_dosis_light);
            // A null or empty arrival value blanks the date instead of parsing it.
            if (objSiteVisitsClass.getSiteArrivalDate() != null && !objSiteVisitsClass.getSiteArrivalDate().equals("")) {
                // SimpleDateFormat uses the device's default time zone, so the shown date follows
                // the phone's zone.
                SimpleDateFormat dateFormatter = new SimpleDateFormat(
                        "dd/MM/yyyy");
                // Drops the first five characters and the last one and parses the rest as
                // milliseconds since the epoch; for a 20-character value, substring(5, 19) leaves
                // 14 digits. A non-numeric remainder throws NumberFormatException out of getView.
                String retriveDate = objSiteVisitsClass.getSiteArrivalDate()
                        .substring(5,
                                objSiteVisitsClass.getSiteArrivalDate().length() - 1);
                long OnsiteDate = Long.parseLong(retriveDate);
                String dateString = dateFormatter.format(new Date(OnsiteDate));
                holder.txtDate.setText(dateString);
            } else {
                // Cleared when no arrival date is recorded, so a recycled row does not keep the
                // previous item's date.
                holder.txtDate.setText("");
            }
        }
        if (holder.txtStartTime != null) {
            holder.txtStartTime.setTypeface(tf_dosis_light);
            // The start time is taken from the same arrival timestamp as the date, stripped in the
            // same way.
            if (objSiteVisitsClass.getSiteArrivalDate() != null && !objSiteVisitsClass.getSiteArrivalDate().equals("")) {
                SimpleDateFormat arrivalTimeformatter = new SimpleDateFormat(
                        "dd/MM/yyyy HH:mm");

                long OnsiteArrivalTime = Long.parseLong(objSiteVisitsClass
                        .getSiteArrivalDate()
                        .substring(
                                5,
                                objSiteVisitsClass.getSiteArrivalDate()
                                        .length() - 1));
                String Str_ArrivalTime = arrivalTimeformatter
                        .format(new Date(OnsiteArrivalTime));
                // The pattern puts the date and a space in the first 11 characters, so a
                // 16-character result keeps characters 11 to 15: the two-digit hour, the colon and
                // the minutes.
                String strFinalArrivalTime = Str_ArrivalTime.substring(
                        11, Str_ArrivalTime.length());
                holder.txtStartTime.setText(strFinalArrivalTime);
            } else {
                // "00:00" is shown when no arrival is recorded, which also overwrites any time
                // left on a recycled row.
                holder.txtStartTime.setText("00:00");
            }
        }
        if (holder.txtEndTime != null) {
            holder.txtEndTime.setTypeface(tf_dosis_light);
            // The departure time comes from the left date and is parsed and cut exactly like the
            // start time.
            if (objSiteVisitsClass.getSiteLeftDate() != null && !objSiteVisitsClass.getSiteLeftDate().equals("")) {
                SimpleDateFormat leftTimeformatter = new SimpleDateFormat(
                        "dd/MM/yyyy HH:mm");
                long OnsiteLeftTime = Long.parseLong(objSiteVisitsClass
                        .getSiteLeftDate()
                        .substring(
                                5,
                                objSiteVisitsClass.getSiteLeftDate()
                                        .length() - 1));
                String Str_LeftTime = leftTimeformatter
                        .format(new Date(OnsiteLeftTime));
                String strFinalLeftTime = Str_LeftTime.substring(11,
                        Str_LeftTime.length());
                holder.txtEndTime.setText(strFinalLeftTime);
            } else {
                holder.txtEndTime.setText("00:00");
            }

        }

        // Listeners are attached again on every call, so a recycled row's buttons act on the
        // record now at this position. Unlike the fields above, the two buttons are not
        // null-checked, so the layout must contain both.
        holder.imgBtnDirection.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a network only a toast is shown and no navigation happens.
                if (AppUtils.isNetworkAvail(context))
                    GotoMapDirectionFragment(objSiteVisitsClass);
                else
                    Toast.makeText(context, "Please turn on your network connection.", Toast.LENGTH_SHORT).show();

            }
        });
        holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Editing opens whether or not a network is available.
                GotoEditSiteVisitsFragment(objSiteVisitsClass);

            }
        });
        return convertView;
    }

    /**
     * Opens the direction screen for one visit, adding it to the back stack.
     */
    protected void GotoMapDirectionFragment(JobSiteVisitsClass objJobSiteVisitsClass) {

        TAG = "GotoMapDirectionFragment";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "SiteMapView";

            Bundle ArgsOne = new Bundle();
            // The record travels as a Parcelable under the same key that the edit screen also
            // receives.
            ArgsOne.putParcelable("SV_SiteVisitsObject", objJobSiteVisitsClass);

            FragmentJobDetailDirection _FragmentMapDirection = new FragmentJobDetailDirection();
            _FragmentMapDirection.setArguments(ArgsOne);

            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            // replace removes whatever is in content_frame, and addToBackStack lets Back bring
            // that fragment back.
            ObjTransaction.replace(R.id.content_frame, _FragmentMapDirection,FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (Exception e) {
            // A failure while building or committing the transaction is only logged, and the user
            // stays on the list.
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }


    /**
     * Opens the edit screen for one visit, passing the record and both flags.
     */
    protected void GotoEditSiteVisitsFragment(JobSiteVisitsClass objJobSiteVisitsClass) {

        TAG = "GotoEditSiteVisitsFragment";
        Log.d(MODULE, TAG);

        try {
            FRAGMENT_TITLE = "EditSiteVisitsView";

            Bundle ArgsOne = new Bundle();
            ArgsOne.putParcelable("SV_SiteVisitsObject", objJobSiteVisitsClass);
            // This adapter's own origin flag, not the static one shared by every instance.
            ArgsOne.putBoolean("IsFromTaskManager", this.mTaskFrom);
                ArgsOne.putBoolean("isAllAccount",this.isAllAccount);

            FragmentEditJobSiteVisits _FragmentEditSiteVisits = new FragmentEditJobSiteVisits();
            _FragmentEditSiteVisits.setArguments(ArgsOne);

            FragmentTransaction ObjTransaction = mManager.beginTransaction();
            ObjTransaction.replace(R.id.content_frame, _FragmentEditSiteVisits, FRAGMENT_TITLE);
            ObjTransaction.addToBackStack(FRAGMENT_TITLE);
            ObjTransaction.commit();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } catch (OutOfMemoryError e) {
        }
    }

    /**
     * Created once per inflated row and reused through the view tag.
     */
    public static class ViewHolder {
        private TextView txtDate;
        private TextView txtStartTime;
        private TextView txtEndTime;
        private TextView txtCreatedUserName;
        private Button imgBtnDirection;
        private Button mBtnEdit;
        private ImageButton imgCreatedUserType;
    }
}
