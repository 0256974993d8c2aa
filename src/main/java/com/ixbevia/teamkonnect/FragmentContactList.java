/*
 * Shows the contacts of one company in a list, loaded from a web service through LoadContactList
 * when online or from the local contact database when offline, with an action-bar popup menu to
 * add, edit, task or comment on them. onCreate captures the activity, fragment manager, service
 * URL and arguments; onCreateView reads the arguments, picks the personal-contact or company path
 * and starts the load, whose network result comes back through onContactListLoaded. LoadItems is
 * the rendering step those loads end in, showing either the list or the empty label. The scroll
 * position and loaded list are copied into the fragment's own arguments on pause and view
 * destruction, so they outlive back-stack trips to the fragments this one opens.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.adapters.ContactListAdapter;
import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadContactList;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppContactHelper;
import com.ixbevia.teamkonnect.listeners.ContactLstListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentContactList extends Fragment implements
		ContactLstListener {

	public static final String MODULE = "FragmentContactList";
	/**
	 * Static and overwritten at the start of most methods, so log and error messages carry the
	 * name of whichever method last set it, across every instance of this fragment.
	 */
	public static String TAG = "";
	/**
	 * Static tag used both as fragment tag and back-stack name for the transactions below; methods
	 * that do not set it reuse whatever value another method left in it.
	 */
	public static String FRAGMENT_TITLE = "";

	TextView lbl_Empty, lbl_Heading;
	Button Btn_More;
	ListView LV_ContactList;
	/**
	 * Holds the last state snapshot; onStart re-renders only when it is non-null, so a first
	 * creation with no saved state relies on the load started in onCreateView instead.
	 */
	Bundle mSavedInstanceState;
	int ListViewPosition;
	ActionBarActivity mActivity;

	private FragmentManager mManager;
	Context mContext;
	Bundle Args;
	PopupWindow popupWindow;

	/**
	 * Keys shared by onSaveInstanceState, getSavedState and PerformOnStartOperation; changing one
	 * breaks restoring from snapshots already stored in the arguments.
	 */
	static final String ARG_CONTACT_LIST_POSITION = "clPosition";
	static final String ARG_CONTACT_LIST = "ContactList";
	static final String ARG_SAVED_STATE = "BusinessListSavedState";

	ContactListAdapter _AdapterContactList;
	/**
	 * The list LoadItems renders; it is replaced wholesale by each load path rather than appended
	 * to, and may become null when GetContactFromList finds no match.
	 */
	ArrayList<ContactClass> Lst_Contacts = new ArrayList<ContactClass>();
	/**
	 * First visible row, kept current by the scroll listener and used by LoadItems to scroll back
	 * to the same row after a rebuild.
	 */
	int mSelectedPosition;
	String Str_CompanyId = "";
	/**
	 * Only one of these two is filled from the "B_BusinessObject" argument: objContListCls on the
	 * personal-contact path, objBusListCls on the company path; GetContactFromList chooses its
	 * matching rule by which one is non-null.
	 */
	BusinessListClass objBusListCls;
	MyContactClass objContListCls;
	String str_CompanyName = "";
	String Str_Url = "";
	/**
	 * isAllAccount decides the offline behaviour: when true a missing network only raises an
	 * alert, when false the local database is read instead.
	 */
	boolean isAllAccount = false;
	boolean IsMyContact = false;
	boolean IsPrimaryContact = false;

	private MoreMenuAdapter _AdapterMoreMenu;
	ArrayList<MoreMenuModel> Lst_MoreMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Runs before onCreateView, which depends on Args, mActivity and mContext being set here.
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			mContext = getActivity();
			// The cast requires the host to be an ActionBarActivity; the support fragment manager
			// and the custom action bar view used later both come from it.
			mActivity = (ActionBarActivity) getActivity();
			Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/GetContactDetails";
			mSavedInstanceState = savedInstanceState;
			// Kept for the fragment transactions in the Goto methods and refreshed again in
			// onStart.
			mManager = mActivity.getSupportFragmentManager();
			Args = getArguments();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE,
					TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,
					mContext, e,
					MyApplication.isActivityVisible());
			Log.e(MODULE, TAG + " Exception Occurs : "
					+ e);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = "onAttach";
		Log.d(MODULE, TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A fresh list on every view creation, so a view recreated from the back stack starts
		// empty until a load or a restored snapshot fills it.
		Lst_Contacts = new ArrayList<ContactClass>();
		View view = inflater.inflate(R.layout.fragment_contactslist, container,
				false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
			// The fragment does not add action-bar menu items; its actions go through the custom
			// More button instead.
			setHasOptionsMenu(false);
			if (view != null) {
				// Must run before the branches below, which write to LV_ContactList and lbl_Empty
				// on the offline paths.
				initUI(view);
			}
			if (Args != null && Args.containsKey("isAllAccount"))
				isAllAccount = Args.getBoolean("isAllAccount");
			if (Args != null) {
				// Presence of the "IsMyContact" key, not its value, selects the personal-contact
				// path; the key's boolean value then decides whether the offline result is shown.
				if (Args.containsKey("IsMyContact")) {
					IsMyContact = Args.getBoolean("IsMyContact", IsMyContact);
					// The parcelable under "B_BusinessObject" is cast to MyContactClass here but
					// to BusinessListClass on the company path, so the caller must put the
					// matching type for the key it sets.
					objContListCls = (MyContactClass) Args
							.getParcelable("B_BusinessObject");
					Str_CompanyId = objContListCls.getCompanyID();
					str_CompanyName = objContListCls.getCompanyName();
					Log.d(MODULE,
							TAG + " Company Id Is >>> " + Str_CompanyId);
					// With isAllAccount only a network check is made and there is no offline
					// fallback; without it, isOnline decides between the service and the local
					// database.
					if (isAllAccount) {
						if (AppUtils.isNetworkAvail(mContext)) {
							new LoadContactList(mActivity, this, FormMyContactUrl(),
									Str_Url).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							AppUtils.showAlert(
									mActivity,
									"TeamKonnect",
									"Internet connection unavailable! Please check your settings.",
									0);

						}
					} else {
						if (AppUtils.isOnline(mContext)) {
							new LoadContactList(mActivity, this, FormMyContactUrl(),
									Str_Url).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						}else {
							// Offline: read the contact from the local database
							AppContactHelper contctHelprObj = new AppContactHelper(
									mContext);
							// Looks up one contact by ContactID with its company, job title and
							// department names joined in; doubling each single quote keeps an ID
							// containing an apostrophe inside the SQL string literal.
							ContactClass myContactDetail = contctHelprObj
									.getContactDetail("Select C.userID,ContactID,Title,Firstname,Surname as [SurName],C.EmailID,MobileNo,C.PhoneNo,  IsPrimaryContact, C.JobTitleID, JT.JobTitle, CT.CompanyID, CT.CompanyName,C.FaxNo,C.DepartmentID, D.DepartmentName from Contact C Left Join Company CT on CT.CompanyID = C.CompanyId Left Join JobTitle JT on JT.JobTitleID=C.JobTitleID Left Join Department D on D.DepartmentID=C.DepartmentID Where C.ContactID='"
											+ String.valueOf(objContListCls.getContactID()).replace("'", "''")
											+ "'");
							if (myContactDetail != null) {
								// The single contact is shown only when IsMyContact or
								// IsPrimaryContact is true; with both false the list stays empty
								// and LoadItems shows the empty label.
								if (IsMyContact) {
									Lst_Contacts.add(myContactDetail);
								} else if (IsPrimaryContact) {
									Lst_Contacts.add(myContactDetail);
								}
								LoadItems();
							}else{
								LV_ContactList.setVisibility(View.GONE);
								lbl_Empty.setVisibility(View.VISIBLE);
							}
						}
						
					}

				} else {
					objBusListCls = (BusinessListClass) Args
							.getParcelable("B_BusinessObject");
					Str_CompanyId = objBusListCls.getCompanyID();
					str_CompanyName = objBusListCls.getCompanyName();
					// Only the company path reads IsPrimaryContact, so on the personal-contact
					// path it stays false.
					IsPrimaryContact = Args.getBoolean("IsPrimaryContact",
							IsPrimaryContact);
					Log.d(MODULE,
							TAG + " Company Id Is >>> " + Str_CompanyId);
					if (isAllAccount) {
						if (AppUtils.isNetworkAvail(mContext)) {
							new LoadContactList(mActivity, this, FormUrl(),
									Str_Url).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							AppUtils.showAlert(
									mActivity,
									"TeamKonnect",
									"Internet connection unavailable! Please check your settings.",
									0);
						}
					} else {
						if (AppUtils.isOnline(mContext)) {
							new LoadContactList(mActivity, this, FormUrl(),
									Str_Url).executeOnExecutor(
									AsyncTask.THREAD_POOL_EXECUTOR);
						} else {
							// Offline: read the company's contacts from the local database
							AppContactHelper contctHelprObj = new AppContactHelper(
									mContext);
							// Same query as the single-contact lookup but filtered by CompanyID,
							// returning every contact of the company.
							ArrayList<ContactClass> myContactDetail = contctHelprObj
									.getContactDetailBYQuery("Select C.userID,ContactID,Title,Firstname,Surname as [SurName],C.EmailID,MobileNo,C.PhoneNo,  IsPrimaryContact, C.JobTitleID, JT.JobTitle, CT.CompanyID, CT.CompanyName,C.FaxNo,C.DepartmentID, D.DepartmentName from Contact C Left Join Company CT on CT.CompanyID = C.CompanyId Left Join JobTitle JT on JT.JobTitleID=C.JobTitleID Left Join Department D on D.DepartmentID=C.DepartmentID Where C.CompanyID='"
											+ String.valueOf(Str_CompanyId).replace("'", "''") + "'");
							if (myContactDetail != null) {
								if (IsMyContact) {
									// For a personal or primary contact the company's contacts are
									// narrowed to the one match; GetContactFromList returns null
									// when nothing matches, and LoadItems then shows the empty
									// label.
									Lst_Contacts = GetContactFromList(myContactDetail);
								} else if (IsPrimaryContact) {
									Lst_Contacts = GetContactFromList(myContactDetail);
								} else {
									Lst_Contacts = myContactDetail;
								}
								LoadItems();
							}else{
								LV_ContactList.setVisibility(View.GONE);
								lbl_Empty.setVisibility(View.VISIBLE);
							}
						}
						
					}

				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE,
					TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,
					mContext, e,
					MyApplication.isActivityVisible());
			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		}
		// The inflated view is returned even when setup failed, so the fragment still shows a
		// layout.
		return view;
	}

	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			LV_ContactList = (ListView) view.findViewById(R.id.lvContactList);
			lbl_Empty = (TextView) view
					.findViewById(R.id.lblEmptyInContactList);
			lbl_Heading = (TextView) view.findViewById(R.id.lblHeadingInCL);
			// The More button is part of the activity's custom action bar view, not this
			// fragment's layout, so making it visible here and setting its listener in
			// SetListeners affects the shared action bar.
			Btn_More = (Button) mActivity.getSupportActionBar()
					.getCustomView().findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.VISIBLE);
			setAppTitle();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		}
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		try {
			TextView lblAppHeaderView = (TextView) mActivity
					.getSupportActionBar().getCustomView()
					.findViewById(R.id.textViewAppTitle);
			// Loads the font from assets on each call, then overwrites the shared title text.
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(
					mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Business Listings");
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		TAG = "onStart";
		Log.d(MODULE, TAG);
		try {
			mManager = mActivity.getSupportFragmentManager();
			// Re-renders from whatever Lst_Contacts holds when a saved state exists, for example
			// after PerformOnStartOperation restored the list on return from the back stack.
			if (LV_ContactList != null && mSavedInstanceState != null) {
				LoadItems();
			}
			lbl_Heading.setText(str_CompanyName);
			// Listeners are attached on each start; the More menu adapter is rebuilt right after,
			// before any click can reach ShowMoreMenu.
			SetListeners();
			LoadMoreMenu();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE,
					TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity,
					mContext, e,
					MyApplication.isActivityVisible());
		}
	}

	/**
	 * Requires initUI to have found the list view and More button; if either lookup failed, this
	 * throws and onStart reports the exception.
	 */
	public void SetListeners() {
		LV_ContactList.setOnItemClickListener(_OnItemClickListener);
		LV_ContactList.setOnScrollListener(_OnScrollListener);
		Btn_More.setOnClickListener(_OnClickListener);

	}

	/**
	 * Restores position, list and, when present, the contact object from the snapshot that onPause
	 * or onDestroyView stored in the arguments under ARG_SAVED_STATE.
	 */
	public void PerformOnStartOperation() {
		TAG = "PerformOnStartOperation";
		Log.d(MODULE, TAG);
		Args = getArguments();
		Log.d(MODULE, TAG + "Saved Instance State is " + Args);
		if (Args != null) {
			mSavedInstanceState = Args.getBundle(ARG_SAVED_STATE);
			if (mSavedInstanceState != null) {
				mSelectedPosition = mSavedInstanceState
						.getInt(ARG_CONTACT_LIST_POSITION);
				Log.d(MODULE, TAG
						+ " Selected Business List Position "
						+ mSelectedPosition);

				Lst_Contacts = mSavedInstanceState
						.getParcelableArrayList(ARG_CONTACT_LIST);
				// Snapshots made by getSavedState have no "B_BusinessObject" entry, so the null
				// check keeps the current object in that case instead of clearing it.
				MyContactClass savedContListCls = (MyContactClass) mSavedInstanceState
						.getParcelable("B_BusinessObject");
				if (savedContListCls != null) {
					objContListCls = savedContListCls;
					Str_CompanyId = objContListCls.getCompanyID();
					str_CompanyName = objContListCls.getCompanyName();
				}
			}
		}
	}

	public void LoadMoreMenu() {
		TAG = "LoadMoreMenu";
		Log.d(MODULE, TAG);
		try {
			// Order matters: positions 0 to 4 here are the positions the popup's item click
			// listener switches on, so inserting or reordering an entry shifts every action.
			Lst_MoreMenu = new ArrayList<MoreMenuModel>();
			Lst_MoreMenu.add(new MoreMenuModel("Add Contact",
					R.drawable.addbusiness_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("Edit Contact",
					R.drawable.addbusiness_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("Add Task",
					R.drawable.addtask_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("View Tasks",
					R.drawable.viewtasks_nor_640));
			Lst_MoreMenu.add(new MoreMenuModel("Comments",
					R.drawable.comments_640));

			_AdapterMoreMenu = new MoreMenuAdapter(mActivity, Lst_MoreMenu);
		} catch (Exception e) {
			Log.d(MODULE, TAG + " Exception Occurs "
					+ e);
		}
	}

	/**
	 * Opens the add-contact screen on the back stack, passing the same kind of object and flag
	 * this list was opened with.
	 */
	public void GotoAddContactFragment() {
		TAG = "GotoAddContactFragment";
		Log.d(MODULE, TAG);
		HideKeyBoard();
		// Stores the current position and list in the arguments before replacing this fragment, so
		// they can be read back when the user returns.
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
		FRAGMENT_TITLE = "AddContactFragment";
		Bundle ArgsOne = new Bundle();
		// The new fragment receives either the personal contact with IsMyContact or the company
		// object; it also gets isAllAccount.
		if (IsMyContact) {
			ArgsOne.putBoolean("IsMyContact", true);
			ArgsOne.putParcelable("B_BusinessObject",
					objContListCls);
			Log.d(MODULE,
					TAG + " Company Id is Befor Passed "
							+ objContListCls.getCompanyID());
		} else {
			ArgsOne.putParcelable("B_BusinessObject",
					objBusListCls);
			Log.d(MODULE,
					TAG + " Company Id is Befor Passed "
							+ objBusListCls.getCompanyID());
		}
		ArgsOne.putBoolean("isAllAccount", isAllAccount);
		FragmentAddContact _FragmentAddContact = new FragmentAddContact();
		_FragmentAddContact.setArguments(ArgsOne);
		FragmentTransaction ObjTransaction = mManager.beginTransaction();
		ObjTransaction.replace(R.id.content_frame, _FragmentAddContact,
				FRAGMENT_TITLE);
		// Back navigation pops this transaction and brings the list back.
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}

	public void LoadItems() {
		TAG = "LoadItems";
		Log.d(MODULE, TAG);
		try {
			// A null or empty list goes straight to the empty label without building an adapter.
			if (Lst_Contacts != null && Lst_Contacts.size() > 0) {
				ListViewPosition = LV_ContactList.getFirstVisiblePosition();
				// A new adapter is built on every call with the current flags, so flag or list
				// changes take effect only through LoadItems.
				_AdapterContactList = new ContactListAdapter(mActivity,
						Lst_Contacts, IsMyContact, IsPrimaryContact, isAllAccount);
				if (_AdapterContactList.getCount() == 0) {
					LV_ContactList.setVisibility(View.GONE);
					lbl_Empty.setVisibility(View.VISIBLE);
				} else if (_AdapterContactList.getCount() > 0) {
					LV_ContactList.setAdapter(_AdapterContactList);
					lbl_Empty.setVisibility(View.GONE);
					LV_ContactList.setVisibility(View.VISIBLE);
					// Scrolls to the saved first visible row; for example a list scrolled so row 7
					// was at the top is restored with row 7 at the top.
					LV_ContactList.setSelectionFromTop(mSelectedPosition, 0);
				}
			} else {
				LV_ContactList.setVisibility(View.GONE);
				lbl_Empty.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		} catch (OutOfMemoryError e) {

		}

	}

	/**
	 * Builds the two form fields posted to Str_Url for the company path: the company ID being
	 * listed and the global user ID.
	 */
	public List<Pair<String, String>> FormUrl() {
		TAG = "FormUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			nameValuePair.add(new Pair<String, String>("CompanyID",
					Str_CompanyId));
			nameValuePair.add(new Pair<String, String>("UserID",
					AppUtils.G_USERID));
		} catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}

	/**
	 * Builds the same CompanyID and UserID pair list for the personal-contact path.
	 */
	private List<Pair<String, String>> FormMyContactUrl() {
		TAG = "FormMyContactUrl";
		Log.d(MODULE, TAG);
		List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
				2);
		try {
			nameValuePair.add(new Pair<String, String>("CompanyID",
					Str_CompanyId));
			nameValuePair.add(new Pair<String, String>("UserID",
					AppUtils.G_USERID));
		} catch (Exception ex) {
			Log.d(MODULE, TAG + "-" + ex.getMessage());
		}
		return nameValuePair;
	}

	public void HideKeyBoard() {
		try {
			TAG = "HideKeyBoard";
			Log.d(MODULE, TAG);
			InputMethodManager in = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses the fragment's root view window token, so it needs a created view; before that
			// getView returns null and the exception is caught and printed.
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches the adapter to the edit option (code 1), so every shown row binds its edit image.
	 */
	public void MakeEditOption() {
		TAG = "MakeEditOption";
		Log.d(MODULE, TAG);
		if (_AdapterContactList != null && _AdapterContactList.getCount() > 0) {
			// getView with a null convertView builds a fresh row per position; the cast relies on
			// each row carrying a ContactListAdapter.ViewHolder as its tag.
			for (int i = 0; i < LV_ContactList.getCount(); i++) {
				View view = LV_ContactList.getAdapter().getView(i, null,
						LV_ContactList);
				if (view != null) {
					ContactListAdapter.ViewHolder holder = (ContactListAdapter.ViewHolder) view.getTag();
					holder.Img_Edit.setVisibility(View.VISIBLE);
					Log.d(MODULE,
							TAG + " Items At - " + Integer.toString(i) + " is "
									+ holder.Img_Edit.isShown());
				}
			}
			// The option code is stored in the adapter, and the notify call below makes the
			// visible rows rebind with it.
			_AdapterContactList.setContactMenuOption(1);
		}
		_AdapterContactList.notifyDataSetChanged();
	}

	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		// A new popup is created on every click of the More button.
		popupWindow = new PopupWindow(mActivity);
		Drawable _backgroundPopup = AppUtils.GetDrawable(
				R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);
		ListView LV_MoreMenu = new ListView(mActivity);
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);
		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> "
				+ _AdapterMoreMenu.getCount());

		// Requires LoadMoreMenu to have run; the first item is read only for logging.
		MoreMenuModel mModel = (MoreMenuModel) _AdapterMoreMenu.getItem(0);
		Log.d(MODULE, TAG + " Adapter First Menu >>>>> "
				+ mModel.getTitle());
		// A focusable popup takes focus, so touches outside it and the back key dismiss it.
		popupWindow.setFocusable(true);
		popupWindow.setContentView(LV_MoreMenu);
		LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Measures the list with no size limit before showing; the popup width comes from a
		// dimension resource and its height wraps the content.
		LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
		popupWindow.setWidth((int) getResources().getDimension(
				R.dimen.more_menu_width));
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		// Anchors the popup directly below the More button in the action bar.
		popupWindow.showAsDropDown(Btn_More);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		item.getItemId();
		// Returns true for every item, consuming all menu selections without acting on them.
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
		// Keeps the system-saved bundle in the same layout as getSavedState, plus the personal
		// contact object under "B_BusinessObject".
		outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
		Log.d(MODULE, TAG
				+ " Business List Position Saved " + mSelectedPosition);
		outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Contacts);
		outState.putParcelable("B_BusinessObject",
				objContListCls);
		mSavedInstanceState = outState;
	}

	/**
	 * Builds a snapshot of the first visible row and the current list, without the contact object;
	 * onPause, onDestroyView and GotoAddContactFragment store it in the arguments.
	 */
	public Bundle getSavedState() {
		Bundle outState = new Bundle();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		outState.putInt(ARG_CONTACT_LIST_POSITION, mSelectedPosition);
		Log.d(MODULE, TAG
				+ " Business List Position Saved " + mSelectedPosition);
		outState.putParcelableArrayList(ARG_CONTACT_LIST, Lst_Contacts);
		return outState;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		TAG = "getSavedState";
		Log.d(MODULE, TAG);
		mSavedInstanceState = getSavedState();
		// Writing into the arguments requires them to have been set by the creator of this
		// fragment; the snapshot then survives this view being destroyed while the fragment sits
		// on the back stack.
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
	}

	@Override
	public void onPause() {
		super.onPause();
		TAG = "onPause";
		Log.d(MODULE, TAG);
		// Taken on every pause as well, so the arguments hold the latest scroll position even when
		// the view is not destroyed.
		mSavedInstanceState = getSavedState();
		Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);
	}

	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				// Only the More button is routed here; any other view id does nothing.
				switch (v.getId()) {
				case R.id.btnMore:
					ShowMoreMenu();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE,
						TAG + " Exception Occurs : "
								+ e);
				BugUtils.sendErrorReport(
						mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}
		}
	};

	AdapterView.OnItemClickListener _OnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			// A row tap only closes the keyboard; per-row actions come from the adapter's option
			// mode.
			HideKeyBoard();
		}
	};

	AbsListView.OnScrollListener _OnScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Tracks the first visible row on every scroll event, which is what the snapshots
			// save.
			mSelectedPosition = firstVisibleItem;
		}
	};

	@Override
	public void onContactListLoaded(boolean IsSuccess,
			ArrayList<ContactClass> GetList, int result) {
		TAG = "onContactListLoaded";
		Log.d(MODULE, TAG);
		try {
			// Only success with result 1 replaces the list; for a personal or primary contact the
			// service result is narrowed to one matching contact first.
			if (IsSuccess && result == 1) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the contact list size is - "
								+ GetList.size());
				if (IsMyContact) {
					Lst_Contacts = GetContactFromList(GetList);
				} else if (IsPrimaryContact) {
					Lst_Contacts = GetContactFromList(GetList);
				} else {
					Lst_Contacts = GetList;
				}
				LoadItems();
			} else if (result == 2) {
				Log.d(MODULE,
						TAG
								+ " Successfully loaded the contact list but size is - "
								+ GetList.size());
				LoadItems();
			} else if (result == 3 || result == 4) {
				Toast.makeText(mContext, " Turn on your network connection.",
						Toast.LENGTH_SHORT).show();
				LoadItems();
			} else if (result == 5 || result == 6) {
				Toast.makeText(mContext, " Sorry,could not load business list.",
						Toast.LENGTH_SHORT).show();
				LoadItems();
			}
		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		} catch (OutOfMemoryError e) {

		}

	}

	/**
	 * Returns a one-element list with the first matching contact, or null when nothing matches or
	 * an exception is caught.
	 */
	private ArrayList<ContactClass> GetContactFromList(
			ArrayList<ContactClass> getList) {
		TAG = "GetContactFromList";
		Log.d(MODULE, TAG);
		ArrayList<ContactClass> MyContactList = null;
		try {
			if (objContListCls != null) {
				// Matches by full name: the stored contact name is compared, ignoring case, with
				// first name, a single space and surname, so "Ann Lee" matches first name "ann"
				// and surname "LEE" but not "Ann  Lee" with two spaces.
				String Str_ContactName = objContListCls.getContactName();
				for (int i = 0; i < getList.size(); i++) {
					String Str_ListContactName = getList.get(i).getFirstName()
							+ " " + getList.get(i).getSurName();
					if (Str_ContactName.equalsIgnoreCase(Str_ListContactName)) {
						MyContactList = new ArrayList<ContactClass>();
						MyContactList.add(getList.get(i));
						break;
					}
				}
			} else if (objBusListCls != null) {
				// On the company path the match is by ID instead: the company's primary contact ID
				// against each contact's ContactID, ignoring case.
				String Str_BusinessContactId = objBusListCls
						.getPrimaryContactId();
				for (int i = 0; i < getList.size(); i++) {
					String Str_ListBusinessConatctId = getList.get(i)
							.getContactID();
					if (Str_BusinessContactId
							.equalsIgnoreCase(Str_ListBusinessConatctId)) {
						MyContactList = new ArrayList<ContactClass>();
						MyContactList.add(getList.get(i));
						break;
					}
				}
			}
		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		} catch (OutOfMemoryError e) {

		}
		return MyContactList;
	}

	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");
			try {
				// The popup is closed before any navigation so it does not stay attached to the
				// action bar.
				if (popupWindow.isShowing())
					popupWindow.dismiss();
				// With a single contact act on it directly, otherwise let the
				// adapter offer the option per contact
				switch (position) {
				case 0:
					GotoAddContactFragment();
					break;
				// With exactly one contact the action runs on it directly; otherwise the adapter
				// is switched to option code 1 to 4, matching the menu position, so the choice is
				// offered per row.
				case 1:
					if (Lst_Contacts != null && Lst_Contacts.size() == 1) {
						GotoEditContactFragment(Lst_Contacts.get(0));
					} else {
						if (_AdapterContactList != null)
							_AdapterContactList.setContactMenuOption(1);
					}
					break;
				case 2:
					if (Lst_Contacts != null && Lst_Contacts.size() == 1) {
						GotoAddJobTaskView(Lst_Contacts.get(0));
					} else {
						if (_AdapterContactList != null)
							_AdapterContactList.setContactMenuOption(2);
					}

					break;
				case 3:
					if (Lst_Contacts != null && Lst_Contacts.size() == 1) {
						GotoViewTaskFragment(Lst_Contacts.get(0));
					} else {
						if (_AdapterContactList != null)
							_AdapterContactList.setContactMenuOption(3);
					}
					break;
				case 4:
					if (Lst_Contacts != null && Lst_Contacts.size() == 1) {
						GotoHWCommentsFragment(Lst_Contacts.get(0));
					} else {
						if (_AdapterContactList != null)
							_AdapterContactList.setContactMenuOption(4);
					}
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(MODULE,
						TAG + " Exception Occurs : "
								+ e);
				BugUtils.sendErrorReport(
						mActivity, mContext, e,
						MyApplication.isActivityVisible());
			}

		}
	};

	/**
	 * Opens the edit screen for the given contact, passing all three mode flags so the edit screen
	 * knows how this list was opened.
	 */
	public void GotoEditContactFragment(ContactClass objContactCls) {
		TAG = "GotoEditContactFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			ArgsOne.putBoolean("IsMyContact", IsMyContact);
			ArgsOne.putBoolean("IsPrimaryContact", IsPrimaryContact);
			ArgsOne.putBoolean("isAllAccount", isAllAccount);
			Log.d(MODULE,
					TAG + " Company Id is Befor Passed In Adapter "
							+ objContactCls.getCompanyID());
			FragmentEditContact _FragmentEditContact = new FragmentEditContact();
			_FragmentEditContact.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager
					.beginTransaction();
			// Uses FRAGMENT_TITLE as it was last set elsewhere, as both the fragment tag and the
			// back-stack name.
			ObjTransaction.replace(R.id.content_frame,
					_FragmentEditContact, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		} catch (OutOfMemoryError e) {

		}

	}

	/**
	 * Opens the add-task screen for the contact, setting the shared FRAGMENT_TITLE first so later
	 * transactions also reuse that value.
	 */
	public void GotoAddJobTaskView(ContactClass objConCls) {
		TAG = "GotoAddJobTaskView";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Business Listings";
			FragmentAddJobTask _FragmentAddJobTask = new FragmentAddJobTask();
			Bundle args = new Bundle();
			args.putParcelable("B_ContactObject", objConCls);
			args.putBoolean("isAllAccount", isAllAccount);
			_FragmentAddJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager
					.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddJobTask,
					FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		} catch (OutOfMemoryError e) {

		}

	}

	protected void GotoViewTaskFragment(ContactClass objContactCls) {
		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			// Always passes IsMyContact as true, whatever mode this list is in.
			ArgsOne.putBoolean("IsMyContact", true);
			ArgsOne.putBoolean("isAllAccount", isAllAccount);
			Log.d(MODULE,
					TAG + " Company Id is Befor Passed In Adapter "
							+ objContactCls.getCompanyID());
			FragmentViewTaskList _FragmentViewTask = new FragmentViewTaskList();
			_FragmentViewTask.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager
					.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentViewTask,
					FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		} catch (OutOfMemoryError e) {

		}

	}

	/**
	 * Opens the comment list for the contact; unlike the other navigations it does not pass
	 * isAllAccount.
	 */
	protected void GotoCommentsFragment(ContactClass objContactCls) {
		TAG = "GotoCommentsFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			ArgsOne.putBoolean("IsMyContact", true);
			Log.d(MODULE,
					TAG + " Company Id is Befor Passed In Adapter "
							+ objContactCls.getCompanyID());
			FragmentCommentList _FragmentCommentList = new FragmentCommentList();
			_FragmentCommentList.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager
					.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentCommentList,
					FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		} catch (OutOfMemoryError e) {

		}
	}

	protected void GotoHWCommentsFragment(ContactClass objContactCls) {
		TAG = "GotoHWCommentsFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Task Comments";
			FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
			Bundle args = new Bundle();
			// The contact's ID travels under the "TaskId" key and its full name under "JobTitle",
			// with a fixed entity id string and the source screen name alongside.
			args.putString("TaskId", objContactCls.getContactID());
			args.putString("JobTitle", objContactCls.getFirstName() + " "
					+ objContactCls.getSurName());
			args.putString("EntityId", "2");
			args.putString("TaskFrom", "Business Listings");
			args.putBoolean("isAllAccount", isAllAccount);
			_FragmentJobHistoryWallList.setArguments(args);
			FragmentTransaction ObjTransaction = mManager
					.beginTransaction();
			ObjTransaction.replace(R.id.content_frame,
					_FragmentJobHistoryWallList, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {

			Log.e(MODULE, TAG + ", Exception Occurs "
					+ e);
		} catch (OutOfMemoryError e) {

		}

	}

	/**
	 * Single-contact results are not used by this list; only onContactListLoaded changes what is
	 * shown.
	 */
	@Override
	public void onContactDetailLoaded(boolean IsSuccess,
			ContactClass GetObj, int result) {

	}
}
