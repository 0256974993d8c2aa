/*
 * Loads the list of order-by choices for task lists from a web service or, offline, from a local
 * table, and delivers it to a TMOrderByListener. onPreExecute may put up an indeterminate progress
 * dialog, doInBackground fills Lst_TMOrder and returns a status code, and onPostExecute closes the
 * dialog and calls the listener with the list and that code. network_flag picks the source, and a
 * successful fetch rewrites the tmorderby table so the offline path returns what was last fetched.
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
import com.ixbevia.teamkonnect.database.TMOrderByHelper;
import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import com.ixbevia.teamkonnect.listeners.TMOrderByListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTMOrderByList extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadTMOrderByList";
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
	 * network_flag defaults to false and progress_flag to true; the fragment constructor leaves
	 * the latter untouched.
	 */
	boolean  network_flag,progress_flag = true;
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<TMOrderByClass> Lst_TMOrder = new ArrayList<TMOrderByClass>();
	TMOrderByListener mCallBack;
	TMOrderByHelper tmorder_helper;
	
	public LoadTMOrderByList(Activity mActivity,Fragment mFragment,
			List<Pair<String, String>> Params, int Type, boolean network_flag) {
		this.mActivity=mActivity;
		this.mFragment=mFragment;
		this.params=Params;
		this.Type=Type;
		this.network_flag=network_flag;
		// Casting the fragment ties the callback to it, so a fragment that does not implement
		// TMOrderByListener fails here, before execution.
		this.mCallBack = (TMOrderByListener) mFragment;
		this.tmorder_helper=new TMOrderByHelper(mFragment.getActivity());
	}
	
	public LoadTMOrderByList(Activity mActivity,
			List<Pair<String, String>> Params, int Type, boolean network_flag,boolean progress_flag) {
		this.mActivity=mActivity;
		this.params=Params;
		this.Type=Type;
		this.progress_flag=progress_flag;
		this.network_flag=network_flag;
		this.mCallBack = (TMOrderByListener) mActivity;
		this.tmorder_helper=new TMOrderByHelper(mActivity);
	}

	/**
	 * mActivity is set only when the Context is an Activity, and the Context must implement TMOrderByListener.
	 */
	public LoadTMOrderByList(Context mActivity,
			List<Pair<String, String>> Params, int Type, boolean network_flag, boolean progress_flag) {
		// Any other Context leaves mActivity null, which makes onPreExecute skip the dialog.
		if (mActivity instanceof Activity)
			this.mActivity=(Activity) mActivity;
		this.params=Params;
		this.Type=Type;
		this.progress_flag=progress_flag;
		this.network_flag=network_flag;
		this.mCallBack = (TMOrderByListener) mActivity;
		this.tmorder_helper=new TMOrderByHelper(mActivity);
	}

	@Override
	protected void onPreExecute() {
		// The null check serves the Context constructor; the true argument makes the dialog
		// indeterminate, and it stays up until onPostExecute dismisses it.
		if (progress_flag && mActivity != null) {
			dialog = ProgressDialog.show(mActivity, "",
					"Loading Task List...Please Wait", true);
		}
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";

		if(network_flag)
			{
				try 
				{
					// Url Path
					if (Type==1) {
						// Str_Url is assigned only for Type 1.
						Str_Url= AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOrderByTypes";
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
							TAG = "LoadTMOrderByList Response";
							JSONArray jsonArray = new JSONArray(Str_Response);
							if (jsonArray.length()>0) 
							{
								for (int i=0;i<jsonArray.length();i++)
								{
									JSONObject jsonObj=jsonArray.getJSONObject(i);
									TMOrderByClass tmsort=new TMOrderByClass();
									/* Parsing Values */
									tmsort.setOrderById(jsonObj.getString("OrderById"));
									tmsort.setOrderByName(jsonObj.getString("OrderByName"));
									tmsort.setSortOrder(jsonObj.getString("SortOrder"));
									// Adding value to list
									Lst_TMOrder.add(tmsort);
								}
								// With a three-element array, all three objects are built first,
								// then the old rows are deleted and the three inserted. A bad
								// element therefore stops everything with code 5 before the table
								// is touched.
								returnvalue = 1;
								//remove all records
								tmorder_helper.removeTableRecords("tmorderby");
								//Insert Records to table
								tmorder_helper.addOrderByList(Lst_TMOrder);	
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
					// Code 6 covers exceptions from the service call and from the helper, and
					// overrides a 1 set just before a failed table write.
					Log.e(MODULE, TAG + " Exception Occurs - " + e);
					Str_Msg = "Internet is unavailable.";
					returnvalue = 6;
				}
		
			}
			else
			{
				// Offline runs rely entirely on the stored table: 1 when it has rows, otherwise 2.
				Lst_TMOrder = tmorder_helper.getOrderByList();
				returnvalue = 1;
				if (Lst_TMOrder.size()==0) 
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
		// The listener gets true only for code 1; an empty list, code 2, is reported as false
		// here.
		System.out.println("result : "+result);
		if ((dialog !=null) && (dialog.isShowing())) {
			dialog.dismiss();
		}
		
		//to notify to calling class about finished task,using interfaces
		if(result==1)
			mCallBack.onTMOrderByLoaded(true,Lst_TMOrder ,result);
		else
			mCallBack.onTMOrderByLoaded(false,Lst_TMOrder ,result);

	}
}
