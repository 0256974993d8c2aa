/*
 * Shows one project as a bar of five tab radio buttons, each of which swaps a new child fragment
 * into project_content_frame. onCreate must run first: it takes the host activity, the child
 * fragment manager and the project id from the arguments. onCreateView then binds the views and
 * restores the saved tab, and onStart wires listeners and opens the tab held in projectTab. The
 * child fragments call back through onSave, OnMenuClicked and onTabChange, which update the
 * project id, the chat id and the current tab that these steps share.
 */
package com.ixbevia.teamkonnect;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixbevia.teamkonnect.adapters.MoreMenuAdapter;
import com.ixbevia.teamkonnect.adapters.ProjectListAdapter;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MoreMenuModel;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.pojo.Project;

import java.util.ArrayList;

/**
 * Of the implemented listeners, onItemClick has an empty body; the other three are callbacks
 * raised by the project info and wall child fragments.
 */
public class FragmentProjectView extends Fragment implements AdapterView.OnItemClickListener ,FragmentProjectInfo.OnProjectSave , FragmentProjectWall.OnMenuClick , FragmentProjectWall.OnTabChange {
	public static final String MODULE = "FragmentProjectView";
	/**
	 * Each method sets this to its own name before logging, so log lines and error reports show
	 * where they came from; being static, every instance shares it.
	 */
	public static String TAG = "";
	/**
	 * Holds the tag of the fragment most recently placed by a Goto method, also used as the back
	 * stack name in GotoEditJobTaskView.
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * Animated image in the activity's action bar custom view, started in initUI and hidden again
	 * in onDetach.
	 */
	private ImageView chatAnim;
	ActionBarActivity mActivity;
	Context mContext;
	
	private Bundle Args;	
	private Typeface tf_dosis_book;
		
	ArrayList<Project> objLst;
	private ProjectListAdapter mAdapterProjects;
	RadioGroup radioGroup_tab;
	RadioButton radioButton_Wall;
	RadioButton radioButton_Members;
	RadioButton radioButton_Assets;
	RadioButton radioButton_Tasks;
	RadioButton radioButton_Info;
	
	PopupWindow popupWindow;
	/**
	 * More button from the action bar custom view; initUI makes it invisible, but SetListeners
	 * still wires it to ShowMoreMenu.
	 */
	Button Btn_More;
	
	private FloatingActionButton fab;
	MoreMenuAdapter _AdapterMoreMenu;
	ArrayList<MoreMenuModel> Lst_MoreMenu;
	
	/**
	 * Key read from this fragment's arguments and reused to pass the project id down to every
	 * child tab.
	 */
	static final String ARG_PROJECT_ID 			= "ARG_PROJECT_ID";
	static final String ARG_CHAT_ID 			= "chatID";
	/**
	 * Empty means no tab has been chosen yet; otherwise "1" to "5" as listed in onStart. Each Goto
	 * method sets it, onSaveInstanceState stores it, and onCreateView restores it so onStart can
	 * reopen the same tab.
	 */
	String projectTab = "";
	static final String ARG_ENTITY_ID 			= "EntityId";
	
	/**
	 * Chat id passed to the tasks tab and used in the task lookup; every tab switch except tasks
	 * puts it back to this initial value, so only a value from onTabChange reaches the tasks tab.
	 */
	String Str_chatID = "00000000-0000-0000-0000-000000000000";
	/**
	 * Child manager, so tab fragments live inside this fragment, whereas the edit task view goes
	 * through the activity's manager instead.
	 */
	private FragmentManager mManager;
	int taskCount = 0;
	/**
	 * Empty string means no project yet; onStart and every Goto method test its length to decide
	 * whether tabs are enabled and whether the id is passed on.
	 */
	String Str_ProjectId = "";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		try {
			// These fields must be set here, before onCreateView, because initUI and the font
			// loading read mActivity and mContext.
			mContext = getActivity();
			// The cast needs an ActionBarActivity host; any other host raises a ClassCastException
			// that lands in the catch below.
			mActivity = (ActionBarActivity) getActivity();
			mManager = this.getChildFragmentManager();
			Args = getArguments();
			if(Args != null)
			{
				
				if(Args.containsKey(ARG_PROJECT_ID))
				{
					Str_ProjectId = Args.getString(ARG_PROJECT_ID);
				}
				Log.d(MODULE, TAG + " ProjectId - " + Str_ProjectId);
			}
		} catch(Exception e)
		{
			Log.e(MODULE, TAG +" Exception Occurs : " +e);
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : " +e);
			 // Failures are sent through BugUtils together with whether the activity is currently
			 // visible.
			 BugUtils.sendErrorReport(mActivity,mContext, e,
			 MyApplication.isActivityVisible());
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated outside the try so a view is still returned even if font loading or initUI
		// throws.
		final View view = inflater.inflate(R.layout.fragment_project_view, container, false);
		TAG = "onCreateView:";
		try {
			tf_dosis_book = Typeface.createFromAsset(mContext.getAssets(),"font/Dosis-Book.ttf");
			setHasOptionsMenu(false);
			if(view != null)
			{
				initUI(view);
			}
		} catch(Exception e)
		{
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : " +e);
			 BugUtils.sendErrorReport(mActivity,mContext, e,
			 MyApplication.isActivityVisible());
		}
		
		if(savedInstanceState != null)
		{
			// Runs after initUI; the restored value decides which tab onStart opens.
			projectTab = savedInstanceState.getString("PROJECTTAB");
		}
		
		return view;
	};
	
	private void initUI(View view)
	{
		TAG = "initUI";
		Log.d(MODULE, TAG);
		try {
			radioGroup_tab = (RadioGroup)view.findViewById(R.id.radioGroup_tab);
			radioButton_Wall = (RadioButton)view.findViewById(R.id.radioButton_Wall);
			radioButton_Members = (RadioButton)view.findViewById(R.id.radioButton_Members);
			radioButton_Assets = (RadioButton)view.findViewById(R.id.radioButton_Assets);
			radioButton_Tasks = (RadioButton)view.findViewById(R.id.radioButton_Tasks);
			radioButton_Info = (RadioButton)view.findViewById(R.id.radioButton_Info);
			
			// The custom view belongs to the activity's action bar, so the button and animation
			// changed below stay changed after this fragment leaves.
			View customView = mActivity.getSupportActionBar().getCustomView();
			
			Btn_More = (Button) customView.findViewById(R.id.btnMore);
			Btn_More.setVisibility(View.INVISIBLE);
			chatAnim = (ImageView) customView.findViewById(R.id.chatAnim);
			
			chatAnim.setImageResource(R.drawable.chat_anim);
			// The cast holds only while chat_anim is an animation drawable; the animation must be
			// started explicitly to play.
			AnimationDrawable rocketAnimation = (AnimationDrawable) chatAnim.getDrawable();
			
			rocketAnimation.start();
			setAppTitle();
		}catch(Exception e)
		{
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
			// The light font is loaded from assets again on every call.
			lblAppHeaderView.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "font/Dosis-Light.ttf")); //font
			lblAppHeaderView.setText("Projects Listing");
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
			// Runs on every start, after initUI has bound the views; if onCreateView failed, the
			// null views throw here and the error is reported by the catch.
			LoadMoreMenu();
			SetListeners();
			// With no project only Info stays enabled, so a project must be saved first; onSave
			// enables the rest once an id exists.
			if(Str_ProjectId.length() > 0)
			{
				radioButton_Wall.setEnabled(true);
				radioButton_Members.setEnabled(true);
				radioButton_Assets.setEnabled(true);
				radioButton_Tasks.setEnabled(true);
				radioButton_Info.setEnabled(true);
			}else
			{
				radioButton_Wall.setEnabled(false);
				radioButton_Members.setEnabled(false);
				radioButton_Assets.setEnabled(false);
				radioButton_Tasks.setEnabled(false);
				radioButton_Info.setEnabled(true);
			}
			
			// Tabs: 1 = wall, 2 = members, 3 = assets, 4 = tasks, 5 = info
			if(projectTab.isEmpty())
			{
				// First start with no saved tab: an existing project opens on the wall, a new one
				// on the info form.
				if(Str_ProjectId.length() > 0)
				{
					GotoProjectWall();
					radioButton_Wall.setChecked(true);
				}else
				{
					GotoProjectInfo();
					radioButton_Info.setChecked(true);
				}
			}
				
			 else if(projectTab.equals("1"))
			{
				// Restoring any tab but tasks resets the chat id; case "4" keeps Str_chatID as it
				// is.
				Str_chatID = "00000000-0000-0000-0000-000000000000";
				GotoProjectWall();
				 radioButton_Wall.setChecked(true);
			}else if(projectTab.equals("2"))
			{
				Str_chatID = "00000000-0000-0000-0000-000000000000";
				GotoProjectMembers();
				 radioButton_Members.setChecked(true);
			}else if(projectTab.equals("3"))
			{
				Str_chatID = "00000000-0000-0000-0000-000000000000";
				GotoProjectAssets();
				 radioButton_Assets.setChecked(true);
			}else if(projectTab.equals("4"))
			{
				// Tasks reuses the current Str_chatID rather than resetting it.
				GotoProjectTasks();
				radioButton_Tasks.setChecked(true);
			}else if(projectTab.equals("5"))
			{
				Str_chatID = "00000000-0000-0000-0000-000000000000";
				GotoProjectInfo();
				radioButton_Info.setChecked(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e(MODULE, TAG +" Exception Occurs : " +e);
			BugUtils.sendErrorReport(mActivity,mContext, e,MyApplication.isActivityVisible());
		}
		
		
	};
	
	@Override
	public void onDetach() {
		// Hides the animation in the shared action bar view, since that view outlives this
		// fragment.
		TAG = "onDetach:\t";
		Log.d(MODULE, TAG);
		try
		{
			chatAnim.setVisibility(View.GONE);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		super.onDetach();
	}
	
	/**
	 * Called from every onStart; setting a listener again replaces the previous one.
	 */
	public void SetListeners() {
		Btn_More.setOnClickListener(_OnClickListener);
		radioGroup_tab.setOnCheckedChangeListener(_OnCheckedChangeListener);
		
	}

	/**
	 * Dispatches on view id; only btnMore has an action, other ids fall through to default.
	 */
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
	 * Builds a fresh empty list and adapter on each onStart; ShowMoreMenu binds whatever this
	 * adapter holds at click time.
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
	 * Looks up one task for the current project and chat, then replaces the activity's
	 * content_frame rather than the project frame and adds that to the back stack, so Back returns
	 * to this project view.
	 */
	public void GotoEditJobTaskView() {
		TAG = "GotoEditJobTaskView";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "TaskEdit View";
			AppTaskHelper appTaskHelper = new AppTaskHelper(mContext);
			// Both values are quoted and escaped by sqlEscapeString before being joined into the
			// query; LIMIT 1 yields at most one task id.
			String taskID = appTaskHelper.getTaskIdFromChat(" Select TaskID from Task WHERE RecordID = "+DatabaseUtils.sqlEscapeString(Str_ProjectId)+" AND ProjectChatHistoryID = "+DatabaseUtils.sqlEscapeString(Str_chatID)+" AND IsDeleted = 0  LIMIT 1 ");
			Log.d(MODULE, TAG + "  " +taskID );
			FragmentEditJobTask _FragmentEditJobTask = new FragmentEditJobTask();
			Bundle args = new Bundle();
			args.putString("RecordId", Str_ProjectId);
			args.putString("TaskId", taskID);
			// Same entity id value that GotoProjectTasks passes to the tasks tab.
			args.putString(ARG_ENTITY_ID, "16");
			args.putBoolean("isAllAccount", false);
			FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
			_FragmentEditJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = fragmentManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditJobTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}
	
	/**
	 * Sets projectTab before the transaction so the tab is recorded even if it throws; each Goto
	 * method follows this same pattern.
	 */
	public void GotoProjectWall() {
		projectTab = "1";
		TAG = "GotoProjectWall";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "FragmentProjectWall";
			FragmentProjectWall _frag = new FragmentProjectWall();
			Bundle args = new Bundle();
			if(Str_ProjectId.length() > 0)
			{
				// The key is left out entirely for a new project, so the child sees no project id
				// rather than an empty one.
				args.putString(ARG_PROJECT_ID, Str_ProjectId	);
			}
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			// Replaced without a back stack entry, so switching tabs never stacks fragments for
			// Back to unwind.
			ObjTransaction.replace(R.id.project_content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}
	
	public void GotoProjectMembers() {
		projectTab = "2";
		TAG = "GotoProjectMembers";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "FragmentProjectMembers";
			FragmentProjectMembers _frag = new FragmentProjectMembers();
			Bundle args = new Bundle();
			if(Str_ProjectId.length() > 0)
			{
				args.putString(ARG_PROJECT_ID, Str_ProjectId	);
			}
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.project_content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}
	
	public void GotoProjectAssets() {
		projectTab = "3";
		TAG = "GotoProjectAssets";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "FragmentProjectAssets";
			FragmentProjectAssets _frag = new FragmentProjectAssets();
			Bundle args = new Bundle();
			if(Str_ProjectId.length() > 0)
			{
				args.putString(ARG_PROJECT_ID, Str_ProjectId	);
			}
			
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.project_content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}
	
	public void GotoProjectTasks() {
		projectTab = "4";
		TAG = "GotoProjectTasks";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "FragmentProjectTasks";
			FragmentProjectTasks _frag = new FragmentProjectTasks();
			Bundle args = new Bundle();
			if(Str_ProjectId.length() > 0)
			{
				args.putString(ARG_PROJECT_ID, Str_ProjectId	);
			}
			// The tasks tab alone also receives the entity id and the chat id, and the chat id is
			// always put.
			args.putString(ARG_ENTITY_ID,"16");
			{
				args.putString(ARG_CHAT_ID, Str_chatID);
			}
					
			// chat Id will pass
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.project_content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}
	
	public void GotoProjectInfo() {
		projectTab = "5";
		TAG = "GotoProjectInfo";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "FragmentProjectInfo";
			FragmentProjectInfo _frag = new FragmentProjectInfo();
			Bundle args = new Bundle();
			if(Str_ProjectId.length() > 0)
			{
				args.putString(ARG_PROJECT_ID, Str_ProjectId	);
			}
			_frag.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			
			ObjTransaction.replace(R.id.project_content_frame, _frag, FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}
	
	public void ShowMoreMenu() {
		TAG = "ShowMoreMenu";
		Log.d(MODULE, TAG);
		// A new popup is built on every click; being focusable, it takes input and closes on Back
		// or an outside tap.
		popupWindow = new PopupWindow(mActivity);
		Drawable _backgroundPopup = AppUtils.GetDrawable(R.drawable.menu_dropdown_panel_example, mActivity);
		popupWindow.setBackgroundDrawable(_backgroundPopup);
		ListView LV_MoreMenu = new ListView(mActivity );
		LV_MoreMenu.setAdapter(_AdapterMoreMenu);
		Log.d(MODULE, TAG + " Adapter More menu Size >>>>> " + _AdapterMoreMenu.getCount());
		popupWindow.setFocusable(true);
		popupWindow.setContentView(LV_MoreMenu);
		// Layout Params for listview
		LV_MoreMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Measures the list with no size limits; the popup width then comes from more_menu_width
		// and its height wraps the content.
		LV_MoreMenu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		LV_MoreMenu.setOnItemClickListener(_OnMoreItemClickListener);
		popupWindow.setWidth((int) getResources().getDimension( R.dimen.more_menu_width));
		popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		LV_MoreMenu.setBackgroundResource(R.drawable.menu_dropdown_panel_example);
		// Anchors the popup just below the more button.
		popupWindow.showAsDropDown(Btn_More);
	}
	
	AdapterView.OnItemClickListener _OnMoreItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			TAG = "OnItemClickListener";
			Log.d(MODULE, TAG);
			Log.d(MODULE, TAG + "More item Selected");
			try 
			{
				// Closes the popup first; the switch has only a default case, so choosing an item
				// does nothing else.
				if(popupWindow.isShowing())
				{
					popupWindow.dismiss();
				}
				switch (position) {
				default:break;
				}
			}catch(Exception e ){
				e.printStackTrace();
				Log.e(MODULE, TAG +" Exception Occurs : " +e);
				 BugUtils.sendErrorReport(mActivity,mContext, e,
				 MyApplication.isActivityVisible());
			}
		}
	};
	
	public void HideKeyBoard() {
		try{
			InputMethodManager in = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Uses this fragment's root view for the window token; if getView returns null the
			// NullPointerException is caught and printed.
			in.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
	
	@Override
	public void onSave(String projectId, String projectTab) {
		try
		{
			TAG = "onSave:";
			Log.d(MODULE, TAG + "projectId : " + projectId);
			Str_ProjectId = projectId;
			radioButton_Wall.setEnabled(true);
			radioButton_Members.setEnabled(true);
			radioButton_Assets.setEnabled(true);
			radioButton_Tasks.setEnabled(true);
			radioButton_Info.setEnabled(true);
			
			this.projectTab = projectTab;
			
			
			if(projectTab.equals("1"))
				radioButton_Wall.setChecked(true);
			else if(projectTab.equals("2"))
				radioButton_Members.setChecked(true);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void OnMenuClicked() {
		TAG = "OnMenuClicked:\t";
		Log.d(MODULE, TAG);
		if(radioGroup_tab.getVisibility() == View.VISIBLE)
			radioGroup_tab.setVisibility(View.GONE);
		else radioGroup_tab.setVisibility(View.VISIBLE);
		
	}
	
	/**
	 * Runs when the checked tab changes: hides the keyboard, then opens the matching tab. Every
	 * case except Tasks resets the chat id first, so the tasks tab receives whatever chat id
	 * onTabChange stored last.
	 */
	RadioGroup.OnCheckedChangeListener _OnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			
			TAG = "_OnCheckedChangeListener";
			Log.d(MODULE, TAG);
			
			HideKeyBoard();
			
			switch (checkedId) {
			case R.id.radioButton_Wall:
				try 
				{
					Str_chatID = "00000000-0000-0000-0000-000000000000";
					GotoProjectWall();
				}catch(Exception e ){
					Log.e(MODULE, TAG +", Exception Occurs " +e);
					e.printStackTrace();
					Log.e(MODULE, TAG +" Exception Occurs : " +e);
					 BugUtils.sendErrorReport(mActivity,mContext, e,
					 MyApplication.isActivityVisible());
				} catch (OutOfMemoryError e) {
				}
				break;
			case R.id.radioButton_Members:
				try 
				{
					Str_chatID = "00000000-0000-0000-0000-000000000000";
					GotoProjectMembers();
				}catch(Exception e ){
					Log.e(MODULE, TAG +", Exception Occurs " +e);
					e.printStackTrace();
					Log.e(MODULE, TAG +" Exception Occurs : " +e);
					 BugUtils.sendErrorReport(mActivity,mContext, e,
					 MyApplication.isActivityVisible());
				}catch(OutOfMemoryError e)
				{
					
				}
				
				break;
			case R.id.radioButton_Tasks:
				
				try 
				{
					GotoProjectTasks();
				}catch(Exception e ){
					Log.e(MODULE, TAG +", Exception Occurs " +e);
					e.printStackTrace();
					Log.e(MODULE, TAG +" Exception Occurs : " +e);
					 BugUtils.sendErrorReport(mActivity,mContext, e,
					 MyApplication.isActivityVisible());
				}catch(OutOfMemoryError e)
				{
					
				}
				break;

			case R.id.radioButton_Assets:
				
				try 
				{
					Str_chatID = "00000000-0000-0000-0000-000000000000";
					GotoProjectAssets();
				}catch(Exception e ){
					Log.e(MODULE, TAG +", Exception Occurs " +e);
					e.printStackTrace();
					Log.e(MODULE, TAG +" Exception Occurs : " +e);
					 BugUtils.sendErrorReport(mActivity,mContext, e,
					 MyApplication.isActivityVisible());
				}catch(OutOfMemoryError e)
				{
					
				}
				break;
			case R.id.radioButton_Info:
				
				try 
				{
					Str_chatID = "00000000-0000-0000-0000-000000000000";
					GotoProjectInfo();
				}catch(Exception e ){
					Log.e(MODULE, TAG +", Exception Occurs " +e);
					e.printStackTrace();
					Log.e(MODULE, TAG +" Exception Occurs : " +e);
					 BugUtils.sendErrorReport(mActivity,mContext, e,
					 MyApplication.isActivityVisible());
				}catch(OutOfMemoryError e)
				{
					
				}
				break;

			default:
				break;
			}
		}
	};
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored under the same "PROJECTTAB" key that onCreateView reads back.
		outState.putString("PROJECTTAB", projectTab );
	}

	@Override
	public void onTabChange(String projectId , int taskCount,String Str_chatID, String projectTab) {
		TAG = "onTabChange:\t";
		Log.d(MODULE, TAG);
		try 
		{
			this.projectTab = projectTab ;
			this.Str_chatID = Str_chatID;
			this.taskCount = taskCount;
			
			Log.d(MODULE, TAG + " projectTab : " + projectTab + " Str_chatID : " + Str_chatID + " taskCount : " + taskCount);
			
			if(projectTab.equals("4"))
			{
				if(taskCount == 1)
				{
					// A single task opens its edit view directly
					this.projectTab = "1";
					GotoEditJobTaskView();
				}else
				{
					radioGroup_tab.setVisibility(View.VISIBLE);
					radioButton_Tasks.setChecked(true);
				}
			}
			
		} catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
		
}
