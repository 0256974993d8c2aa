/*
 * Works in two steps that are linked by Str_ImageName. The pick button opens the system content
 * picker. The result is copied to external storage, shown as a preview, and its file name is
 * remembered. Post refuses while no name is set. Otherwise it writes one history-wall entry with a
 * new id to the local table and to the update queue, then pops back.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.database.AppHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Picks an image for the history wall of a record ({JobId, JobTitle, EntityId, TaskFrom,
 * isAllAccount}), shows it with a caption box, and posts it: the image is kept in
 * TeamKonnect/HistoryWall and the entry is queued, so the next sync uploads both.
 */
public class FragmentJobHistoryWallImagePreview extends Fragment implements View.OnClickListener {

	public static final String MODULE = "FragmentJobHistoryWallImagePreview";
	public static String TAG = "";
	/**
	 * This request code ties the picker's reply in onActivityResult to the pick started here.
	 */
	static final int PICK_IMAGE = 2101;
	private ActionBarActivity mActivity;
	private Context mContext;
	private ImageView Img_Preview;
	private EditText Txt_Caption;
	/**
	 * Str_ImageName holds only the file name, not the path; it stays "" until a pick has been
	 * copied successfully.
	 */
	private String Str_RecordId, Str_EntityId, Str_ImageName = "";

	public FragmentJobHistoryWallImagePreview() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TAG = "onCreateView";
		Log.d(MODULE, TAG);
		mActivity = (ActionBarActivity) getActivity();
		mContext = mActivity;
		// The job id from the arguments is used as the record id of the wall entry.
		Str_RecordId = getArguments().getString("JobId");
		Str_EntityId = getArguments().getString("EntityId");
		View view = inflater.inflate(R.layout.fragment_history_wall_image_preview, container, false);
		Img_Preview = (ImageView) view.findViewById(R.id.img_hw_preview);
		Txt_Caption = (EditText) view.findViewById(R.id.txt_hw_caption);
		view.findViewById(R.id.btn_hw_pick).setOnClickListener(this);
		view.findViewById(R.id.btn_hw_post).setOnClickListener(this);
		((TextView) mActivity.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle))
				.setText(getArguments().getString("JobTitle"));
		return view;
	}

	@Override
	public void onClick(View v) {
		// Only two buttons have this listener, so any click that is not a pick is handled as a
		// post.
		if (v.getId() == R.id.btn_hw_pick) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			startActivityForResult(intent, PICK_IMAGE);
		} else if (Str_ImageName.equals("")) {
			AppUtils.showAlert(mActivity, mContext.getString(R.string.app_name), "Please select an image", 0);
		} else {
			// Both rows share hwId and every field except the timestamps: the local row gets
			// "Date(<millis>)", the queued row gets AppUtils.GetDateTime().
			String hwId = AppUtils.createUniqueId();
			String timeStamp = "Date(" + System.currentTimeMillis() + ")";
			String crntDateTime = AppUtils.GetDateTime();
			String caption = Txt_Caption.getText().toString().trim();
			new AppHistoryWallHelper(mContext).addHistoryWall(new HistoryWallClass(hwId, Str_EntityId, Str_RecordId,
					"00000000-0000-0000-0000-000000000000", "31", caption, Str_ImageName, AppUtils.G_USERID, timeStamp,
					AppUtils.G_USERID, timeStamp, "0", 1));
			new AppUpdateHistoryWallHelper(mContext).addUpdateHistoryWall(new HistoryWallClass(hwId, Str_EntityId, Str_RecordId,
					"00000000-0000-0000-0000-000000000000", "31", caption, Str_ImageName, AppUtils.G_USERID, crntDateTime,
					AppUtils.G_USERID, crntDateTime, "0", 1));
			mActivity.getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		TAG = "onActivityResult";
		// Other request codes, cancelled picks and replies without a URI are ignored, so any
		// earlier pick and preview stay as they were.
		if (requestCode != PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null)
			return;
		try {
			File folder = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/HistoryWall");
			// mkdirs returns false when the folder already exists; the result is not checked, and
			// opening the file below fails if the folder is missing.
			folder.mkdirs();
			String name = "HW_" + AppUtils.GetDateTime_filename() + ".png";
			InputStream in = mContext.getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(new File(folder, name));
			byte[] buffer = new byte[8192];
			int read;
			// Copies in 8 KB chunks and stops once read returns no positive count, which ends the
			// stream at -1.
			while ((read = in.read(buffer)) > 0)
				out.write(buffer, 0, read);
			in.close();
			out.close();
			// Decoding the copied file, not the source URI, means the preview shows exactly the
			// file the entry will name.
			Bitmap bitmap = BitmapFactory.decodeFile(new File(folder, name).getAbsolutePath());
			Img_Preview.setImageBitmap(bitmap);
			// Set only after the copy and decode have finished, so a failed copy leaves the
			// previous name and the post check unchanged.
			Str_ImageName = name;
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
		}
	}
}
