/*
 * Fetches the images tagged to a record from a web service and hands them to the calling fragment.
 * onPreExecute may show a progress dialog. doInBackground posts params to the ListAssetsByRecordID
 * endpoint, turns each JSON object into a TaggedImagesClass in Lst_tagImg and returns a status
 * code, and onPostExecute dismisses the dialog and calls the listener. Unlike the menu and
 * order-by loaders, it always goes to the network, stores nothing locally and counts an empty
 * result as success.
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
import com.ixbevia.teamkonnect.classes.TaggedImagesClass;
import com.ixbevia.teamkonnect.listeners.TaggedImagesLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTaggedImagesList extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "LoadTaggedImagesListAsynClass";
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
	boolean  progress_flag = true;
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<TaggedImagesClass> Lst_tagImg = new ArrayList<TaggedImagesClass>();
	TaggedImagesLstListener mCallBack ;

	/**
	 * mFragment must implement TaggedImagesLstListener or the cast throws ClassCastException; Type
	 * is stored, but the URL does not depend on it.
	 */
	public LoadTaggedImagesList(Activity mActivity,Fragment mFragment, List<Pair<String, String>> Params, 
			int Type, boolean progress_flag) {
		this.mActivity=mActivity;
		this.mFragment=mFragment;
		this.params=Params;
		this.Type=Type;
		this.progress_flag=progress_flag;
		mCallBack = (TaggedImagesLstListener) mFragment;
	}
	
	@Override
	protected void onPreExecute() {
		// mActivity is not checked here, so callers passing progress_flag true must supply the
		// Activity the dialog is shown in.
		if (progress_flag) {
			dialog = ProgressDialog.show(mActivity, "",
					"Loading...", true);
		}
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		try 
				{
					// Url Path
					Str_Url= AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListAssetsByRecordID";
		
					// initialize Service call.
					ConnectionUtil objConn = new ConnectionUtil();
		
					System.out.println("LoadTaggedImagesList Url - " + Str_Url);
					
					// Parameters are passed to service call method.
					Str_Response = objConn.makeServiceCall(Str_Url,1,params,mActivity);
		
					System.out.println("LoadTaggedImagesList Service Response is - " + Str_Response);
					//JSON Parsing starts here..
					if ((Str_Response!=null) && (!Str_Response.equals("UH")) && (!Str_Response.equals("INA")))
					{
						try {
							TAG = "TaskList Response";
							JSONArray jsonArray = new JSONArray(Str_Response);
							if (jsonArray.length()>0) 
							{
								for (int i=0;i<jsonArray.length();i++)
								{
									JSONObject jsonObj=jsonArray.getJSONObject(i);
									TaggedImagesClass objTaggedImagesClass=new TaggedImagesClass();
									/* Parsing Values */
									objTaggedImagesClass.setImageID(jsonObj.getString("ImageID"));
									objTaggedImagesClass.setEntityID(jsonObj.getString("EntityID"));
									objTaggedImagesClass.setRecordID(jsonObj.getString("RecordID"));
									objTaggedImagesClass.setFileName(jsonObj.getString("FileName"));
									objTaggedImagesClass.setName(jsonObj.getString("Name"));
									objTaggedImagesClass.setType(jsonObj.getString("Type"));
									objTaggedImagesClass.setFileDownloadURL(jsonObj.getString("FileDownloadURL"));
									objTaggedImagesClass.setUploadedBy(jsonObj.getString("UploadedBy"));
									objTaggedImagesClass.setUploadedDate(jsonObj.getString("UploadedDate"));
									// Adding value to tagimg
									Lst_tagImg.add(objTaggedImagesClass);
								}
								returnvalue = 1;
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
					}else if ((!Str_Response.equals("UH"))&&(!Str_Response.equals("INA"))) {
						Log.e(MODULE, TAG + " UnknownResponse");
						returnvalue = 3;
						Str_Msg = "Unknown Response";
					} else {
						Log.e(MODULE, TAG + Str_Status);
						Str_Msg = "Internet is unavailable.Check your settings.";
						returnvalue = 4;
					}
		
				} catch (Exception e) {
					// Code 6 covers any other failure, including one from the service call itself.
					Log.e(MODULE, TAG + " Exception Occurs - " + e);
					Str_Msg = "Internet is unavailable.";
					returnvalue = 6;
				}
		
		return returnvalue;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		// Codes 1 and 2 both report success, so an empty list reaches the listener as true; codes
		// 4, 5 and 6 report false with whatever Lst_tagImg holds.
		System.out.println("result : "+result);
		if ((dialog !=null) && (dialog.isShowing())) {
			dialog.dismiss();
		}
		
		//to notify to calling class about finished task,using interfaces
		if(result==1||result==2)
			mCallBack.onTaggedImagesListLoaded(true,Lst_tagImg ,result);
		else
			mCallBack.onTaggedImagesListLoaded(false,Lst_tagImg ,result);

	}
}
