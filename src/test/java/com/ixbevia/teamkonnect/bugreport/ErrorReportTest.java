/*
 * Drives error reporting against ReplacementServer, whose store() holds sent mail as JSON under
 * "Mails". In the first test BugUtils.sendErrorReport starts ActivityErrorReport. The test builds
 * that screen from the started intent, types a comment and taps Send, then waits for a mail whose
 * data carries the exception text, the comment and a JPEG part. In the second test the
 * automatic-report switch in Settings is turned on first. The same kind of call then sends the
 * mail with no activity started.
 */
package com.ixbevia.teamkonnect.bugreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.Switch;

import com.ixbevia.teamkonnect.AppHarness;
import com.ixbevia.teamkonnect.MainActivity;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.ReplacementServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The bug-report path: an error caught while a screen is visible opens the report screen, and
 * Send mails the report with the user's comment through the SMTP settings the sync stored.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorReportTest {

	/**
	 * Started inside each test, so stopServer checks for null in case the test failed before the
	 * server was up.
	 */
	private ReplacementServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void reportWithCommentIsMailed() throws Exception {
		server = ReplacementServer.start();
		MainActivity main = AppHarness.login(server, "john@example.com", "password1");
		// a device has an id and storage for the screenshot
		Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		BugUtils.sendErrorReport(main, main, new IllegalStateException("broken list"), MyApplication.isActivityVisible());
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ActivityErrorReport.class.getName(), intent.getComponent().getClassName());

		ActivityErrorReport report = Robolectric.buildActivity(ActivityErrorReport.class, intent).setup().get();
		((EditText) report.findViewById(R.id.Txt_ErrorComment)).setText("Opened the list twice");
		report.findViewById(R.id.Btn_SendReport).performClick();
		// Send closes the screen at once, while the mail arrives at the server later, so the test
		// waits for it below.
		assertTrue(report.isFinishing());

		// The raw store text is polled for the "Mails" key, so parsing starts only once at least
		// one mail has arrived.
		AppHarness.waitUntil(() -> server.store().contains("\"Mails\""));
		JSONObject mail = new JSONObject(server.store()).getJSONArray("Mails").getJSONObject(0);
		assertTrue(mail.getString("Subject").contains("Error Report"));
		// The recipient list must include BugUtils.G_BUGREPORT_MAILTO; the check matches the
		// serialized array text, not a single entry.
		assertTrue(mail.getJSONArray("To").toString().contains(BugUtils.G_BUGREPORT_MAILTO));
		assertTrue(mail.getString("Data").contains("java.lang.IllegalStateException: broken list"));
		assertTrue(mail.getString("Data").contains("Opened the list twice"));
		// A JPEG part in the mail data; the mounted external storage set above is part of what the
		// report needs to add it.
		assertTrue(mail.getString("Data").contains("Content-Type: image/jpeg"));
	}

	@Test
	public void withAutomaticSendingOnTheReportIsMailedWithoutTheReportScreen() throws Exception {
		server = ReplacementServer.start();
		MainActivity main = AppHarness.login(server, "john@example.com", "password1");
		Settings.Secure.putString(main.getContentResolver(), Settings.Secure.ANDROID_ID, "test-device");
		// Opens the Settings entry from the navigation drawer; the automatic-report switch is
		// looked up on that screen afterwards.
		AppHarness.tapDrawer(main, "Settings", 0);
		Switch auto = (Switch) main.findViewById(R.id.auto_errorreport_switch);
		auto.performClick();
		assertTrue(auto.isChecked());

		// This overload takes the activity once. With automatic sending on, the mail is sent
		// straight away.
		BugUtils.sendErrorReport(main, new IllegalStateException("broken list"), MyApplication.isActivityVisible());
		// A null here shows that no report screen was started for the user to fill in.
		assertNull(shadowOf(main).getNextStartedActivity());
		AppHarness.waitUntil(() -> server.store().contains("\"Mails\""));
		JSONObject mail = new JSONObject(server.store()).getJSONArray("Mails").getJSONObject(0);
		assertTrue(mail.getString("Data").contains("java.lang.IllegalStateException: broken list"));
	}
}
