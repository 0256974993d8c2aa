/*
 * Loads the task manager menu items, either from a web service or from a local table, and hands
 * them to a listener on the UI thread. A constructor fixes the listener, the context for
 * TMMenuItemHelper and two flags. onPreExecute may show a progress dialog, doInBackground fills
 * Lst_TMMenu and returns a status code, and onPostExecute dismisses the dialog and passes the list
 * and code on. A successful network load replaces every row of the local table, so a later run
 * with network_flag false reads the last fetched menu.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.TMMenuItemHelper;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.listeners.TMMenuItemListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTMMenuItemList extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadTMMenuItemList";
	/**
	 * Static and reassigned inside doInBackground, so all instances share one tag and concurrent
	 * tasks overwrite it.
	 */
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;
	
	//Result Variables
	String Str_Status ="";
	String Str_Code = "";
	String Str_ErrorMsg ="";
	String Str_Msg ="";
	String Str_Response ="";
	String Str_Url= "";
	int Type;
	/**
	 * Only progress_flag has an initializer: network_flag starts false, and the fragment
	 * constructor never sets progress_flag, so it stays true there.
	 */
	boolean  network_flag,progress_flag = true;
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<TMMenuItemClass> Lst_TMMenu = new ArrayList<TMMenuItemClass>();
	TMMenuItemListener mCallBack;
	TMMenuItemHelper tmmenu_helper;
	
	/**
	 * The fragment must implement TMMenuItemListener or the cast throws ClassCastException; the
	 * helper is built on the fragment's host activity.
	 */
	public LoadTMMenuItemList(Activity mActivity,Fragment mFragment,
			List<Pair<String, String>> Params, int Type, boolean network_flag) {
		this.mActivity=mActivity;
		this.mFragment=mFragment;
		this.params=Params;
		this.Type=Type;
		this.network_flag=network_flag;
		this.mCallBack = (TMMenuItemListener) mFragment;
		this.tmmenu_helper=new TMMenuItemHelper(mFragment.getActivity());
	}
	
	public LoadTMMenuItemList(Activity mActivity,
			List<Pair<String, String>> Params, int Type, boolean network_flag,boolean progress_flag) {
		this.mActivity=mActivity;
		this.params=Params;
		this.Type=Type;
		this.progress_flag=progress_flag;
		this.network_flag=network_flag;
		this.mCallBack = (TMMenuItemListener) mActivity;
		this.tmmenu_helper=new TMMenuItemHelper(mActivity);
	}

	/**
	 * This overload sets mActivity only when the Context is an Activity, and the given Context must
	 * implement TMMenuItemListener.
	 */
	public LoadTMMenuItemList(Context mActivity,
			List<Pair<String, String>> Params, int Type, boolean network_flag,boolean progress_flag) {
		if (mActivity instanceof Activity) {
			this.mActivity = (Activity) mActivity;
		}
		this.params=Params;
		this.Type=Type;
		this.progress_flag=progress_flag;
		this.network_flag=network_flag;
		this.mCallBack = (TMMenuItemListener) mActivity;
		this.tmmenu_helper=new TMMenuItemHelper(mActivity);
	}

	@Override
	protected void onPreExecute() {
		if (progress_flag && mActivity != null) {
			dialog = ProgressDialog.show(mActivity, "",
					"Loading Menu...Please Wait", true);
		}
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		// Codes: 1 means rows loaded, 2 an empty list, 4 the service answered UH or INA, 5 the
		// body was not a JSON array or an element lacked a field, and 6 any other exception in the
		// network branch.
		int returnvalue = 0;
		TAG = "doInBackground";

		if(network_flag)
			{
				try 
				{
					// Url Path
					if (Type==1) {
						Str_Url= AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListTaskManagerMenuItems";
					}
		
					// initialize Service call.
					ConnectionUtil objConn = new ConnectionUtil();
		
					Log.d(TAG, "Url - " + Str_Url);
					
					// Parameters are passed to service call method.
					Str_Response = objConn.makeServiceCall(Str_Url,1,params,mActivity);
		
					Log.d(TAG, "Service Response is - " + Str_Response);
					//JSON Parsing starts here..
					if ((Str_Response!=null) && (!Str_Response.equals("UH")) && (!Str_Response.equals("INA")))
					{
						try {
							TAG = "MoreMenuItemList Response";
							JSONArray jsonArray = new JSONArray(Str_Response);
							if (jsonArray.length()>0) 
							{
								for (int i=0;i<jsonArray.length();i++)
								{
									JSONObject jsonObj=jsonArray.getJSONObject(i);
									TMMenuItemClass tmmenu=new TMMenuItemClass();
									/* Parsing Values */
									tmmenu.setTaskMenuId(jsonObj.getString("TaskMenuId"));
									tmmenu.setTaskMenuName(jsonObj.getString("TaskMenuName"));
									tmmenu.setTaskMenuSortOrder(jsonObj.getString("TaskMenuSortOrder"));
									// Adding value to list
									Lst_TMMenu.add(tmmenu);
								}
								// Clearing and refilling happen only after the loop ends. A
								// JSONException from getString on a missing key therefore gives
								// code 5 and leaves the stored rows as they were, while entries
								// parsed before it remain in Lst_TMMenu.
								returnvalue = 1;
								//remove all records
								tmmenu_helper.removeTableRecords("tmmenuitems");
								//Insert Records to table
								tmmenu_helper.addMenuItemList(Lst_TMMenu);	
							}else if (jsonArray.length()==0) 
							{
								returnvalue = 2;
								Str_Msg=Str_Status;
							}
						} catch (JSONException e) {
							e.printStackTrace();
							returnvalue = 5;
							Str_Msg = "Unknown Response";
							Log.e(MODULE, TAG + " Exception Occurs : "+ e);
						}
					} else if ((!Str_Response.equals("UH"))&&(!Str_Response.equals("INA"))) {
						Log.e(MODULE, TAG + " UnknownResponse");
						returnvalue = 3;
						Str_Msg = "Unknown Response";
					} else {
						Log.e(MODULE, TAG + Str_Status);
						Str_Msg = "Internet is unavailable.Check your settings.";
						returnvalue = 4;
					}
		
				} catch (Exception e) {
					// Also catches failures from the database helper, replacing an already set 1
					// with 6.
					Log.e(MODULE, TAG + " Exception Occurs - " + e);
					Str_Msg = "Internet is unavailable.";
					returnvalue = 6;
				}
		
			}
			else
			{
				// The stored rows replace the list field rather than being appended to it; an
				// empty table gives 2.
				Lst_TMMenu = tmmenu_helper.getMenuItemList();
				returnvalue = 1;
				if (Lst_TMMenu.size()==0) 
				{
					returnvalue = 2;
					Str_Msg=Str_Status;
				}
			}
		return returnvalue;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Only code 1 reports success; every other code still passes Lst_TMMenu, which may be
		// empty or partly filled.
		System.out.println("result : "+result);
		if ((dialog !=null) && (dialog.isShowing())) {
			dialog.dismiss();
		}
		
		//to notify to calling class about finished task,using interfaces
		if(result==1)
			mCallBack.onTMMenuItemLoaded(true,Lst_TMMenu ,result);
		else
			mCallBack.onTMMenuItemLoaded(false,Lst_TMMenu ,result);

	}
}
