/*
 * Posts one history wall comment, or stores it on the device, on a background thread and passes
 * the outcome back to the fragment that started it. The constructor takes the request pairs and
 * casts the fragment to its listener. onPreExecute may show a blocking dialog. doInBackground
 * either calls the service or writes two local rows through saveOffline. onPostExecute then closes
 * the dialog and calls the listener on the UI thread. Str_Status and Str_Msg are written in the
 * background step and read only in onPostExecute, after doInBackground has returned.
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
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.listeners.HistoryWallCommentsListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a history wall comment (InsertHistoryWall: RecordId, EntityId, ActionComments, UserId) and
 * reports the server's StatusCode and Message through HistoryWallCommentsListener. Offline the
 * comment is stored locally and queued for the next sync, and reported as "01". Result codes: 1
 * reply read, 3 unknown response, 4 no internet, 5 JSON parse failure, 6 any other exception.
 */
public class LoadHistoryWallComments extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadHistoryWallComments";
	/**
	 * Static, so every instance of this task shares it; it only prefixes log lines and is
	 * overwritten as the background step moves on.
	 */
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	/**
	 * Str_Status and Str_Msg keep their empty defaults unless a branch below sets them, and the
	 * listener receives whatever they hold.
	 */
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	boolean progress_flag, network_flag;
	HistoryWallCommentsListener mCallBack;

	public LoadHistoryWallComments(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params,
			String Str_Url, boolean progress_flag, boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Str_Url = Str_Url;
		this.progress_flag = progress_flag;
		this.network_flag = network_flag;
		// The cast throws ClassCastException here if the fragment does not implement
		// HistoryWallCommentsListener, so a wrong caller fails before the task runs.
		mCallBack = (HistoryWallCommentsListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		// When progress_flag is false the dialog stays null, and onPostExecute checks for that
		// before dismissing it.
		if (progress_flag)
			dialog = ProgressDialog.show(mActivity, "", "Loading...", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		if (network_flag) {
			try {
				ConnectionUtil objConn = new ConnectionUtil();
				System.out.println("InsertHistoryWall Url - " + Str_Url);
				// The reply is tested below for the two marker strings UH and INA, which this task
				// treats as no connection (result 4).
				Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
				System.out.println("InsertHistoryWall Response is - " + Str_Response);
				// Any other non-null reply must be a JSON object with both StatusCode and Message;
				// if either key is missing, getString throws JSONException and the result is 5.
				if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
					try {
						TAG = "InsertHistoryWall Response";
						JSONObject jsonObj = new JSONObject(Str_Response);
						Str_Status = jsonObj.getString("StatusCode");
						Str_Msg = jsonObj.getString("Message");
						returnvalue = 1;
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
		} else {
			try {
				// Offline there is no server call, so the success status is set locally to the
				// same "01" that the listener gets for a saved comment.
				saveOffline(mActivity, params);
				Str_Status = "01";
				Str_Msg = "Comment added";
				returnvalue = 1;
			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				// Str_Msg stays empty on an offline failure, so the listener has only the result
				// code 6 to go on.
				returnvalue = 6;
			}
		}
		return returnvalue;
	}

	/**
	 * Stores a comment from the RecordId, EntityId and ActionComments pairs as a history wall row
	 * (ActionType 31, a user comment) and as a pending upload row.
	 */
	static void saveOffline(Context context, List<Pair<String, String>> params) {
		// Values default to empty strings, so a missing key still produces a row. Keys are matched
		// exactly, and when a key appears twice the later pair wins.
		String recordId = "", entityId = "", comments = "";
		for (Pair<String, String> pair : params) {
			if (pair.first.equals("RecordId"))
				recordId = pair.second;
			else if (pair.first.equals("EntityId"))
				entityId = pair.second;
			else if (pair.first.equals("ActionComments"))
				comments = pair.second;
		}
		// The same id goes into both rows, so the displayed row and the queued upload row refer to
		// one comment.
		String hwId = AppUtils.createUniqueId();
		// The local row stores the time in the form "Date(1234)", where the number is
		// milliseconds. The upload row uses AppUtils.GetDateTime() instead, so the two rows carry
		// the time in different formats.
		String timeStamp = "Date(" + System.currentTimeMillis() + ")";
		String crntDateTime = AppUtils.GetDateTime();
		// The history wall row is written before the upload row; if this insert throws, nothing is
		// queued and doInBackground reports 6.
		new AppHistoryWallHelper(context).addHistoryWall(new HistoryWallClass(hwId, entityId, recordId,
				"00000000-0000-0000-0000-000000000000", "31", comments, "", AppUtils.G_USERID, timeStamp,
				AppUtils.G_USERID, timeStamp, "0", 1));
		new AppUpdateHistoryWallHelper(context).addUpdateHistoryWall(new HistoryWallClass(hwId, entityId, recordId,
				"00000000-0000-0000-0000-000000000000", "31", comments, "", AppUtils.G_USERID, crntDateTime,
				AppUtils.G_USERID, crntDateTime, "0", 1));
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Result 1 covers a server reply with any StatusCode as well as an offline save, so the
		// listener must read Str_Status to tell the cases apart.
		if (result == 1) {
			mCallBack.onHistoryWallCommentsLoaded(true, Str_Status, Str_Msg, result);
		} else {
			mCallBack.onHistoryWallCommentsLoaded(false, Str_Status, Str_Msg, result);
		}
	}
}
