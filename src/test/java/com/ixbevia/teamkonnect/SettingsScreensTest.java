package com.ixbevia.teamkonnect;

import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** The Settings screen against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

	private ReplacementServer server;

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	@Test
	public void settingsShowsWhatASyncWroteToTheLog() throws Exception {
		// the log file lives on external storage
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = ReplacementServer.start();
		MainActivity main = AppHarness.login(server, "john@example.com", "password1");
		// The first tap runs a sync, and the wait lets it finish before the log is opened.
		AppHarness.tapDrawer(main, "Settings", 3);
		AppHarness.waitForProgress(0);

		AppHarness.tapDrawer(main, "Settings", 0);
		EditText log = (EditText) main.findViewById(R.id.txt_SyncLog);
		// The log fills in after the screen opens, so "Finished" is polled. "Started" must then be
		// there too.
		AppHarness.waitUntil(() -> log.getText().toString().contains("Sync Finished - "));
		assertTrue(log.getText().toString().contains("Sync Started - "));
	}
}
