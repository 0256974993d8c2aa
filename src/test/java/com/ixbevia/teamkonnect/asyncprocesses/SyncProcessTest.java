/*
 * Exercises the async processes that move data between the local database and a ReplacementServer
 * started once for the whole class. Before each test, a login writes the site URL and user id into
 * the preferences, the AppUtils globals and a local user row, the same places the processes read
 * them from. Each process is started with execute(), and its listener stores the outcome in a
 * field or array. waitUntil then pumps the main looper until that outcome appears. The tests cover
 * first and later syncs, offline and online task adds, site-visit upload bookkeeping, an
 * unreachable site, and the signature upload path.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;

import com.ixbevia.teamkonnect.ReplacementServer;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.classes.AccountContainer;
import com.ixbevia.teamkonnect.database.AppCompanyVisitDetailsHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskHelper;
import com.ixbevia.teamkonnect.database.AppUserHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.AddEditBusinessListener;
import com.ixbevia.teamkonnect.listeners.AzureStorageInfoListener;
import com.ixbevia.teamkonnect.listeners.SignatureUploadListener;
import com.ixbevia.teamkonnect.listeners.SyncListener;
import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncProcessTest {

	/**
	 * Ids the tests compare against server data: JOHN is the user id that login returns, and ACME
	 * and OTHER are record ids used for tasks and site visits.
	 */
	static final String JOHN = "a0000000-0000-4000-8000-000000000001";
	static final String ACME = "b0000000-0000-4000-8000-000000000001";
	static final String OTHER = "b0000000-0000-4000-8000-000000000002";
	/**
	 * Shared by every test in the class, so data one test uploads, such as a task, is still on the
	 * server for later tests.
	 */
	static ReplacementServer server;
	FragmentActivity activity;
	/**
	 * Boxed so that null means the sync callback has not arrived yet; sync resets it to null and
	 * waits for a value.
	 */
	Boolean syncSuccess;
	String syncMessage;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ReplacementServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** Logs in as the login screen does: the site in the preferences, the globals, the user row. */
	@Before
	public void login() throws Exception {
		// A bare FragmentActivity is enough to serve as the context for the helpers and processes.
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// Uses the server's real login response, so the stored user row carries the server's own
		// ids and names.
		JSONObject u = new JSONObject(server.get("UserLogin", "Email", "john@example.com", "Password", "password1",
				"MobType", "1"));
		// The sync reads the site from this preference, which is why the unreachable-site test
		// changes only this value; the globals mirror the same login.
		AppUtils.getAppPreference().edit().putString("Shared_SiteURL", server.siteUrl())
				.putString("Shared_UserId", u.getString("UserID")).commit();
		AppUtils.G_SITE_URL = server.siteUrl();
		AppUtils.G_USERID = u.getString("UserID");
		AppUtils.G_USERNAME = u.getString("UserName");
		// The unreachable-site test relies on the previous-sync date of this freshly written row
		// still being empty.
		new AppUserHelper(activity).addUser(new UserClass(u.getString("UserID"), u.getString("Title"),
				u.getString("FirstName"), u.getString("Surname"), u.getString("UserName"), "password1",
				u.getString("PhoneNo"), u.getString("EmailID"), u.getString("Address1"), u.getString("UserTypeID"),
				u.getString("DepartmentID"), u.getString("JobTitleID"), "1", "1", "", "", "", "", ""));
	}

	@Test
	public void firstSyncFillsTheLocalTablesFromTheServer() throws Exception {
		sync(true);

		assertEquals("Success!", syncMessage);
		assertTrue(syncSuccess);
		// Every task the server lists for the user with an empty SyncDate must now exist in the
		// local task table.
		JSONArray remote = new JSONArray(server.get("OfflineTaskDetails", "UserID", JOHN, "SyncDate", ""));
		assertTrue(remote.length() > 0);
		for (int i = 0; i < remote.length(); i++)
			assertTrue(new AppTaskHelper(activity).isTaskAvailable(remote.getJSONObject(i).getString("TaskID")));
		// The sync also stores the user's blob storage details locally; the stored name must match
		// the server's value.
		assertEquals("devstoreaccount1", new AzureStorageInfoHelper(activity).getAzureStorageInfo(JOHN).getStorageName());
		// A successful sync records a previous-sync date on the local user row.
		assertFalse(new AppUserHelper(activity).getUserDetail(JOHN).getPrevSyncDt().isEmpty());
	}

	@Test
	public void taskAddedOfflineGoesUpWithTheNextSyncAndComesBackInTheServersList() throws Exception {
		sync(true);
		// A one-element array lets the anonymous listener write a result that the waitUntil lambda
		// can then read.
		final String[] added = new String[1];
		new AddEditTaskProcess(activity, new TaskListener() {
			@Override
			public void onAddEditBussinessExecuted(boolean IsSuccess, int result, String Str_Msg, String Str_CompanyId) {
				// On failure, a text with the result code is stored instead of leaving null, so
				// the wait ends and the next assertion fails rather than timing out.
				added[0] = IsSuccess ? Str_CompanyId : "failed " + result;
			}
		}, taskParams("Check the boiler"), 1, false).execute();
		waitUntil(() -> added[0] != null);
		assertTrue(new AppUpdateTaskHelper(activity).isUpdateTaskAvailable(added[0]));

		// The later sync must upload the queued task and then remove it from the pending table.
		sync(false);

		assertTrue(syncSuccess);
		assertFalse(new AppUpdateTaskHelper(activity).isUpdateTaskAvailable(added[0]));
		// Reading the record's task list back from the server shows that the upload kept both the
		// new id and the title.
		String list = server.get("ViewTasksByRecordId", "UserId", JOHN, "RecordId", ACME, "RecordNumber", "1",
				"EntityId", "1");
		assertTrue(list, list.contains(added[0]) && list.contains("Check the boiler"));
	}

	@Test
	public void taskAddedOnlineIsStoredByTheServer() throws Exception {
		final String[] added = new String[1];
		new AddEditTaskProcess(activity, new TaskListener() {
			@Override
			public void onAddEditBussinessExecuted(boolean IsSuccess, int result, String Str_Msg, String Str_CompanyId) {
				added[0] = IsSuccess ? Str_CompanyId : "failed " + result;
			}
		}, taskParams("Order spare parts"), 1).execute();
		waitUntil(() -> added[0] != null);

		// "Installation" is not among the posted values, so finding it shows the server resolved
		// one of the posted ids into a name.
		String task = server.get("VwTaskDetailsByTaskId", "TaskId", added[0], "Entityid", "1");
		assertTrue(task, task.contains("Order spare parts"));
		assertTrue(task, task.contains("Installation"));
	}

	@Test
	public void siteVisitSavedWhileTheVisitsAreUploadedIsLeftForTheNextSync() {
		// Calls the helpers directly, replaying the steps of a visits upload, to check that
		// marking rows finished only touches the rows that were actually sent.
		AppCompanyVisitsHelper visits = new AppCompanyVisitsHelper(activity);
		AppCompanyVisitDetailsHelper details = new AppCompanyVisitDetailsHelper(activity);
		visits.siteVisitDetails(ACME, arrival(), 1);
		// the visits uploads read the unsent rows and post them ...
		ArrayList<CompanyVisits> sentVisits = visits.getAllSiteVisitsList();
		ArrayList<CompanyVisitDetailsClass> sentDetails = details.getCompanyvisitDetailsList();
		// ... a visit is saved at another site while the posts are on their way ...
		visits.siteVisitDetails(OTHER, arrival(), 1);
		// ... and the server's "01" marks them finished
		visits.SetUpdateFinishedCompanyVisitsData(sentVisits);
		details.SetUpdateFinishedCompanyVisitDetailsData(sentDetails);

		// Only the visit saved after the snapshot, and its detail row, may stay pending.
		assertEquals(1, visits.getAllSiteVisitsList().size());
		assertEquals(visits.getCVId(OTHER), visits.getAllSiteVisitsList().get(0).getCVId());
		assertEquals(1, details.getCompanyvisitDetailsList().size());
		assertEquals(visits.getCVId(OTHER), details.getCompanyvisitDetailsList().get(0).getCVId());
	}

	/** An arrival as the arrived-on-site screen saves it offline. */
	static CompanyVisitDetailsClass arrival() {
		// Times use the Date(milliseconds) text form, and this one value fills every time field of
		// the row.
		String now = "Date(" + System.currentTimeMillis() + ")";
		return new CompanyVisitDetailsClass("", "", "51.5", "-0.12", now, null, null, null, now, JOHN, now, JOHN);
	}

	@Test
	public void syncAgainstAnUnreachableSiteReportsFailure() throws Exception {
		// The loopback address on port 1 is expected to refuse connections, so every request of
		// the sync fails.
		AppUtils.getAppPreference().edit().putString("Shared_SiteURL", "http://127.0.0.1:1").commit();

		sync(true);

		assertFalse(syncSuccess);
		assertEquals("Sync failure!", syncMessage);
		// A failed sync must not record a previous-sync date.
		assertTrue(new AppUserHelper(activity).getUserDetail(JOHN).getPrevSyncDt().isEmpty());
	}

	@Test
	public void signatureUploadedThroughTheWorkSignOffPathLandsInBlobStorage() throws Exception {
		// The fragment is never attached to the activity; it only collects the two callbacks.
		SignOffHost host = new SignOffHost();
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		params.add(new Pair<String, String>("UserName", AppUtils.G_USERNAME));
		params.add(new Pair<String, String>("OSType", "1"));
		new LoadAzureStorageInfoProcess(activity, host, params,
				server.siteUrl() + "/api/Services/ProspectorService.svc/GetAzureStorageDetails", 1, false).execute();
		// storage stays null until the storage-details callback has run.
		waitUntil(() -> host.storage != null);
		AccountContainer account = host.storage;
		assertNotNull(account.getContainer());

		// The bitmap is saved under TeamKonnect/WorkSignOff on external storage and uploaded under
		// the container's base path; both copies are compared below.
		new UploadSignatureProcess(activity, host, Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888), "sign1.png",
				account.getContainer(), account.getBaseURL(), true).execute();
		waitUntil(() -> host.uploaded != null);

		assertTrue(host.uploaded);
		// Comparing the local file and the blob byte for byte means the upload must send exactly
		// the saved file.
		byte[] saved = Files.readAllBytes(
				new File(Environment.getExternalStorageDirectory(), "TeamKonnect/WorkSignOff/sign1.png").toPath());
		// No separator is inserted between the storage URL and the container name or after the
		// base URL, so those values must carry their own slashes.
		assertArrayEquals(saved, download(account.getStorageURL() + account.getContainerName() + "/"
				+ account.getBaseURL() + "sign1.png"));
	}

	/**
	 * Starts a sync and blocks until its listener reports; resetting syncSuccess first keeps the
	 * result of an earlier sync from ending the wait at once.
	 */
	void sync(boolean first) {
		syncSuccess = null;
		new SyncProcess(activity, first, true, new SyncListener() {
			@Override
			public void onSyncProcessCompleted(boolean IsSuccess, String resultMsg) {
				syncMessage = resultMsg;
				syncSuccess = IsSuccess;
			}
		}, false).execute();
		waitUntil(() -> syncSuccess != null);
	}

	/**
	 * Wraps the values in a new ArrayList rather than returning the fixed-size Arrays.asList view.
	 * Category, priority and status are passed as ids rather than names.
	 */
	static List<Pair<String, String>> taskParams(String title) {
		return new ArrayList<Pair<String, String>>(Arrays.asList(new Pair<String, String>("UserID", JOHN),
				new Pair<String, String>("RecordID", ACME), new Pair<String, String>("EntityID", "1"),
				new Pair<String, String>("CategoryID", "70000000-0000-4000-8000-000000000071"),
				new Pair<String, String>("TaskTitle", title), new Pair<String, String>("Sharedwith", ""),
				new Pair<String, String>("Priority", "f0000000-0000-4000-8000-000000000001"),
				new Pair<String, String>("CraetedOn", "2024-05-01 09:00"), new Pair<String, String>("DueOn", "2024-05-03 17:00"),
				new Pair<String, String>("Details", "Annual service"),
				new Pair<String, String>("ParentTaskID", "00000000-0000-0000-0000-000000000000"),
				new Pair<String, String>("CompletedOn", ""),
				new Pair<String, String>("Status", "f0000000-0000-4000-8000-000000000011"),
				new Pair<String, String>("AssignedTo", JOHN)));
	}

	/**
	 * Fails the test on any status other than 200 and returns the whole body; the loop ends when
	 * read returns -1 at end of stream.
	 */
	static byte[] download(String url) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(url, 200, con.getResponseCode());
		try (InputStream in = con.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			return out.toByteArray();
		}
	}

	/** Runs the main looper until the background work has called back (60 s at most). */
	static void waitUntil(Callable<Boolean> done) {
		// The deadline is checked before each pass, so a callback that never arrives fails with
		// "timed out" after about 60 seconds.
		long until = System.currentTimeMillis() + 60000;
		try {
			while (!done.call()) {
				assertTrue("timed out", System.currentTimeMillis() < until);
				// Idling the main looper runs the callbacks the background work has posted there;
				// the sleep gives the worker thread time to progress.
				shadowOf(Looper.getMainLooper()).idle();
				Thread.sleep(20);
			}
		} catch (Exception e) {
			// The timeout's AssertionError is an Error, not an Exception, so it passes through
			// unwrapped; only exceptions from done.call() or the sleep are wrapped here.
			throw new AssertionError(e);
		}
	}

	/**
	 * Empty bodies for the two fetch callbacks, so the tests only implement the add/edit result.
	 */
	abstract static class TaskListener implements AddEditBusinessListener {
		@Override
		public void onEditTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, TaskDetailClass mTaskDetail) {
		}

		@Override
		public void onViewTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg,
				ViewTaskDetailClass mTaskDetail) {
		}
	}

	/** The work sign-off screen's part: it takes the storage details and the upload result. */
	public static class SignOffHost extends Fragment implements AzureStorageInfoListener, SignatureUploadListener {
		/**
		 * Null until the storage-details callback has delivered the container.
		 */
		AccountContainer storage;
		/**
		 * Boxed so that null means no upload result yet.
		 */
		Boolean uploaded;

		@Override
		public void onAzureStorageInfoLoaded(boolean IsSuccess, AccountContainer accountContainer, int result) {
			storage = accountContainer;
		}

		@Override
		public void onUploadSignatureLoaded(boolean IsSuccess) {
			uploaded = IsSuccess;
		}
	}
}
