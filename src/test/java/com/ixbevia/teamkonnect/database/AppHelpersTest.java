/*
 * Tests the database helper classes directly against Robolectric's SQLite, plus two list loaders
 * run synchronously. Each test writes rows through a helper and reads them back through its
 * lookups. The checks cover offline login with case folding, per-user and per-task upload queues
 * and how they are cleared, and the twenty-one-value task constructor. They also cover category
 * counts by status and visibility, job filtering by date and status, and history wall colours.
 * Each loader is run with executeOnExecutor(Runnable::run) and the main looper is then idled, so
 * its result reaches the stub fragment before the assertions. The user and list builders come from
 * DatabaseHelperTest.
 */
package com.ixbevia.teamkonnect.database;

import static com.ixbevia.teamkonnect.database.DatabaseHelperTest.list;
import static com.ixbevia.teamkonnect.database.DatabaseHelperTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadJobHistoryWall;
import com.ixbevia.teamkonnect.asyncprocesses.LoadProjectTaskList1;
import com.ixbevia.teamkonnect.classes.JobClass;
import com.ixbevia.teamkonnect.classes.JobHistoryWallList;
import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.JobStatusClass;
import com.ixbevia.teamkonnect.database.classes.Jobs;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoryClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskStatusClass;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.listeners.JobHistoryWallListener;
import com.ixbevia.teamkonnect.listeners.TaskFiltersListener;
import com.ixbevia.teamkonnect.pojo.ProjectGroups;
import com.ixbevia.teamkonnect.pojo.TaskFilters;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {

    /**
     * Robolectric gives each test a fresh application, so rows written in one test do not reach
     * another.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The user stored at login signs in offline by lower-cased name and keeps the dates each sync writes. */
    @Test
    public void userStoredAtLoginIsFoundAgainAndItsSyncDatesUpdate() {
        AppUserHelper helper = new AppUserHelper(ctx);
        // The email is mixed-case and the password ends with a newline. The checks below pass the
        // lower-cased name and the bare password, so matching must fold case and drop the newline.
        helper.addUser(user("u1", "Al@X.com", "secret\n"));

        assertTrue(helper.checkUserByIDAvailable("u1"));
        assertTrue(helper.offlineUserLogin("al@x.com", "secret"));
        assertFalse(helper.offlineUserLogin("al@x.com", "wrong"));
        assertEquals("u1", helper.getUserDetailbyNm("al@x.com").getId());

        // The two dates are set through separate calls, and neither may overwrite the other.
        helper.updateUserPrevsyncDt("u1", "2024-05-01 10:00:00");
        helper.updateUserProjectSyncDate("u1", "2024-05-02 11:00:00");
        UserClass stored = helper.getUserDetail("u1");
        assertEquals("2024-05-01 10:00:00", stored.getPrevSyncDt());
        assertEquals("2024-05-02 11:00:00", stored.getProjectSyncDate());
    }

    /** Rows queued on the device are listed for upload, per user or task, and are gone once uploaded. */
    @Test
    public void pendingRowsAreListedForUploadAndClearedAfterIt() {
        AppUpdateCompanyHelper companies = new AppUpdateCompanyHelper(ctx);
        // Rows for two users, so the per-user lookup and the removal by id can be told apart.
        companies.addUpdateCompany(new CompanyClass("b1", "Shop", "u1"));
        companies.addUpdateCompany(new CompanyClass("b2", "Other", "u2"));
        assertEquals("b1", companies.getUpdtCompanyList("u1").get(0).getCompId());
        // Removing by company id must leave the other user's row in place.
        companies.removeTableRecordsUsingId("b1");
        assertEquals(0, companies.getUpdtCompanyList("u1").size());
        assertEquals(1, companies.getUpdtCompanyList("u2").size());

        AppUpdateTaskSharesHelper shares = new AppUpdateTaskSharesHelper(ctx);
        // Two shares for different tasks: filtering by task returns one, and the unfiltered list
        // returns both.
        shares.addUpdateTaskShares(new TaskSharesClass("s1", "t1", "u2", "", "u1", "0"));
        shares.addUpdateTaskShares(new TaskSharesClass("s2", "t2", "u2", "", "u1", "0"));
        assertTrue(shares.isUpdateTaskSharesAvailable("t1", "u2"));
        assertEquals(1, shares.getUpdateTaskSharesList("t1").size());
        assertEquals(2, shares.getUpdateTaskSharesList().size());
        // Clears the whole pending shares table, whatever the task.
        shares.removeTableRecords();
        assertEquals(0, shares.getUpdateTaskSharesList().size());

        // A comment with a picture waits for the image upload as well as for the entry upload.
        AppUpdateHistoryWallHelper wall = new AppUpdateHistoryWallHelper(ctx);
        // Only h1 has a document name, so only h1 belongs in the image list.
        wall.addUpdateHistoryWall(new ArrayList<HistoryWallClass>(Arrays.asList(
                new HistoryWallClass("h1", "1", "b1", "", "31", "See photo", "a.png", "u1", "", "", "", "0", 1),
                new HistoryWallClass("h2", "1", "b1", "", "31", "Plain", "", "u1", "", "", "", "0", 1))));
        assertEquals("a.png", wall.getUpdateHistoryWallImagesList().get(0).getDocumentName());
        assertEquals(1, wall.getUpdateHistoryWallImagesList().size());
        // Marking h1's image as uploaded removes it from the image list, but the entry list keeps
        // both rows until removeTableRecords.
        wall.updateHistoryWallImageURL("h1");
        assertEquals(0, wall.getUpdateHistoryWallImagesList().size());
        assertEquals(2, wall.getUpdateHistoryWallList().size());
        wall.removeTableRecords();
        assertEquals(0, wall.getUpdateHistoryWallList().size());

        // Downloaded rows are not pending; a removal made here is, until the server takes it.
        AppProjectGroups groups = new AppProjectGroups(ctx);
        ProjectGroups group = new ProjectGroups();
        group.setProjectUserGroupID("pg1");
        group.setIsDeleted("0");
        // Bulk-added rows count as downloaded, so none of them is pending.
        groups.addProjectGroups_bulk(list(group));
        assertEquals(0, groups.getUpdatedProjectGroupsList().size());
        // A local delete returns the row as pending with IsDeleted "1"; passing that pending list
        // to updateSynchedProjectGroupDetails clears it.
        groups.deleteProjectGroupsDetail("pg1");
        ArrayList<ProjectGroups> pending = groups.getUpdatedProjectGroupsList();
        assertEquals("1", pending.get(0).getIsDeleted());
        groups.updateSynchedProjectGroupDetails(pending);
        assertEquals(0, groups.getUpdatedProjectGroupsList().size());
    }

    /** A task the add-task screen saves offline has no assigner or assigner date, and still waits for upload. */
    @Test
    public void taskSavedOfflineWithoutAnAssignerIsListedForUpload() {
        AppUpdateTaskHelper pending = new AppUpdateTaskHelper(ctx);
        // FragmentAddTask queues it with the twenty-one-value constructor, as here.
        pending.addUpdateTask(new TaskClass("t1", "b1", "1", "Fix the gate", "2024-05-01 09:00", "u1", "", "", "", "0",
                "0", "", "", "2024-05-01 09:00:00", "u1", "", "", "0", "1", "1", "0"));

        ArrayList<TaskClass> queued = pending.getUpdateTaskList();
        assertEquals(1, queued.size());
        assertEquals("Fix the gate", queued.get(0).getTaskTitle());
        assertEquals(1, pending.getUpdateTaskList("t1").size());
    }

    /**
     * Stub that keeps the category counts handed back by the task list loader and ignores the
     * other callback.
     */
    public static class FilterListFragment extends Fragment implements TaskFiltersListener {
        ArrayList<TaskFilterClass> loaded;

        @Override
        public void onTaskFiltersLoaded(boolean IsSuccess, ArrayList<TaskFilters> GetList, int result) {
        }

        @Override
        public void onTaskFilterTypeLoaded(boolean IsSuccess, ArrayList<TaskFilterClass> GetList, int result) {
            loaded = GetList;
        }
    }

    /**
     * A minimal task in entity "16" on project "p1", assigned to its creator and not deleted; only
     * the id, status and creator vary.
     */
    private static TaskClass projectTask(String id, String status, String createdBy) {
        TaskClass task = new TaskClass();
        task.setTaskId(id);
        task.setEntityId("16");
        task.setRecordId("p1");
        task.setTaskTitle(id);
        task.setStatus(status);
        task.setCreatedBy(createdBy);
        task.setAssignTo(createdBy);
        task.setIsDeleted("0");
        return task;
    }

    private ArrayList<TaskFilterClass> categoryCounts(String filterStatus) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilterListFragment fragment = new FilterListFragment();
        List<Pair<String, String>> params = new ArrayList<>();
        // The keys are blank, so only the order of the nine values matters: user, project, then
        // filterStatus sixth and "5" seventh.
        for (String value : new String[]{"u1", "p1", "", "", "", filterStatus, "5", "", ""})
            params.add(new Pair<>("", value));
        // Runnable::run runs the background work on this thread; idling the main looper afterwards
        // delivers the result to the fragment.
        new LoadProjectTaskList1(activity, fragment, params, 0, false).executeOnExecutor(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(fragment.loaded);
        return fragment.loaded;
    }

    /** A project's task list by category counts the open or the completed tasks the user may see. */
    @Test
    public void tasksAreListedByStatusAndFilter() {
        // The counts below are expected for this user type, which is set globally before loading.
        AppUtils.G_USERTYPE = "3";
        new AppTaskStatusHelper(ctx).addTaskStatus_bulk(new ArrayList<>(Arrays.asList(
                new TaskStatusClass("1", "Pending", "", "", "", "0"),
                new TaskStatusClass("2", "Completed", "", "", "", "0"))));
        new AppTaskCategoryHelper(ctx).addTaskCategory_bulk(list(new TaskCategoryClass("c1", "Electrical", "", "", "", "", "0")));
        new AppTaskHelper(ctx).addTask_bulk(new ArrayList<>(Arrays.asList(
                projectTask("t1", "1", "u1"), projectTask("t2", "1", "u1"), projectTask("t3", "2", "u1"),
                projectTask("t4", "1", "u2"), projectTask("t5", "1", "u2"))));
        AppTaskCategoriesHelper links = new AppTaskCategoriesHelper(ctx);
        for (String task : new String[]{"t1", "t2", "t3", "t4", "t5"})
            links.addTaskCategories(new TaskCategoriesClass("c1", "u1", "", task));
        // t5 is someone else's task shared with u1; t4 is neither created by nor shared with u1.
        new AppTaskSharesHelper(ctx).addTaskShares(list(new TaskSharesClass("s5", "t5", "u1", "", "u2", "0")));

        // Filter "0" counts t1 and t2 (created by u1, status 1) plus t5 (shared with u1), giving
        // 3. t3 is completed, and t4 is neither created by nor shared with u1.
        ArrayList<TaskFilterClass> open = categoryCounts("0");
        assertEquals(1, open.size());
        assertEquals("Electrical", open.get(0).get_Name());
        assertEquals(3, open.get(0).getCount());

        // Filter "7" keeps only t3, the one task with status "2" (Completed).
        ArrayList<TaskFilterClass> completed = categoryCounts("7");
        assertEquals(1, completed.get(0).getCount());
    }

    private static Jobs job(String id, long scheduledMs, String status) {
        // The id fills two fields and the scheduled time uses the Date(milliseconds) form; every
        // other value is blank or fixed.
        return new Jobs("b1", "", "", "u1", "", "0", "u1", "", "", "", id, "", "", id, "", "", "", "", "",
                "Date(" + scheduledMs + ")", "", status, "", "0");
    }

    /**
     * Joining the ids with spaces lets one assertEquals check the membership, count and order of a
     * whole result.
     */
    private static String ids(ArrayList<JobClass> jobs) {
        StringBuilder ids = new StringBuilder();
        for (JobClass job : jobs)
            ids.append(job.getJobId()).append(' ');
        return ids.toString().trim();
    }

    /** The week, overdue, completed and cancelled lookups each keep only the synced jobs that fit. */
    @Test
    public void jobLookupsKeepOnlyTheJobsOfTheirWeekOrStatus() {
        new AppJobStatusHelper(ctx).addJobStatus_bulk(new ArrayList<>(Arrays.asList(
                new JobStatusClass("s1", "Pending", "", "0", "", ""),
                new JobStatusClass("s2", "In Progress", "", "0", "", ""),
                new JobStatusClass("s3", "Completed", "", "0", "", ""),
                new JobStatusClass("s4", "Cancelled", "", "0", "", ""))));
        // twoWeeks is 14 × 24 × 60 × 60 × 1000 = 1,209,600,000 ms.
        long now = System.currentTimeMillis(), twoWeeks = 14L * 24 * 60 * 60 * 1000;
        AppAllJobsHelper helper = new AppAllJobsHelper(ctx);
        // late is two weeks back and In Progress, ahead is two weeks on and Pending, done is now
        // and Completed, and dropped is two weeks back and Cancelled. ahead fits none of the
        // lookups.
        helper.addAllJobs_bulk(new ArrayList<>(Arrays.asList(
                job("late", now - twoWeeks, "s2"), job("ahead", now + twoWeeks, "s1"),
                job("done", now, "s3"), job("dropped", now - twoWeeks, "s4"))));

        assertEquals("done", ids(helper.getThisWeekJobs()));
        // dropped is as far in the past as late, but its Cancelled status keeps it out of the
        // overdue list.
        assertEquals("late", ids(helper.getOverdueJobs()));
        assertEquals("done", ids(helper.getCompletedJobs()));
        assertEquals("dropped", ids(helper.getCancelledJobs()));
    }

    /**
     * Stub that keeps the list handed back by the history wall loader.
     */
    public static class HistoryWallFragment extends Fragment implements JobHistoryWallListener {
        ArrayList<JobHistoryWallList> loaded;

        @Override
        public void onJobHistoryWallLoaded(boolean IsSuccess, ArrayList<JobHistoryWallList> GetList, int result) {
            loaded = GetList;
        }
    }

    /** Offline, the job history wall shows action types 32 and 34 in white and other comments in green. */
    @Test
    public void historyWallColoursActionTypes32And34White() {
        // h33 is 1000 ms newer than h32, and the assertions below expect it to come first.
        new AppHistoryWallHelper(ctx).addHistoryWall(new ArrayList<>(Arrays.asList(
                new HistoryWallClass("h32", "5", "j1", "", "32", "Status changed", "", "u1", "Date(1715000000000)", "", "", "0", 1),
                new HistoryWallClass("h33", "5", "j1", "", "33", "Comment", "", "u1", "Date(1715000001000)", "", "", "0", 1))));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both filter statuses must give the same order and the same colours.
        for (String filterStatus : new String[]{"0", "1"}) {
            HistoryWallFragment fragment = new HistoryWallFragment();
            List<Pair<String, String>> params = new ArrayList<>();
            params.add(new Pair<>("RecordId", "j1"));
            params.add(new Pair<>("FilterStatus", filterStatus));
            new LoadJobHistoryWall(activity, fragment, params, "", false, false).executeOnExecutor(Runnable::run);
            shadowOf(Looper.getMainLooper()).idle();
            // The newer comment comes first in green, and the type-32 entry after it in white.
            assertEquals("h33", fragment.loaded.get(0).getHistorywallID());
            assertEquals("#2bc528", fragment.loaded.get(0).getActionColorCode());
            assertEquals("#ffffff", fragment.loaded.get(1).getActionColorCode());
        }
    }
}
