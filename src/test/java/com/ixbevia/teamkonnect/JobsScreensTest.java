/*
 * Robolectric tests for the Jobs Manager screens, run against a single ReplacementServer shared by
 * the whole class while each test logs in afresh. Helpers tap through the drawer to the job
 * listing, open a job's task list in job_content_frame and then open task details, forms and
 * sign-offs that replace the content in content_frame. Most tests finish by waiting until a server
 * endpoint, a blob in the storage container or a local media record shows the change. Because the
 * server outlives each test, rows written by earlier tests stay visible to later ones. A nested
 * camera shadow stands in for the device camera for the photo test.
 */
package com.ixbevia.teamkonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Context;
import android.hardware.Camera;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.classes.JobTaskClass;
import com.ixbevia.teamkonnect.database.MediaHelper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLocationManager;

/** The Jobs Manager screens, reached by taps from the drawer's Jobs Manager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobsScreensTest {
	/**
	 * JOB_ID is the Boiler service job; TASK_ID is its task, used for site visits and the single
	 * sign-off; SURVEY_TASK_ID is the Site survey task, used for events and the selective
	 * sign-off.
	 */
	static final String JOB_ID = "d0000000-0000-4000-8000-000000000001";
	static final String TASK_ID = "e0000000-0000-4000-8000-000000000002";
	static final String SURVEY_TASK_ID = "e0000000-0000-4000-8000-000000000006";
	// One server for the class: WebServiceURI fixes its URLs from the first site URL it sees.
	static ReplacementServer server;
	MainActivity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		// Started once for the class and stopped after the last test, so its data persists between
		// tests.
		server = ReplacementServer.start();
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void setUp() throws Exception {
		// A new activity and login for each test, always against the same server.
		activity = AppHarness.login(server, "john@example.com", "password1");
	}

	/**
	 * Looks up a fragment by container, since job screens use both job_content_frame and
	 * content_frame.
	 */
	Fragment top(int containerId) {
		return activity.getSupportFragmentManager().findFragmentById(containerId);
	}

	/** Taps Jobs Manager in the drawer, then a job: its task list in job_content_frame. */
	FragmentTaskList openJobTasks(String job) throws Exception {
		// -1 is the position argument AppHarness.tapDrawer takes here for a top-level entry, as
		// opposed to 3 for the Settings sync.
		AppHarness.tapDrawer(activity, "Jobs Manager", -1);
		final ListView jobs = (ListView) activity.findViewById(R.id.lv_job_listing);
		assertEquals(2, jobs.getAdapter().getCount());
		// With exactly two jobs, a first row that is not the requested job means the requested job
		// is at position 1.
		int position = titleOf(jobs, 0).equals(job) ? 0 : 1;
		jobs.performItemClick(null, position, position);
		AppHarness.idle();
		// The task list is read from job_content_frame, where it sits beside the job listing.
		final FragmentTaskList tasks = (FragmentTaskList) top(R.id.job_content_frame);
		if (job.equals("Site survey")) // its one task is completed: it is listed under Completed
			tasks.getView().findViewById(R.id.btn_job_tasks_complete).performClick();
		// Tasks load asynchronously, so the helper returns only after the list has at least one
		// row.
		AppHarness.waitUntil(() -> {
			ListView list = (ListView) tasks.getView().findViewById(R.id.lvViewJobTaskList);
			return list.getAdapter() != null && list.getAdapter().getCount() > 0;
		});
		return tasks;
	}

	/**
	 * Casts the row to JobClass; it fails with a ClassCastException if the listing holds anything
	 * else.
	 */
	static String titleOf(ListView list, int position) {
		return ((com.ixbevia.teamkonnect.classes.JobClass) list.getAdapter().getItem(position)).getJobTitle();
	}

	/** Taps the job's first task: its details replace the listing. */
	FragmentTaskView openTaskDetails(String job) throws Exception {
		FragmentTaskList tasks = openJobTasks(job);
		((ListView) tasks.getView().findViewById(R.id.lvViewJobTaskList)).performItemClick(null, 0, 0);
		AppHarness.idle();
		// Task details open in content_frame, replacing the listing; the title is filled after the
		// fragment appears, hence the wait for non-empty text.
		final FragmentTaskView details = (FragmentTaskView) top(R.id.content_frame);
		AppHarness.waitUntil(() -> ((TextView) details.getView().findViewById(R.id.lblTaskTitleInVT)).getText().length() > 0);
		return details;
	}

	/** Picks an item of the action bar's More menu by its title. */
	void tapMore(String title) {
		// Opens the popup menu from the action bar's custom view and picks entries by title, not
		// by position, because the menu differs between screens.
		activity.getSupportActionBar().getCustomView().findViewById(R.id.btnMore).performClick();
		ListView menu = (ListView) Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
		// Clicks every entry whose title matches; with no match nothing is clicked, and the
		// caller's later cast or lookup fails instead.
		for (int i = 0; i < menu.getAdapter().getCount(); i++)
			if (((com.ixbevia.teamkonnect.classes.MoreMenuModel) menu.getAdapter().getItem(i)).getTitle().equals(title))
				menu.performItemClick(null, i, i);
		AppHarness.idle();
	}

	@Test
	public void listingShowsServerJobsAndOpensTheirTasks() throws Exception {
		FragmentTaskList tasks = openJobTasks("Boiler service");
		ListView list = (ListView) tasks.getView().findViewById(R.id.lvViewJobTaskList);
		assertEquals("Replace boiler valve", ((JobTaskClass) list.getAdapter().getItem(0)).getTaskTitle());
	}

	@Test
	public void theCompletedTabListsTheCompletedTaskAndNotTheActiveOne() throws Exception {
		FragmentTaskList tasks = openJobTasks("Boiler service"); // its one task is active
		final ListView list = (ListView) tasks.getView().findViewById(R.id.lvViewJobTaskList);
		// Keeps the adapter from the Active tab so the wait can tell when the Completed tab's
		// answer has replaced it.
		final android.widget.ListAdapter active = list.getAdapter();
		tasks.getView().findViewById(R.id.btn_job_tasks_complete).performClick();
		// The empty answer may hide the list instead of giving it a new adapter, so either change
		// ends the wait.
		AppHarness.waitUntil(() -> list.getAdapter() != active || list.getVisibility() == View.GONE); // the answer is shown
		assertEquals(View.GONE, list.getVisibility());
		assertEquals("No completed tasks found on selected Job",
				((TextView) tasks.getView().findViewById(R.id.lblEmptyInViewJobTaskList)).getText().toString());
		tasks = openJobTasks("Site survey");
		ListView completed = (ListView) tasks.getView().findViewById(R.id.lvViewJobTaskList);
		assertEquals(1, completed.getAdapter().getCount());
		assertEquals("Measure rooms", ((JobTaskClass) completed.getAdapter().getItem(0)).getTaskTitle());
	}

	@Test
	public void anEventAddedFromTheTaskDetailsReachesTheServer() throws Exception {
		FragmentTaskView details = openTaskDetails("Site survey");
		assertEquals("Measure rooms", ((TextView) details.getView().findViewById(R.id.lblTaskTitleInVT)).getText().toString());
		tapMore("Add Event");
		// The event form replaces the task details in content_frame.
		Fragment form = top(R.id.content_frame);
		((EditText) form.getView().findViewById(R.id.txt_ts_start_time)).setText("13:00");
		((EditText) form.getView().findViewById(R.id.txt_ts_end_time)).setText("14:30");
		((EditText) form.getView().findViewById(R.id.txt_ts_comments)).setText("Rooms measured");
		form.getView().findViewById(R.id.btn_ts_save).performClick();
		AppHarness.idle();
		assertTrue(top(R.id.content_frame) instanceof FragmentTaskView);
		// The Settings sync pushes the new event; waiting on ListTaskTimeSheetDetails shows it
		// reached the server.
		AppHarness.tapDrawer(activity, "Settings", 3);
		AppHarness.waitUntil(() -> server.get("ListTaskTimeSheetDetails", "taskid", SURVEY_TASK_ID).contains("Rooms measured"));
		// The Success alert marks the end of the sync, so the task details reopened next are not
		// disturbed by the sync's own screen change.
		AppHarness.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null // the sync is over: the app shows its listing again
				&& "Success!".equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		details = openTaskDetails("Site survey");
		tapMore("View Events");
		final ViewGroup events = (ViewGroup) details.getView().findViewById(R.id.linearLayoutTimeSheetContainerInVT);
		AppHarness.waitUntil(() -> events.getChildCount() > 0);
		// The newest event is the last child of the container, so its comments must be the ones
		// just entered.
		assertEquals("Rooms measured", ((TextView) events.getChildAt(events.getChildCount() - 1).findViewById(R.id.txtCommentsInITS)).getText().toString());
	}

	@Test
	public void aTaskAddedFromAJobReachesTheServerAndBackShowsTheJobsTasks() throws Exception {
		openJobTasks("Boiler service");
		tapMore("Add Task");
		final Fragment form = top(R.id.content_frame);
		// The status spinner is filled from the server; saving before it has an adapter would race
		// that load.
		AppHarness.waitUntil(() -> ((android.widget.Spinner) form.getView().findViewById(R.id.spnStatusTaskSelectInAT)).getAdapter() != null);
		((EditText) form.getView().findViewById(R.id.txtTaskTitleInAT)).setText("Order a new pump");
		form.getView().findViewById(R.id.btnAddInAT).performClick();
		AppHarness.waitUntil(() -> top(R.id.content_frame) instanceof FragmentViewTask);
		// A task added from a job is stored with the job as RecordID and EntityID 5, in this field
		// order.
		assertTrue(server.store().contains("\"RecordID\":\"" + JOB_ID + "\",\"EntityID\":\"5\",\"TaskTitle\":\"Order a new pump\""));
		activity.onBackPressed();
		AppHarness.idle();
		// After Back, the job's task list must be attached to job_content_frame again, which shows
		// the job screen is restored and not only the fragment object.
		assertTrue(top(R.id.job_content_frame).getView().getParent() == activity.findViewById(R.id.job_content_frame));
	}

	@Test
	public void arrivingAndLeavingOnSiteReachTheServer() throws Exception {
		FragmentTaskView details = openTaskDetails("Boiler service");
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		ShadowLocationManager shadow = Shadows.shadowOf(manager);
		// The GPS provider is enabled and given a fix timestamped now before the taps, so the app
		// has a current location to send.
		shadow.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(52.5);
		location.setLongitude(1.25);
		location.setTime(System.currentTimeMillis());
		shadow.simulateLocation(location);

		details.getView().findViewById(R.id.txt_arrived_location).performClick();
		// Arriving sends ArrivalLatitude and leaving sends LeftLatitude, both 52.5 from the
		// simulated fix; each is checked through the task's site visits.
		AppHarness.waitUntil(() -> server.get("ListSiteVisitsDetails", "recordid", TASK_ID).contains("\"ArrivalLatitude\":\"52.5\""));
		details.getView().findViewById(R.id.txt_left_location).performClick();
		AppHarness.waitUntil(() -> server.get("ListSiteVisitsDetails", "recordid", TASK_ID).contains("\"LeftLatitude\":\"52.5\""));
	}

	@Test
	public void siteVisitListShowsAndEditsAVisit() throws Exception {
		openTaskDetails("Boiler service");
		tapMore("Site Visits");
		final ListView visits = (ListView) activity.findViewById(R.id.site_visits_listview);
		AppHarness.waitUntil(() -> visits.getAdapter().getCount() > 0);
		// Builds a fresh row with the adapter's getView and clicks its edit icon; the listener is
		// set on the row when it is created, so the row does not have to be on screen.
		visits.getAdapter().getView(0, null, visits).findViewById(R.id.site_visits_edit).performClick();
		AppHarness.idle();
		Fragment edit = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		assertTrue(edit instanceof FragmentEditJobSiteVisits);
		// Saving the unchanged visit is enough for the update message to appear.
		edit.getView().findViewById(R.id.btn_save_site_visit).performClick();
		AppHarness.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Details Updated Successfully".equals(String.valueOf(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
	}

	@Test
	public void aTaskTitleBeingEditedIsKeptWhenTheUserLeavesTheAppAndComesBack() throws Exception {
		openTaskDetails("Boiler service");
		tapMore("Edit Task");
		FragmentEditJobTask edit = (FragmentEditJobTask) top(R.id.content_frame);
		edit.Txt_TaskTitle.setText("Replace boiler valve and pump");
		// Calls the lifecycle in the order a trip to the home screen and back produces: pause,
		// stop, restart, start, resume.
		Instrumentation home = ShadowInstrumentation.getInstrumentation(); // Home, then back to the app
		home.callActivityOnPause(activity);
		home.callActivityOnStop(activity);
		home.callActivityOnRestart(activity);
		home.callActivityOnStart(activity);
		home.callActivityOnResume(activity);
		AppHarness.idle();
		// The same EditText is read after the round trip, so the typed title must survive the stop
		// and restart.
		assertEquals("Replace boiler valve and pump", edit.Txt_TaskTitle.getText().toString());
	}

	@Test
	public void jobPartsAreListedAndWorkCompletedIsSynced() throws Exception {
		AppHarness.tapDrawer(activity, "Jobs Manager", -1);
		ListView jobs = (ListView) activity.findViewById(R.id.lv_job_listing);
		int position = titleOf(jobs, 0).equals("Boiler service") ? 0 : 1;
		// Parts are reached from a button inside the job's own row, not by tapping the row itself.
		jobs.getAdapter().getView(position, null, jobs).findViewById(R.id.btn_job_parts).performClick();
		AppHarness.idle();
		final Fragment parts = top(R.id.job_content_frame);
		// The parts list adapter is set once the server answers; until then the fragment is not
		// ready to save.
		AppHarness.waitUntil(() -> ((ListView) parts.getView().findViewById(R.id.list_job_parts)).getAdapter() != null);
		((TextView) parts.getView().findViewById(R.id.txt_work_completed)).setText("Valves fitted");
		parts.getView().findViewById(R.id.btnSaveAndSync).performClick();
		// Save and Sync must send the work completed text to the server, under the job's id.
		AppHarness.waitUntil(() -> server.get("JobScheduleParts", "jobid", JOB_ID).contains("Valves fitted"));
	}

	@Test
	public void historyWallPostsACommentAndRefusesAnEmptyOne() throws Exception {
		openJobTasks("Boiler service");
		tapMore("Job Comments");
		final Fragment wall = activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
		EditText comment = (EditText) wall.getView().findViewById(R.id.txt_comment);
		// A comment of spaces only is refused, so the check must ignore whitespace and not just an
		// empty string.
		comment.setText("   ");
		wall.getView().findViewById(R.id.btnSendComment).performClick();
		AppHarness.idle();
		assertTrue(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Please enter comments"));
		comment.setText("Valves ordered");
		wall.getView().findViewById(R.id.btnSendComment).performClick();
		AppHarness.waitUntil(() -> server.get("GetHistorywallComments", "recordid", JOB_ID).contains("Valves ordered"));
		// The wall must show at least two posts once the new comment is reloaded from the server.
		AppHarness.waitUntil(() -> ((ListView) wall.getView().findViewById(R.id.history_listview)).getAdapter().getCount() >= 2);
	}

	/** Ticks the first task for sign-off and picks "Work Sign Off" in the task list's More menu. */
	FragmentSingleWorkSignOff openSingleSignOff() throws Exception {
		FragmentTaskList tasks = openJobTasks("Boiler service");
		ListView list = (ListView) tasks.getView().findViewById(R.id.lvViewJobTaskList);
		// Ticks the task's sign-off checkbox on a row built by getView, as in the site visit test;
		// Work Sign Off acts on the ticked tasks.
		list.getAdapter().getView(0, null, list).findViewById(R.id.chkWorkSignOffOnTaskList).performClick();
		tapMore("Work Sign Off");
		return (FragmentSingleWorkSignOff) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** Taps a sign-off's signature box, draws a stroke on the pad and taps the pad's Save. */
	static void sign(View signature) {
		signature.performClick();
		AppHarness.idle();
		// The signature box opens a dialog whose sign_pad holds the drawing view as its first
		// child.
		Dialog pad = ShadowDialog.getLatestDialog();
		View canvas = ((ViewGroup) pad.findViewById(R.id.sign_pad)).getChildAt(0);
		// One stroke: down at (20, 20), a move to (120, 60) at 10 ms and up there at 20 ms, in the
		// obtain order downTime, eventTime, action, x, y, metaState.
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 20, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 60, 0));
		canvas.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 120, 60, 0));
		// The getsign button takes the drawing as the signature and closes the pad.
		pad.findViewById(R.id.getsign).performClick();
	}

	@Test
	public void singleSignOffUploadsTheSignatureAndSignsTheTimeSheet() throws Exception {
		final FragmentSingleWorkSignOff signOff = openSingleSignOff();
		// container is the blob container the fragment sets up; the test cannot check the upload
		// until it exists.
		AppHarness.waitUntil(() -> signOff.container != null);
		sign(signOff.getView().findViewById(R.id.TxtWorkSignOffAuthorisedBySignOff));
		((EditText) signOff.getView().findViewById(R.id.EditWorkSignOffAuthorisedByName)).setText("Ann Smith");
		signOff.getView().findViewById(R.id.btnWorkSignOffSaveInITS).performClick();
		AppHarness.waitUntil(() -> server.get("ListTaskTimeSheetDetails", "taskid", TASK_ID).contains("\"AuthorisedByName\":\"Ann Smith\""));
		// The blob is named after the local signature file, so its name is taken from
		// Signature_Image_URL.
		String name = new java.io.File(signOff.Signature_Image_URL).getName();
		// A 200 answer from the blob's URL shows the signature was uploaded under baseURL plus
		// that name.
		assertEquals(200, ((HttpURLConnection) signOff.container.getBlockBlobReference(signOff.baseURL + name).getUri()
				.toURL().openConnection()).getResponseCode());
	}

	@Test
	public void singleSignOffNeedsAnAuthorisingName() throws Exception {
		Fragment signOff = openSingleSignOff();
		// Saving with no name and no signature raises the name alert, so the name is checked
		// before the signature.
		signOff.getView().findViewById(R.id.btnWorkSignOffSaveInITS).performClick();
		AppHarness.idle();
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please Enter Authorised by Name", Shadows.shadowOf(alert).getMessage().toString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // the signature is drawn and encoded for real, as on a device
	public void selectiveSignOffUploadsADarkSignatureForOneEvent() throws Exception {
		FragmentTaskList tasks = openJobTasks("Site survey"); // its task has two events: the multiple sign-off
		ListView list = (ListView) tasks.getView().findViewById(R.id.lvViewJobTaskList);
		list.getAdapter().getView(0, null, list).findViewById(R.id.chkWorkSignOffOnTaskList).performClick();
		tapMore("Work Sign Off");
		final ExpandableListView events = (ExpandableListView) activity.findViewById(R.id.ex_work_sign_off);
		// The Site survey task has two events, shown as two groups; ticking the first group picks
		// the one event to sign for.
		AppHarness.waitUntil(() -> events.getExpandableListAdapter() != null && events.getExpandableListAdapter().getGroupCount() == 2);
		events.getExpandableListAdapter().getGroupView(0, false, null, events).findViewById(R.id.ChkMultiWorksignoffGroupExp).performClick();
		tapMore("Selective Sign Off");
		final FragmentSelectiveWorkSignOff signOff = (FragmentSelectiveWorkSignOff) top(R.id.content_frame);
		AppHarness.waitUntil(() -> signOff.container != null);
		sign(signOff.getView().findViewById(R.id.TxtWorkSignOffSelectiveAuthorisedBySignOff));
		((EditText) signOff.getView().findViewById(R.id.EditWorkSignOffSelectiveAuthorisedByName)).setText("Bob Jones");
		signOff.getView().findViewById(R.id.btnSelectiveWorkSignOffSaveInITS).performClick();
		// Splitting on the name gives two parts only when it occurs exactly once, since JSON
		// follows it at least with its closing quote; for example x"Bob Jones"y splits into x" and
		// "y.
		AppHarness.waitUntil(() -> server.get("ListTaskTimeSheetDetails", "taskid", SURVEY_TASK_ID).split("Bob Jones").length == 2);
		BufferedImage signature = ImageIO.read(signOff.container.getBlockBlobReference(signOff.baseURL
				+ new File(signOff.Signature_Image_URL).getName()).getUri().toURL());
		// getRGB returns ARGB, so & 0xff is the blue channel and >>> 24 the alpha; opaque black
		// 0xFF000000 counts as dark, while white and fully transparent pixels do not.
		int dark = 0;
		for (int x = 0; x < signature.getWidth(); x++)
			for (int y = 0; y < signature.getHeight(); y++)
				if ((signature.getRGB(x, y) & 0xff) < 64 && (signature.getRGB(x, y) >>> 24) > 128) dark++;
		// More than 50 dark pixels shows the stroke was saved in a dark ink on the uploaded image,
		// not only on the pad.
		assertTrue(dark > 50);
	}

	@Test
	public void aSignatureDrawnOnAnAbandonedMultipleSignOffIsNotUploadedOnTheNextOne() throws Exception {
		// The first pass signs and then leaves by opening the task list again; the second pass
		// reaches a new multiple sign-off without signing.
		for (int visit = 0; visit < 2; visit++) {
			FragmentTaskList tasks = openJobTasks("Site survey"); // its task has several events: the multiple sign-off
			ListView list = (ListView) tasks.getView().findViewById(R.id.lvViewJobTaskList);
			list.getAdapter().getView(0, null, list).findViewById(R.id.chkWorkSignOffOnTaskList).performClick();
			tapMore("Work Sign Off");
			final ExpandableListView events = (ExpandableListView) activity.findViewById(R.id.ex_work_sign_off);
			AppHarness.waitUntil(() -> events.getExpandableListAdapter() != null && events.getExpandableListAdapter().getGroupCount() > 1);
			if (visit == 0)
				sign(top(R.id.content_frame).getView().findViewById(R.id.TxtWorkSignOffMultipleAuthorisedBySignOff)); // then leaves it
		}
		// content_frame now holds the second sign-off, whose save must be refused because its own
		// signature was never drawn.
		Fragment signOff = top(R.id.content_frame);
		((EditText) signOff.getView().findViewById(R.id.EditWorkSignOffMultipleAuthorisedByName)).setText("Bob Jones");
		signOff.getView().findViewById(R.id.btnMultipleWorkSignOffSaveInITS).performClick();
		AppHarness.idle();
		assertEquals("Signature is required", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/** The test host's camera: as on a device, the JPEG reaches the callback later, on the main thread. */
	@Implements(Camera.class)
	public static class ShadowDeviceCamera extends ShadowCamera {
		@RealObject
		Camera camera;

		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, final Camera.PictureCallback jpeg) {
			new Handler(Looper.getMainLooper()).post(() -> {
				ByteArrayOutputStream photo = new ByteArrayOutputStream();
				try {
					// Encodes a 64 by 48 all-black image as JPEG; a write failure is rethrown
					// unchecked because the Runnable cannot throw IOException.
					ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
				// Passes the real Camera object, as the platform would, so code that uses the
				// camera argument gets the instance it opened.
				jpeg.onPictureTaken(photo.toByteArray(), camera);
			});
		}
	}

	@Test
	@Config(shadows = ShadowDeviceCamera.class)
	public void aPhotoTakenWithTheCameraIsTaggedAndUploaded() throws Exception {
		// Registering camera 0 and mounting external storage lets the capture screen open a camera
		// and save the photo to disk.
		ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AppHarness.tapDrawer(activity, "Jobs Manager", -1);
		ListView jobs = (ListView) activity.findViewById(R.id.lv_job_listing);
		int position = titleOf(jobs, 0).equals("Boiler service") ? 0 : 1;
		// Images are reached through the job row's images button; the gallery appears in
		// job_content_frame and the capture screen in content_frame.
		jobs.getAdapter().getView(position, null, jobs).findViewById(R.id.btn_job_images).performClick();
		AppHarness.idle();
		Fragment gallery = top(R.id.job_content_frame);
		gallery.getView().findViewById(R.id.tv_capture).performClick();
		AppHarness.idle();
		Fragment capture = top(R.id.content_frame);
		capture.getView().findViewById(R.id.imageViewCameraClick).performClick();
		// The dialog appears only after the posted picture callback has run on the main looper.
		AppHarness.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.buttonADone).performClick();
		capture.getView().findViewById(R.id.imageViewGalleryClick).performClick();
		AppHarness.idle();
		// Back from the camera the job's gallery shows again, with the new photo.
		gallery = top(R.id.job_content_frame);
		assertTrue(gallery.getView().isShown());
		GridView grid = (GridView) gallery.getView().findViewById(R.id.gridViewPhotoList);
		View cell = grid.getChildAt(0); // a long press on the photo selects it
		// Touches the centre of the first cell, for example (x, y) = (90, 60) for a cell at (0, 0)
		// that is 180 by 120.
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding one second passes the long press timeout before the release at 1000 ms.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, x, y, 0));
		// Sync uploads the selected photo; the local media record's upload flag turns to 1 once
		// the chain completes.
		gallery.getView().findViewById(R.id.tv_sync).performClick();
		// The chain ends when the server's list of tagged images marks the photo as uploaded.
		AppHarness.waitUntil(() -> "1".equals(new MediaHelper(activity).getAllMedia(JOB_ID).get(0).getUploadflg()));
		// The photo's file name links the local record to the server's asset row.
		String photo = new File(new MediaHelper(activity).getAllMedia(JOB_ID).get(0).getmName()).getName();
		// Finds the download URL in the asset row for this file name; [^}]* keeps the match within
		// that row's object.
		Matcher asset = Pattern.compile("\"FileName\":\"" + photo + "\"[^}]*\"FileDownloadURL\":\"([^\"]+)\"")
				.matcher(server.get("ListAssetsByRecordID", "recordid", JOB_ID));
		assertTrue(asset.find());
		// The download is a ZIP whose first entry must carry the photo's file name.
		try (ZipInputStream zip = new ZipInputStream(new URL(asset.group(1)).openStream())) {
			assertEquals(photo, zip.getNextEntry().getName());
		}
	}
}
