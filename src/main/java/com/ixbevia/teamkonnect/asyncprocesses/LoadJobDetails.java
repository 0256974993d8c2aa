/*
 * Loads one job's details from a caller-supplied URL and parameters in a background task and hands
 * a single JobDetailsClass to a listener. The constructor chooses the fragment or the activity as
 * the JobDetailsListener. onPreExecute shows a progress dialog, and doInBackground calls
 * ConnectionUtil.makeServiceCall and copies fields from the JSON array reply into
 * objJobDetailsCls. onPostExecute dismisses the dialog and passes that object with a status code
 * to onJobDetailsLoaded, so the object field links the background step to the UI-thread callback.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.JobDetailsClass;
import com.ixbevia.teamkonnect.listeners.JobDetailsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadJobDetails  extends AsyncTask<Void, Void, Integer>
{
	public final static String MODULE = "LoadJobDetailsAsynClass";
	/**
	 * Static and shared across instances; doInBackground sets it to label log output by stage.
	 */
	public static String TAG= "";

	ProgressDialog mProgressDialog;
    String Str_Status = "",Str_Code = "",Str_ErrorMsg ="",Str_Msg = "";
    String Str_Response = "",Str_Url = "";

    ProgressDialog dialog = null;
 // Http request parameters
 	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
 	
	// Job details
 	JobDetailsClass objJobDetailsCls=new JobDetailsClass();
 	
	/**
	 * Context for the dialog and for makeServiceCall, required with either constructor.
	 */
	Activity mActivity;
	Fragment mFragment;
	
 	// Assign callback
 	JobDetailsListener mCallBack;
	
	/**
	 * The cast to JobDetailsListener happens here, so a fragment that does not implement it throws
	 * ClassCastException on construction.
	 */
	public LoadJobDetails(Activity act, Fragment frag,List<Pair<String, String>> Params,String url)
	{
		mActivity = act;
		mFragment = frag;
		params=Params;
		Str_Url=url;
		// Assign callback
		mCallBack=(JobDetailsListener) mFragment;
	}
	/**
	 * Activity-only form: the activity must implement JobDetailsListener and receives the job.
	 */
	public LoadJobDetails(Activity act,List<Pair<String, String>> Params,String url)
	{
		mActivity = act;
		params=Params;
		Str_Url=url;
		// Assign callback
		mCallBack=(JobDetailsListener) mActivity;
	}
	
	@Override
	protected void onPreExecute() 
	{
		// Must be shown before onPostExecute runs, because that step reads and dismisses this
		// dialog.
		dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);
	}
	
	@Override
	protected Integer doInBackground(Void... arg0) 
	{
 		// 1 means at least one job object was read, 2 an empty array, 4 a connectivity reply, 5 a
 		// bad or incomplete JSON reply, 6 any other exception.
 		int returnvalue = 0;
 		TAG = "doInBackground";
 		try
 		{
 			// Create Connection class object to get the service response
 			ConnectionUtil objConn = new ConnectionUtil();
 			
 			System.out.println("Str_Job Details Url - "+Str_Url);
 			
 			// Call Http service method (request method 1) to get the response
 			Str_Response = objConn.makeServiceCall(Str_Url,
 												   1,
 												   params,mActivity);

 		   // Check for response
 		   System.out.println("Login Response is - " + Str_Response);
 		   
 		   // "UH" and "INA" skip parsing and report code 4; other non-null replies are parsed as a
 		   // JSON array.
 		   if (Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) 
 		   {
 				try 
 				{
 					TAG = "Job Details Response";
 					// Parse service response into a JSON array
                    JSONArray jsonArray = new JSONArray(Str_Response);
                    
                    if(jsonArray.length() > 0) 
                    {
                        // Only the last entry is kept
                        for (int i = 0; i < jsonArray.length(); i++) 
                        {
                        	
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            // Example: with a two-element reply, the object built from the first
                            // element is discarded, and the callback sees only the one built from
                            // the second.
                            objJobDetailsCls=new JobDetailsClass();
                            
                            // All thirteen keys must exist or getString throws. Several keys are
                            // stored under differently named setters, e.g. ScheduledDate into
                            // setScheduleDateTime and WorkPerformedHours into
                            // setWorkPerformedToDate.
                            objJobDetailsCls.setJobId(jsonObj.getString("JobId"));
                            objJobDetailsCls.setJobTitle(jsonObj.getString("JobTitle"));
                            objJobDetailsCls.setJobRefNo(jsonObj.getString("JobRefNo"));
                            objJobDetailsCls.setJobDescription(jsonObj.getString("JobDescription"));
                            objJobDetailsCls.setScheduleDateTime(jsonObj.getString("ScheduledDate"));
                            objJobDetailsCls.setWorkPerformedToDate(jsonObj.getString("WorkPerformedHours"));
                            objJobDetailsCls.setJobStatus(jsonObj.getString("JobStatus"));
                            objJobDetailsCls.setJobStatusId(jsonObj.getString("StatusId"));
                            objJobDetailsCls.setEstimatedTimeHours(jsonObj.getString("EstimatedTimeHours"));
                            objJobDetailsCls.setJobSharedUserId(jsonObj.getString("JobSharedUserID"));
                            objJobDetailsCls.setJobSharedUserName(jsonObj.getString("JobSharedUserName"));
                            objJobDetailsCls.setLatitude(jsonObj.getString("Latitude"));
                            objJobDetailsCls.setLongitude(jsonObj.getString("Longitude"));
                        }
                        
                        // Code 1 is set only after every element has been read without error.
                        returnvalue = 1;//Success
                    }
                    else if(jsonArray.length() == 0)
                    {
                    	// With an empty array, the field keeps the blank JobDetailsClass created
                    	// with the task, and the listener receives that blank object.
                    	returnvalue = 2;//DataNotFound 
                    	Str_Msg=Str_Status;
                    }
 				}
 				catch (JSONException e) 
 				{
 					e.printStackTrace();
 					Str_Msg = "Unknown Response";		
 					Log.e(MODULE, TAG+" Exception Occurs : " +e);	
 					// A key missing midway leaves objJobDetailsCls as a new object filled only
 					// with the keys read before the failing one.
 					returnvalue = 5; // Exception occur
 				}
 				
 		   } 
 		   else if (Str_Response.equals("UH") || Str_Response.equals("INA")) 
 		   {
 			   Str_Msg = "Internet is unavailable.Check your settings.";
 			   Log.e(MODULE, TAG+Str_Status);
 			   returnvalue = 4; // Internet Error
 		   } 
 		   else 
 		   {
 			   Log.e(MODULE, TAG+" UnknownResponse");
 			   Str_Msg = "Unknown Response";
 			   returnvalue = 3; // Unknown Response
 		   }
 			   
 		} 
 		catch (Exception e) 
 		{
 			// Covers failures outside JSON parsing, such as an exception from makeServiceCall,
 			// with code 6.
 			Log.e(MODULE, TAG+" Exception Occurs - " + e);
 			Str_Msg = "Internet is unavailable.";
 			returnvalue = 6; // Exception occur while calling service response
 		}
		return returnvalue;
		
	}
	
	@Override
	protected void onPostExecute(Integer result)
	{
		super.onPostExecute(result);
		System.out.println("result : "+result);
		
		// Hide loading dialog
		if(dialog.isShowing())
		{
			dialog.dismiss();
		}
		
		// Both branches pass objJobDetailsCls and the result code; the code is what tells success
		// (1) from the other outcomes.
		if (result==1) { // Success
        	// Notify the callback that the job details are loaded
			mCallBack.onJobDetailsLoaded(true,objJobDetailsCls,result);
		} else { // Failed
			mCallBack.onJobDetailsLoaded(true,objJobDetailsCls, result);			
		}
		
	}
	
}
