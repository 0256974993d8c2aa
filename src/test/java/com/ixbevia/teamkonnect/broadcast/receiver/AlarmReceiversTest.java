/*
 * Logs in through the splash and login screens against ReplacementServer, then checks the two
 * alarm receivers and the services they schedule. fire() calls a receiver's onReceive directly and
 * returns the class named by a service alarm found among the scheduled alarms. Each test then
 * starts that service by hand and waits for its effect. In one test the server first inserts a
 * task assigned to AppUtils.G_USERID, and the test waits until TKService has stored it locally. In
 * the other, the test waits until NotificationService posts at least one notification.
 */
package com.ixbevia.teamkonnect.broadcast.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.ixbevia.teamkonnect.ActivityLogin;
import com.ixbevia.teamkonnect.ActivitySplash;
import com.ixbevia.teamkonnect.AppHarness;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.ReplacementServer;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.service.NotificationService;
import com.ixbevia.teamkonnect.service.TKService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.List;

/** The two alarms: the sync alarm starts TKService, which syncs; the notification alarm starts the check. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiversTest {

	ReplacementServer server;
	Context context;

	@Before
	public void setUp() throws Exception {
		// Each test gets its own server, stopped in tearDown, so tasks and notifications from one
		// test do not reach another.
		server = ReplacementServer.start();
		// the app starts at the splash, which opens the login screen
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		// The splash does not start the login screen at once, so the test waits until a started
		// activity is recorded before checking its class.
		AppHarness.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(ActivityLogin.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		AppHarness.login(server, "john@example.com", "password1");
		// The application context after login; the alarm manager, notification manager and
		// database helpers below are all reached through it.
		context = MyApplication.getAppContext();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Fires the receiver, then starts the service its one-off alarm names, as AlarmManager would. */
	private String fire(android.content.BroadcastReceiver receiver) {
		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		receiver.onReceive(context, new Intent());
		String service = null;
		// Every scheduled alarm is scanned, including those set during login. Broadcast alarms are
		// skipped, and if several service alarms exist, the last one listed is the one returned.
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			PendingIntent operation = alarm.operation;
			if (shadowOf(operation).isServiceIntent()) {
				service = shadowOf(operation).getSavedIntent().getComponent().getClassName();
			}
		}
		return service;
	}

	@Test
	public void afterLoginTheSyncAndNotificationAlarmsAreSet() {
		List<String> receivers = new ArrayList<String>();
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			// Only broadcast alarms are kept here; their saved intents name the receiver classes
			// that login registered.
			if (shadowOf(alarm.operation).isBroadcastIntent()) {
				receivers.add(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
			}
		}
		assertTrue(receivers.contains(AlarmReceiver.class.getName()));
		assertTrue(receivers.contains(NotificationAlertReceiver.class.getName()));
	}

	@Test
	public void theSyncAlarmStartsABackgroundSyncThatBringsTheServersNewTask() throws Exception {
		// The server creates a task assigned to AppUtils.G_USERID with the given record data. The
		// TaskID in its reply is what the local task store must later report as available.
		JSONObject added = new JSONObject(server.get("InsertTaskDetails", "UserID", "a0000000-0000-4000-8000-000000000002",
				"TaskTitle", "Check the meter", "AssignedTo", AppUtils.G_USERID, "EntityID", "1",
				"RecordID", "b0000000-0000-4000-8000-000000000001"));
		final String taskId = added.getString("TaskID");

		assertEquals(TKService.class.getName(), fire(new AlarmReceiver()));
		// startCommand runs the service as the alarm's PendingIntent would have. The wait below
		// then polls the local database until the sync has written the server's task.
		Robolectric.buildService(TKService.class).create().startCommand(0, 1);
		AppHarness.waitUntil(() -> new AppTaskHelper(context).isTaskAvailable(taskId));
	}

	@Test
	public void theNotificationAlarmShowsTheServersUnreadNotifications() {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// No notification exists before the receiver fires, so the later size check shows the
		// service itself posted one.
		assertEquals(0, shadowOf(manager).size());
		assertEquals(NotificationService.class.getName(), fire(new NotificationAlertReceiver()));
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
		AppHarness.waitUntil(() -> shadowOf(manager).size() > 0);
	}
}
