/*
 * Runs a single POST off the main thread and reduces its outcome to one integer code.
 * doInBackground picks the endpoint, sends the params and media array, and classifies the reply.
 * onPostExecute then hands that code to the fragment. The callback gets both a success flag, which
 * is simply result == 1, and the finer code, so callers can tell a server refusal from a parse or
 * connection failure.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.listeners.PostTaggedImagesDataListener;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the tagged media of an uploaded zip (JSON array body [{FileName, UploadedDate}], params
 * UserId, EntityID, RecordID, FPath) to PostTaggedImagesData, or to Str_Url when one is given, and
 * reports through PostTaggedImagesDataListener. Result codes: 1 StatusCode "200", 2 other status,
 * 3 unknown response, 5 JSON parse failure, 6 any other exception (no connection).
 */
public class PostTaggedImagesData extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "PostTaggedImagesData";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	JSONArray mediaData;
	String Str_Url, Str_Response = "";
	List<Pair<String, String>> params;
	PostTaggedImagesDataListener mCallBack;

	public PostTaggedImagesData(Activity mActivity, Fragment fragment, JSONArray mediaData, String Str_Url,
			List<Pair<String, String>> Params) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.mediaData = mediaData;
		this.Str_Url = Str_Url;
		this.params = Params;
		// The fragment also serves as the callback. A fragment that does not implement
		// PostTaggedImagesDataListener makes this cast throw ClassCastException here, before the
		// task ever runs.
		mCallBack = (PostTaggedImagesDataListener) fragment;
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		TAG = "doInBackground";
		try {
			// A null or empty URL falls back to the default endpoint built from
			// AppUtils.G_SITE_URL. This overwrites the field, so the URL logged next is the one
			// actually posted to.
			if (Str_Url == null || Str_Url.equals(""))
				Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostTaggedImagesData";
			System.out.println("PostTaggedImagesData Url - " + Str_Url);
			Str_Response = new ConnectionUtil().postServiceCallJSON(mActivity, Str_Url, 2, params, mediaData);
			System.out.println("PostTaggedImagesData Response is - " + Str_Response);
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e(MODULE, TAG + " UnknownResponse");
				return 3;
			}
			// Only the StatusCode field is read. {"StatusCode":"200"} gives 1 and
			// {"StatusCode":"500"} gives 2. A body that is not JSON, or that lacks the key, throws
			// JSONException and gives 5.
			try {
				return new JSONObject(Str_Response).getString("StatusCode").equals("200") ? 1 : 2;
			} catch (JSONException e) {
				Log.e(MODULE, TAG + " Exception Occurs : " + e);
				return 5;
			}
		} catch (Exception e) {
			// Any other exception, thrown while building the URL or while posting, lands here as
			// code 6.
			Log.e(MODULE, TAG + " Exception Occurs - " + e);
			return 6;
		}
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		// onPostExecute runs on the main thread, so the listener may update the fragment's views
		// directly.
		mCallBack.onPostTaggedImagesDataUpload(result == 1, result);
	}
}
