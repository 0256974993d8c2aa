/*
 * Hosts a job schedule screen whose only wired control is the Tasks button, which opens the task
 * list by replacing the content frame and adding a back stack entry. The fragment itself is the
 * click listener for that button, and onClick calls GotoViewTaskFragment, which hides the keyboard
 * first. onCreate keeps the activity, the saved state bundle and the support fragment manager for
 * that navigation. The other click and toggle handlers only log.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.ixbevia.teamkonnect.bugreport.BugUtils;

public class FragmentJobSechdule extends Fragment implements View.OnClickListener
{

	public static final String MODULE = "FragmentJobSechdule";
	static final String ARG_CONTACT_LIST	= "ContactList";
	static final String ARG_SAVED_STATE	= "BusinessListSavedState";
	static final String ARG_CONTACT_LIST_POSITION	= "clPosition";

	public static String TAG = "";
	public static String FRAGMENT_TITLE = "";

	String Str_Email = "";
	String Str_Password = "";

	EditText Txt_Email;
	EditText Txt_Password;
	ToggleButton TBtn_RememberMe;
	Button Btn_Login;
	Button btnTasks;
	Bundle Args;
	Context mContext;
	ActionBarActivity mActivity;
	private FragmentManager mManager;
	Bundle mSavedInstanceState;
	int mSelectedPosition;
	public FragmentJobSechdule()
	{

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		TAG = "onCreate";
		Log.d(MODULE, TAG);

		try
		{
			mContext = getActivity();
			mActivity = (ActionBarActivity) getActivity();
		} catch (Exception e)
		{
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
		mSavedInstanceState = savedInstanceState;
		// The fragment manager is taken here, after the try, and GotoViewTaskFragment needs it to
		// run the transaction.
		mManager = mActivity.getSupportFragmentManager();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

		TAG = "onAttach";
		Log.d(MODULE, TAG);

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{

		View view = inflater.inflate(R.layout.fragment_jobsechdule, container, false);
		btnTasks =  (Button)view.findViewById(R.id.btnTasks);
		// The fragment itself handles this click, in onClick below.
		btnTasks.setOnClickListener(this);
		TAG = "intiUI";
		if (view != null)
		{
			try
			{
				initUI(view);
			} catch (Exception e)
			{
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
				e.printStackTrace();
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
		}

		return view;
	}

	private void initUI(View view)
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);

	}

	@Override
	public void onStart()
	{
		super.onStart();

		TAG = "onStart";
		Log.d(MODULE, TAG);

	}

	public void SetListeners()
	{
		// Dereferences Btn_Login and TBtn_RememberMe, so both must be bound before this is called.
		Btn_Login.setOnClickListener(_OnClickListener);
		TBtn_RememberMe.setOnCheckedChangeListener(_OnToggleChangeListener);
	}


	public void HideKeyBoard()
	{
		try
		{
			InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void GotoViewTaskFragment()
	{
		TAG = "GotoBusinessDetailFragment";
		Log.d(MODULE, TAG);
		try
		{
			// The keyboard is hidden before the view is replaced, while getView() still returns
			// this fragment's view.
			HideKeyBoard();

			Bundle Args = new Bundle();
			Args.putBundle(ARG_SAVED_STATE, mSavedInstanceState);

			FRAGMENT_TITLE = "BusinessDetailFragment";
			// Create new fragment from our own Fragment class
			Bundle args = new Bundle();
			// The task list fragment is given an empty argument bundle.
			FragmentViewTaskList _FragmentTaskList = new FragmentViewTaskList();
			_FragmentTaskList.setArguments(args);

			FragmentTransaction ObjTransaction = mManager.beginTransaction();

			// Replace whatever is in the fragment_container view with this
			// fragment,
			// and add the transaction to the back stack so the user can navigate
			// back
			ObjTransaction.replace(R.id.content_frame, _FragmentTaskList, FRAGMENT_TITLE);

			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			// Commit the transaction
			ObjTransaction.commit();

		} catch (Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e)
		{

		}
	}
	View.OnClickListener _OnClickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{
			TAG = "onClickListener";
			Log.d(MODULE, TAG);

			switch (v.getId())
			{

			}
		}
	};


	CompoundButton.OnCheckedChangeListener _OnToggleChangeListener = new CompoundButton.OnCheckedChangeListener()
	{
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{

			TAG = "onToggleChangeListener";
			Log.d(MODULE, TAG);

		}
	};

	/**
	 * Returns a new empty bundle on each call; mSelectedPosition is only written to the log, not
	 * stored in the bundle.
	 */
	public Bundle getSavedState()
	{
		Bundle outState = new Bundle();

		TAG = "getSavedState";
		Log.d(MODULE, TAG);

		Log.d(MODULE, TAG + " Business List Position Saved " + mSelectedPosition);

		return outState;
	}

	/**
	 * Any click on a view registered with this fragment, which here is only the Tasks button,
	 * opens the task list.
	 */
	@Override
	public void onClick(View v) {
		GotoViewTaskFragment();
	}
}
