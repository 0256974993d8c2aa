/*
 * Checks the app's shell under Robolectric against one replacement server shared by every test in
 * the class. Each test logs in through AppHarness or drives the login screen itself, then acts
 * through real views, the drawer and dialogs. It checks both what is on screen and, through
 * server.get, what the server has kept. groups reads the drawer's group titles, tapSettingsChild
 * taps a child of the last group, and alertMessage reads the newest dialog that is still showing.
 */
package com.ixbevia.teamkonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.classes.MainMenu;
import com.ixbevia.teamkonnect.database.AppUserHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's shell against the replacement server: login, the drawer, splash routing, logout,
 * change password, profile and the notification list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShellTest {

	static final String JOHN_ID = "a0000000-0000-4000-8000-000000000001";
	static ReplacementServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ReplacementServer.start();
	}

	@AfterClass
	public static void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	private static List<String> groups(MainActivity main) {
		// Reads titles from the adapter's groups rather than from drawn rows, so groups that are
		// collapsed or scrolled out of view are counted too.
		ExpandableListAdapter adapter = ((ExpandableListView) main.findViewById(R.id.left_drawer)).getExpandableListAdapter();
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			titles.add(((MainMenu) adapter.getGroup(i)).getMenuTitle());
		}
		return titles;
	}

	/** Taps a child of the drawer's last group (Settings) as a person would. */
	private static void tapSettingsChild(MainActivity main, int child) {
		ExpandableListView drawer = (ExpandableListView) main.findViewById(R.id.left_drawer);
		// The last group is taken as Settings, however many groups there are.
		int group = drawer.getExpandableListAdapter().getGroupCount() - 1;
		// Expanding creates the child rows; idle lets the list lay them out before the click.
		drawer.expandGroup(group);
		AppHarness.idle();
		// Turns group and child into a flat position; with six groups and only the last one
		// expanded, child 1 is at flat position 7.
		int flat = drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		// getChildAt takes an index among the drawn rows, so the first visible position is
		// subtracted.
		drawer.performItemClick(drawer.getChildAt(flat - drawer.getFirstVisiblePosition()), flat, child);
		AppHarness.idle();
	}

	private static String alertMessage() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null when no dialog has been shown or the latest one is dismissed, so a
		// waitUntil on its text keeps waiting.
		if (dialog == null || !dialog.isShowing()) {
			return null;
		}
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		// Dialogs without the standard message view also give null.
		return message == null ? null : message.getText().toString();
	}

	private static void setText(View root, int id, String text) {
		((TextView) root.findViewById(id)).setText(text);
	}

	@Test
	public void loginLandsOnMainScreenWithTheDrawerGroups() {
		MainActivity main = AppHarness.login(server, "john@example.com", "password1");

		// The user id for John is saved in preferences, and the typed site URL becomes the app's
		// base URL.
		assertEquals(JOHN_ID, AppUtils.getAppPreference().getString("Shared_UserId", "NA"));
		assertEquals(server.siteUrl(), AppUtils.G_SITE_URL);
		assertEquals("1", AppUtils.getAppPreference().getString("Shared_IsProjectRights", "NA"));
		// the first sync has stored its date in the user row the login wrote
		assertFalse(new AppUserHelper(main).getUserDetail(JOHN_ID).getPrevSyncDt().isEmpty());
		// The drawer groups in order, ending with Settings, which tapSettingsChild relies on.
		assertEquals(java.util.Arrays.asList("Business Listings", "Project Manager", "Task Manager", "Jobs Manager",
				"Opportunity Manager", "Settings"), groups(main));
		TextView title = (TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.textViewAppTitle);
		assertEquals("Business Listings", title.getText().toString());
	}

	@Test
	public void videoAssistInsteadOfProjectManagerForUserTypeThree() {
		MainActivity main = AppHarness.login(server, "mary@example.com", "password2");

		// Mary has project rights too, but type "3" gets Video Assist in place of Project Manager.
		assertEquals(java.util.Arrays.asList("Business Listings", "Video Assist", "Task Manager", "Jobs Manager",
				"Opportunity Manager", "Settings"), groups(main));
	}

	@Test
	public void wrongPasswordOrEmptyFieldStaysOnLoginWithItsMessage() {
		// Built directly, with no login, so no user id is stored at the start.
		final ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
		View root = login.getWindow().getDecorView();
		// Only the site URL is filled in, so the first check is the missing email.
		setText(root, R.id.Txt_SiteURL, server.siteUrl());
		login.findViewById(R.id.Btn_Login).performClick();
		AppHarness.idle();
		// This message is asserted right after idle, with no wait for the server.
		assertEquals("Please enter the email", alertMessage());

		setText(root, R.id.Txt_Email, "john@example.com");
		setText(root, R.id.Txt_Password, "wrong");
		login.findViewById(R.id.Btn_Login).performClick();
		// The wrong password needs the server's reply, so the test waits for that message.
		AppHarness.waitUntil(() -> "Invalid email or password.".equals(alertMessage()));

		assertNull(shadowOf(login).getNextStartedActivity());
		assertFalse(login.isFinishing());
		// The user id preference still returns its NA default, so nothing was stored.
		assertEquals("NA", AppUtils.getAppPreference().getString("Shared_UserId", "NA"));
	}

	@Test
	public void splashSendsTheRememberedUserStraightToTheMainScreen() {
		// Logging in first leaves a remembered user for the new splash.
		AppHarness.login(server, "john@example.com", "password1");

		final ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		AppHarness.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The default here is true, so the check fails unless the splash put false in the extra.
		assertFalse(next.getBooleanExtra("autosync", true));
	}

	@Test
	public void logoutReturnsToLoginAndClearsTheUserId() {
		final MainActivity main = AppHarness.login(server, "john@example.com", "password1");

		tapSettingsChild(main, 4);
		AppHarness.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);

		assertEquals(ActivityLogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		// The default here is "", so reading NA shows that logout wrote it.
		assertEquals("NA", AppUtils.getAppPreference().getString("Shared_UserId", ""));
	}

	@Test
	public void changePasswordReachesTheServerAndTheServerKeepsIt() throws Exception {
		// Tom is used because no other test in this class logs in as him, and the shared server
		// keeps his new password.
		MainActivity main = AppHarness.login(server, "tom@example.com", "password3");

		tapSettingsChild(main, 1);
		View root = main.getWindow().getDecorView();
		setText(root, R.id.txtOldPasswordInCP, "password3");
		setText(root, R.id.txtNewPasswordInCP, "secret33");
		setText(root, R.id.txtConfirmPasswordInCP, "secret33");
		main.findViewById(R.id.btnSaveInCP).performClick();
		// The success message begins with a space, and it must match exactly.
		AppHarness.waitUntil(() -> " Password changed successfully.".equals(alertMessage()));

		// The same Crypto call with the same key gives the value expected both in preferences and
		// in the server login below.
		String encrypted = new Crypto().encrypt("secret33", "ENCRYPTION_KEY16");
		assertEquals(encrypted, AppUtils.getAppPreference().getString("Shared_Password", ""));
		// Asking the server directly checks that the server kept the new password, not only the
		// app.
		JSONObject reply = new JSONObject(server.get("UserLogin", "Email", "tom@example.com", "Password", encrypted, "MobType", "1"));
		assertEquals("01", reply.getString("StatusCode"));
	}

	@Test
	public void editProfileReachesTheServerAndTheServerKeepsIt() throws Exception {
		final MainActivity main = AppHarness.login(server, "john@example.com", "password1");

		tapSettingsChild(main, 2);
		final TextView firstName = (TextView) main.findViewById(R.id.txtFirstNameInEP);
		// The profile arrives after the screen opens, so the test waits for John's first name
		// before editing.
		AppHarness.waitUntil(() -> "John".equals(firstName.getText().toString()));
		firstName.setText("Johnny");
		setText(main.getWindow().getDecorView(), R.id.txtPhoneNoInEP, "07000 000001");
		main.findViewById(R.id.btnSaveInEP).performClick();
		AppHarness.waitUntil(() -> "User profile saved successfully".equals(alertMessage()));

		// Reads the profile back from the server, not from the screen.
		JSONObject profile = new JSONObject(server.get("GetUserProfile", "UserId", JOHN_ID));
		assertEquals("Johnny", profile.getString("FirstName"));
		assertEquals("07000 000001", profile.getString("PhoneNo"));
	}

	@Test
	public void notificationListShowsTheUnreadNotificationsAndClearAllEmptiesIt() throws Exception {
		final MainActivity main = AppHarness.login(server, "john@example.com", "password1");

		main.getSupportActionBar().getCustomView().findViewById(R.id.badge).performClick();
		AppHarness.idle();
		final ListView list = (ListView) main.findViewById(R.id.lvViewNotificationsList);
		// John has one unread notification at the start.
		AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertTrue(((com.ixbevia.teamkonnect.classes.NotificationClass) list.getAdapter().getItem(0))
				.getNotificationMessage().startsWith("Mary commented on"));

		main.findViewById(R.id.img_clear).performClick();
		AppHarness.idle();
		// The clear button opens a confirmation dialog; its positive button performs the clearing.
		android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull(confirm);
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		final View empty = main.findViewById(R.id.lblEmptyInNotificationsList);
		// The empty label appears once the list has been cleared.
		AppHarness.waitUntil(() -> empty.getVisibility() == View.VISIBLE);

		// The server no longer lists any unread notifications for John.
		assertEquals(0, new JSONArray(server.get("ListAllUnReadNotifications", "UserId", JOHN_ID, "RecordNumber", "0")).length());
	}

	@Test
	public void aCommentNotificationOpensTheTasksCommentsWithTheComment() throws Exception {
		// Mary comments on John's task as the app posts a comment.
		server.get("InsertHistoryWall", "RecordId", "e0000000-0000-4000-8000-000000000001", "EntityId", "6",
				"ActionComments", "Renewal agreed", "UserId", "a0000000-0000-4000-8000-000000000002");
		// Logging in after the comment is posted puts it among John's notifications.
		final MainActivity main = AppHarness.login(server, "john@example.com", "password1");

		main.getSupportActionBar().getCustomView().findViewById(R.id.badge).performClick();
		AppHarness.idle();
		final ListView list = (ListView) main.findViewById(R.id.lvViewNotificationsList);
		AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals("Mary Jones has commented on: Call Acme about renewal", // newest first
				((com.ixbevia.teamkonnect.classes.NotificationClass) list.getAdapter().getItem(0)).getNotificationMessage());

		// Taps the newest notification, the comment posted above.
		list.performItemClick(list.getChildAt(0), 0, 0);
		AppHarness.waitUntil(() -> {
			android.support.v4.app.Fragment top = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
			// Stays null until the comments fragment and its view are shown, which keeps the wait
			// going.
			ListView comments = top instanceof FragmentJobHistoryWallList ? (ListView) top.getView().findViewById(R.id.history_listview) : null;
			return comments != null && comments.getAdapter() != null && comments.getAdapter().getCount() == 1
					&& "Renewal agreed".equals(((com.ixbevia.teamkonnect.classes.JobHistoryWallList) comments.getAdapter().getItem(0)).getActionComments());
		});
		// Opening the comment reads its notification.
		AppHarness.waitUntil(() -> !server.get("ListAllUnReadNotifications", "UserId", JOHN_ID, "RecordNumber", "0").contains("has commented"));
	}
}
