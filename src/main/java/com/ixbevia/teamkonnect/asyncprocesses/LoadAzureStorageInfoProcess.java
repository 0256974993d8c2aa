/*
 * Fetches the storage account details from the server and turns them into an AccountContainer for
 * the fragment. An optional progress dialog comes first. The background step builds the container
 * from the reply and then, by Type, either sets a base path for signatures or swaps in a
 * public-read container for tagged media. The container, or null, stays in a field until
 * onPostExecute hands it to the listener with the result code.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.CloudContainer;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.AccountContainer;
import com.ixbevia.teamkonnect.listeners.AzureStorageInfoListener;
import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the blob storage details (GetAzureStorageDetails: UserName, OSType) and opens the
 * container through CloudContainer. Type 1 (work sign-off) sets BaseURL to the signatures folder
 * inside the container, as the sync's signature upload does; type 2 (tagged media) switches to
 * the container named by the first segment of TaggedImagesVideosPath, with public blob access.
 * Reports the AccountContainer through AzureStorageInfoListener. Result codes: 1 container ready,
 * 2 container could not be opened, 3 unknown response, 4 no internet, 5 JSON parse failure, 6 any
 * other exception.
 */
public class LoadAzureStorageInfoProcess extends AsyncTask<Void, Void, Integer> {
	public static final String MODULE = "LoadAzureStorageInfoProcess";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_Status = "", Str_Msg = "", Str_Response = "", Str_Url = "";
	ProgressDialog dialog = null;
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);
	AccountContainer accountContainer = null;
	int Type;
	/**
	 * When false, no dialog is created and dialog stays null, which is why onPostExecute checks it
	 * for null before dismissing.
	 */
	boolean progress_flag;
	AzureStorageInfoListener mCallBack;

	public LoadAzureStorageInfoProcess(Activity mActivity, Fragment fragment, List<Pair<String, String>> Params,
			String Str_Url, int Type, boolean progress_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.params = Params;
		this.Str_Url = Str_Url;
		this.Type = Type;
		this.progress_flag = progress_flag;
		// The fragment must implement AzureStorageInfoListener, or construction fails with
		// ClassCastException.
		mCallBack = (AzureStorageInfoListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		if (progress_flag)
			dialog = ProgressDialog.show(mActivity, "", "Loading...Please Wait", true);
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		int returnvalue = 0;
		TAG = "doInBackground";
		try {
			ConnectionUtil objConn = new ConnectionUtil();
			System.out.println("AzureStorageInfo Url - " + Str_Url);
			Str_Response = objConn.makeServiceCall(Str_Url, 1, params, mActivity);
			// "UH" and "INA" from makeServiceCall count as no connection; other non-null text is
			// parsed as a JSON object.
			if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
				try {
					TAG = "AzureStorageInfo Response";
					JSONObject jsonObj = new JSONObject(Str_Response);
					// The history wall blobs live in the same container, so its name is passed for both.
					accountContainer = new CloudContainer().GetCloudContainer(jsonObj.getString("StorageName"),
							jsonObj.getString("ContainerName"), jsonObj.getString("StorageKey"),
							jsonObj.getString("StorageURL"), jsonObj.getString("ContainerName"));
					// A container that could not be opened gives code 2, but accountContainer
					// itself is still handed to the listener.
					if (accountContainer.getContainer() == null) {
						returnvalue = 2;
					} else if (Type == 1) {
						// Strips the container name and its slash from SignaturesPath and adds a
						// trailing slash. For example, container "c1" and path "c1/sig" give
						// "sig/"; a path without the container prefix is only given the slash.
						accountContainer.setBaseURL(jsonObj.getString("SignaturesPath")
								.replace(accountContainer.getContainerName() + "/", "") + "/");
						returnvalue = 1;
					} else {
						// Every Type other than 1 lands here. The container name is the text
						// before the first slash, so "media/photos" opens "media"; a path with no
						// slash makes substring throw, which the outer catch turns into 6.
						String path = jsonObj.getString("TaggedImagesVideosPath");
						CloudBlobContainer container = accountContainer.getContainer().getServiceClient()
								.getContainerReference(path.substring(0, path.indexOf("/")));
						// Creates the container if it is missing, then sets BLOB public access so
						// single blobs can be read by URL without the container being listable.
						// Storage errors from either call are not JSONException, so they end as
						// code 6.
						container.createIfNotExists();
						BlobContainerPermissions containerPermissions = new BlobContainerPermissions();
						containerPermissions.setPublicAccess(BlobContainerPublicAccessType.BLOB);
						container.uploadPermissions(containerPermissions);
						// Only the container is replaced here; BaseURL keeps whatever
						// GetCloudContainer set.
						accountContainer.setContainer(container);
						returnvalue = 1;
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
		return returnvalue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		System.out.println("result : " + result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// accountContainer may be null (no reply, parse failure) or a half-ready object (code 2);
		// callers should trust it only when the flag is true.
		mCallBack.onAzureStorageInfoLoaded(result == 1, accountContainer, result);
	}
}
