/*
 * Shows the detail form for one project, used both to create a project and to edit an existing
 * one. It is chosen by whether the ARG_PROJECT_ID argument is present. onStart fills the category
 * and owner spinners from local database helpers, then loads any stored project into the form and
 * sets which fields the current user may edit. Save writes the project and an accepted owner
 * membership row to the local database. When a network is available it posts the unsynced project
 * rows and then the unsynced member rows, and only then reports back through the parent's
 * OnProjectSave callback. A local broadcast receiver, registered between onResume and onPause,
 * shows the chat animation and may play a notification sound when a chat message arrives for a
 * relevant project.
 */
package com.ixbevia.teamkonnect;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.ixbevia.teamkonnect.pojo.PostServiceResponse;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectList;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;
import com.ixbevia.teamkonnect.retrofit.RestInterface;
import com.ixbevia.teamkonnect.retrofit.RetrofitUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Expects its parent fragment to implement OnProjectSave and its host activity to be an
 * ActionBarActivity whose action bar has a custom view holding btnMore, chatAnim and
 * textViewAppTitle.
 */
public class FragmentProjectInfo extends Fragment {

	/**
	 * Extra key under which an incoming tkproject.action.message broadcast carries its
	 * ItemMessage.
	 */
	static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
	public static final String MODULE = "FragmentProjectInfo";
	/**
	 * Static, so every instance of this fragment shares it; each method overwrites it with its own
	 * name before logging, and the async callbacks log with whatever value it holds when they run.
	 */
	public static String TAG = "";
	/**
	 * Used as both the fragment tag and the back stack entry name for the transactions this
	 * fragment commits.
	 */
	public static String FRAGMENT_TITLE = "";

	ActionBarActivity mActivity;
	Context mContext;
	private FragmentManager mManager;
	private SimpleDateFormat dateFormatter;
	private DatePickerDialog startDatePickerDialog;
	private DatePickerDialog endDatePickerDialog;

	private TextView label_Category, label_ProjectName, label_ProjectDesc,
			label_ProjectOwner, label_DateStarted, label_ScheduledEnd;
	private TextView txt_DateStarted, txt_ScheduledEnd;
	private EditText txt_ProjectName, txt_ProjectDesc;

	private Spinner spinner_Category, spinner_ProjectOwner;
	private CheckBox chkBox_IsPrivate;

	private Button btn_Save;
	ImageView imgView_ProjCategoryView;

	ArrayList<CommonClass> Lst_CommonCategory, Lst_CommonUsers;
	private Typeface tf_dosis_book;
	private Bundle Args;
	private int LastRecordNo = 1;
	private int LastListSize = 0;
	Button Btn_More, BtnLoadMore;
	PopupWindow popupWindow;
	private ImageView chatAnim;
	boolean lst_upflag = false;
	static final String ARG_PROJECT_ID = "ARG_PROJECT_ID";
	/**
	 * Empty means the form creates a new project. After the first successful add,
	 * saveProjectDetails stores the new id here, so a second Save on the same screen updates that
	 * project instead of adding another.
	 */
	String Str_ProjectId = "";
	OnProjectSave _OnProjectSave = null;

	ArrayList<MoreMenuModel> Lst_MoreMenu;
	MoreMenuAdapter _AdapterMoreMenu;
	/**
	 * Set by fillData. It picks the save type passed to onSave: "1" when an existing project was
	 * loaded, "2" when the form started empty.
	 */
	boolean mIsUpdateFlag = false;

	/**
	 * Callback to the parent fragment after a save completes. OutSaveType is "1" for an edit and
	 * "2" for a new project, as decided by mIsUpdateFlag.
	 */
	public interface OnProjectSave {

		public void onSave(final String OutProjId, final String OutSaveType);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			mActivity = ((ActionBarActivity) getActivity());
			mManager = mActivity.getSupportFragmentManager();
			// Binds the callback to the parent fragment by hand. A parent that does not implement
			// OnProjectSave throws ClassCastException, which the catch below logs and reports. A
			// null parent casts without error and leaves _OnProjectSave null.
			onAttachFragment(getParentFragment());
			Args = this.getArguments();
			// Without arguments, or without the project id key, Str_ProjectId stays empty and the
			// form works in create mode.
			if (Args != null) {
				if (Args.containsKey(ARG_PROJECT_ID)) {
					Str_ProjectId = Args.getString(ARG_PROJECT_ID);
				}
				Log.d(MODULE, TAG + " ProjectId - " + Str_ProjectId);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onAttachFragment(Fragment fragment) {
		TAG = "onAttachFragment:";
		Log.d(MODULE, TAG);
		try {
			// The parent fragment must implement the callback interface
			_OnProjectSave = (OnProjectSave) fragment;
		} catch (ClassCastException e) {
			throw new ClassCastException(fragment.toString()
					+ " must implement FragmentProjectInfo.OnProjectSave");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_project_info,
				container, false);
		TAG = "onCreateView:";
		try {
			// The font must be loaded before initUI runs, because initUI applies it to every
			// label, text field and the Save button.
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");
			setHasOptionsMenu(false);
			if (view != null) {
				initUI(view);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
		return view;
	}

	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			label_Category = (TextView) view
					.findViewById(R.id.label_Category);
			label_ProjectName = (TextView) view
					.findViewById(R.id.label_ProjectName);
			label_ProjectDesc = (TextView) view
					.findViewById(R.id.label_ProjectDesc);
			label_ProjectOwner = (TextView) view
					.findViewById(R.id.label_ProjectOwner);
			label_DateStarted = (TextView) view
					.findViewById(R.id.label_DateStarted);
			label_ScheduledEnd = (TextView) view
					.findViewById(R.id.label_ScheduledEnd);

			txt_DateStarted = (TextView) view
					.findViewById(R.id.txt_DateStarted);
			txt_ScheduledEnd = (TextView) view
					.findViewById(R.id.txt_ScheduledEnd);

			txt_ProjectName = (EditText) view
					.findViewById(R.id.txt_ProjectName);
			txt_ProjectDesc = (EditText) view
					.findViewById(R.id.txt_ProjectDesc);

			spinner_Category = (Spinner) view
					.findViewById(R.id.spinner_Category);
			spinner_ProjectOwner = (Spinner) view
					.findViewById(R.id.spinner_ProjectOwner);

			chkBox_IsPrivate = (CheckBox) view
					.findViewById(R.id.chkBox_IsPrivate);
			imgView_ProjCategoryView = (ImageView) view
					.findViewById(R.id.imgView_ProjCategoryView);
			btn_Save = (Button) view.findViewById(R.id.btn_Save);

			label_Category.setTypeface(tf_dosis_book);
			label_ProjectName.setTypeface(tf_dosis_book);
			label_ProjectDesc.setTypeface(tf_dosis_book);
			label_ProjectOwner.setTypeface(tf_dosis_book);
			label_DateStarted.setTypeface(tf_dosis_book);
			label_ScheduledEnd.setTypeface(tf_dosis_book);

			txt_DateStarted.setTypeface(tf_dosis_book);
			txt_ScheduledEnd.setTypeface(tf_dosis_book);
			txt_ProjectName.setTypeface(tf_dosis_book);
			txt_ProjectDesc.setTypeface(tf_dosis_book);
			btn_Save.setTypeface(tf_dosis_book);

			// The action bar custom view is shared with the activity. The More button is hidden
			// here, and the chat icon is animated and opens the project list when tapped.
			View customView = mActivity.getSupportActionBar()
					.getCustomView();
			Btn_More = (Button) customView.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.GONE);
			chatAnim = (ImageView) customView.findViewById(R.id.chatAnim);
			chatAnim.setImageResource(R.drawable.chat_anim);

			AnimationDrawable rocketAnimation = (AnimationDrawable) chatAnim
					.getDrawable();

			rocketAnimation.start();

			BtnLoadMore = new Button(mActivity);
			BtnLoadMore.setTypeface(tf_dosis_book);

			chatAnim.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GotoFragmentProjectListing();
				}
			});
			setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView lblAppHeaderView = (TextView) mActivity
					.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext
					.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Project Detail");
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
			// Order matters here. Both spinner lists must be filled before fillData, because
			// fillData and the listeners index into Lst_CommonCategory and Lst_CommonUsers by
			// spinner position.
			dateFormatter = new SimpleDateFormat("dd-MM-yyyy",
					Locale.getDefault());
			initDatePickers();
			AppProjectCategory objCatHelper = new AppProjectCategory(mContext);
			Lst_CommonCategory = objCatHelper.getCategoriesForSpinner();
			spinner_Category.setAdapter(AppUtils
					.SetNewSpinnerCommonClass(mActivity, Lst_CommonCategory));

			AppAllUsersHelper objUsersHelper = new AppAllUsersHelper(mActivity);
			Lst_CommonUsers = objUsersHelper.getAllUsersListForSpinner();
			spinner_ProjectOwner.setAdapter(AppUtils.SetNewSpinnerCommonClass(
					mActivity, Lst_CommonUsers));
			// For a new project the owner spinner starts on the logged-in user. fillData overrides
			// this with the stored owner when editing.
			spinner_ProjectOwner.setSelection(AppUtils
					.GetCommonClsSelectedPositionNew(Lst_CommonUsers,
							AppUtils.G_USERID));
			setDefaults();
			LoadMoreMenu();
			SetListeners();
			fillData();
			// Done on every onStart, so returning to this screen re-reads the form from the
			// database and discards unsaved edits.
			checkOtherProjectHasUnread();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	/**
	 * Only ever makes the chat icon visible, never hides it, so an icon shown earlier stays shown
	 * after its messages are read.
	 */
	private void checkOtherProjectHasUnread() {
		AppChatHistoryProjects objHelp = new AppChatHistoryProjects(mContext);
		if (objHelp.isUnReadChatInMyProjects()) {
			chatAnim.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Reacts only to the tkproject.action.message action. It reads the ItemMessage extra and
	 * decides, by user type and project, whether to show the chat icon and play the default
	 * notification sound.
	 */
	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("tkproject.action.message")) {
				ItemMessage objMsg = intent
						.getParcelableExtra(ARGUMENT_MESSAGE);
				// Users of type 1 or 5 always get the chat icon. The sound plays only if the
				// message's project exists in the local project table.
				if (AppUtils.G_USERTYPE.equals("1")
						|| AppUtils.G_USERTYPE.equals("5")) {
					chatAnim.setVisibility(View.VISIBLE);
					AppProjectHelper objHelp = new AppProjectHelper(mContext);
					if (objHelp.isProjectAvailable(objMsg.getProjectID())) {
						try {
							// Sound is on unless the user has set the notification_alert
							// preference to false. Any failure getting or playing the ringtone is
							// caught and only printed.
							if (AppUtils.getAppPreference().getBoolean(
									"notification_alert", true)) {
								Uri notification = RingtoneManager
										.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
								Ringtone r = RingtoneManager.getRingtone(
										mContext, notification);
								r.play();
							}

						} catch (Exception e) {

							e.printStackTrace();
						}
					}
				} else {

					// Other users get the icon and sound only when getMyProjectList returns at
					// least one project for the message's project id.
					AppProjectHelper objHelp = new AppProjectHelper(mContext);
					List<ProjectList> tempProject = objHelp
							.getMyProjectList(objMsg.getProjectID());
					if (tempProject.size() > 0) {
						chatAnim.setVisibility(View.VISIBLE);

						try {
							if (AppUtils.getAppPreference().getBoolean(
									"notification_alert", true)) {
								Uri notification = RingtoneManager
										.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
								Ringtone r = RingtoneManager.getRingtone(
										mContext, notification);
								r.play();
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}

			}
		}
	};
	LocalBroadcastManager mLocalBroadcastManager;

	@Override
	public void onResume() {
		// Registered on every resume and unregistered in onPause, so messages arriving while the
		// fragment is paused are not seen here.
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("tkproject.action.message");
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver,
				mIntentFilter);
		super.onResume();
	}

	@Override
	public void onPause() {
		try {
			if (mBroadcastReceiver != null) {
				mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		TAG = "onDestroy:" + "\t";
		Log.d(MODULE, TAG);
		super.onDestroy();
	}

	/**
	 * Five views share one click listener, which dispatches by view id. The owner spinner gets its
	 * own selection listener.
	 */
	public void SetListeners() {
		Btn_More.setOnClickListener(_OnClickListener);
		txt_DateStarted.setOnClickListener(_OnClickListener);
		txt_ScheduledEnd.setOnClickListener(_OnClickListener);
		btn_Save.setOnClickListener(_OnClickListener);
		imgView_ProjCategoryView.setOnClickListener(_OnClickListener);

		spinner_ProjectOwner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Reads the owner through the spinner position into Lst_CommonUsers. The private
				// checkbox is editable only when the user is type 5 and picks themselves as owner.
				String tempOwnerId = Lst_CommonUsers.get(
						spinner_ProjectOwner.getSelectedItemPosition())
						.getObjectId();
				if (AppUtils.G_USERTYPE.equals("5")
						&& AppUtils.G_USERID.equalsIgnoreCase(tempOwnerId)) {
					chkBox_IsPrivate.setEnabled(true);
				} else {
					chkBox_IsPrivate.setEnabled(false);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	/**
	 * Puts today's date in the start field, formatted in the default time zone. fillData replaces
	 * it when an existing project has a stored start date.
	 */
	private void setDefaults() {
		Calendar newDate = Calendar.getInstance();
		txt_DateStarted.setText(dateFormatter.format(newDate.getTime()));
	}

	private void fillData() {
		TAG = "fillData: ";
		Log.d(MODULE, TAG);

		AppProjectHelper proHelper = new AppProjectHelper(mContext);
		// A non-empty id means edit mode. If getProject finds nothing, the form stays as set by
		// onStart, but mIsUpdateFlag is still true.
		if (Str_ProjectId.length() > 0) {
			mIsUpdateFlag = true;
			Project objPro = proHelper.getProject(Str_ProjectId);
			if (objPro != null) {
				txt_ProjectName.setText(objPro.getProjectName());
				txt_ProjectDesc.setText(objPro.getProjectDescription());
				txt_ProjectName.setEnabled(false);
				// Uses GMT so that it matches saveProjectDetails, which parses the day string as
				// GMT midnight. The stored millis then format back to the same dd-MM-yyyy string.
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
				sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

				if (objPro.getStartedDate() != null
						&& objPro.getStartedDate().length() > 0) {
					// Stored dates look like Date(<millis>). Dropping the first five characters
					// and the last one leaves the number, so Date(123) gives 123 ms.
					Date date1 = new Date(
							Long.parseLong(objPro.getStartedDate().substring(5,
									objPro.getStartedDate().length() - 1)));
					txt_DateStarted.setText(sdf.format(date1));
				}

				if (objPro.getScheduledEndDate() != null
						&& objPro.getScheduledEndDate().length() > 0) {
					Date date2 = new Date(Long.parseLong(objPro
							.getScheduledEndDate().substring(5,
									objPro.getScheduledEndDate().length() - 1)));
					txt_ScheduledEnd.setText(sdf.format(date2));
				}

				// The category spinner is moved only when the project has a category id. Otherwise
				// it keeps its first entry.
				if (!TextUtils.isEmpty(objPro.getProjectCategoryID())) {
					spinner_Category.setSelection(AppUtils
							.GetCommonClsSelectedPositionNew(
									Lst_CommonCategory,
									objPro.getProjectCategoryID()));
				}

				spinner_ProjectOwner
						.setSelection(AppUtils.GetCommonClsSelectedPositionNew(
								Lst_CommonUsers, objPro.getProjectOwnerID()));

				// IsPrivate is kept as the string "1" or "0". Any other value leaves the box
				// unchecked.
				if (objPro.getIsPrivate().equals("1")) {
					chkBox_IsPrivate.setChecked(true);
				} else {
					chkBox_IsPrivate.setChecked(false);
				}
				if (AppUtils.G_USERTYPE.equals("5")
						&& AppUtils.G_USERID.equalsIgnoreCase(objPro
								.getProjectOwnerID())) {
					chkBox_IsPrivate.setEnabled(true);
				} else {
					chkBox_IsPrivate.setEnabled(false);
				}

				// Editing is allowed for user types 1 and 5, the project owner, or its creator,
				// all compared case-insensitively by user id. The name field stays disabled either
				// way, because a loaded project's name is never editable here.
				if (AppUtils.G_USERTYPE.equals("1")
						|| AppUtils.G_USERTYPE.equals("5")
						|| AppUtils.G_USERID.equalsIgnoreCase(objPro
								.getProjectOwnerID())
						|| AppUtils.G_USERID.equalsIgnoreCase(objPro
								.getCreatedBy())) {
					spinner_Category.setEnabled(true);
					txt_ProjectDesc.setEnabled(true);
					spinner_ProjectOwner.setEnabled(true);
					txt_DateStarted.setEnabled(true);
					txt_ScheduledEnd.setEnabled(true);
					btn_Save.setVisibility(View.VISIBLE);
				} else {
					spinner_Category.setEnabled(false);
					txt_ProjectName.setEnabled(false);
					txt_ProjectDesc.setEnabled(false);
					spinner_ProjectOwner.setEnabled(false);
					txt_DateStarted.setEnabled(false);
					txt_ScheduledEnd.setEnabled(false);
					btn_Save.setVisibility(View.GONE);
				}
			}
		} else {
			// Create mode. The name is editable and the soft keyboard is requested for it, and
			// only type 5 users may mark the project private.
			mIsUpdateFlag = false;
			txt_ProjectName.setEnabled(true);
			InputMethodManager imm = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(txt_ProjectName, InputMethodManager.SHOW_IMPLICIT);
			if (AppUtils.G_USERTYPE.equals("5")) {
				chkBox_IsPrivate.setEnabled(true);
			} else {
				chkBox_IsPrivate.setEnabled(false);
			}

		}

	}

	/**
	 * Checks the name first, then the description, showing a dialog and focusing the first empty
	 * field. It returns true only when both are non-empty; the text is not trimmed before this
	 * check.
	 */
	public boolean isValid() {
		if (txt_ProjectName.getText().toString().isEmpty()) {
			AppUtils.showDialog(mContext, "Please enter project name");
			txt_ProjectName.requestFocus();
		} else if (txt_ProjectDesc.getText().toString().isEmpty()) {
			AppUtils.showDialog(mContext, "Please enter project description");
			txt_ProjectDesc.requestFocus();
		} else {
			return true;
		}
		return false;
	}

	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			TAG = "onClickListener";
			Log.d(MODULE, TAG);
			try {
				switch (v.getId()) {

				case R.id.btnMore:
					ShowMoreMenu();
					break;

				case R.id.imgView_ProjCategoryView: {
					TAG = "GotoFragmentProjectCategoryView";
					Log.d(MODULE, TAG);
					try {
						FRAGMENT_TITLE = "FragmentProjectCategoryView";
						FragmentProjectCategoryView _frag = new FragmentProjectCategoryView();
						FragmentTransaction ObjTransaction = mManager
								.beginTransaction();
						ObjTransaction.replace(R.id.content_frame, _frag,
								FRAGMENT_TITLE);
						ObjTransaction.addToBackStack(FRAGMENT_TITLE);
						ObjTransaction.commit();
					} catch (OutOfMemoryError e) {

					} catch (Exception e) {
						Log.e(MODULE, TAG + ", Exception Occurs " + e);
					}
				}
					break;

				// Both date fields are TextViews that open a picker instead of taking typed input.
				case R.id.txt_DateStarted:
					startDatePickerDialog.show();
					break;

				case R.id.txt_ScheduledEnd:
					endDatePickerDialog.show();
					break;

				// Validation must pass before anything is written; otherwise nothing is saved and
				// the dialog from isValid is shown.
				case R.id.btn_Save:
					if (isValid()) {
						saveProjectDetails();
					}					
					break;

				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};

	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");
			try {
				// Dismisses the More popup on any item tap. No position has its own action, so a
				// tap only closes the menu.
				if (popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
				switch (position) {

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};

	/**
	 * Builds the More menu adapter over an empty list. ShowMoreMenu reuses this adapter, so its
	 * popup lists whatever Lst_MoreMenu holds.
	 */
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
	 * Creates both pickers opened at today's date. Picking a start date replaces
	 * endDatePickerDialog with a new one whose minimum is that start date. Until then, the end
	 * picker's minimum is the start of today.
	 */
	private void initDatePickers() {
		dateFormatter = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());

		Calendar newCalendar = Calendar.getInstance();
		startDatePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {

					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						// DatePicker passes a zero-based month, which matches Calendar.MONTH, so
						// no adjustment is needed. The hour and minute stay at the current time.
						newDate.set(year, monthOfYear, dayOfMonth);
						txt_DateStarted.setText(dateFormatter.format(newDate
								.getTime()));

						// End date picker starts at the kept end date, or at the new start date
						Calendar selectDate = Calendar.getInstance();
						selectDate.set(year, monthOfYear, dayOfMonth);
						// Keeps the end date consistent with the new start. For example, with
						// start 10-05 and end 08-05, the comparison is positive and the end is
						// cleared. With end 20-05, the new end picker opens on the 20th. An
						// unparsable end text is ignored.
						if (txt_ScheduledEnd.getText().toString().length() > 0) {
							try {
								SimpleDateFormat sdf = new SimpleDateFormat(
										"dd-MM-yyyy");
								Date date = sdf.parse(txt_ScheduledEnd
										.getText().toString());
								int result = newDate.getTime()
										.compareTo(date);
								if (result > 0) {
									txt_ScheduledEnd.setText("");
								} else {
									selectDate = AppUtils.dateToCalendar(date);
								}
							} catch (Exception ex) {
							}
						}
						// A new end picker is built on each start selection, so the click
						// handler's reference to endDatePickerDialog picks up the latest minimum.
						endDatePickerDialog = new DatePickerDialog(mContext,
								new DatePickerDialog.OnDateSetListener() {
									public void onDateSet(DatePicker view,
											int year, int monthOfYear,
											int dayOfMonth) {
										Calendar newDate = Calendar
												.getInstance();
										newDate.set(year, monthOfYear,
												dayOfMonth);
										txt_ScheduledEnd.setText(dateFormatter
												.format(newDate.getTime()));
									}

								}, selectDate.get(Calendar.YEAR), selectDate
										.get(Calendar.MONTH), selectDate
										.get(Calendar.DAY_OF_MONTH));

						// The minimum is the chosen start day at the current time of day, so the
						// end picker cannot go before the start date.
						endDatePickerDialog.getDatePicker().setMinDate(
								newDate.getTimeInMillis());
					}

				}, newCalendar.get(Calendar.YEAR), newCalendar
						.get(Calendar.MONTH), newCalendar
						.get(Calendar.DAY_OF_MONTH));

		endDatePickerDialog = new DatePickerDialog(mContext,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						Calendar newDate = Calendar.getInstance();
						newDate.set(year, monthOfYear, dayOfMonth);
						txt_ScheduledEnd.setText(dateFormatter.format(newDate
								.getTime()));
					}

				}, newCalendar.get(Calendar.YEAR), newCalendar
						.get(Calendar.MONTH), newCalendar
						.get(Calendar.DAY_OF_MONTH));

		// Resets the time to the start of today before it is used as the initial minimum end date.
		// The start picker was already created with today's date values above.
		newCalendar.set(Calendar.HOUR_OF_DAY, newCalendar.getMinimum(Calendar.HOUR_OF_DAY));
		newCalendar.set(Calendar.MINUTE, newCalendar.getMinimum(Calendar.MINUTE));
		newCalendar.set(Calendar.SECOND, newCalendar.getMinimum(Calendar.SECOND));
		newCalendar.set(Calendar.MILLISECOND, newCalendar.getMinimum(Calendar.MILLISECOND));
		
		endDatePickerDialog.getDatePicker().setMinDate(newCalendar.getTimeInMillis());

	}

	/**
	 * Replaces the content frame with the project list, using an empty Bundle as its arguments,
	 * and adds the change to the back stack so Back returns to this form. OutOfMemoryError is
	 * swallowed silently.
	 */
	public void GotoFragmentProjectListing() {
		TAG = "GotoFragmentProjectListing";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "GotoFragmentProjectListing";
			FragmentProjects _frag = new FragmentProjects();
			Bundle args = new Bundle();
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (OutOfMemoryError e) {

		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}

	/**
	 * Builds a fresh focusable popup on each call, showing the More menu list under Btn_More. Its
	 * width comes from the more_menu_width dimension.
	 */
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		popupWindow = new PopupWindow(mActivity);

		Drawable _backgroundPopup = AppUtils.GetDrawable(
				R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);
		ListView LV_MoreMenu = new ListView(mActivity);
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);
		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "
				+ _AdapterMoreMenu.getCount());
		popupWindow.setFocusable(true);
		popupWindow.setContentView(LV_MoreMenu);
		LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Measuring with unspecified specs lets the list size itself to its items before the popup
		// is shown.
		LV_MoreMenu.measure(0, 0);
		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
		popupWindow.setWidth((int) getResources().getDimension(
				R.dimen.more_menu_width));
		popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		popupWindow.showAsDropDown(Btn_More);
	}

	/**
	 * getView() is null before onCreateView or after the view is destroyed; the resulting
	 * exception is caught and only printed.
	 */
	public void HideKeyBoard() {
		try {
			InputMethodManager in = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the form to the local database, makes the chosen owner an accepted project member,
	 * and then either syncs with the server or, when offline, confirms straight away. Any
	 * exception ends in a generic "Error" dialog.
	 */
	private void saveProjectDetails() {
		TAG = "saveProjectDetails: ";
		Log.d(MODULE, TAG);
		try {
			AppProjectHelper proHelper = new AppProjectHelper(mContext);

			Project objPro = new Project();
			// A new random id is used only for a new project. In edit mode it is replaced by
			// Str_ProjectId below.
			objPro.setProjectID(UUID.randomUUID().toString());
			objPro.setProjectName(txt_ProjectName.getText().toString().trim());
			objPro.setProjectDescription(txt_ProjectDesc.getText().toString()
					.trim());
			// Spinner positions index straight into the lists behind the adapters. With an empty
			// list the position is -1, get throws, and the outer catch shows "Error".
			objPro.setProjectCategoryID(Lst_CommonCategory.get(
					spinner_Category.getSelectedItemPosition()).getObjectId());
			objPro.setProjectOwnerID(
					Lst_CommonUsers.get(
							spinner_ProjectOwner.getSelectedItemPosition())
							.getObjectId());
			if (txt_DateStarted.getText().toString().length() > 0) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					Date date = sdf.parse(txt_DateStarted.getText().toString());
					// Stored as Date(<millis>) for GMT midnight of the chosen day, the same form
					// fillData parses. An unparsable text leaves the date unset, and an empty
					// field stores "".
					objPro.setStartedDate("Date(" + date.getTime() + ")");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else
				objPro.setStartedDate("");

			if (txt_ScheduledEnd.getText().toString().length() > 0) {
				try {
					SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					Date date = sdf.parse(txt_ScheduledEnd.getText().toString());
					objPro.setScheduledEndDate("Date(" + date.getTime() + ")");
				} catch (ParseException e) {
					e.printStackTrace();
				}
			} else
				objPro.setScheduledEndDate("");

			objPro.setCreatedBy(AppUtils.G_USERID);
			objPro.setCreatedDate(AppUtils.GetDateTime_Sqlite());
			objPro.setModifiedBy(AppUtils.G_USERID);
			objPro.setModifiedDate(AppUtils.GetDateTime_Sqlite());
			objPro.setIsDeleted("0");
			if (chkBox_IsPrivate.isChecked()) {
				objPro.setIsPrivate("1");
			} else {
				objPro.setIsPrivate("0");
			}

			// An existing project is updated only if it is still in the local table. If it is not,
			// nothing is written for the project, but the member and sync steps below still run.
			if (Str_ProjectId.length() > 0) {
				objPro.setProjectID(Str_ProjectId);
				if (proHelper.isProjectAvailable(Str_ProjectId)) {
					proHelper.updateProjectDetail(Str_ProjectId, objPro);
				}
			} else {
				proHelper.addProject(objPro);
				Str_ProjectId = objPro.getProjectID();
				// Once created, the name is locked, just as it is when an existing project is
				// loaded.
				txt_ProjectName.setEnabled(false);
			}

			// Make sure the selected owner is an accepted member of the project

			AppProjectMembers objHelper = new AppProjectMembers(mContext);
			// Looks up the selected owner's membership in the project, now that Str_ProjectId
			// holds the id in both create and edit mode.
			Boolean isMemberAvail = objHelper
					.getProjectMembersAvailableForProject(
							Str_ProjectId,
							Lst_CommonUsers
									.get(spinner_ProjectOwner
											.getSelectedItemPosition())
									.getObjectId());
			if (!isMemberAvail) {

				UUID idmember = UUID.randomUUID();
				String projectMemberId = idmember.toString();
				ProjectMembers objCls = new ProjectMembers();
				objCls.setProjectMemberID(projectMemberId);
				objCls.setProjectID(Str_ProjectId);
				objCls.setUserID(Lst_CommonUsers.get(
						spinner_ProjectOwner.getSelectedItemPosition())
						.getObjectId());
				// A new owner membership is recorded as invited and already accepted, not
				// declined, with acceptance and creation stamped now.
				objCls.setIsInvited("1");
				objCls.setIsAccepted("1");
				objCls.setAcceptedDate(AppUtils.GetDateTime_Sqlite());
				objCls.setIsDeclined("0");
				objCls.setDeclinedDate("");
				objCls.setIsDeleted("0");
				objCls.setCreatedBy(AppUtils.G_USERID);
				objCls.setCreatedDate(AppUtils.GetDateTime_Sqlite());
				objCls.setModifiedBy("");
				objCls.setModifiedDate(AppUtils.GetDateTime_Sqlite());
				objHelper.addProjectMembers(objCls);

			} else {
				ProjectMembers objMemb = objHelper
						.getProjectMembersIsAcceptedProject(
								Str_ProjectId,
								Lst_CommonUsers
										.get(spinner_ProjectOwner
												.getSelectedItemPosition())
										.getObjectId());
				// An owner who was only invited, with IsAccepted "0", has that row updated by id
				// through the helper.
				if (objMemb.getIsAccepted().equals("0")) {
					objHelper
							.updateProjectMembersDetailAcceptedInvitedDeclined(objMemb
									.getProjectMemberID());
				}

			}
			// Online, the confirmation and the OnProjectSave callback wait for both posts to
			// succeed. Offline, they happen at once and the rows stay unsynced locally.
			if (AppUtils.isNetworkAvail(mContext)) {

				postProject(Str_ProjectId);
			} else {

				AppUtils.showDialogOKOnly(mContext,
						"Project details saved successfully",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The callback runs only when the user taps OK on the dialog.
								if (mIsUpdateFlag) {
									_OnProjectSave.onSave(Str_ProjectId, "1");
								} else {
									_OnProjectSave.onSave(Str_ProjectId, "2");
								}
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.showDialog(mContext, "Error");
		}
	}

	/**
	 * Shared by both posts. It is shown in postProject and dismissed at the end of
	 * postProjectMember or on any failure.
	 */
	private ProgressDialog pDialog = null;

	private void dismissDialog() {
		try {
			if (pDialog != null && pDialog.isShowing())
				pDialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the locally updated rows that getUpdatedProjectList returns for proId, together with
	 * the current user id, the constants "1" and "M", and the device's Android id.
	 */
	private void postProject(final String proId) {
		TAG = "postProject:" + "\t";
		Log.d(MODULE, TAG);
		RestInterface apiService = RetrofitUtil.getRetrofit().create(
				RestInterface.class);
		// Non-cancelable progress dialog covering both chained requests.
		pDialog = ProgressDialog.show(mContext, "", "Please wait...", true);

		final AppProjectHelper updtHelperObj = new AppProjectHelper(mContext);
		final ArrayList<Project> unSynchedProjectList = updtHelperObj
				.getUpdatedProjectList(proId);

		Call<PostServiceResponse> call = apiService.postProject(
				unSynchedProjectList, AppUtils.G_USERID, "1", "M",
				AppUtils.getAndroidId(mContext));
		call.enqueue(new Callback<PostServiceResponse>() {
			@Override
			public void onResponse(Call<PostServiceResponse> call,
					Response<PostServiceResponse> response) {
				int statusCode = response.code();
				PostServiceResponse postResponse = response.body();
				Log.d("PostServiceResponse", response.raw().toString());
				// Only a successful HTTP response marks the posted rows as synced; an error status
				// or a transport failure in onFailure leaves them unsynced.
				if (!response.isSuccessful()) {
					dismissDialog();
					AppUtils.showDialog(mContext, "Sync failed.");
					return;
				}
				// Only the rows that were actually sent are marked synced. A null or empty list
				// skips this step but still goes on to post members.
				if ((unSynchedProjectList != null)
						&& (unSynchedProjectList.size() > 0)) {
					updtHelperObj
							.updateSynchedProjectDetails(unSynchedProjectList);
				}

				// The member post starts only after the project post succeeds, so members are
				// never sent for a project the server did not accept.
				postProjectMember(proId);
			}

			@Override
			public void onFailure(Call<PostServiceResponse> call, Throwable t) {
				Log.e(TAG, t.toString());
				dismissDialog();
				AppUtils.showDialog(mContext, "Sync failed.");
			}
		});
	}

	// Posts the project's unsynced members, then reports the save
	private void postProjectMember(final String proId) {
		// Sends the member rows from getUpdatedProjectMembersByProject with the same user,
		// constant and device parameters as the project post. Success here is the only path that
		// shows the online confirmation.
		TAG = "postProjectMember:" + "\t";
		Log.d(MODULE, TAG);
		RestInterface apiService = RetrofitUtil.getRetrofit().create(
				RestInterface.class);

		final AppProjectMembers updtMemberHelperObj = new AppProjectMembers(mContext);
		final ArrayList<ProjectMembers> unSynchedProjectMembersList = updtMemberHelperObj
				.getUpdatedProjectMembersByProject(proId);

		Call<PostServiceResponse> call = apiService.postProjectMembers(
				unSynchedProjectMembersList, AppUtils.G_USERID, "1", "M",
				AppUtils.getAndroidId(mContext));
		call.enqueue(new Callback<PostServiceResponse>() {
			@Override
			public void onResponse(Call<PostServiceResponse> call,
					Response<PostServiceResponse> response) {
				int statusCode = response.code();
				PostServiceResponse postResponse = response.body();
				Log.d("PostServiceResponse", response.raw().toString());
				// As with the project post, only a successful response marks these member rows as
				// synced.
				if (!response.isSuccessful()) {
					dismissDialog();
					AppUtils.showDialog(mContext, "Sync failed.");
					return;
				}
				if ((unSynchedProjectMembersList != null)
						&& (unSynchedProjectMembersList.size() > 0)) {
					updtMemberHelperObj
							.updateSynchedProjectMemberDetails(unSynchedProjectMembersList);
				}

				// Reached only after both posts succeed. The dialog is closed before the
				// confirmation so the two do not overlap.
				dismissDialog();
				AppUtils.showDialogOKOnly(mContext,
						"Project details saved successfully",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Uses the field Str_ProjectId, not proId. Both hold the same id
								// here, because saveProjectDetails passes Str_ProjectId into the
								// chain.
								if (mIsUpdateFlag) {
									_OnProjectSave.onSave(Str_ProjectId, "1");
								} else {
									_OnProjectSave.onSave(Str_ProjectId, "2");
								}
							}
						});
			}

			@Override
			public void onFailure(Call<PostServiceResponse> call, Throwable t) {
				// A transport failure leaves the member rows unsynced, while project rows marked
				// in the previous step stay marked, and onSave is not called.
				Log.e(TAG, t.toString());
				dismissDialog();
				AppUtils.showDialog(mContext, "Sync failed.");
			}
		});
	}
}
