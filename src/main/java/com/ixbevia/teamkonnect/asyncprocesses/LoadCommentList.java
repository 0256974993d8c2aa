/*
 * Loads or adds comments for a record, online through the service or offline against the local
 * HistoryWall table. Type selects the endpoint, how the reply is parsed and which listener
 * callback runs, while network_flag selects online or offline. Results sit in Lst_Comments and
 * Str_Msg until onPostExecute dismisses the dialog and reports them.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.CommentClass;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.listeners.CommentLstListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Type 1 loads a record's comments (RecordId, EntityId) from GetHistorywallComments, or offline
 * from the local HistoryWall table; type 2 adds a comment through InsertHistoryWall, or offline
 * stores it for the next sync. Reports through CommentLstListener. Result codes: 1 done, 2 empty
 * list or refused comment, 3 unknown response, 4 no internet, 5 JSON parse failure, 6 any other
 * exception.
 */
public class LoadCommentList extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadCommentList";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	ArrayList<CommentClass> Lst_Comments = new ArrayList<CommentClass>();
	/**
	 * 2 means add a comment; every other value is treated as a list load.
	 */
	int Type;
	boolean network_flag;
	CommentLstListener mCallBack;

	public LoadCommentList(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params, int Type,
			boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Type = Type;
		this.network_flag = network_flag;
		mCallBack = (CommentLstListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		if (network_flag) {
			try {
				// Only Type 2 posts to InsertHistoryWall; any other Type reads comments.
				Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/"
						+ (Type == 2 ? "InsertHistoryWall" : "GetHistorywallComments");
				ConnectionUtil objConn = new ConnectionUtil();
				System.out.println("CommentList Url - " + Str_Url);
				Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
				System.out.println("CommentList Response is - " + Str_Response);
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "CommentList Response";
						if (Type == 2) {
							// An add reply is an object whose StatusCode "01" means accepted; any
							// other code gives 2, and the server's Message is what reaches
							// onCommentAdded.
							JSONObject jsonObj = new JSONObject(Str_Response);
							Str_Status = jsonObj.getString("StatusCode");
							Str_Msg = jsonObj.getString("Message");
							returnvalue = Str_Status.equals("01") ? 1 : 2;
						} else {
							// A list reply must be an array; each element needs all six keys, or
							// parsing stops with 5.
							JSONArray jsonArray = new JSONArray(Str_Response);
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObj = jsonArray.getJSONObject(i);
								CommentClass obj = new CommentClass();
								obj.setActionComments(jsonObj.getString("ActionComments"));
								obj.setCreateddate(jsonObj.getString("CreatedDate"));
								obj.setEntityId(jsonObj.getString("EntityID"));
								obj.setIconFlag(jsonObj.getString("IconFlag"));
								obj.setUserId(jsonObj.getString("UserID"));
								obj.setUserName(jsonObj.getString("CreatedUserName"));
								Lst_Comments.add(obj);
							}
							returnvalue = (Lst_Comments.size() > 0) ? 1 : 2;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
						returnvalue = 5;
					}
				} else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
					Str_Msg = "Internet is unavailable.Check your settings.";
					Log.e(MODULE, TAG + Str_Status);
					returnvalue = 4;
				} else {
					Log.e(MODULE, TAG + " UnknownResponse");
					Str_Msg = "Unknown Response";
					returnvalue = 3;
				}
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				Str_Msg = "Internet is unavailable.";
				returnvalue = 6;
			}
		} else if (Type == 2) {
			try {
				// Any exception while saving offline gives 6, which leaves Str_Msg empty for
				// onCommentAdded.
				LoadHistoryWallComments.saveOffline(mActivity, params);
				Str_Msg = "Comment added";
				returnvalue = 1;
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				returnvalue = 6;
			}
		} else {
			// The offline path reads the record id from the first pair; comments are ActionType 31-40.
			String query = "SELECT t1.ActionComments, t1.CreatedDate, t1.EntityID, t1.ActionType AS IconFlag, t1.CreatedBy AS UserID, "
					+ "(IFNULL(t2.FirstName,'') || (CASE WHEN IFNULL(t2.SurName,'')<>'' THEN ' ' || IFNULL(t2.SurName,'') ELSE '' END)) AS UserName "
					+ "FROM HistoryWall t1 LEFT OUTER JOIN allusers t2 ON t1.CreatedBy = t2.UserID WHERE t1.IsDeleted = 0 "
					+ "AND t1.ActionType BETWEEN 31 AND 40 AND t1.RecordId = "
					+ DatabaseUtils.sqlEscapeString(String.valueOf(params.get(0).second)) + " ORDER BY t1.CreatedDate DESC";
			// The helper may return null; it is replaced by an empty list so the callback never
			// gets null.
			Lst_Comments = new AppHistoryWallHelper(mActivity).getOfflineCommentListByQuery(query);
			if (Lst_Comments != null && Lst_Comments.size() > 0) {
				returnvalue = 1;
			} else {
				Lst_Comments = new ArrayList<CommentClass>();
				returnvalue = 2;
			}
		}
		return returnvalue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Type 2 reports Str_Msg rather than a list; every other Type reports Lst_Comments.
		if (Type == 2) {
			mCallBack.onCommentAdded(result == 1, result, Str_Msg);
		} else {
			mCallBack.onCommentListLoaded(result == 1, Lst_Comments, result);
		}
	}
}
