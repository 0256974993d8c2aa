/*
 * Shows one business's details and opens the screens that belong to it. The business object can
 * come from three places: a copy already held from an earlier view creation, the server through
 * LoadBusinessDetail, or the local Company table. Server results arrive in onBusDetailLoaded,
 * which stores the object and fills the labels through ShowDetail. The four buttons pass that same
 * object and the isAllAccount flag on through GotoFragment. Until an object is held, ShowDetail
 * shows a failure toast and the buttons do nothing.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadBusinessDetail;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.AppCompanyHelper;
import com.ixbevia.teamkonnect.listeners.BusLstListener;

import java.util.ArrayList;
import java.util.List;

/******************************************************************************
 * Description : A business's details (B_CompanyId), from the server, or from the local
 * database when offline on the user's own accounts. Its buttons open the business's contacts,
 * tasks, add task and comments screens with B_BusinessObject.
 *****************************************************************************/
public class FragmentBusinessDetail extends Fragment implements BusLstListener {
	public static final String MODULE = "FragmentBusinessDetail";
	/**
	 * Static, so every instance shares it; each method overwrites it with its own name before
	 * logging.
	 */
	public static String TAG = "";
	/**
	 * Serves as both the fragment tag and the back stack entry name of the screen opened last.
	 */
	public static String FRAGMENT_TITLE = "";
	ActionBarActivity mActivity = null;
	Context mContext = null;
	String Str_CompanyId = "";
	boolean isAllAccount = false;
	/**
	 * Stays null until a load gives a business. It survives view recreation, so coming back from a
	 * child screen reuses it without another request.
	 */
	BusinessListClass objBusListCls;
	TextView lbl_CompanyName, lbl_Address, lbl_PostCode, lbl_Phone, lbl_Email, lbl_Website, lbl_Category,
			lbl_PrimaryContact;

	public FragmentBusinessDetail() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		mContext = getActivity();
		mActivity = (ActionBarActivity) getActivity();
		Bundle Args = getArguments();
		if (Args != null) {
			// Missing keys fall back to an empty company id and to a non-all-accounts view.
			Str_CompanyId = Args.getString("B_CompanyId", "");
			isAllAccount = Args.getBoolean("isAllAccount", false);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_businessdetail, container, false);
		TAG = "CreateView";
		Log.d(MODULE, TAG);
		try {
			lbl_CompanyName = (TextView) view.findViewById(R.id.lblCompanyNameInBusinessDetail);
			lbl_Address = (TextView) view.findViewById(R.id.lblAddressInBusinessDetail);
			lbl_PostCode = (TextView) view.findViewById(R.id.lblPostCodeInBusinessDetail);
			lbl_Phone = (TextView) view.findViewById(R.id.lblPhoneInBusinessDetail);
			lbl_Email = (TextView) view.findViewById(R.id.lblEmailInBusinessDetail);
			lbl_Website = (TextView) view.findViewById(R.id.lblWebsiteInBusinessDetail);
			lbl_Category = (TextView) view.findViewById(R.id.lblCategoryInBusinessDetail);
			lbl_PrimaryContact = (TextView) view.findViewById(R.id.lblPrimaryContactInBusinessDetail);
			view.findViewById(R.id.btnContactsInBusinessDetail).setOnClickListener(_OnClickListener);
			view.findViewById(R.id.btnTasksInBusinessDetail).setOnClickListener(_OnClickListener);
			view.findViewById(R.id.btnAddTaskInBusinessDetail).setOnClickListener(_OnClickListener);
			view.findViewById(R.id.btnCommentsInBusinessDetail).setOnClickListener(_OnClickListener);
			setAppTitle();
			// A held object means the view is being rebuilt, for example on Back from a child
			// screen, so no new load is started.
			if (objBusListCls != null) {
				ShowDetail();
			} else if (isAllAccount || AppUtils.isOnline(mContext)) {
				List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
				params.add(new Pair<String, String>("CompanyID", Str_CompanyId));
				params.add(new Pair<String, String>("UserID", AppUtils.G_USERID));
				// The task runs on the thread pool and reports back to this fragment through
				// onBusDetailLoaded.
				new LoadBusinessDetail(mActivity, this, params,
						AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/GetBusinessDetails")
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
			} else {
				// The columns in the order getCompanyDetail reads them.
				objBusListCls = new AppCompanyHelper(mContext).getCompanyDetail("Select C.CompanyID, C.CompanyName, '', '', '', "
						+ "C.PostCode, '', '', '', C.CountyID, '', C.CustomerTypeID, '', C.EmailID, C.FaceBook, C.FaxNo, "
						+ "C.GooglePlus, C.Latitude, C.LinkedIN, C.Longitude, C.PhoneNo, C.Twitter, C.Website, C.Address1, "
						+ "C.CreatedDate from Company C where C.CompanyID=" + DatabaseUtils.sqlEscapeString(Str_CompanyId));
				// If the helper returned null, ShowDetail shows the failure toast instead of
				// filling the labels.
				ShowDetail();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			// A failure while binding views or starting a load is logged and reported. The view is
			// still returned, possibly with some labels unbound.
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		return view;
	}

	/**
	 * Failures here, such as a missing custom action bar view, are only logged, so the screen
	 * still opens.
	 */
	private void setAppTitle() {
		try {
			View customView = mActivity.getSupportActionBar().getCustomView();
			TextView lblAppHeaderView = (TextView) customView.findViewById(R.id.textViewAppTitle);
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf"));
			lblAppHeaderView.setText("Business Listings");
			customView.findViewById(R.id.btnMore).setVisibility(View.GONE);
		} catch (Exception ex) {
			Log.e(MODULE, "setAppTitle, Exception Occurs " + ex);
		}
	}

	/**
	 * Must run after onCreateView has bound the labels; with no object held it only shows a toast.
	 */
	void ShowDetail() {
		if (objBusListCls == null) {
			Toast.makeText(mContext, " Sorry,could not load business details.", Toast.LENGTH_SHORT).show();
			return;
		}
		lbl_CompanyName.setText(objBusListCls.getCompanyName());
		lbl_Address.setText(objBusListCls.getAddress1());
		lbl_PostCode.setText(objBusListCls.getPostCode());
		lbl_Phone.setText(objBusListCls.getPhoneNo());
		lbl_Email.setText(objBusListCls.getEmailID());
		lbl_Website.setText(objBusListCls.getWebsite());
		lbl_Category.setText(objBusListCls.getCategoryNames());
		lbl_PrimaryContact.setText(objBusListCls.getPrimaryContactFirstName());
	}

	/**
	 * Opens one of the business's screens with the business as B_BusinessObject.
	 */
	void GotoFragment(Fragment _Fragment, String Str_Title) {
		TAG = "GotoFragment";
		Log.d(MODULE, TAG);
		// With no loaded business there is nothing to pass on, so the button press is ignored.
		if (objBusListCls == null) {
			return;
		}
		FRAGMENT_TITLE = Str_Title;
		Bundle args = new Bundle();
		args.putParcelable("B_BusinessObject", objBusListCls);
		// The tab flag is forwarded unchanged alongside the business.
		args.putBoolean("isAllAccount", isAllAccount);
		_Fragment.setArguments(args);
		FragmentTransaction ObjTransaction = mActivity.getSupportFragmentManager().beginTransaction();
		ObjTransaction.replace(R.id.content_frame, _Fragment, FRAGMENT_TITLE);
		// Because the transaction is on the back stack, Back returns here, and the held object
		// avoids a reload.
		ObjTransaction.addToBackStack(FRAGMENT_TITLE);
		ObjTransaction.commit();
	}

	View.OnClickListener _OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tasks and add task use the same title, so they share one tag and back stack name.
			switch (v.getId()) {
			case R.id.btnContactsInBusinessDetail:
				GotoFragment(new FragmentContactList(), "ContactListFragment");
				break;
			case R.id.btnTasksInBusinessDetail:
				GotoFragment(new FragmentViewTaskList(), "Business Listings");
				break;
			case R.id.btnAddTaskInBusinessDetail:
				GotoFragment(new FragmentAddTask(), "Business Listings");
				break;
			case R.id.btnCommentsInBusinessDetail:
				GotoFragment(new FragmentCommentList(), "CommentListFragment");
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onBusDetailLoaded(boolean IsSuccess, BusinessListClass GetObj, int result) {
		TAG = "onBusDetailLoaded";
		Log.d(MODULE, TAG);
		// Only result 1 replaces the object. Any other result keeps what was held before, which
		// may still be null and then leads to the toast in ShowDetail.
		if (result == 1) {
			objBusListCls = GetObj;
		}
		// The labels are bound in onCreateView before the request starts. This check keeps
		// ShowDetail off unbound labels if that binding failed.
		if (lbl_CompanyName != null) {
			ShowDetail();
		}
	}

	/**
	 * The list callbacks of BusLstListener are not used by this screen and stay empty.
	 */
	@Override
	public void onBusListLoaded(boolean IsSuccess, ArrayList<BusinessListClass> GetList, int result) {
	}

	@Override
	public void onContListLoaded(boolean IsSuccess, ArrayList<MyContactClass> GetList, int result) {
	}

	@Override
	public void onCatListLoaded(boolean IsSuccess, ArrayList<CategoryClass> GetList, int result) {
	}
}
