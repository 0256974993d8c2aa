/*
 * Runs the Settings screens end to end under Robolectric against a locally started
 * ReplacementServer. Each test starts its own server, logs in through AppHarness, opens a Settings
 * drawer entry and checks the screen against what the server holds. The @After hook stops
 * whichever server the test started.
 */
package com.ixbevia.teamkonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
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
		// This test uses Settings entry 3 to trigger the sync whose start and finish lines the log
		// view must show later.
		AppHarness.tapDrawer(main, "Settings", 3);
		AppHarness.waitForProgress(0);

		AppHarness.tapDrawer(main, "Settings", 0);
		EditText log = (EditText) main.findViewById(R.id.txt_SyncLog);
		// The finish line is polled for rather than asserted, because the log text fills in
		// asynchronously; once it is present, the start line must already be there too.
		AppHarness.waitUntil(() -> log.getText().toString().contains("Sync Finished - "));
		assertTrue(log.getText().toString().contains("Sync Started - "));
	}

	@Test
	public void theProfileShowsTheUsersTitleAndSavingKeepsIt() throws Exception {
		server = ReplacementServer.start();
		String john = "a0000000-0000-4000-8000-000000000001";
		// Seeds the server-side profile with a title before login, so the Profile screen has a
		// non-empty title to show and to save back.
		server.get("UpdateProfile", "userid", john, "title", "Dr.", "firstname", "John", "surname", "Smith", "email", "john@example.com");
		MainActivity main = AppHarness.login(server, "john@example.com", "password1");
		AppHarness.tapDrawer(main, "Settings", 2); // Profile
		AppHarness.waitUntil(() -> "John".equals(((EditText) main.findViewById(R.id.txtFirstNameInEP)).getText().toString()));
		assertEquals("Dr.", ((Spinner) main.findViewById(R.id.spnTitleInEP)).getSelectedItem());

		// Records how many dialogs are already shown, so the wait after Save counts from here and
		// ignores dialogs opened earlier in the test.
		int shown = ShadowDialog.getShownDialogs().size();
		main.findViewById(R.id.btnSaveInEP).performClick();
		AppHarness.waitForProgress(shown);
		// Reads the profile back from the server to prove that Save sent the spinner's title
		// rather than dropping it.
		assertTrue(server.get("GetUserProfile", "userid", john).contains("\"Title\":\"Dr.\""));
	}
}
