/*
 * Writes a signature bitmap to a PNG file and then, only when network_flag is set, pushes that
 * same file to blob storage, all on one background thread. The local write always comes first, so
 * a run with network_flag false still leaves the file on disk for a later upload. A progress
 * dialog covers the whole run. The callback receives only a boolean, and the fragment must
 * implement SignatureUploadListener or the constructor's cast throws.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.ixbevia.teamkonnect.listeners.SignatureUploadListener;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Saves a signature bitmap as PNG under /TeamKonnect/WorkSignOff/ on external storage and, when
 * network_flag is set, uploads it to the container as baseURL + name (the signatures folder), as
 * the sync does for signatures saved offline. Reports success through SignatureUploadListener.
 */
public class UploadSignatureProcess extends AsyncTask<Void, Void, Boolean> {
	public static final String MODULE = "UploadSignatureProcess";
	public static String TAG = "";
	Activity mActivity;
	Fragment mFragment;
	Bitmap bitmap;
	String Str_ImageName, Str_BaseURL;
	CloudBlobContainer container;
	boolean network_flag;
	ProgressDialog dialog = null;
	SignatureUploadListener mCallBack;

	public UploadSignatureProcess(Activity mActivity, Fragment fragment, Bitmap bitmap, String Str_ImageName,
			CloudBlobContainer container, String Str_BaseURL, boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = fragment;
		this.bitmap = bitmap;
		this.Str_ImageName = Str_ImageName;
		this.container = container;
		this.Str_BaseURL = Str_BaseURL;
		this.network_flag = network_flag;
		mCallBack = (SignatureUploadListener) fragment;
	}

	@Override
	protected void onPreExecute() {
		// Unlike the zip upload, this dialog is shown on every run rather than behind a flag.
		// onPostExecute dismisses it.
		dialog = ProgressDialog.show(mActivity, "", "Uploading Signature...Please Wait", true);
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		TAG = "doInBackground";
		try {
			File dir = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/WorkSignOff");
			// mkdirs returns false when the folder already exists, so its result is ignored. A
			// real failure surfaces as the FileOutputStream exception on the next lines.
			dir.mkdirs();
			File file = new File(dir, Str_ImageName);
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so Bitmap.compress ignores the quality argument 0.
			bitmap.compress(Bitmap.CompressFormat.PNG, 0, fos);
			fos.close();
			if (network_flag) {
				// A null base path is treated as empty, so the blob name becomes just the image
				// name. For example, base "signatures/" and name "a.png" give the blob
				// "signatures/a.png".
				String blobName = (Str_BaseURL != null ? Str_BaseURL : "") + Str_ImageName;
				container.getBlockBlobReference(blobName).uploadFromFile(file.getAbsolutePath());
			}
			// true means the file was written and, if network_flag was set, also uploaded. A
			// failure at either step returns false, with no way to tell which step failed.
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
		mCallBack.onUploadSignatureLoaded(result);
	}
}
