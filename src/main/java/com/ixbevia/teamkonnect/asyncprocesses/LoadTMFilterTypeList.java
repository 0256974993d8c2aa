/*
 * Loads the filter type list for a TMFilterTypeListener. With network_flag set, it fetches the
 * list from the ListFilterTaskTypes service; otherwise it reads the tmfiltertype table through
 * TMFilterTypeHelper. A successful download replaces the table's contents, so later offline runs
 * read the last downloaded list. onPreExecute may show a progress dialog, doInBackground fills
 * Lst_TMFilter and returns a result code, and onPostExecute dismisses any dialog and reports to
 * the listener, which is the fragment, activity or context passed in.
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
import com.ixbevia.teamkonnect.database.TMFilterTypeHelper;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.listeners.TMFilterTypeListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadTMFilterTypeList extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadTMFilterTypeList";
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
	/**
	 * True by default, so only the constructors that take progress_flag can suppress the dialog.
	 */
	boolean progress_flag=true;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<TMFilterTypeClass> Lst_TMFilter=new ArrayList<TMFilterTypeClass>();
	/**
	 * Type 1 selects the ListFilterTaskTypes URL in doInBackground.
	 */
	int Type;
	boolean network_flag;
	TMFilterTypeListener mCallBack;
	TMFilterTypeHelper tmfilter_helper;
	
	/**
	 * The helper is built from fragment.getActivity(), and the fragment must implement
	 * TMFilterTypeListener or the cast throws.
	 */
	public LoadTMFilterTypeList(final Activity mActivity,final Fragment fragment,final List<Pair<String, String>> Params,
								int Type,boolean network_flag){
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Type= Type;
		this.network_flag=network_flag;		
		mCallBack=(TMFilterTypeListener) fragment;
		tmfilter_helper =new TMFilterTypeHelper(fragment.getActivity());
	}
	
	/**
	 * The activity itself must implement TMFilterTypeListener.
	 */
	public LoadTMFilterTypeList(final Activity mActivity,final List<Pair<String, String>> Params,
								int Type,boolean network_flag,boolean progress_flag){
		this.mActivity = mActivity;
		this.params = Params;
		this.Type= Type;
		this.network_flag=network_flag;	
		this.progress_flag=progress_flag;
		mCallBack=(TMFilterTypeListener) mActivity;
		tmfilter_helper =new TMFilterTypeHelper(mActivity);
	}

	/**
	 * This constructor sets mActivity only when the context is an Activity. Otherwise, passing
	 * progress_flag true would call ProgressDialog.show with a null context, and the service call
	 * also receives a null activity.
	 */
	public LoadTMFilterTypeList(Context mActivity, final List<Pair<String, String>> Params,
								int Type, boolean network_flag, boolean progress_flag){
		if (mActivity instanceof Activity)
			this.mActivity = (Activity) mActivity;
		this.params = Params;
		this.Type= Type;
		this.network_flag=network_flag;
		this.progress_flag=progress_flag;
		// The context is cast even when it is not an Activity, so whatever context is passed must
		// implement TMFilterTypeListener.
		mCallBack=(TMFilterTypeListener) mActivity;
		tmfilter_helper =new TMFilterTypeHelper(mActivity);
	}
	
	@Override
	protected void onPreExecute() {  
			
		
		// With progress_flag false no dialog is created and dialog stays null, which is why
		// onPostExecute checks it before dismissing.
		if(progress_flag)
			dialog=ProgressDialog.show(mActivity, "", "Loading FilterList...Please Wait", true);
		
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		// Result codes: 1 list loaded, 2 empty list, 4 service answered UH or INA, 5 JSON could
		// not be parsed, 6 any other exception.
		int returnvalue=0;
		TAG = "doInBackground";
		if(network_flag)
		{
			try {
				
				// For any other Type, Str_Url keeps its initial value, since no constructor
				// assigns it.
				if(Type==1)//FilterTypeList
				{
					Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListFilterTaskTypes";
				}
				
				ConnectionUtil objConn = new ConnectionUtil();
				Log.d(TAG, "Url - "+ Str_Url);
				
				Str_Response = objConn.makeServiceCall(Str_Url, 1, params,mActivity);
				Log.d(TAG, "Service Response is - "+ Str_Response);
				
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "TMFilterTypeList Response";
						JSONArray jsonArray = new JSONArray(Str_Response);
						if (jsonArray.length() > 0) {

							// Every element needs FilterId, FilterName and SortOrder; a missing
							// key throws JSONException and gives code 5.
							for(int i=0;i<jsonArray.length();i++){
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								
								TMFilterTypeClass tmmenu=new TMFilterTypeClass();
								tmmenu.setFilterId(jsonObj.getString("FilterId"));
								tmmenu.setFilterName(jsonObj.getString("FilterName"));
								tmmenu.setSortOrder(jsonObj.getString("SortOrder"));
								Lst_TMFilter.add(tmmenu);

							}
							returnvalue=1;
							// The table is cleared and refilled only after every element has
							// parsed, so a JSONException leaves the previous cache in place; an
							// empty array also leaves it untouched.
							tmfilter_helper.removeTableRecords("tmfiltertype");
							tmfilter_helper.addFilterTypeList(Lst_TMFilter);

						}else if(jsonArray.length() == 0){
							returnvalue=2;
							Str_Msg=Str_Status;
						}

					} catch (final JSONException e) {
						e.printStackTrace();
						Str_Msg="Unknown Response";
						Log.e("LoadTMFilterTypeList", TAG+ " Exception Occurs : " + e);
						returnvalue=5;
						
					}



				} else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
					Str_Msg="Internet is unavailable.Check your settings.";
					Log.e("LoadTMFilterTypeList", TAG+ Str_Status);
					returnvalue=4;
				}else {

					Log.e("LoadTMFilterTypeList", TAG+ " UnknownResponse");
					Str_Msg="Unknown Response";
					returnvalue=3;
				}

			}
			catch(Exception e)
			{
				Log.e("LoadTMFilterTypeList", TAG+ " Exception Occurs - "+ e);
				Str_Msg="Internet is unavailable.";
				returnvalue=6;
			}
		}
		else
		{
			// Offline, the cached rows give code 1, or code 2 when the table holds no filter
			// types.
			Lst_TMFilter=tmfilter_helper.getFilterTypeList();
			returnvalue=1;
			if (Lst_TMFilter.size() == 0) {
				returnvalue=2;
				Str_Msg=Str_Status;
			}
		}
		return returnvalue;
	}

	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : "+result);
		if(dialog!=null)
		{
			if(dialog.isShowing())
				dialog.dismiss();
		}
        int res = result.intValue();
        // The flag is true only for code 1, and the code itself is forwarded so the listener can
        // tell an empty list from a failure.
        if (res == 1) 
        {
        	mCallBack.onTMFilterTypeLoaded(true,Lst_TMFilter,result);	
        } 
        else 
        {
        	mCallBack.onTMFilterTypeLoaded(false,Lst_TMFilter,result);	
		}			
	}
}
