/*
 * Shows the job list in one of two modes, set by the optional search text: every job within the
 * date bounds, or only the matches for the text. Week and month bounds are worked out in GMT and
 * passed to AppJobsHelper. Selecting a job writes its id to the shared preferences and places the
 * chosen job screen in job_content_frame. A hierarchy listener shows or hides that frame as
 * screens come and go. Searching puts a new instance of this class, with the text as its argument,
 * in place of this one in content_frame.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.database.AppJobsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Jobs Manager: the jobs in the local tables, or those matching "SearchText". A search opens a
 * second listing under the back-stack name "SearchJobListing", which the job screens pop back
 * past. A job opens its tasks, parts or photos in job_content_frame, which covers the list while
 * it holds a screen.
 */
public class FragmentJobListing extends Fragment implements AdapterView.OnItemClickListener {

	public static final String MODULE = "FragmentJobListing";
	public static String TAG = "";
	static final String ARG_SEARCH_TEXT = "SearchText";
	private ActionBarActivity mActivity;
	private Context mContext;
	private FragmentManager mManager;
	/**
	 * One editor is shared by every call of GotoJobScreen and is written with apply each time.
	 */
	private SharedPreferences.Editor mEditor;
	private String Str_SearchText;
	private ListView Lv_Jobs;
	private TextView Txt_Empty;
	private FrameLayout Frame_JobContent;
	/**
	 * Backs both the adapter and onItemClick, so a list position is also an index into this list.
	 */
	private ArrayList<JobClass> Lst_Jobs = new ArrayList<JobClass>();

	public FragmentJobListing() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = (ActionBarActivity) getActivity();
		mContext = mActivity;
		mManager = mActivity.getSupportFragmentManager();
		mEditor = AppUtils.getAppPreference().edit();
		// With no arguments, or no search key in them, Str_SearchText stays null and LoadJobs
		// lists all jobs.
		if (getArguments() != null)
			Str_SearchText = getArguments().getString(ARG_SEARCH_TEXT);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TAG = "onCreateView";
		Log.d(MODULE, TAG);
		View view = inflater.inflate(R.layout.fragment_job_listing, container, false);
		View customView = mActivity.getSupportActionBar().getCustomView();
		((TextView) customView.findViewById(R.id.textViewAppTitle)).setText("Jobs Manager");
		customView.findViewById(R.id.btnMore).setVisibility(View.INVISIBLE);
		Lv_Jobs = (ListView) view.findViewById(R.id.lv_job_listing);
		Txt_Empty = (TextView) view.findViewById(R.id.lbl_empty_job_listing);
		Frame_JobContent = (FrameLayout) view.findViewById(R.id.job_content_frame);
		Frame_JobContent.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				// Showing the frame whenever a job screen is added makes it cover the list beneath
				// it.
				Frame_JobContent.setVisibility(View.VISIBLE);
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
				// Called before the child leaves the frame, so one child left means it is empty.
				if (Frame_JobContent.getChildCount() <= 1)
					Frame_JobContent.setVisibility(View.GONE);
			}
		});
		EditText Txt_Search = (EditText) view.findViewById(R.id.txt_job_search);
		// A search listing shows its own search text in the box.
		if (Str_SearchText != null)
			Txt_Search.setText(Str_SearchText);
		Txt_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Blank text is ignored and returns false. Non-blank text opens a search listing
				// and returns true so the action is consumed.
				if (actionId == EditorInfo.IME_ACTION_SEARCH && v.getText().toString().trim().length() > 0) {
					GotoSearchJobListing(v.getText().toString().trim());
					return true;
				}
				return false;
			}
		});
		LoadJobs();
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Back from a screen that replaced content_frame (the camera), this view and its
		// job_content_frame are new: the job screen still added there is put back into it, once
		// the pending transactions have run (Add Task replaces this listing again at once).
		view.post(new Runnable() {
			@Override
			public void run() {
				// isAdded is checked because the posted runnable may run after the fragment has
				// been detached, when it has no fragment manager to use.
				Fragment jobScreen = isAdded() ? getFragmentManager().findFragmentById(R.id.job_content_frame) : null;
				if (jobScreen != null && jobScreen.getView() != null && jobScreen.getView().getParent() != Frame_JobContent)
					getFragmentManager().beginTransaction().detach(jobScreen).attach(jobScreen).commit();
			}
		});
	}

	/** Lists the jobs from the Job table with the week bounds the helper's queries compare to. */
	public void LoadJobs() {
		TAG = "LoadJobs";
		Log.d(MODULE, TAG);
		try {
			SimpleDateFormat format = new SimpleDateFormat(AppUtils.SERVER_DATE_FORMAT, Locale.US);
			// Both the formatter and the calendar use GMT, so the bounds do not depend on the
			// device's time zone.
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			// Taken before the fields below are cut back, so it is the current instant.
			String currentDate = format.format(calendar.getTime());
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			// Moves to the first day of the current week at 00:00:00. For example, with Sunday as
			// the first day, Wednesday 14:22 becomes Sunday 00:00:00; the first day depends on the
			// locale.
			calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
			String firstDate = format.format(calendar.getTime());
			calendar.add(Calendar.DAY_OF_YEAR, 7);
			// Adding 7 days and then subtracting 1 second gives the week's last second, for
			// example Saturday 23:59:59.
			calendar.add(Calendar.SECOND, -1);
			String lastDate = format.format(calendar.getTime());
			// A fresh calendar gives the first day of the month at 00:00:00; only getAllJobs
			// receives it.
			calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.HOUR_OF_DAY, 0);
			calendar.set(Calendar.MINUTE, 0);
			calendar.set(Calendar.SECOND, 0);
			AppJobsHelper appJobsHelper = new AppJobsHelper(mContext);
			ArrayList<JobClass> jobs = Str_SearchText == null
					? appJobsHelper.getAllJobs(format.format(calendar.getTime()), currentDate, firstDate, lastDate)
					: appJobsHelper.searchJobs(currentDate, firstDate, lastDate, Str_SearchText);
			// A null result becomes an empty list, so the adapter and the empty label still work.
			Lst_Jobs = jobs != null ? jobs : new ArrayList<JobClass>();
			Lv_Jobs.setAdapter(new ArrayAdapter<JobClass>(mContext, R.layout.item_job_listing, Lst_Jobs) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					final JobClass job = getItem(position);
					// Recycled rows keep their old view, so the button listeners below are set
					// again on every call to point at this row's job.
					if (convertView == null)
						convertView = View.inflate(mContext, R.layout.item_job_listing, null);
					((TextView) convertView.findViewById(R.id.lbl_job_title)).setText(job.getJobTitle());
					((TextView) convertView.findViewById(R.id.lbl_job_detail)).setText(job.getScheduledDate() + "  "
							+ job.getJobStatusDescription() + "  " + job.getJobTasksCount() + " tasks");
					convertView.findViewById(R.id.btn_job_parts).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							GotoJobScreen(new FragmentJobParts(), job);
						}
					});
					convertView.findViewById(R.id.btn_job_images).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							GotoJobScreen(new FragmentJobTagImages(), job);
						}
					});
					return convertView;
				}
			});
			Lv_Jobs.setOnItemClickListener(this);
			// The empty label shows whenever no jobs were found, including a search with no
			// matches.
			Txt_Empty.setVisibility(Lst_Jobs.size() == 0 ? View.VISIBLE : View.GONE);
		} catch (Exception e) {
			// Any failure is logged and reported, and the list keeps whatever it showed before.
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		GotoJobScreen(new FragmentTaskList(), Lst_Jobs.get(position));
	}

	/** Opens a screen of the job in job_content_frame, as a top-level (not child) job screen. */
	public void GotoJobScreen(Fragment fragment, JobClass job) {
		TAG = "GotoJobScreen";
		Log.d(MODULE, TAG);
		// apply writes to disk in the background but updates the in-memory preferences at once, so
		// the screen opened next already sees the new job id and the cleared task ids.
		mEditor.putString("selected_job_id", job.getJobId());
		mEditor.putString("Task_ID", "");
		mEditor.putString("Child_Task_Id", "");
		mEditor.putBoolean("Is_Loading_Child_Task", false);
		mEditor.apply();
		String FRAGMENT_TITLE = "Jobs Manager";
		Bundle args = new Bundle();
		args.putString("JobId", job.getJobId());
		args.putString("JobTitle", job.getJobTitle());
		args.putString("EntityId", "5");
		args.putString("TaskFrom", "JobsManager");
		fragment.setArguments(args);
		FragmentTransaction ObjTransaction = mManager.beginTransaction();
		// replace removes whatever job screen the frame held. The back-stack entry lets Back
		// remove the new screen, and the hierarchy listener then hides the empty frame.
		ObjTransaction.replace(R.id.job_content_frame, fragment, FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}

	public void GotoSearchJobListing(String searchText) {
		TAG = "GotoSearchJobListing";
		Log.d(MODULE, TAG);
		String FRAGMENT_TITLE = "SearchJobListing";
		// The new listing receives the text as its argument and replaces this one in
		// content_frame; Back returns to the previous listing.
		FragmentJobListing _FragmentSearchJobListing = new FragmentJobListing();
		Bundle args = new Bundle();
		args.putString(ARG_SEARCH_TEXT, searchText);
		_FragmentSearchJobListing.setArguments(args);
		FragmentTransaction ObjTransaction = mManager.beginTransaction();
		ObjTransaction.replace(R.id.content_frame, _FragmentSearchJobListing, FRAGMENT_TITLE);
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}
}
