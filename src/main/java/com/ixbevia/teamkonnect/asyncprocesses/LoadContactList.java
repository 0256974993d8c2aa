/*
 * Fetches a contact list from a caller-supplied URL on a background thread and hands the parsed
 * entries to a listener. The constructor picks the listener: the fragment if one is given,
 * otherwise the activity. onPreExecute shows a blocking progress dialog. doInBackground calls
 * ConnectionUtil.makeServiceCall and turns the JSON array reply into ContactClass objects in
 * Lst_Contacts. onPostExecute dismisses the dialog and reports an integer status code together
 * with the list, so the dialog and list fields carry state from the UI-thread steps to the
 * background step and back.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.listeners.ContactLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadContactList  extends AsyncTask<Void, Void, Integer>
{
	public final static String MODULE = "LoadContactListAsynClass";
	/**
	 * Static, so every instance shares it; doInBackground rewrites it to mark which stage a log
	 * line came from.
	 */
	public static String TAG= "";

	ProgressDialog mProgressDialog;
    String Str_Status = "",Str_Code = "",Str_ErrorMsg ="",Str_Msg = "";
    String Str_Response = "",Str_Url = "";

    ProgressDialog dialog = null;
 // Http request parameters
 	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
 	
	// Contact list
 	ArrayList<ContactClass> Lst_Contacts = new ArrayList<ContactClass>();
 	
	/**
	 * Used both as the dialog's context and as the context passed to makeServiceCall, so it is
	 * needed even when a fragment supplies the callback.
	 */
	Activity mActivity;
	Fragment mFragment;
	
 	// Assign callback
 	ContactLstListener mCallBack;
	
	/**
	 * The cast runs here, so a fragment that does not implement ContactLstListener fails at
	 * construction with ClassCastException, not when the result arrives.
	 */
	public LoadContactList(Activity act, Fragment frag,List<Pair<String, String>> Params,String url)
	{
		mActivity = act;
		mFragment = frag;
		params=Params;
		Str_Url=url;
		// Assign callback
		mCallBack=(ContactLstListener) mFragment;
	}
	/**
	 * Form for callers without a fragment: the activity itself must implement ContactLstListener
	 * and receives the result.
	 */
	public LoadContactList(Activity act,List<Pair<String, String>> Params,String url)
	{
		mActivity = act;
		params=Params;
		Str_Url=url;
		// Assign callback
		mCallBack=(ContactLstListener) mActivity;
	}
	
	@Override
	protected void onPreExecute() 
	{
		// Shown on the UI thread before the background work starts; onPostExecute reads this
		// field, so it relies on AsyncTask running this step first.
		dialog = ProgressDialog.show(mActivity, "", "Loading Contact List...Please Wait", true);
	}
	
	@Override
	protected Integer doInBackground(Void... arg0) 
	{
 		// Result code for onPostExecute: 1 means at least one contact was parsed, 2 an empty
 		// array, 4 a connectivity reply, 5 a reply that is not the expected JSON, 6 any other
 		// exception.
 		int returnvalue = 0;
 		TAG = "doInBackground";
 		try
 		{
 			// Create Connection class object to get the service response
 			ConnectionUtil objConn = new ConnectionUtil();
 			
 			System.out.println("Contact List Url - "+Str_Url);
 			
 			// Call Http service method (request method 1) to get the response
 			Str_Response = objConn.makeServiceCall(Str_Url,
 												   1,
 												   params,mActivity);

 		   // Check for response
 		   System.out.println("Contact List Service Response is - " + Str_Response);
 		   
 		   // The strings "UH" and "INA" are not parsed; they go to the branch that reports code 4
 		   // and the "Internet is unavailable" message.
 		   if (Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) 
 		   {
 				try 
 				{
 					TAG = "BusinessList Response";
 					// Parse service response into a JSON array
                    JSONArray jsonArray = new JSONArray(Str_Response);
                    
                    if(jsonArray.length() > 0) 
                    {
                        for (int i = 0; i < jsonArray.length(); i++) 
                        {
                        	
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            
                            ContactClass objContactCls=new ContactClass();
                            
                            // getString throws JSONException when a key is absent, so each object
                            // must carry all seventeen keys read here. If one is missing, the loop
                            // stops with code 5, and the contacts parsed before that object stay
                            // in Lst_Contacts.
                            objContactCls.setCompanyID(jsonObj.getString("CompanyID"));
                            objContactCls.setCompanyName(jsonObj.getString("CompanyName"));
                            objContactCls.setContactID(jsonObj.getString("ContactID"));
                            objContactCls.setDepartmentID(jsonObj.getString("DepartmentID"));
                            objContactCls.setDepartmentName(jsonObj.getString("DepartmentName"));
                            objContactCls.setJobTitleID(jsonObj.getString("JobTitleID"));
                            objContactCls.setJobTitle(jsonObj.getString("JobTitle"));
                            objContactCls.setEmailID(jsonObj.getString("EmailID"));
                            objContactCls.setExtension(jsonObj.getString("Extension"));
                            objContactCls.setFaxNo(jsonObj.getString("FaxNo"));
                            objContactCls.setFirstName(jsonObj.getString("FirstName"));
                            objContactCls.setIsPrimaryContact(jsonObj.getString("IsPrimaryContact"));
                            objContactCls.setMobileNo(jsonObj.getString("MobileNo"));
                            objContactCls.setPhoneNo(jsonObj.getString("PhoneNo"));
                            objContactCls.setSurName(jsonObj.getString("SurName"));
                            objContactCls.setUserID(jsonObj.getString("UserID"));
                            objContactCls.setTitle(jsonObj.getString("Title"));
                            
                            // Entries keep the reply's array order; for example, a reply of two
                            // complete objects yields two contacts and code 1.
                            Lst_Contacts.add(objContactCls);
                        }
                        
                        returnvalue = 1;//Success
                    }
                    else if(jsonArray.length() == 0)
                    {
                    	// Example: a reply of "[]" gives code 2 and an empty list.
                    	returnvalue = 2;//DataNotFound 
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
 			// Catches failures from makeServiceCall and anything else not handled by the inner
 			// JSON catch, reporting code 6.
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
		
		// Only code 1 reports true and every other code reports false. In both cases the listener
		// still receives Lst_Contacts, which may hold entries parsed before a failure, and the
		// code tells failures apart.
		if (result==1) { // Success
        	// Notify the callback that the contact list is loaded
			mCallBack.onContactListLoaded(true,Lst_Contacts,result);
		} else { // Failed
			mCallBack.onContactListLoaded(false,Lst_Contacts, result);			
		}
		
	}
	
}
