/*
 * Downloads every country from the fixed ListAllCountry endpoint under AppUtils.G_SITE_URL in a
 * background task and delivers them as Country objects to a listener. The constructor chooses the
 * fragment or the activity as the CountryListListener and stores the caller's dialog text.
 * onPreExecute shows that text in a progress dialog. doInBackground requests and parses the JSON
 * array into Lst_Country, and onPostExecute closes the dialog and calls onCountryListLoaded with
 * the list and a numeric status.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.listeners.CountryListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadCountryList  extends AsyncTask<Void, Void, Integer>
{
	public final static String MODULE = "CountryListAsynClass";
	/**
	 * Static and shared by all instances; doInBackground changes it so log lines show the current
	 * stage.
	 */
	public static String TAG= "";

	ProgressDialog mProgressDialog;
    String Str_Status = "",Str_Code = "",Str_ErrorMsg ="",Str_Msg = "";
    String Str_Response = "",Str_DialogMsg = "";

    ProgressDialog dialog = null;
 // Http request parameters
 	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
 	
	//CountryClsList
 	ArrayList<Country> Lst_Country = new ArrayList<Country>();
 	
	/**
	 * Needed whichever constructor is used: it is the dialog's context and the context given to
	 * makeServiceCall.
	 */
	Activity mActivity;
	Fragment mFragment;
	
 	// Assign callback
 	CountryListListener mCallBack;
	
	/**
	 * Casting here means the fragment must implement CountryListListener, or construction throws
	 * ClassCastException.
	 */
	public LoadCountryList(Activity act, Fragment frag,List<Pair<String, String>> Params,String DialogMsg)
	{
		mActivity = act;
		mFragment = frag;
		if(params!=null)
			params=Params;
		// Assign callback
		mCallBack=(CountryListListener) mFragment;
		Str_DialogMsg=DialogMsg;
	}
	/**
	 * Activity-only form: the activity receives the result and must implement CountryListListener.
	 */
	public LoadCountryList(Activity act,List<Pair<String, String>> Params,String DialogMsg)
	{
		mActivity = act;
		if(params!=null)
			params=Params;
		// Assign callback
		mCallBack=(CountryListListener) mActivity;
		Str_DialogMsg=DialogMsg;
	}
	
	@Override
	protected void onPreExecute() 
	{
		// The text comes from the constructor's DialogMsg argument.
		dialog = ProgressDialog.show(mActivity, "", Str_DialogMsg, true);
	}
	
	@Override
	protected Integer doInBackground(Void... arg0) 
	{
 		int returnvalue = 0;
 		TAG = "doInBackground";
 		try
 		{
 			// Create Connection class object to get the service response
 			ConnectionUtil objConn = new ConnectionUtil();
 			
 			// The endpoint is built from the shared site URL rather than passed in, and the
 			// request below sends no parameters.
 			String 	Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListAllCountry?";
 			
 			System.out.println("Str_CountryList Url - "+Str_Url);
 			
 			// Call Http service method (request method 1, no parameters) to get the response
 			Str_Response = objConn.makeServiceCall(Str_Url,
 												   1,
 												   null,mActivity);

 		   // Check for response
 		   System.out.println("Country List Response is - " + Str_Response);
 		   
 		   // The replies "UH" and "INA" go to the connection-error branch with code 4; any other
 		   // non-null reply is parsed as a JSON array.
 		   if (Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) 
 		   {
 				try 
 				{
 					TAG = "Country List Response";
 					// Parse service response into a JSON array
                    JSONArray jsonArray = new JSONArray(Str_Response);
                    
                    if(jsonArray.length() > 0) 
                    {
                        for (int i = 0; i < jsonArray.length(); i++) 
                        {
                        	
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            // Only CountryID and CountryName come from the reply; the remaining
                            // seven arguments are fixed, six empty strings and a final "0". A
                            // missing key makes getString throw, giving code 5 with earlier
                            // countries already in Lst_Country.
                            Country objCountryCls=new Country(jsonObj.getString("CountryID"),
                            							  jsonObj.getString("CountryName"),
                            							  "",
                            							  "",
                            							  "",
                            							  "",
                            							  "",
                            							  "",
                            							  "0");
                            
                            Lst_Country.add(objCountryCls);
                        }
                        
                        // Example: a reply with three objects gives three countries in reply order
                        // and code 1, while "[]" gives code 2.
                        returnvalue = 1; // Success
                    }
                    else if(jsonArray.length() == 0)
                    {
                    	returnvalue = 2; // Data Not Found 
                    	Str_Msg=Str_Status;
                    }
 				}
 				catch (JSONException e) 
 				{
 					e.printStackTrace();
 					Str_Msg = "Unknown Response";		
 					Log.e(MODULE, TAG+" Exception Occurs : " +e);	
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
 			// Any failure outside JSON parsing, including one thrown by makeServiceCall, ends here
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
		
		// The listener receives Lst_Country and the result code in both branches; the code is what
		// separates success (1) from the other outcomes.
		if (result==1) { // Success
        	// Notify the callback that the country list is loaded
			mCallBack.onCountryListLoaded(true,Lst_Country,result);
		} else { // Failed
			mCallBack.onCountryListLoaded(true,Lst_Country, result);			
		}
		
	}
	
}
