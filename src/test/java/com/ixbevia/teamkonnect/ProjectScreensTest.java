/*
 * Drives the project screens under Robolectric against a replacement server started fresh for each
 * test, with John logged in through AppHarness before every test. Tests open a project either from
 * the drawer's list or through viaPush, which builds the splash with push extras and then builds
 * the MainActivity intent the splash started. The helpers shown and tab read the fragment in the
 * main frame and in the project view's inner frame, and openWall waits on both. connectOther opens
 * a second hub connection for another user; its raw messages collect in otherEvents so otherGot
 * can check that a broadcast reached that user, and tearDown stops it before the server.
 */
package com.ixbevia.teamkonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.ItemMessage;
import com.ixbevia.teamkonnect.pojo.ProjectList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.transport.ServerSentEventsTransport;

/**
 * The project screens: the list from the drawer's Project Manager, and as a push opens them
 * (ActivitySplash gets the push extras, MainActivity syncs and routes to a project or a direct chat).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProjectScreensTest {
	static final String JOHN = "a0000000-0000-4000-8000-000000000001";
	static final String MARY = "a0000000-0000-4000-8000-000000000002";
	static final String PROJECT = "90000000-0000-4000-8000-000000000001";

	/**
	 * A new server per test, so one test's saves, such as a new project or a sent message, cannot
	 * change another test's counts, such as the two-message chat.
	 */
	ReplacementServer server;
	MainActivity main;
	/**
	 * Set only by tests that call connectOther; tearDown skips it when it is null.
	 */
	HubConnection other;
	/**
	 * Filled from the hub client's receive callback and read by otherGot on the test thread, so a
	 * copy-on-write list is used; it iterates without locking.
	 */
	final List<String> otherEvents = new CopyOnWriteArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = ReplacementServer.start();
		// Each test begins logged in as John, holding the MainActivity that AppHarness returns.
		main = AppHarness.login(server, "john@example.com", "password1");
	}

	@After
	public void tearDown() {
		// Closes the second connection first, while its server is still running.
		if (other != null)
			other.stop();
		server.stop();
	}

	/** Starts the app as a tapped push does and returns the MainActivity the splash opens. */
	MainActivity viaPush(String entityId, String type, String recordId, String createdBy) {
		// NEW_TASK is set, as for an activity started from outside another activity; the four
		// extras carry the push's entity, type, record and sender.
		Intent push = new Intent(RuntimeEnvironment.getApplication(), ActivitySplash.class)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra("EntityID", entityId).putExtra("RecordID", recordId)
				.putExtra("NotificationType", type).putExtra("CreatedBy", createdBy);
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, push).setup().get();
		// Moves the main looper's clock on by two seconds, so any delayed step in the splash runs
		// before its started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Intent main = shadowOf(splash).getNextStartedActivity();
		// MainActivity is built from the splash's own intent, so it receives whatever extras the
		// splash put on it.
		return Robolectric.buildActivity(MainActivity.class, main).setup().get();
	}

	static Fragment shown(MainActivity activity) {
		// Returns null when the main frame is empty; callers test it with instanceof, which is
		// false for null.
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	static Fragment tab(FragmentProjectView view) {
		// Same as shown, but for the project view's child frame, where the wall, info, members and
		// tasks tabs go.
		return view.getChildFragmentManager().findFragmentById(R.id.project_content_frame);
	}

	FragmentProjectWall openWall(final MainActivity activity) {
		// Waits until the project view holds the wall tab and that tab is resumed, so its view and
		// chat adapter exist before the caller reads them.
		AppHarness.waitUntil(() -> shown(activity) instanceof FragmentProjectView
				&& tab((FragmentProjectView) shown(activity)) instanceof FragmentProjectWall
				&& tab((FragmentProjectView) shown(activity)).isResumed());
		return (FragmentProjectWall) tab((FragmentProjectView) shown(activity));
	}

	void connectOther(final String userId) throws Exception {
		// Connects directly to the server's hub, outside the app.
		other = new HubConnection(server.siteUrl());
		// Adds the UserID header to each request of this connection, naming the user it connects
		// as.
		other.setCredentials(new Credentials() {
			@Override
			public void prepareRequest(Request request) {
				request.addHeader("UserID", userId);
			}
		});
		// The proxy is created before start so the connection joins TKChatHub; the returned proxy
		// is not kept, because only the raw received messages are used.
		other.createHubProxy("TKChatHub");
		// Records each raw message as JSON text, whichever hub method it carries.
		other.received(new MessageReceivedHandler() {
			@Override
			public void onMessageReceived(JsonElement json) {
				otherEvents.add(json.toString());
			}
		});
		// Uses server-sent events and blocks until the connection is up, so broadcasts sent after
		// this call land in otherEvents.
		other.start(new ServerSentEventsTransport(other.getLogger())).get();
	}

	/**
	 * True when a received message holds the event name in quotes and contains the text anywhere;
	 * the quotes stop a name from matching inside a longer name.
	 */
	boolean otherGot(String event, String text) {
		for (String e : otherEvents)
			if (e.contains("\"" + event + "\"") && e.contains(text))
				return true;
		return false;
	}

	@Test
	public void projectListShowsServerProjectsAndOpensOneWithItsTabs() {
		AppHarness.tapDrawer(main, "Project Manager", -1);
		final ListView list = (ListView) shown(main).getView().findViewById(R.id.listView_Projects);
		// The list fills only after the server replies, so the test waits for a non-empty adapter
		// before reading item 0.
		AppHarness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertEquals("Office Fit-out", ((ProjectList) list.getAdapter().getItem(0)).getProjectName());

		// Clicks position 0 through the list, as a tap would, passing a row view made by the
		// adapter.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		FragmentProjectWall wall = openWall(main);
		FragmentProjectView view = (FragmentProjectView) shown(main);
		RadioButton members = (RadioButton) view.getView().findViewById(R.id.radioButton_Members);
		// An existing project opens on the wall tab with the members tab enabled, unlike the new
		// project in the next test.
		assertTrue(members.isEnabled());
		assertTrue(((RadioButton) view.getView().findViewById(R.id.radioButton_Wall)).isChecked());
		ListView chat = (ListView) wall.getView().findViewById(R.id.listView_Chat);
		// The first wall message of the seeded project.
		assertEquals("Welcome to the project", ((ItemMessage) chat.getAdapter().getItem(0)).getMessage());
	}

	@Test
	public void newProjectSavedInInfoReachesTheServer() throws Exception {
		AppHarness.tapDrawer(main, "Project Manager", -1);
		shown(main).getView().findViewById(R.id.fab_AddProject).performClick();
		// A new project opens on the info tab inside the project view.
		AppHarness.waitUntil(() -> shown(main) instanceof FragmentProjectView
				&& tab((FragmentProjectView) shown(main)) instanceof FragmentProjectInfo);
		FragmentProjectView view = (FragmentProjectView) shown(main);
		// Before the project is saved, the wall tab is disabled.
		assertTrue(!((RadioButton) view.getView().findViewById(R.id.radioButton_Wall)).isEnabled());
		android.view.View info = tab(view).getView();
		((EditText) info.findViewById(R.id.txt_ProjectName)).setText("Harbour Works");
		((EditText) info.findViewById(R.id.txt_ProjectDesc)).setText("New quay wall");
		info.findViewById(R.id.btn_Save).performClick();
		// The id is read after Save, from the info fragment's public field.
		final String projectId = ((FragmentProjectInfo) tab(view)).Str_ProjectId;
		// Passes once the server's offline lists for John hold both the new name and the new
		// project's id among its member rows.
		AppHarness.waitUntil(() -> server.get("ListOfflineProjectDetails", "UserID", JOHN).contains("Harbour Works")
				&& server.get("ListOfflineProjectMembers", "UserID", JOHN).contains(projectId));
	}

	@Test
	public void wallMessageArrivesOnAnotherMembersConnectionAndIsStored() throws Exception {
		// Mary starts listening before John sends, so the broadcast can be seen on her connection.
		connectOther(MARY);
		// Opens PROJECT through a push that has no sender.
		final MainActivity activity = viaPush("16", "73", PROJECT, "");
		FragmentProjectWall wall = openWall(activity);
		((EditText) wall.getView().findViewById(R.id.txt_Message)).setText("Scaffold arrives Monday");
		wall.getView().findViewById(R.id.btn_Send).performClick();
		AppHarness.waitUntil(() -> otherGot("BroadcastProjectMessage", "Scaffold arrives Monday"));
		final ListView chat = (ListView) wall.getView().findViewById(R.id.listView_Chat);
		// The seeded welcome message plus the one just sent makes two.
		AppHarness.waitUntil(() -> chat.getAdapter().getCount() == 2);
		assertEquals("Scaffold arrives Monday", ((ItemMessage) chat.getAdapter().getItem(1)).getMessage());
		// The sent message is also the newest entry in the local project chat history.
		List<ItemMessage> stored = new AppChatHistoryProjects(activity).getChatListByProject(PROJECT);
		assertEquals("Scaffold arrives Monday", stored.get(stored.size() - 1).getMessage());
	}

	@Test
	public void directMessagePushOpensTheChatWithItsSender() throws Exception {
		connectOther(MARY);
		// This push has an empty record id and Mary as the sender; the wall fragment is then shown
		// directly in the main frame, not inside a project view.
		final MainActivity activity = viaPush("17", "74", "", MARY);
		AppHarness.waitUntil(() -> shown(activity) instanceof FragmentProjectWall && shown(activity).isResumed());
		FragmentProjectWall wall = (FragmentProjectWall) shown(activity);
		final ListView chat = (ListView) wall.getView().findViewById(R.id.listView_Chat);
		assertEquals("Hi John, can you call me?", ((ItemMessage) chat.getAdapter().getItem(0)).getMessage());
		((EditText) wall.getView().findViewById(R.id.txt_Message)).setText("Calling you now");
		wall.getView().findViewById(R.id.btn_Send).performClick();
		// Requires both the broadcast to Mary and the local list growing to two.
		AppHarness.waitUntil(() -> otherGot("BroadcastChatMessage", "Calling you now") && chat.getAdapter().getCount() == 2);
	}

	@Test
	public void manualSyncAfterAPushDoesNotReopenThePushedProject() {
		final MainActivity activity = viaPush("16", "73", PROJECT, "");
		openWall(activity);
		// Lets the progress started after the push finish before the drawer is used.
		AppHarness.waitForProgress(0);
		AppHarness.tapDrawer(activity, "Project Manager", -1);
		assertTrue(shown(activity) instanceof FragmentProjects);
		// Counts the dialogs shown so far, so the wait below covers only the progress that the
		// manual sync opens.
		int dialogs = org.robolectric.shadows.ShadowDialog.getShownDialogs().size();
		AppHarness.tapDrawer(activity, "Settings", 3); // Sync
		AppHarness.waitForProgress(dialogs);
		// After the manual sync the projects list is still shown; the project named in the push's
		// extras is not opened again.
		assertTrue(shown(activity) instanceof FragmentProjects);
	}

	@Test
	public void membersAndTasksOfTheProjectAreListed() {
		final MainActivity activity = viaPush("16", "73", PROJECT, "");
		openWall(activity);
		final FragmentProjectView view = (FragmentProjectView) shown(activity);
		view.getView().findViewById(R.id.radioButton_Members).performClick();
		AppHarness.waitUntil(() -> tab(view) instanceof FragmentProjectMembers && tab(view).isResumed());
		RecyclerView members = (RecyclerView) tab(view).getView().findViewById(R.id.recyclerView_Members);
		// The seeded project lists two members.
		assertEquals(2, members.getAdapter().getItemCount());

		view.getView().findViewById(R.id.radioButton_Tasks).performClick();
		AppHarness.waitUntil(() -> tab(view) instanceof FragmentProjectTasks
				&& ((ListView) tab(view).getView().findViewById(R.id.listView_Tasks)).getAdapter() != null);
		FragmentProjectTasks tasks = (FragmentProjectTasks) tab(view);
		assertEquals(1, tasks.Lst_Tasks.size());
		assertEquals("Draft fit-out plan", tasks.Lst_Tasks.get(0).getTaskTitle());
	}

	@Test
	public void taskMadeFromChatMessageIsStoredAndReachesTheHub() throws Exception {
		// The listener connects as John himself, so the broadcast for the task he makes is seen on
		// his second connection.
		connectOther(JOHN);
		final MainActivity activity = viaPush("16", "73", PROJECT, "");
		FragmentProjectWall wall = openWall(activity);
		final ListView chat = (ListView) wall.getView().findViewById(R.id.listView_Chat);
		// Calls the long-click listener directly for message 0, passing a null row view.
		chat.getOnItemLongClickListener().onItemLongClick(chat, null, 0, 0);
		// The task dialog is found by its fragment tag and used only once its view has been
		// created.
		AppHarness.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("Sample Fragment") != null
				&& activity.getSupportFragmentManager().findFragmentByTag("Sample Fragment").getView() != null);
		android.view.View dialog = activity.getSupportFragmentManager().findFragmentByTag("Sample Fragment").getView();
		((EditText) dialog.findViewById(R.id.txtTaskTitleInAT)).setText("Order scaffold");
		dialog.findViewById(R.id.imgView_Save).performClick();

		// The hub broadcast carries the new task's title.
		AppHarness.waitUntil(() -> otherGot("BroadcastCreatedChatTask", "Order scaffold"));
		// The wall counts the tasks stored locally with the message's chat id.
		AppHarness.waitUntil(() -> ((ItemMessage) chat.getAdapter().getItem(0)).getTaskCount() == 1);
	}
}
