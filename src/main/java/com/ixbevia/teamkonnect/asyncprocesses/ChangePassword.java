/*
 * Sends a password-change request to a caller-supplied URL in the background and reports success
 * or failure, with a message, to a LoginListener. That listener is either the given fragment or
 * the activity itself. onPreExecute always shows a progress dialog, which onPostExecute dismisses.
 * On status "01" the task stores the returned user id in AppUtils.G_USERID and writes the second
 * request parameter to the default shared preferences under "Shared_Password". Statuses "02" and
 * "03" and the error paths each set their own result code and a message in Str_Msg, which
 * onPostExecute forwards.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.listeners.LoginListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassword extends AsyncTask  <Void, Void, Integer>{

	public static final String MODULE = "ChangePassAsynClass";
	public static String TAG = "";
	ProgressDialog mProgressDialog;
	SharedPreferences mpreferences;
	String Str_Status="",Str_Code="",Str_ErrorMsg="";
	String Str_Msg="";
	String Str_Response="";
	String Str_LoginUrl="";
	ProgressDialog dialog=null;
	Activity mActivity;
	Fragment mFragment;
	List<Pair<String, String>> params = new ArrayList<Pair<String,String>>(2);

	LoginListener mCallBack;
	/**
	 * The two constructors choose where the result goes: this one reports to the fragment and the
	 * next one to the activity; whichever object is cast must implement LoginListener.
	 */
	public ChangePassword(Activity activity,Fragment fragment,List<Pair<String, String>> Params,String Str_Url) {
		this.mActivity=activity;
		this.mFragment=fragment;
		this.params=Params;
		this.mCallBack = (LoginListener) fragment;
		this.Str_LoginUrl=Str_Url;
	}

	public ChangePassword(Activity activity,List<Pair<String, String>> Params,String Str_Url) {
		this.mActivity=activity;
		this.params=Params;
		this.mCallBack = (LoginListener) activity;
		this.Str_LoginUrl=Str_Url;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Processing Your Request...Please Wait...", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		TAG = "doInBackground";
		int returnvalue=0;

		try
		{
			//SERVICE CALL
			ConnectionUtil objConn = new ConnectionUtil();

			// Only spaces are encoded, as %20; every other character in the URL passes through
			// unchanged.
			Str_LoginUrl = Str_LoginUrl.replace(" ", "%20"); 
			System.out.println("Str_Login Url - "+Str_LoginUrl);
			Str_Response = objConn.makeServiceCall(Str_LoginUrl, 1, params, mActivity);
			System.out.println("ChangePassword Response is - "+Str_Response);

			if(Str_Response!=null && !(Str_Response.equals("UH")) && !(Str_Response.equals("INA"))){
				try
				{
					TAG = "Change Password Response ";

					JSONObject jsonObj = new JSONObject(Str_Response);
					Str_Status = jsonObj.getString("StatusCode");

					// A StatusCode other than "01", "02" or "03" matches no branch, so returnvalue
					// stays 0 and Str_Msg keeps its initial value, and the listener gets false.
					if (Str_Status.equals("01"))  {

						// storing the new password in sharedpreference
						mpreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
						SharedPreferences.Editor editor = mpreferences.edit();

						// This key is read before the empty check, so a missing UserID throws
						// JSONException and gives code 4 even though the server reported "01".
						String Str_TempUserId = jsonObj.getString("UserID");

						if (!Str_TempUserId.equals("")) {
							AppUtils.G_USERID = Str_TempUserId;
							// Assumes params holds at least two pairs; with fewer, get(1) throws
							// IndexOutOfBoundsException, which is not a JSONException and so
							// reaches the outer catch as code 7.
							editor.putString("Shared_Password", params.get(1).second);
						}

						// apply runs even when UserID is empty; in that case nothing was put, and
						// the task still returns 1.
						editor.apply();

						Log.e(MODULE, TAG + " UserID : " + AppUtils.G_USERID);
						Str_Msg = " Password changed successfully.";
						returnvalue = 1;
					}else if(Str_Status.equals("02"))
					{
						returnvalue=2;
						Str_Msg = "Password updation failed. Please contact Team Konnect administrator.";	
					}else if(Str_Status.equals("03"))
					{
						returnvalue=3;
						Str_Msg = " Old password didn't match.";
					}
				}catch (JSONException e) {
					e.printStackTrace();
					Str_Msg = "Unknown Response";

					Log.e(MODULE, TAG+" Exception Occurs : "+ e);
					returnvalue = 4;
				}
			}
			else if(Str_Response.equals("UH") || (Str_Response.equals("INA")))
			{
				Str_Msg = "Internet is unavailable.Check your settings.";
				Log.e(MODULE, TAG+Str_Status);
				returnvalue = 5;
			}else{
				Log.e(MODULE, TAG+" UnknownResponse");
				Str_Msg = "Unknown Response";
				returnvalue = 6;
			}
		}
		catch (Exception e) {

			Log.e(MODULE, TAG+" Exception Occurs - "+e);
			Str_Msg = "Unknown Response";
			returnvalue = 7;
		}

		return returnvalue;
	}

	@Override
	protected void onPostExecute(Integer result) {

		super.onPostExecute(result);

		System.out.println("result : "+result);
		// dialog is never null here because onPreExecute always creates it.
		if(dialog.isShowing())
			dialog.dismiss();

		// Only code 1 is success; all other codes collapse to false, and only Str_Msg tells them
		// apart.
		if(result==1)
		{
			mCallBack.onUserPasswordChangedResult(true, Str_Msg);
		}else{
			mCallBack.onUserPasswordChangedResult(false, Str_Msg);
		}

	}
}
