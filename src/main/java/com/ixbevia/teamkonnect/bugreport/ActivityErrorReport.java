/*
 * Reads the exception, screen path and error URL from the launching intent's extras and shows the
 * exception's text. On Send, it starts the report task on the thread pool executor and closes
 * itself at once.
 */
package com.ixbevia.teamkonnect.bugreport;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;

/**
 * Shows an error that BugUtils caught while a screen was visible, takes the user's comment and
 * sends the report through BugUtils.ErrorReportTask, or drops it on Cancel.
 */
public class ActivityErrorReport extends Activity {
	public static final String MODULE = "ActivityErrorReport";
	public static String TAG = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TAG = "onCreate";
		Log.d(MODULE, TAG);
		setContentView(R.layout.activity_error_report);

		Bundle extras = getIntent().getExtras();
		// The extras must carry a Serializable exception under the key "exception". getExtras
		// returns null when the intent has no extras, and this line would then throw.
		final Exception e = (Exception) extras.getSerializable("exception");
		final String scrnPath = extras.getString("scrnPath");
		final String errorUrl = extras.getString("errorUrl");

		final EditText Txt_Comment = (EditText) findViewById(R.id.Txt_ErrorComment);
		((TextView) findViewById(R.id.Txt_ErrorMessage)).setText(String.valueOf(e));

		findViewById(R.id.Btn_SendReport).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The task gets the application context and runs on the shared thread pool, so it
				// is not tied to this activity, which finish closes right after.
				new BugUtils.ErrorReportTask(getApplicationContext(), BugUtils.getStackTrace(e),
						Txt_Comment.getText().toString(), scrnPath, errorUrl)
						.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				finish();
			}
		});
		findViewById(R.id.Btn_CancelReport).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
