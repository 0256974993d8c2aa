/*
 * Shows a list of opportunity records for one call stage, read from the local database on a
 * background task. onCreate reads the stage id and name, filter mode, month and year from the
 * arguments. onCreateView wires the layout and the action bar custom view. onStart fills the rep
 * and stage filter spinners, decides which of them are visible, resets the paging fields, runs
 * loadListData and attaches listeners. loadListData replaces objLst on a worker thread, and
 * LoadItems turns it into an adapter on the main thread. Tapping a row opens the edit screen for
 * that record, and the floating button opens the add screen; both replace the content frame and
 * push onto the back stack.
 */
package com.ixbevia.teamkonnect;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.OpportunityListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.pojo.OpportunityList;

import java.util.ArrayList;

/**
 * Also acts as the row click listener for the opportunity list, so onItemClick below handles taps
 * on rows.
 */
public class FragmentOpportunityList extends Fragment implements AdapterView.OnItemClickListener {
	public static final String MODULE = "FragmentOpportunityList";
	/**
	 * Bundle keys. The stage, filter, month and year keys are read in onCreate; the project and
	 * company call keys are written into the arguments of the fragments opened from here.
	 */
	static final String ARG_CALL_STAGEID = "ARG_CALL_STAGEID";
	static final String ARG_CALL_STAGENAME = "ARG_CALL_STAGENAME";
	static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
	static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
	static final String ARG_COMPANYCALL_ID = "ARG_COMPANYCALL_ID";
	static final String ARG_FILTER = "ARG_FILTER";
	static final String ARG_MONTH = "ARG_MONTH";
	static final String ARG_YEAR = "ARG_YEAR";
	/**
	 * TAG is static and overwritten at the start of most methods, so it holds the name of the
	 * latest method entered on any instance and serves only as a log prefix. FRAGMENT_TITLE is set
	 * before each transaction and used as both the fragment tag and the back-stack name.
	 */
	public static String TAG = "", FRAGMENT_TITLE = "";
	Bundle Args;
	Context mContext;
	ActionBarActivity mActivity;
	private FragmentManager mManager;
	private ListView mListViewOpportunity;
	private OpportunityListAdapter mAdapter;
	private TextView mTextViewEmpty, lblHeader;
	private FloatingActionButton fab;
	/**
	 * Replaced in doInBackground on a worker thread and read by LoadItems on the main thread from
	 * onPostExecute.
	 */
	ArrayList<OpportunityList> objLst = new ArrayList<OpportunityList>();
	/**
	 * Filled by loadSpinners; in loadListData the spinners' selected positions index into these
	 * two lists.
	 */
	ArrayList<CommonClass> mLstStage = new ArrayList<CommonClass>();
	ArrayList<CommonClass> mLstRep = new ArrayList<CommonClass>();
	private ProgressDialog pDialog = null;
	Button Btn_More, BtnLoadMore;
	PopupWindow popupWindow;
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	MoreMenuAdapter _AdapterMoreMenu;
	/**
	 * Reset to these starting values in onStart before each first load; lst_upflag becomes true
	 * when Load More is tapped.
	 */
	private int LastRecordNo = 1;
	private int LastListSize = 0;
	boolean lst_upflag = false;
	Thread t;
	private ImageView chatAnim;
	private Typeface tf_dosis_book;
	String Str_StageId = "";
	String Str_StageName = "";
	/**
	 * Filter mode from ARG_FILTER, default 0. onStart uses it to choose which filter spinner is
	 * visible, and loadListData passes it to the query.
	 */
	int mFilter = 0;
	String mMonth = "";
	String mYear = "";
	private Spinner spin_FilterStage, spin_FilterRep;
	boolean isRegistered = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
			mManager = mActivity.getSupportFragmentManager();
			Args = getArguments();
			if (savedInstanceState != null) {
			} else if (Args != null) {

			}
			// Each value is read only when its key is present, so a missing key leaves the field
			// at its initial value: an empty string, or 0 for the filter.
			if (Args != null) {
				if (Args.containsKey(ARG_CALL_STAGEID)) {
					Str_StageId = Args.getString(ARG_CALL_STAGEID);
				}

				if (Args.containsKey(ARG_CALL_STAGENAME)) {
					Str_StageName = Args.getString(ARG_CALL_STAGENAME);
				}
				if (Args.containsKey(ARG_FILTER)) {
					mFilter = Args.getInt(ARG_FILTER, 0);
				}
				if (Args.containsKey(ARG_MONTH)) {
					mMonth = Args.getString(ARG_MONTH);
				}
				if (Args.containsKey(ARG_YEAR)) {
					mYear = Args.getString(ARG_YEAR);
				}
				Log.d(MODULE, TAG + " StageId - " + Str_StageId);
				Log.d(MODULE, TAG + " StageName - " + Str_StageName);
				Log.d(MODULE, TAG + " mFilter - " + mFilter);
				Log.d(MODULE, TAG + " mMonth - " + mMonth);
				Log.d(MODULE, TAG + " mYear - " + mYear);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// Failures are logged and reported rather than rethrown, so the fragment is still
			// created with whatever fields were set before the failure.
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment.
		View view = inflater.inflate(R.layout.fragment_opportunity_list, container, false);
		TAG = "onCreateView:";
		Log.d(MODULE, TAG);
		try {
			// Loaded before initUI because initUI applies it to the header, the empty label and
			// the Load More button.
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Book.ttf");
			setHasOptionsMenu(false);
			if (view != null) {
				initUI(view);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			mListViewOpportunity = (ListView) view.findViewById(R.id.listView_Opportunity);
			lblHeader = (TextView) view.findViewById(R.id.lblHeader);
			mTextViewEmpty = (TextView) view.findViewById(R.id.lbl_empty);
			spin_FilterStage = (Spinner) view.findViewById(R.id.spin_FilterStage);
			spin_FilterRep = (Spinner) view.findViewById(R.id.spin_FilterRep);
			lblHeader.setTypeface(tf_dosis_book);
			mTextViewEmpty.setTypeface(tf_dosis_book);
			fab = (FloatingActionButton) view.findViewById(R.id.fab);
			fab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					GotoFragmentAddOpportunity();
				}
			});
			// The More button and the chat animation live in the activity's action bar custom
			// view. If that view is null, findViewById throws, and the catch below skips the rest
			// of initUI, including the header text and the app title.
			View customView = mActivity.getSupportActionBar().getCustomView();
			Btn_More = (Button) customView.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.INVISIBLE);
			chatAnim = (ImageView) customView.findViewById(R.id.chatAnim);
			chatAnim.setImageResource(R.drawable.chat_anim);
			AnimationDrawable rocketAnimation = (AnimationDrawable) chatAnim.getDrawable();
			rocketAnimation.start();
			chatAnim.setVisibility(View.GONE);

			// Built in code, not inflated; AddLoadMoreButton attaches it to the list as a footer.
			BtnLoadMore = new Button(mActivity);
			BtnLoadMore.setTypeface(tf_dosis_book);
			lblHeader.setText(Str_StageName);
			setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Rebuilds both lists and both spinner adapters from the database on the main thread. The
	 * stage list holds only rows that are not deleted and have stage IDs 7 to 10.
	 */
	private void loadSpinners() {
		AppCallStages callStagesHelper = new AppCallStages(mContext);
		AppAllUsersHelper usersHelper = new AppAllUsersHelper(mContext);
		mLstStage = callStagesHelper.getSpinnerListByQuery("SELECT * FROM CallStages WHERE DeletedFlag='0' AND StageID IN ('7','8','9','10')");
		spin_FilterStage.setAdapter(AppUtils.SetFilterSpinnerCommonClass(mActivity, mLstStage));

		mLstRep = usersHelper.getAllRepsForSpinner();
		spin_FilterRep.setAdapter(AppUtils.SetFilterSpinnerCommonClass(mActivity, mLstRep));
	}

	/**
	 * Sets the shared action bar title. It uses a separate light font, loaded from assets on every
	 * call.
	 */
	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView lblAppHeaderView = (TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Opportunity Listing");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			// Must run before loadListData, whose background query indexes both lists by the
			// spinners' selected positions.
			loadSpinners();
			try {
				HideKeyBoard();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Filter spinners are only offered to user types "1" and "5", depending on the filter mode.
			if (AppUtils.G_USERTYPE.equals("1") || AppUtils.G_USERTYPE.equals("5")) {
				// For example, mFilter 3 shows only the stage spinner, and 4 shows only the rep
				// spinner. Any value outside 0 to 5, such as 6, matches no branch and leaves both
				// visibilities as the layout set them.
				if (mFilter == 0 || mFilter == 1) {
					spin_FilterStage.setVisibility(View.GONE);
					spin_FilterRep.setVisibility(View.GONE);
				} else if (mFilter == 2 || mFilter == 4 || mFilter == 5) {
					spin_FilterStage.setVisibility(View.GONE);
					spin_FilterRep.setVisibility(View.VISIBLE);
				} else if (mFilter == 3) {
					spin_FilterStage.setVisibility(View.VISIBLE);
					spin_FilterRep.setVisibility(View.GONE);
				}
			} else {
				// Every other user type gets neither filter spinner, whatever the filter mode.
				spin_FilterStage.setVisibility(View.GONE);
				spin_FilterRep.setVisibility(View.GONE);
			}

			// Reset on each start, so coming back from the back stack reloads from the first
			// record.
			lst_upflag = false;
			LastRecordNo = 1;
			LastListSize = 0;
			Log.d(MODULE, TAG + "  loadListData");
			loadListData();
			// The More menu adapter is rebuilt with an empty list on each start. ShowMoreMenu,
			// reached through the listener set next, depends on it existing.
			LoadMoreMenu();
			SetListeners();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onAttach(Context context) {
		TAG = "onAttach:\t";
		Log.d(MODULE, TAG);
		super.onAttach(context);
	}

	@Override
	public void onResume() {
		TAG = "onResume:\t";
		Log.d(MODULE, TAG);
		super.onResume();
	}

	@Override
	public void onPause() {
		TAG = "onPause:\t";
		Log.d(MODULE, TAG);
		super.onPause();
	}

	@Override
	public void onStop() {
		TAG = "onStop:\t";
		Log.d(MODULE, TAG);
		super.onStop();
	}

	@Override
	public void onDetach() {
		TAG = "onDetach:\t";
		Log.d(MODULE, TAG);
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		TAG = "onDestroyView:\t";
		Log.d(MODULE, TAG);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		TAG = "onDestroy:\t";
		Log.d(MODULE, TAG);
		super.onDestroy();
	}

	/**
	 * Both spinner listeners call loadListData on any selection, so changing either filter reruns
	 * the query with the current positions of both spinners.
	 */
	public void SetListeners() {
		Btn_More.setOnClickListener(_OnClickListener);
		mListViewOpportunity.setOnItemClickListener(this);
		spin_FilterRep.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				loadListData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		spin_FilterStage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				loadListData();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		HideKeyBoard();
	}

	/**
	 * Dispatches by view id; only btnMore is handled, and it opens the More popup.
	 */
	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			try {
				switch (v.getId()) {
					case R.id.btnMore:
						ShowMoreMenu();
						break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);

		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs " + e);
		}
	}

	/**
	 * popupWindow is always set when this runs, because this listener is attached only inside
	 * ShowMoreMenu after the popup is created. The popup is dismissed before the selected position
	 * is handled.
	 */
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			try {
				Log.d(MODULE, TAG + "More item Selected");
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				switch (position) {

				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	/**
	 * A page of 20 or more rows means more may follow. With 25 rows and no footer, the button is
	 * added. With 25 rows and a footer, it is removed and added again, so only one copy is
	 * attached. With 12 rows, any footer is removed.
	 */
	public void AddLoadMoreButton(int GetLastListSize) {
		TAG = "LoadMoreButton";
		Log.d(MODULE, TAG);
		BtnLoadMore.setText("Load More");
		if (GetLastListSize >= 20) {
			Log.d(MODULE, TAG + " Items are greater than  >>> " + GetLastListSize);
			if (mListViewOpportunity.getFooterViewsCount() == 0) {
				Log.d(MODULE, TAG + " IF Count 0 Executed Footer View Count Is  >>> " + mListViewOpportunity.getFooterViewsCount());
				mListViewOpportunity.addFooterView(BtnLoadMore);
			} else {
				Log.d(MODULE, TAG + " Else If Count > 0 Executed.Footer View Count Is  >>> " + mListViewOpportunity.getFooterViewsCount());
				mListViewOpportunity.removeFooterView(BtnLoadMore);
				mListViewOpportunity.addFooterView(BtnLoadMore);
			}
		} else if (GetLastListSize < 20 && mListViewOpportunity.getFooterViewsCount() > 0) {
			Log.d(MODULE, TAG + " Footer view count >>> " + mListViewOpportunity.getFooterViewsCount());
			mListViewOpportunity.removeFooterView(BtnLoadMore);
		}
		// Button styling and colors.
		BtnLoadMore.setBackgroundResource(R.drawable.btn_background);
		BtnLoadMore.setTextColor(Color.WHITE);
		// The click listener is set again on every call. It marks lst_upflag and reruns
		// loadListData.
		BtnLoadMore.setOnClickListener(_OnLoadMoreClickListener);
		try {
			HideKeyBoard();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the keyboard first, then flags the load as a continuation before starting the same
	 * background query.
	 */
	View.OnClickListener _OnLoadMoreClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			HideKeyBoard();
			try {
				lst_upflag = true;
				TAG = "_OnLoadMoreClickListener";
				Log.d(MODULE, TAG + "  loadListData");
				loadListData();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}
	};

	/**
	 * Each Goto method replaces the fragment in content_frame and adds the transaction to the back
	 * stack, so Back returns here and onStart reloads the list. OutOfMemoryError needs its own
	 * catch because it is an Error, not an Exception.
	 */
	public void GotoFragmentProjectHome(String projectId) {
		TAG = "GotoFragmentProjectHome";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "GotoFragmentProjectHome";
			FragmentProjectView _frag = new FragmentProjectView();
			Bundle args = new Bundle();
			args.putString(ARG_PROJECT_ID, projectId);
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * The add screen gets an empty arguments bundle, since there is no record to pass.
	 */
	public void GotoFragmentAddOpportunity() {
		TAG = "GotoFragmentAddOpportunity";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "FragmentAddOpportunity";
			FragmentAddOpportunity _frag = new FragmentAddOpportunity();
			Bundle args = new Bundle();
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Passes the record's company call ID under ARG_COMPANYCALL_ID so the edit screen knows which
	 * row to load.
	 */
	public void GotoFragmentEditOpportunity(String ID) {
		TAG = "GotoFragmentEditOpportunity";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "FragmentEditOpportunity";
			FragmentEditOpportunity _frag = new FragmentEditOpportunity();
			Bundle args = new Bundle();
			args.putString(ARG_COMPANYCALL_ID, ID);
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}

	/**
	 * Builds a new popup on each tap, sized to the more_menu_width dimension and wrap-content
	 * height, and anchors it below Btn_More. It is focusable so it receives key events such as
	 * Back.
	 */
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);

		popupWindow = new PopupWindow(mActivity);

		Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);
		ListView LV_MoreMenu = new ListView(mActivity);
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);
		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
		popupWindow.setFocusable(true);
		popupWindow.setContentView(LV_MoreMenu);
		LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Measures the list with both sizes unconstrained, since a MeasureSpec of 0 means
		// unspecified.
		LV_MoreMenu.measure(0, 0);
		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
		popupWindow.setWidth((int) getResources().getDimension(R.dimen.more_menu_width));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		popupWindow.showAsDropDown(Btn_More);
	}

	/**
	 * getView() is null before onCreateView returns and after the view is destroyed. The resulting
	 * NullPointerException is caught and printed, so in those states the call does nothing.
	 */
	public void HideKeyBoard() {
		InputMethodManager in;
		try {
			in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call starts a new task with its own progress dialog on the shared thread pool. Calls
	 * that overlap, such as a spinner change during a load, can run in parallel, and whichever
	 * task finishes last sets objLst and the list.
	 */
	private void loadListData() {
		TAG = "loadListData";
		Log.d(MODULE, TAG);
		try {
			new AsyncTask<Void, Void, Void>() {
				ProgressDialog progressDialog = null;

				@Override
				protected void onPreExecute() {
					progressDialog = ProgressDialog.show(mContext, "", "Loading...Please wait...", true);
					super.onPreExecute();
				}

				@Override
				protected void onPostExecute(Void aVoid) {
					super.onPostExecute(aVoid);
					// The dialog is dismissed before LoadItems runs, so it closes even if building
					// the adapter then throws.
					dismissLoadProject(progressDialog);
					LoadItems();
				}

				@Override
				protected Void doInBackground(Void... params) {
					AppCompanyCall objHelper = new AppCompanyCall(mContext);
					// Both spinners' current positions index into mLstRep and mLstStage, so this
					// runs only after loadSpinners has filled both lists; an empty list or a
					// spinner with no selection makes get() throw here on the background thread;
					// that is caught below and the list is shown empty.
					try {
						objLst = objHelper.getCompanyCallListByStage(Str_StageId, mFilter, mMonth, mYear, mLstRep.get(spin_FilterRep.getSelectedItemPosition()).getObjectId(), mLstStage.get(spin_FilterStage.getSelectedItemPosition()).getObjectId());
					} catch (IndexOutOfBoundsException e) {
						e.printStackTrace();
						objLst = new ArrayList<OpportunityList>();
					}
					return null;
				}
			}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a new adapter from objLst on each call. With no rows, the list is hidden and the
	 * empty label shown, but the previous adapter stays attached to the hidden list. With rows,
	 * the new adapter replaces it.
	 */
	public void LoadItems() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		mAdapter = new OpportunityListAdapter(mActivity, objLst);
		mAdapter.notifyDataSetChanged();
		if (mAdapter.getCount() == 0) {
			mListViewOpportunity.setVisibility(View.GONE);
			mTextViewEmpty.setVisibility(View.VISIBLE);
		} else if (mAdapter.getCount() > 0) {
			mListViewOpportunity.setAdapter(mAdapter);
			mTextViewEmpty.setVisibility(View.GONE);
			mListViewOpportunity.setVisibility(View.VISIBLE);
			mListViewOpportunity.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reads the item through the adapter actually attached to the list, not mAdapter, so the
		// position matches what the list is showing.
		OpportunityList mObjSelect = (OpportunityList) parent.getAdapter().getItem(position);
		GotoFragmentEditOpportunity(mObjSelect.getCompanyCallID());
	}

	private void dismissDialog() {
		try {
			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The null and isShowing checks plus the catch cover a task that finishes after the screen has
	 * gone, when dismiss can throw because the dialog's window is no longer attached.
	 */
	private void dismissLoadProject(ProgressDialog progressDialog) {
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
