/*
 * LoadRecords starts a LoadCommonList task on the thread pool each time the fragment starts and
 * each time the search key is pressed, sending the user, the entity and the trimmed search text.
 * The task answers through onCommontListLoaded, which replaces Lst_Records and shows one name per
 * row. A tap reads the record at the tapped row, closes the fragment, then hands the record to
 * onRecordSelected. Subclasses change the title, the loader call and the callback by overriding
 * getScreenTitle, LoadRecords and onRecordSelected.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Searchable list of the records of one entity ("EntityId": 1 business, 2 contact, 5 job, 16
 * project, ...), embedded in content_frame like DialogFragmentBusinessList. The chosen record goes
 * back to the target fragment through SelectRecordDialogListener. DialogFragmentChecklistList
 * extends it for checklists.
 */
public class DialogFragmentRecordList extends DialogFragment implements CommonListListener {

	public static final String MODULE = "DiaFragRecordList";
	/**
	 * Static and rewritten by each method before it logs, so it is shared by every instance and
	 * subclass.
	 */
	public static String TAG = "";

	public interface SelectRecordDialogListener {
		void onFinishSelect(String recid, String recname);
	}

	ActionBarActivity mActivity;
	Context mContext;
	Fragment thisFragment;
	EditText Txt_Search;
	ListView LV_RecordList;
	TextView lbl_Empty;
	/**
	 * Used when the arguments carry no EntityId.
	 */
	String Str_EntityId = "1";
	/**
	 * Row i of the list view shows element i, so a tapped position indexes this list directly.
	 */
	ArrayList<CommonClass> Lst_Records = new ArrayList<CommonClass>();

	public DialogFragmentRecordList() { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		mActivity = (ActionBarActivity) getActivity();
		mContext = getActivity();
		// Read once here; the target fragment receives the selection in onRecordSelected.
		thisFragment = getTargetFragment();
		if (getArguments() != null && getArguments().containsKey("EntityId")) {
			Str_EntityId = getArguments().getString("EntityId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_fragment_recordlist, container, false);
		TAG = "onCreateView";
		try {
			Txt_Search = (EditText) view.findViewById(R.id.txt_RecordListSearch);
			LV_RecordList = (ListView) view.findViewById(R.id.lv_RecordList);
			lbl_Empty = (TextView) view.findViewById(R.id.lbl_RecordListEmpty);
			Txt_Search.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf"));
			Txt_Search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// Only the search action reloads. Returning false leaves the key to the
					// editor's default handling.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						LoadRecords();
					}
					return false;
				}
			});
			LV_RecordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					CommonClass item = Lst_Records.get(position);
					// Closed first: a caller that opens another screen from the callback must not
					// have that screen popped by this one's back-stack entry.
					CloseThis();
					onRecordSelected(item);
				}
			});
			// A failure here, such as a missing custom action-bar view, is logged and reported,
			// and the inflated view is still returned.
			TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setText(getScreenTitle());
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Runs on every start, so a list shown again is reloaded with the text currently in the
		// search box.
		LoadRecords();
	}

	String getScreenTitle() {
		return "Select Record";
	}

	/** Records of the entity whose name contains the search text (LoadCommonList type 12). */
	void LoadRecords() {
		new LoadCommonList(mActivity, this, FormSearchParam(), 12, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	void onRecordSelected(CommonClass item) {
		// FragmentAddEditCall opens this list without implementing the listener.
		if (thisFragment instanceof SelectRecordDialogListener) {
			((SelectRecordDialogListener) thisFragment).onFinishSelect(item.getObjectId(), item.getObjName());
		}
	}

	List<Pair<String, String>> FormSearchParam() {
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(3);
		nameValuePair.add(new Pair<String, String>("UserId", AppUtils.G_USERID));
		nameValuePair.add(new Pair<String, String>("EntityId", Str_EntityId));
		// When the view has not been built yet, Txt_Search is null and an empty search text is
		// sent.
		nameValuePair.add(new Pair<String, String>("SearchText", Txt_Search == null ? "" : Txt_Search.getText().toString().trim()));
		return nameValuePair;
	}

	/**
	 * Pops the fragment manager's back stack as well as dismissing, which removes the entry the
	 * embedded fragment was added under.
	 */
	public void CloseThis() {
		this.dismiss();
		mActivity.getSupportFragmentManager().popBackStack();
	}

	@Override
	public void onCommontListLoaded(boolean IsSuccess, ArrayList<CommonClass> GetList, int result, int Type) {
		TAG = "onCommontListLoaded";
		Log.d(MODULE, TAG + " result " + result);
		// A result that arrives when no view was built is dropped.
		if (LV_RecordList == null) {
			return;
		}
		// A failed or null result empties the list instead of keeping earlier rows; for example, a
		// failure after ten rows were shown leaves zero rows and shows the empty label.
		Lst_Records = IsSuccess && GetList != null ? GetList : new ArrayList<CommonClass>();
		ArrayList<String> names = new ArrayList<String>();
		for (CommonClass item : Lst_Records) {
			names.add(item.getObjName());
		}
		LV_RecordList.setAdapter(new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, names));
		lbl_Empty.setVisibility(Lst_Records.isEmpty() ? View.VISIBLE : View.GONE);
	}
}
