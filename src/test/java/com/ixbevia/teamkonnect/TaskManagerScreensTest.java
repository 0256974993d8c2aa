/*
 * Robolectric tests drive the task manager screens inside MainActivity against a ReplacementServer
 * that each test starts and logs into afresh. setUp waits until no progress dialog is showing, so
 * every test begins once the first sync has refreshed the main screen, and tearDown stops the
 * server. The helpers current, openTaskList, rowOf and addTaskForAcme read the fragment in
 * content_frame, open a list and find rows by title. Tests act on widgets, then poll with
 * AppHarness.waitUntil. Some check their result in adapters and views, others by querying the
 * server with server.get.
 */
package com.ixbevia.teamkonnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ixbevia.teamkonnect.adapters.TaskListAdapter;
import com.ixbevia.teamkonnect.asyncprocesses.SyncProcess;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.classes.TaskClass;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The task manager as the drawer opens it after a login against the replacement server: groups,
 * the task list with its filter and search, adding, completing and editing tasks and checklists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TaskManagerScreensTest {
	/**
	 * Id the record picker must store for the record named "Acme Ltd"; the add and swipe tests
	 * also query the server's ViewTasksByRecordId with it.
	 */
	static final String ACME = "b0000000-0000-4000-8000-000000000001";
	/**
	 * Id of the checklist task that the answer test opens directly in FragmentEditJobTask.
	 */
	static final String SAFETY_TASK = "e0000000-0000-4000-8000-000000000004";
	/**
	 * Id expected on the first question of that checklist, and looked for in the server's synced
	 * answers.
	 */
	static final String SAFE_QUESTION = "30000000-0000-4000-8000-000000000011";

	/**
	 * Created in setUp and stopped in tearDown, so no test sees another test's server.
	 */
	ReplacementServer server;
	/**
	 * Activity returned by the login; every fragment in these tests is opened in it and read back
	 * through current().
	 */
	MainActivity main;

	@Before
	public void setUp() throws Exception {
		// The server must be running before the login, because AppHarness.login is handed it.
		server = ReplacementServer.start();
		main = AppHarness.login(server, "john@example.com", "password1");
		// The first sync (tasks, checklists) ends after the login returns; its end refreshes the main screen.
		AppHarness.waitUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch((d) -> d instanceof ProgressDialog && d.isShowing()));
	}

	@After
	public void tearDown() {
		// Runs after every test, failed ones included, so each server started in setUp is stopped.
		server.stop();
	}

	/**
	 * Clicks that navigate return nothing about the screen they open, so tests read the new screen
	 * back from R.id.content_frame through this.
	 */
	Fragment current() {
		return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	/** Opens the task list of all groups and waits for its first page. */
	FragmentTaskManager openTaskList() {
		Bundle args = new Bundle();
		// Per the helper's description, "0" asks for the list of all groups rather than one
		// entity's tasks.
		args.putString("EntityId", "0");
		final FragmentTaskManager tm = new FragmentTaskManager();
		AppHarness.open(main, tm, args);
		// Waits both for the adapter to be set and for it to hold a row, so callers can count rows
		// and search titles at once; a list that stays empty keeps this waiting.
		AppHarness.waitUntil(() -> tm.LV_ContactList.getAdapter() != null && tm.LV_ContactList.getAdapter().getCount() > 0);
		return tm;
	}

	/**
	 * Linear scan that returns the first position whose item is a TaskClass with this title or a
	 * TaskCategory with this type. For example, in the groups list "Job Tasks" matches a
	 * TaskCategory. It returns -1 when nothing matches.
	 */
	int rowOf(ListView list, String title) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			if (item instanceof TaskClass && ((TaskClass) item).getTaskTitle().equals(title)) return i;
			if (item instanceof TaskCategory && ((TaskCategory) item).getTaskType().equals(title)) return i;
		}
		return -1;
	}

	@Test
	public void taskGroupsListTheServersGroupsAndOpenTheTaskList() {
		final FragmentTaskGroups groups = new FragmentTaskGroups();
		AppHarness.open(main, groups, null);
		AppHarness.waitUntil(() -> groups.LV_TaskGroups.getAdapter() != null && groups.LV_TaskGroups.getAdapter().getCount() > 0);
		// The group rows are TaskCategory items, so rowOf matches them by getTaskType.
		int jobs = rowOf(groups.LV_TaskGroups, "Job Tasks");
		assertTrue(jobs >= 0);
		assertTrue(rowOf(groups.LV_TaskGroups, "Business Tasks") >= 0);

		// Only the position selects the row here; the view is null and the id is 0.
		groups.LV_TaskGroups.performItemClick(null, jobs, 0);
		// The click swaps the fragment in content_frame, so the test waits for a
		// FragmentTaskManager with an adapter before reading its list.
		AppHarness.waitUntil(() -> current() instanceof FragmentTaskManager
				&& ((FragmentTaskManager) current()).LV_ContactList.getAdapter() != null);
		ListView list = ((FragmentTaskManager) current()).LV_ContactList;
		// The adapter can be set before its rows arrive, hence a second wait for a non-empty list.
		AppHarness.waitUntil(() -> list.getAdapter().getCount() > 0);
		// Every row must be a TaskClass whose EntityId is "5". The cast would fail on a category
		// row, so this proves the click opened a single group's tasks.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			assertEquals("5", ((TaskClass) list.getAdapter().getItem(i)).getEntityId());
		}
	}

	@Test
	public void aFilterAndASearchNarrowTheList() {
		final FragmentTaskManager tm = openTaskList();
		// Full row count before filtering; the next wait compares against it instead of a fixed
		// number.
		final int all = tm.LV_ContactList.getAdapter().getCount();
		int completed = -1;
		// Finds the "Completed" entry by its label, not by a fixed position; completed stays -1 if
		// no entry has that label.
		for (int i = 0; i < tm.spin_filter.getAdapter().getCount(); i++) {
			if ("Completed".equals(tm.spin_filter.getAdapter().getItem(i))) completed = i;
		}
		tm.spin_filter.setSelection(completed);
		// Selecting the filter reloads the list, so the test waits for fewer rows than before.
		AppHarness.waitUntil(() -> tm.LV_ContactList.getAdapter().getCount() < all);
		assertEquals("Measure rooms", ((TaskClass) tm.LV_ContactList.getAdapter().getItem(0)).getTaskTitle());

		tm.Txt_Search.setText("boiler");
		// Setting the text alone starts nothing; the IME search action runs the search and opens
		// FragmentTaskManagerSearch in content_frame.
		tm.Txt_Search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppHarness.waitUntil(() -> current() instanceof FragmentTaskManagerSearch
				&& ((FragmentTaskManagerSearch) current()).LV_ContactList.getAdapter() != null);
		final FragmentTaskManagerSearch search = (FragmentTaskManagerSearch) current();
		// Exactly one task must match "boiler".
		AppHarness.waitUntil(() -> search.LV_ContactList.getAdapter().getCount() == 1);
		assertEquals("Replace boiler valve", ((TaskClass) search.LV_ContactList.getAdapter().getItem(0)).getTaskTitle());

		search.Txt_Search.setText("no such task");
		search.Txt_Search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// A query with no hits shows the empty label and hides the list, as the next assertion
		// checks.
		AppHarness.waitUntil(() -> search.lbl_Empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, search.LV_ContactList.getVisibility());
	}

	/** Opens the add screen from the task list of business tasks and picks Acme Ltd as the record. */
	FragmentAddTaskMgrTask addTaskForAcme() {
		Bundle args = new Bundle();
		// Per the helper's description, entity "1" is business tasks; the server check later
		// queries the same entity.
		args.putString("EntityId", "1");
		AppHarness.open(main, new FragmentTaskManager(), args);
		((FragmentTaskManager) current()).fab_addTask.performClick();
		// Lets the fragment transaction from the click run before current() is read.
		AppHarness.idle();
		// Kept so the wait below can check that this same instance returns after the picker
		// closes.
		final FragmentAddTaskMgrTask add = (FragmentAddTaskMgrTask) current();
		// Opens DialogFragmentRecordList in content_frame; the wait covers its adapter being
		// filled.
		add.btn_recordnameselect.performClick();
		AppHarness.waitUntil(() -> current() instanceof DialogFragmentRecordList
				&& ((DialogFragmentRecordList) current()).LV_RecordList.getAdapter() != null);
		DialogFragmentRecordList records = (DialogFragmentRecordList) current();
		int acme = -1;
		// The index into Lst_Records is then clicked as a list position, so the backing list and
		// the rows are taken to share one order; acme stays -1 if no record is named "Acme Ltd".
		for (int i = 0; i < records.Lst_Records.size(); i++) {
			CommonClass record = records.Lst_Records.get(i);
			if (record.getObjName().equals("Acme Ltd")) acme = i;
		}
		records.LV_RecordList.performItemClick(null, acme, 0);
		// Waits until the picker has closed and the same add fragment is back with a view, so the
		// chosen record's id can be read from Str_RecordId.
		AppHarness.waitUntil(() -> current() == add && add.getView() != null);
		return add;
	}

	@Test
	public void addingATaskWithATitleReachesTheServer() throws Exception {
		FragmentAddTaskMgrTask add = addTaskForAcme();
		assertEquals(ACME, add.Str_RecordId);
		add.Txt_TaskTitle.setText("Send the renewal quote");
		add.getView().findViewById(R.id.btnAddInAT).performClick();
		// Polls the server's task list for record ACME in entity 1, so the assertion covers the
		// upload and not only the local save.
		AppHarness.waitUntil(() -> server.get("ViewTasksByRecordId", "recordid", ACME, "entityid", "1").contains("Send the renewal quote"));
	}

	@Test
	public void anEmptyTitleShowsTheMessage() throws Exception {
		FragmentAddTaskMgrTask add = addTaskForAcme();
		add.Txt_TaskTitle.setText("");
		// Saves with an empty title through the same btnAddInAT button that the successful add
		// uses.
		add.getView().findViewById(R.id.btnAddInAT).performClick();
		AppHarness.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "Sorry could not save task details. Please try again.".equals(
						String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		// After the failure message the add screen stays open, so the user can correct the title.
		assertTrue(current() instanceof FragmentAddTaskMgrTask);
	}

	@Test
	public void aSwipeCompletesATask() throws Exception {
		final FragmentTaskManager tm = openTaskList();
		int row = rowOf(tm.LV_ContactList, "Call Acme about renewal");
		// getSwipeItem plays the swipe on that row; the confirmation dialog it raises is awaited
		// next.
		tm.getSwipeItem(false, row);
		AppHarness.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The test takes "Green Tick" in the server's task list for record ACME as the mark that
		// the confirmed task is complete.
		AppHarness.waitUntil(() -> server.get("ViewTasksByRecordId", "recordid", ACME, "entityid", "1").contains("Green Tick"));
	}

	@Test
	public void aChecklistTaskOpensWithItsQuestionsAndAnAnswerIsSynced() throws Exception {
		Bundle args = new Bundle();
		args.putString("TaskId", SAFETY_TASK);
		args.putString("RecordId", "b0000000-0000-4000-8000-000000000003");
		// The task is opened directly in its job editor with task, record and entity ids, without
		// going through the list.
		args.putString("EntityId", "1");
		final FragmentEditJobTask edit = new FragmentEditJobTask();
		AppHarness.open(main, edit, args);
		// The checklist has one group holding two questions: a Yes/No switch and a text question.
		assertEquals(1, edit._AdapterChecklist.getGroupCount());
		assertEquals(2, edit._AdapterChecklist.getChildrenCount(0));

		// The Yes/No question is a switch: ticking it answers it. The text question shows a text box.
		View row = edit._AdapterChecklist.getChildView(0, 0, false, null, edit.ELV_Checklist);
		ChecklistEntryQues question = (ChecklistEntryQues) edit._AdapterChecklist.getChild(0, 0);
		// Confirms that the row being ticked is the SAFE_QUESTION one that the server check looks
		// for.
		assertEquals(SAFE_QUESTION, question.getCLEntryQuestionID());
		((CheckBox) row.findViewById(R.id.chk_yesno)).setChecked(true);
		View text = edit._AdapterChecklist.getChildView(0, 1, false, null, edit.ELV_Checklist).findViewById(R.id.txt_Text);
		assertEquals(View.VISIBLE, text.getVisibility());

		// A SyncProcess started by hand pushes the ticked answer; the flags are passed as they
		// stand.
		final SyncProcess sync = new SyncProcess(main, false, false, main, false);
		sync.execute();
		// "(?s)" lets the pattern run across line breaks, and "[^}]*" keeps the match inside one
		// JSON object. The answer "1" must therefore belong to the SAFE_QUESTION entry itself, not
		// to a later object.
		AppHarness.waitUntil(() -> server.get("ListOfflineDownloadCheckListEntryQuestions", "userid", "a0000000-0000-4000-8000-000000000001")
				.matches("(?s).*\"CLEntryQuestionID\":\"" + SAFE_QUESTION + "\"[^}]*\"Answer\":\"1\".*"));
	}

	@Test
	public void aSelfProvisionChecklistTaskOpensInItsOwnEditor() {
		final FragmentTaskManager tm = openTaskList();
		int row = rowOf(tm.LV_ContactList, "Site safety checklist");
		// Clicking a self-provision checklist task opens its own editor,
		// FragmentEditSPChecklistTask, instead of the job editor.
		tm.LV_ContactList.performItemClick(null, row, 0);
		AppHarness.idle();
		assertTrue(current() instanceof FragmentEditSPChecklistTask);
		FragmentEditSPChecklistTask edit = (FragmentEditSPChecklistTask) current();
		// Its title box is disabled, so the title cannot be edited there.
		assertFalse(edit.Txt_TaskTitle.isEnabled());
		assertEquals(2, edit._AdapterChecklist.getChildrenCount(0));
	}

	@Test
	public void aSelfProvisionChecklistTaskAddedInTheAppOpensAfterASyncWithItsTemplatesQuestions() {
		final FragmentTaskManager tm = openTaskList();
		// fab_add opens the add menu, and fab_addSPCLTask then opens the checklist template
		// picker.
		tm.fab_add.performClick();
		tm.fab_addSPCLTask.performClick();
		AppHarness.waitUntil(() -> current() instanceof DialogFragmentChecklistList
				&& !((DialogFragmentChecklistList) current()).Lst_Records.isEmpty());
		((DialogFragmentChecklistList) current()).LV_RecordList.performItemClick(null, 0, 0);
		AppHarness.idle();
		current().getView().findViewById(R.id.btnAddInAT).performClick();
		// Leaving FragmentAddSPChecklistTask shows that the save went through.
		AppHarness.waitUntil(() -> !(current() instanceof FragmentAddSPChecklistTask));

		int shown = ShadowDialog.getShownDialogs().size();
		// Unlike the sync in the answer test, this one passes true as its third argument.
		new SyncProcess(main, false, true, main, false).execute();
		AppHarness.waitForProgress(shown);
		// A new list is opened after the sync so that it reads the rows the sync wrote.
		final FragmentTaskManager list = openTaskList();
		// The added task is listed under the template's name, "Site Safety Check- Self Provision".
		list.LV_ContactList.performItemClick(null, rowOf(list.LV_ContactList, "Site Safety Check- Self Provision"), 0);
		AppHarness.idle();
		FragmentEditSPChecklistTask edit = (FragmentEditSPChecklistTask) current();
		assertEquals(2, edit._AdapterChecklist.getChildrenCount(0));
		// The questions shown come from the chosen template, so the editor shows them once a sync
		// has run.
		assertEquals("Is the work area safe?", ((ChecklistEntryQues) edit._AdapterChecklist.getChild(0, 0)).getCheckListQuestion());
	}

	@Test
	public void noTaskIsTickedForSignOffUntilTheUserTicksOne() {
		final FragmentTaskManager tm = openTaskList();
		int row = rowOf(tm.LV_ContactList, "Replace boiler valve");
		// getView with a null convertView builds a fresh row for that position, whose sign-off
		// tick box the test then drives.
		CheckBox tick = (CheckBox) tm.LV_ContactList.getAdapter().getView(row, null, tm.LV_ContactList).findViewById(R.id.chkWorkSignOffOnTaskList);
		assertEquals(View.VISIBLE, tick.getVisibility());
		assertFalse(tick.isChecked());
		// getSelectedIds is static on TaskListAdapter, so the selection is shared state across
		// adapters; before any tick it is null.
		assertNull(TaskListAdapter.getSelectedIds());
		tick.setChecked(true);
		// Ticking stores that row's TaskClass as the selection.
		assertEquals("Replace boiler valve", TaskListAdapter.getSelectedIds().getTaskTitle());
	}

	@Test
	public void untickingATaskLeavesNoTaskForSignOff() {
		final FragmentTaskManager tm = openTaskList();
		int row = rowOf(tm.LV_ContactList, "Replace boiler valve");
		CheckBox tick = (CheckBox) tm.LV_ContactList.getAdapter().getView(row, null, tm.LV_ContactList).findViewById(R.id.chkWorkSignOffOnTaskList);
		tick.setChecked(true);
		// Unticking the same box has to clear the shared selection back to null.
		tick.setChecked(false);
		assertNull(TaskListAdapter.getSelectedIds());
	}

	@Test
	public void offlineTheRecordListOfAContactTaskListsTheContacts() {
		Bundle args = new Bundle();
		// Opens the task list with entity "2", the contact tasks, before the add screen.
		args.putString("EntityId", "2");
		AppHarness.open(main, new FragmentTaskManager(), args);
		((FragmentTaskManager) current()).fab_addTask.performClick();
		AppHarness.idle();
		// The network is removed only after the add screen has opened and before the picker opens,
		// so the record list must be filled without a connection.
		shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((FragmentAddTaskMgrTask) current()).btn_recordnameselect.performClick();
		AppHarness.waitUntil(() -> current() instanceof DialogFragmentRecordList
				&& ((DialogFragmentRecordList) current()).LV_RecordList.getAdapter() != null);
		DialogFragmentRecordList records = (DialogFragmentRecordList) current();
		// Two contacts are listed offline, with the expected name first.
		assertEquals(2, records.Lst_Records.size());
		assertEquals("Alice Green", records.Lst_Records.get(0).getObjName());
	}
}
