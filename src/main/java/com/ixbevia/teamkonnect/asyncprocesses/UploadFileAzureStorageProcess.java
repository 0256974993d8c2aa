/*
 * Uploads one local zip as a block blob in the background. A blocking progress dialog is
 * optionally shown from onPreExecute, and onPostExecute dismisses it before calling back. The
 * callback receives the boolean outcome together with the blob path, so a caller running several
 * uploads can tell which one finished.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppMediaUtil;
import com.ixbevia.teamkonnect.listeners.AzureStorageFileUploadListener;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

/**
 * Uploads the zip AppMediaUtil.APP_MEDIA_PATH/zipName to the container as the blob Str_BlobPath
 * and reports the blob path through AzureStorageFileUploadListener.
 */
public class UploadFileAzureStorageProcess extends AsyncTask<Void, Void, Boolean> {
	public static final String MODULE = "UploadFileAzureStorage";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	String Str_BlobPath, Str_ZipName;
	CloudBlobContainer container;
	boolean progress_flag;
	ProgressDialog dialog = null;
	AzureStorageFileUploadListener mCallBack;

	public UploadFileAzureStorageProcess(Activity mActivity, Fragment fragment, String Str_BlobPath, String Str_ZipName,
			CloudBlobContainer container, boolean progress_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.Str_BlobPath = Str_BlobPath;
		this.Str_ZipName = Str_ZipName;
		this.container = container;
		this.progress_flag = progress_flag;
		// Casting here means a fragment without AzureStorageFileUploadListener fails at
		// construction with ClassCastException.
		mCallBack = (AzureStorageFileUploadListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		// With progress_flag false, dialog stays null, which is why onPostExecute checks for null
		// before dismissing.
		if (progress_flag)
			dialog = ProgressDialog.show(mActivity, "", "Uploading...", true);
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		TAG = "doInBackground";
		try {
			// The local path is the shared media folder plus the zip name. A missing file or any
			// storage client error is caught below and reported as false, and the blob path is
			// still passed back.
			container.getBlockBlobReference(Str_BlobPath)
					.uploadFromFile(AppMediaUtil.APP_MEDIA_PATH + "/" + Str_ZipName);
			return true;
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs - " + e);
			return false;
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		mCallBack.onUploadAzureStorageFileUploaded(result, Str_BlobPath);
	}
}
