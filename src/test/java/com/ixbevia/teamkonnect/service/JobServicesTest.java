package com.ixbevia.teamkonnect.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.ixbevia.teamkonnect.AppHarness;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.ReplacementServer;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.classes.UserClass;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scheduled jobs, run as the scheduler runs them in a fresh process: only the preferences and the database are kept. */
@RunWith(RobolectricTestRunner.class)
public class JobServicesTest {

	static final String JOHN = "a0000000-0000-4000-8000-000000000001";
	static final String LAST_SYNC = "2024-01-01 00:00:00";
	ReplacementServer server;
	Context context;
	JobParameters params = new JobParameters(null, null, 1, new PersistableBundle(), new Bundle(), null, 0, false,
			false, false, null, null, null);

	/** A user who logged in and synced earlier: the site and user id in the preferences, the user row with its sync date. */
	@Before
	public void setUp() throws Exception {
		server = ReplacementServer.start();
		context = MyApplication.getAppContext();
		JSONObject u = new JSONObject(server.get("UserLogin", "Email", "john@example.com", "Password", "password1",
				"MobType", "1"));
		AppUtils.getAppPreference().edit().putString("Shared_SiteURL", server.siteUrl())
				.putString("Shared_UserId", JOHN).commit();
		new AppUserHelper(context).addUser(new UserClass(JOHN, u.getString("Title"), u.getString("FirstName"),
				u.getString("Surname"), u.getString("UserName"), "password1", u.getString("PhoneNo"),
				u.getString("EmailID"), u.getString("Address1"), u.getString("UserTypeID"), u.getString("DepartmentID"),
				u.getString("JobTitleID"), "1", "1", "", "", "", LAST_SYNC, LAST_SYNC));
		AppUtils.G_USERID = "";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** With the global user id still empty, the job finds the saved user, syncs, and stays running until the sync ends. */
	@Test
	public void theSyncJobInAFreshProcessSyncsAndRunsUntilTheSyncHasEnded() {
		SyncJobService job = Robolectric.setupService(SyncJobService.class);
		assertTrue(job.onStartJob(params));
		assertFalse(shadowOf(job).getIsJobFinished());
		AppHarness.waitUntil(() -> shadowOf(job).getIsJobFinished());
		assertFalse(LAST_SYNC.equals(new AppUserHelper(context).getUserDetail(JOHN).getPrevSyncDt()));
	}

	@Test
	public void theNotificationJobRunsUntilTheUnreadNotificationsAreShown() {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		NotificationJobService job = Robolectric.setupService(NotificationJobService.class);
		assertTrue(job.onStartJob(params));
		assertFalse(shadowOf(job).getIsJobFinished());
		AppHarness.waitUntil(() -> shadowOf(job).getIsJobFinished());
		assertTrue(shadowOf(manager).size() > 0);
	}
}
