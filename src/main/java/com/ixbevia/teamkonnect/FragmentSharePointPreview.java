/*
 * Shows a web page in a WebView and drives the chat indicator in the action bar. onCreate reads
 * the page address from the ARG_URL argument and caches the activity, FragmentManager and
 * preferences. onCreateView inflates the layout, and initUI sets up the WebView, hides the More
 * button and starts the chat animation in the action bar's custom view. onStart marks unread
 * chats, hides the keyboard and loads the page. Between onResume and onPause a local broadcast
 * receiver handles "tkproject.action.message", showing the chat icon and playing the notification
 * sound for messages that concern this user. Tapping the icon replaces the content with
 * FragmentProjects, and onDestroy destroys the WebView.
 */
package com.ixbevia.teamkonnect;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.ixbevia.teamkonnect.pojo.ProjectList;

import java.util.List;

@SuppressLint("SimpleDateFormat")
public class FragmentSharePointPreview extends Fragment {

	/****** Module and Class Name *****/
	public static final String MODULE = "FragmentSPPreview";
	/**
	 * Static and shared by every instance; each method overwrites it with its step name before
	 * logging.
	 */
	public static String TAG = "FragmentSharePointPreview";

	/**
	 * Set to "Jobs Manager" in onCreate and overwritten in GotoFragmentProjectListing, where it is
	 * used as the transaction tag and the back stack name.
	 */
	public static String FRAGMENT_TITLE = "";

	private Context mContext;
	private ActionBarActivity mActivity;

	private FragmentManager mManager;
	private WebView webView;
	private Button Btn_More;
	private Typeface tf_dosis_book;

	private SharedPreferences mSharedPreferences;

	Bundle mSavedInstanceState;
	Bundle Args;

	private ImageView chatAnim;

	LocalBroadcastManager mLocalBroadcastManager;

	/**
	 * Key of the ItemMessage extra carried by the chat broadcasts.
	 */
	static final String ARGUMENT_MESSAGE = "ARGUMENT_MESSAGE";
	static final String ARG_URL = "ARG_URL";
	/**
	 * Keeps its initial value when the arguments lack ARG_URL.
	 */
	private String previewUrl = "";
	
	public FragmentSharePointPreview() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		
		try
		{
			
			mContext = getActivity();
			// The host must be an ActionBarActivity; otherwise the cast throws, the error is
			// reported, and mActivity stays null.
			mActivity = (ActionBarActivity) getActivity();
			mSharedPreferences = AppUtils.getAppPreference();
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),
					"font/Dosis-Book.ttf");
			mSavedInstanceState = savedInstanceState;
			mManager = mActivity.getSupportFragmentManager();
			FRAGMENT_TITLE = "Jobs Manager";
			
			Args = getArguments();
			
			// The address is read only when arguments exist and contain ARG_URL.
			if (Args != null && Args.containsKey(ARG_URL)) {
				previewUrl = Args.getString(ARG_URL);
				
			}
		}catch(Exception ex){
			
			Log.e(MODULE,	TAG	+	" Exception Occurs : "+	ex);
			ex.printStackTrace();
			Log.e(MODULE,	TAG	+	" Exception Occurs : "+	ex);
			BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		TAG = "onSaveInstanceState";
		Log.d(MODULE, TAG);
		
	
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {

		View mFragmentView = inflater.inflate(
				R.layout.fragment_sharepoint_preview, container,
				false);
		TAG = "onCreateView";
		Log.d(MODULE, TAG);

		try
		{
			// While this stays false, the framework never calls onCreateOptionsMenu or
			// onOptionsItemSelected below for this fragment.
			setHasOptionsMenu(false);
			if (mFragmentView != null)
				initUI(mFragmentView);
		}catch(Exception ev){
			Log.e(MODULE,	TAG	+ ", Exception Occurs "+	ev);
			ev.printStackTrace();
			Log.e(MODULE,	TAG	+	" Exception Occurs : "+ev);
			BugUtils.sendErrorReport(mActivity, mContext, ev, MyApplication.isActivityVisible());
		}

		return mFragmentView;
	}

	@Override
	public void onStart() {
		
		TAG = "onStart:";
		Log.d(MODULE, TAG);
		
		super.onStart();
		
		try
		{
			mManager = mActivity.getSupportFragmentManager();
			
			
			SetListeners();

			// Relies on chatAnim, which initUI assigned during onCreateView before onStart.
			checkOtherProjectHasUnread();
			
			// Wrapped separately so that a keyboard failure cannot skip loading the page.
			try {
				HideKeyBoard();
			} catch (Exception e) {
				Log.e(MODULE, TAG + e.getMessage());
			}
			
			// Runs on every onStart, so returning to this fragment loads previewUrl again.
			webView.loadUrl(previewUrl);
			
		}catch(Exception ex){
			
			ex.printStackTrace();
			Log.e(MODULE,	TAG	+	" Exception Occurs : "+	ex);
			BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
		}
		
	}

	private void checkOtherProjectHasUnread() {
		AppChatHistoryProjects objHelp = new AppChatHistoryProjects(mContext);
		// The icon is only ever made visible here, never hidden.
		if (objHelp.isUnReadChatInMyProjects()) {
			chatAnim.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		// register the broadcast receiver
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		// Registered in onResume and unregistered in onPause, so messages are handled only while
		// the fragment is resumed.
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("tkproject.action.message");
		mLocalBroadcastManager.registerReceiver(mBroadcastReceiver,
				mIntentFilter);

		super.onResume();
	}

	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("tkproject.action.message")) {

				// The message is read only for its project id in the else branch.
				ItemMessage objMsg = intent.getParcelableExtra(ARGUMENT_MESSAGE);

				// User types "1" and "5" are alerted for every message; any other type is alerted
				// only for projects in its own list.
				if (AppUtils.G_USERTYPE.equals("1")
						|| AppUtils.G_USERTYPE.equals("5")) {
					chatAnim.setVisibility(View.VISIBLE);
					try {

						// With no stored "notification_alert" value the default true applies, so
						// the sound plays.
						if (AppUtils.getAppPreference().getBoolean(
								"notification_alert", true)) {
							Uri notification = RingtoneManager
									.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
							Ringtone r = RingtoneManager.getRingtone(mContext,
									notification);
							r.play();
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {

					// Only alert for messages of projects assigned to this user
					AppProjectHelper objHelp = new AppProjectHelper(mContext);
					List<ProjectList> tempProject = objHelp
							.getMyProjectList(objMsg.getProjectID());

					// A non-empty list means the message's project is one of this user's; an empty
					// list leaves the icon and the sound untouched.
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

	@Override
	public void onPause() {
		try {
			if (mBroadcastReceiver != null) {
				// Undoes the registration made in onResume; an error here is printed and does not
				// stop onPause.
				mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onPause();
	}

	@Override
	public void onDestroy() {
		TAG = "onDestroy:\t";
		Log.d(MODULE, TAG);
		
		try
		{
			// Releases the WebView's resources; clearing the field afterwards drops the reference.
			webView.destroy();
			webView = null;
		}catch(Exception e){
			e.printStackTrace();
		}
		super.onDestroy();
	}

	private void initUI(View view) {
		TAG = "initUI";
		Log.d(MODULE, TAG);
		
		
		try
		{
			
		
			webView = (WebView) view.findViewById(R.id.webView);
			
			webView.getSettings().setJavaScriptEnabled(true);
			
			Log.d(MODULE, TAG + "UserAgent - " + webView.getSettings().getUserAgentString());
			
			// These two setters exist only from Jelly Bean onward; they stop pages loaded from
			// file URLs reading other files or other origins.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
				webView.getSettings().setAllowFileAccessFromFileURLs(false);
			}

			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setSupportZoom(true);
			
			// Link clicks go to MyWebViewClient, which keeps navigation inside this WebView.
			webView.setWebViewClient(new MyWebViewClient());

			webView.setWebChromeClient(new WebChromeClient() {
				@Override
				public boolean onJsAlert(WebView view, String url, String message, JsResult result) 
				{
					// Delegating to the default handler lets the WebView show its standard alert
					// dialog.
					return super.onJsAlert(view, url, message, result);
				}
			});
			
			// Requires the activity to have set a custom action bar view; if that view is null,
			// the lookups throw, the error is logged, and chatAnim stays null.
			View mCustomView = mActivity.getSupportActionBar().getCustomView();
			
			
			Btn_More = (Button) mCustomView.findViewById(R.id.btnMore);

			Btn_More.setVisibility(View.GONE);

			chatAnim = (ImageView) mCustomView.findViewById(R.id.chatAnim);

			chatAnim.setImageResource(R.drawable.chat_anim);

			// The chat_anim image is an AnimationDrawable; start it.
			AnimationDrawable rocketAnimation = (AnimationDrawable) chatAnim
					.getDrawable();

			// The cast above assumes chat_anim is an AnimationDrawable; start() runs its frames.
			rocketAnimation.start();

			chatAnim.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GotoFragmentProjectListing();
				}
			});
		
		}catch(Exception ex){
			Log.e(MODULE,  TAG +", Exception Occurs " + ex);
		}

		// Called outside the try, so the title font is still set when the setup above fails.
		setAppTitle();
	}

	private void setAppTitle() {
		TAG = "setAppTitle";
		Log.d(MODULE, TAG);
		
	
		try
		{
			View mCustomView = mActivity.getSupportActionBar().getCustomView();
			TextView lblAppHeaderView = (TextView) mCustomView.findViewById(R.id.textViewAppTitle);
			// Changes only the title's typeface to Dosis-Light and leaves its text as it is.
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(
					mContext.getAssets(), "font/Dosis-Light.ttf"));
		}catch(Exception ex){
			Log.e(MODULE,  TAG +", Exception Occurs " + ex);
		}
	
	}

	public void SetListeners() {


	}
	

	View.OnClickListener _OnClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		
			// Both the cancel and the send button only hide the keyboard; any other id is ignored.
			switch (v.getId()) {

			case R.id.btnCanceInET:
				HideKeyBoard();
				break;
			case R.id.btnSendInET:
				HideKeyBoard();
				break;

			default:
				break;
			}

		}
	};

	public void HideKeyBoard() {
		
		try {
			TAG = "HideKeyBoard";
			Log.d(MODULE, TAG);

			InputMethodManager in = (InputMethodManager) mContext
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// getView is null before the view is created or after it is destroyed; the exception
			// that results is caught and printed.
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.main, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		item.getItemId();

		// Reports every item as handled, whatever its id.
		return true;
	}

	

	public void GotoFragmentProjectListing() {
		TAG = "GotoFragmentProjectListing";
		Log.d(MODULE, TAG);
		
		try {

			FRAGMENT_TITLE = "GotoFragmentProjectListing";

			FragmentProjects _frag = new FragmentProjects();

			Bundle args = new Bundle();
			// FragmentProjects receives an empty arguments bundle.
			_frag.setArguments(args);

			// Uses the activity's manager refreshed in onStart, so content_frame is the activity's
			// container.
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();

		} catch (Exception ex) {

			Log.e(MODULE,  TAG +", Exception Occurs " + ex);
		} catch(OutOfMemoryError err){
			
		}

	}
	
	private class MyWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(
	            WebView view, String url) {
	    	TAG = "shouldOverrideUrlLoading: ";
			Log.d(MODULE, TAG	+ url);
			
	        // Loading the address in the same view and returning true keeps link navigation inside
	        // this WebView instead of passing it to another app.
	        view.loadUrl(url);
	        return true;
	    }
	    
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	TAG = "onPageStarted: ";
			Log.d(MODULE, TAG	+ url);
			
			// Only logs the address before default handling.
			super.onPageStarted(view, url, favicon);
			
	    }
	    
	    @Override
	    public void onPageFinished(WebView view,String url){
	    	TAG = "onPageFinished: ";
			Log.d(MODULE, TAG	+ url);
			
			// Only logs the finished address before default handling.
			super.onPageFinished(view, url);
	    }
	}
	

}
