/*
 * Loads the site visits recorded for a task, either from a service returning a JSON array or from
 * AppCompanyVisitsHelper's local store, and passes the list to a SiteVisitsListener implemented by
 * the fragment. The constructor may rebuild the request parameters from a stored task id.
 * doInBackground fills Lst_Site_Visits and returns a result code, and onPostExecute dismisses the
 * progress dialog shown in onPreExecute before calling the listener.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.listeners.SiteVisitsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadSiteVisits extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadSiteVisitsAsynClass";
	public static String TAG = "";
	ProgressDialog mProgressDialog;
	Activity mActivity;
	Fragment mFragment;
	String Str_Status="" ,Str_Code="" ;
	String Str_ErrorMsg = "";
	String Str_Msg="";
	String Str_Response = "";
	String Str_Url="";
	ProgressDialog dialog=null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	/**
	 * Starts empty and is only appended to on the network path; the offline path replaces it with
	 * a non-null list, so the listener never receives null here.
	 */
	ArrayList<JobSiteVisitsClass> Lst_Site_Visits=new ArrayList<JobSiteVisitsClass>();
	AppCompanyVisitsHelper appCompanyVisitsHelper=null;
	int Type;
	boolean network_flag=true;
	SiteVisitsListener mCallBack;
	private SharedPreferences mSharedPreferences;
	
	/**
	 * Params must hold at least two pairs, because the second pair is read immediately and again
	 * in the offline path.
	 */
	public LoadSiteVisits(final Activity mActivity,final Fragment fragment,final List<Pair<String, String>> Params,String str_Url,boolean network_flag){
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		Str_Url = str_Url;
		this.network_flag=network_flag;		
		mCallBack=(SiteVisitsListener) fragment;
		appCompanyVisitsHelper=new AppCompanyVisitsHelper(mActivity);	
		
		mSharedPreferences = AppUtils.getAppPreference();
		final Pair<String, String> pair = params.get(1);
		
		// When the second value is null or empty, the parameters are rebuilt as EntityID "6" and
		// RecordId taken from the Task_ID preference, which falls back to an empty string when
		// that preference is unset.
		if(pair.second == null || pair.second.equals("")) {
			final List<Pair<String, String>> nameValuePair = new ArrayList<Pair<String, String>>(
					2);
			nameValuePair.add(new Pair<String, String>("EntityID", "6"));

			nameValuePair.add(new Pair<String, String>("RecordId", mSharedPreferences.getString("Task_ID", "")));
			
			// The caller's list is replaced rather than modified, so the caller's own list keeps
			// its original pairs.
			this.params = nameValuePair;
		}
	}
	
	@Override
	protected void onPreExecute() {     
		dialog=ProgressDialog.show(mActivity, "", "Loading Site Visits...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		// Result codes: 1 visits found, 2 none found, 4 service answered UH or INA, 5 JSON could
		// not be parsed, 6 any other exception.
		int returnvalue=0;
		TAG = "doInBackground";
		if(network_flag)
		{
			try {
				
				ConnectionUtil objConn = new ConnectionUtil();
				System.out.println("SiteVisitsList Url - "+ Str_Url);
				
				Str_Response = objConn.makeServiceCall(Str_Url, 1, params,mActivity);
				System.out.println("SiteVisitsList Service Response is - "+ Str_Response);
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "SiteVisitsList Response";
						JSONArray jsonArray = new JSONArray(Str_Response);
						if (jsonArray.length() > 0) {

							// A missing key throws JSONException and gives code 5, but visits
							// added from earlier elements remain in the list passed to the
							// listener.
							for(int i=0;i<jsonArray.length();i++){
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								
								JobSiteVisitsClass objSiteVisitsClass=new  JobSiteVisitsClass();
								objSiteVisitsClass.setTaskId(jsonObj.getString("TaskId"));
								objSiteVisitsClass.setTaskName(jsonObj.getString("TaskName"));
								objSiteVisitsClass.setEntityId(jsonObj.getString("EntityId"));
								objSiteVisitsClass.setSiteVisitId(jsonObj.getString("SiteVisitID"));
								objSiteVisitsClass.setSiteArrivalDate(jsonObj.getString("SiteArrivalDate"));
								objSiteVisitsClass.setCreatedUserName(jsonObj.getString("CreatedUserName"));
								objSiteVisitsClass.setCreatedUserType(jsonObj.getString("CreatedUserType"));
								objSiteVisitsClass.setSiteLeftDate(jsonObj.getString("SiteLeftDate"));
								objSiteVisitsClass.setArrivalLatitude(jsonObj.getString("ArrivalLatitude"));
								objSiteVisitsClass.setArrivalLongitude(jsonObj.getString("ArrivalLongitude"));
								objSiteVisitsClass.setLeftLatitude(jsonObj.getString("LeftLatitude"));
								objSiteVisitsClass.setLeftLongitude(jsonObj.getString("LeftLongitude"));
								
								Lst_Site_Visits.add(objSiteVisitsClass);
								
							}
							returnvalue=1;
							
						}else if(jsonArray.length() == 0){
							returnvalue=2;
							Str_Msg=Str_Status;
						}

					} catch (final JSONException e) {
						e.printStackTrace();
						Str_Msg="Unknown Response";
						Log.e("LoadSiteVisitsAsynClass", TAG+ " Exception Occurs : " + e);
						returnvalue=5;
						
					}



				} else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
					Str_Msg="Internet is unavailable.Check your settings.";
					Log.e("LoadSiteVisitsAsynClass", TAG+ Str_Status);
					returnvalue=4;
				}else {

					Log.e("LoadSiteVisitsAsynClass", TAG+ " UnknownResponse");
					Str_Msg="Unknown Response";
					returnvalue=3;
				}

			}
			catch(Exception e)
			{
				Log.e("LoadSiteVisitsAsynClass", TAG+ " Exception Occurs - "+ e);
				Str_Msg="Internet is unavailable.";
				returnvalue=6;
			}
		}else{
			// Offline, the record id is the second pair's value, which after the constructor's
			// substitution is the stored Task_ID.
			final Pair<String, String> pair = params.get(1);

			final String first = pair.first;
			final String recordIdValue = pair.second;
			
			Lst_Site_Visits = appCompanyVisitsHelper.getSiteVisitsList(recordIdValue);

			// A null or empty result is replaced by a new empty list with code 2, so the listener
			// gets a list to iterate either way.
			if (Lst_Site_Visits != null && Lst_Site_Visits.size() > 0)
				returnvalue = 1;
			else {
				Lst_Site_Visits = new ArrayList<JobSiteVisitsClass>();
				returnvalue = 2;
			}
			
		}
		return returnvalue;
	}

	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : "+result);
		// dialog was assigned in onPreExecute, which AsyncTask runs on the UI thread before
		// doInBackground starts.
		if(dialog.isShowing())
			dialog.dismiss();
        int res = result.intValue();
        // The success flag is true only for code 1; the code is passed too so the listener can
        // tell an empty result (2) from failures.
        if (res == 1) 
        {
        	mCallBack.onSiteVisitsLoaded(true,Lst_Site_Visits,result.intValue());
        } 
        else 
        {
        	mCallBack.onSiteVisitsLoaded(false,Lst_Site_Visits,result.intValue());
        }			
	}
}
