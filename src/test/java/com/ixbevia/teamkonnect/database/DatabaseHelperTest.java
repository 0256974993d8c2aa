/*
 * Tests the database helpers on Robolectric's application context. The first test adds one record
 * through each table's helper, mostly through bulk methods that take a list and otherwise through
 * single-record adders. It then counts the rows of every table by name. The second test checks
 * that clearData empties the user and queued-update tables but keeps a media record, and that
 * clearDataAll removes that record too. rows() opens and closes its own readable database on each
 * call, so a count reflects whatever the helpers have already written.
 */
package com.ixbevia.teamkonnect.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.classes.County;
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.classes.NotificationClass;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.database.classes.AssetsClass;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.database.classes.CompanyCategoryClass;
import com.ixbevia.teamkonnect.database.classes.CompanyClass;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.JobParts;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.JobStatusClass;
import com.ixbevia.teamkonnect.database.classes.QuotationHeadersClass;
import com.ixbevia.teamkonnect.database.classes.QuotationManagerClass;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskPriorityClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskStatusClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;
import com.ixbevia.teamkonnect.database.classes.UserClass;
import com.ixbevia.teamkonnect.database.classes.UserTypeClass;
import com.ixbevia.teamkonnect.pojo.ChatFileProjects;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;
import com.ixbevia.teamkonnect.pojo.ChecklistFieldType;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;
import com.ixbevia.teamkonnect.pojo.ProjectGroups;
import com.ixbevia.teamkonnect.pojo.QuestionType;
import com.ixbevia.teamkonnect.pojo.StringMap;
import com.ixbevia.teamkonnect.pojo.TaskNotify;
import com.ixbevia.teamkonnect.pojo.VideoCallStatus;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    /**
     * Each test expects its tables to start empty, since the exact counts of 1 and 0 asserted
     * below depend on it.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Wraps one item in a new, resizable ArrayList; Arrays.asList alone would give a fixed-size
     * list of a different class.
     */
    static <T> ArrayList<T> list(T item) {
        return new ArrayList<T>(Arrays.asList(item));
    }

    /**
     * Counts a table with DatabaseUtils.queryNumEntries through a fresh DatabaseHelper. The
     * finally block closes the database even when the query throws, for example on a missing
     * table, so a failed count leaves no connection open.
     */
    static long rows(Context ctx, String table) {
        SQLiteDatabase db = new DatabaseHelper(ctx).getReadableDatabase();
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    /**
     * Each assertion is labelled with its table name, so a failure names the first table whose
     * count is not 1. Tables after it are not checked in that run.
     */
    private void assertOneRow(String... tables) {
        for (String table : tables)
            assertEquals(table, 1, rows(ctx, table));
    }

    /**
     * Builds a UserClass with the given id and password, placing name in the fifth and eighth
     * arguments; every other field is a fixed value, since only the row count is checked.
     */
    static UserClass user(String id, String name, String password) {
        return new UserClass(id, "Mr", "Al", "Smith", name, password, "01", name, "1 Road", "3", "d1", "j1",
                "1", "1", "Date(1)", "Date(1)", "2024-01-01 00:00:00", "", "");
    }

    /** The rows the sync downloads, and the ones queued on the device, land in their tables. */
    @Test
    public void everyTableTheSyncAndTheHelpersWriteTakesARow() {
        // The id "u1" is reused as the user field of later records, such as company categories,
        // job shares, assets and task shares.
        new AppUserHelper(ctx).addUser(user("u1", "al@x.com", "p"));
        new AppTaskStatusHelper(ctx).addTaskStatus_bulk(list(new TaskStatusClass("1", "Pending", "", "", "", "0")));
        new AppTaskPriorityHelper(ctx).addTaskPriority_bulk(list(new TaskPriorityClass("1", "Normal", "", "", "", "0")));
        new AppJobStatusHelper(ctx).addJobStatus_bulk(list(new JobStatusClass("1", "Open", "", "0", "", "")));
        new AppCountryHelper(ctx).addCountry_bulk(list(new Country("c", "UK", "", "", "", "", "", "", "0")));
        new AppCountyHelper(ctx).addCounty_bulk(list(new County("c", "Kent", "", "", "", "", "", "", "0")));
        new AppCustomerTypeHelper(ctx).addCustomerType_bulk(list(new CustomerType("c", "Retail", "", "", "", "", "", "", "0")));
        new AppCategoryHelper(ctx).addCategory_bulk(list(new CategoryClass("c", "Shop", "", "", "", "", "", "", "0")));
        new AppCompanyCatgryHelper(ctx).addCompanyCatgry_bulk(list(new CompanyCategoryClass("b", "c", "u1", "")));
        new AppTaskCategoriesHelper(ctx).addTaskCategories_bulk(list(new TaskCategoriesClass("c", "u1", "", "t")));
        // POJOs without a suitable constructor get only their id set before insertion. Every other
        // field stays at its default, and the helper must still write the row.
        TaskNotify notify = new TaskNotify();
        notify.setTaskNotifyID("n");
        new AppTaskNotifyHelper(ctx).addTaskNotify_bulk(list(notify));
        TaskTimeSheetClass sheet = new TaskTimeSheetClass();
        sheet.setTSIID("s");
        new AppTaskTimeSheetHelper(ctx).addTaskTimeSheet_bulk(list(sheet));
        // JobParts values are given by position; none of them is read back, because only the row
        // count of JobParts is asserted.
        new AppJobPartsHelper(ctx).addAllJobParts_bulk(list(new JobParts("", "", "0", "j", "p", "", "", "1", "q")));
        new AppJobSharesHelper(ctx).addJobShares_bulk(list(new JobShares("", "", "0", "s", "j", "", "", "u1", "0")));
        ProjectCategory projectCategory = new ProjectCategory();
        projectCategory.setProjectCategoryId("pc");
        new AppProjectCategory(ctx).addProjectCategory_bulk(list(projectCategory));
        ProjectGroups projectGroup = new ProjectGroups();
        projectGroup.setProjectUserGroupID("pg");
        new AppProjectGroups(ctx).addProjectGroups_bulk(list(projectGroup));
        QuestionType questionType = new QuestionType();
        questionType.setQuestionTypeID("qt");
        new AppQuestionType(ctx).addQuestionTypeValues_bulk(list(questionType));
        new AppQuotationHeaderHelper(ctx).addQuotationHeader_bulk(list(new QuotationHeadersClass("h", "q", "Parts", "1", "0")));
        QuotationManagerClass quotation = new QuotationManagerClass();
        quotation.setQuotationId("q");
        new AppQuotationManagerHelper(ctx).addQuotationManager_bulk(list(quotation));
        StringMap stringMap = new StringMap();
        stringMap.setStringMapID("sm");
        new AppStringMap(ctx).addStringMap_bulk(list(stringMap));
        new AppUsrTypeHelper(ctx).addUserType_bulk(list(new UserTypeClass("3", "Engineer", "0")));
        VideoCallStatus callStatus = new VideoCallStatus();
        callStatus.setVideoCallStatusId("v");
        new AppVideoCallStatusHelper(ctx).addVideoCallStatus_bulk(list(callStatus));
        new AppAssetsHelper(ctx).addAssets_bulk(list(new AssetsClass("i", "r", "f", "n", "t", "u1", "", "0", "5", "")));
        ChatFileProjects chatFile = new ChatFileProjects();
        chatFile.setProjectChatFileID("cf");
        new AppChatFileProjects(ctx).addChatFileProjects_bulk(list(chatFile));
        CheckListComments comment = new CheckListComments();
        comment.setCheckListCommentsID("cc");
        new AppChecklistCommentsHelper(ctx).addCheckListComments_bulk(list(comment));
        ChecklistEntryQuestionSignatures signature = new ChecklistEntryQuestionSignatures();
        signature.setChecklistEntryQuesSignID("sg");
        new AppChecklistEntryQuesSignaturesHelper(ctx).addCHECKLISTENTERYQUESSIGNATURES_bulk(list(signature));
        ChecklistFieldType fieldType = new ChecklistFieldType();
        fieldType.setFieldTypeID("ft");
        new AppChecklistFieldTypeHelper(ctx).addChecklistFieldType_bulk(list(fieldType));
        // The TM and BL helpers take their lists through add…List methods rather than _bulk ones.
        // BLSortByHelper takes TMSortByClass records but is counted in its own table, blsortby,
        // apart from tmsortby.
        new TMFilterTypeHelper(ctx).addFilterTypeList(list(new TMFilterTypeClass("1", "All", "1")));
        new TMMenuItemHelper(ctx).addMenuItemList(list(new TMMenuItemClass("1", "Mine", "1")));
        new TMOrderByHelper(ctx).addOrderByList(list(new TMOrderByClass("1", "Due", "1")));
        new TMSortByHelper(ctx).addSortByList(list(new TMSortByClass("1", "Asc", "1")));
        new BLSortByHelper(ctx).addSortByList(list(new TMSortByClass("1", "Name", "1")));
        // Besides the record, addAzureStorageInfo takes a user id and a name, and the single
        // resulting row is counted in AzureStorageInfo.
        new AzureStorageInfoHelper(ctx).addAzureStorageInfo("u1", "al", new AzureStorageInfoClass("k", "n", "url/", "c",
                "c/hw", "c/tag", "c/sign", "c/cl", "c/cls"));
        // From here to the end, each helper takes one record rather than a list.
        new AppTaskGroupHelper(ctx).addTaskGroup(new TaskCategory("1", "0", "Sales"));
        new AppLocalNotificationHelper(ctx).addNotification(new NotificationClass());
        new AppUpdateHistoryWallHelper(ctx).addUpdateHistoryWall(new HistoryWallClass("h", "1", "b", "", "31", "Hi", "",
                "u1", "", "", "", "0", 1));
        new AppUpdateTaskCategoriesHelper(ctx).addUpdateTaskCategories(new TaskCategoriesClass("c", "u1", "", "t"));
        new AppUpdateTaskSharesHelper(ctx).addUpdateTaskShares(new TaskSharesClass("s", "t", "u1", "", "u1", "0"));
        new AppUpdateCompanyHelper(ctx).addUpdateCompany(new CompanyClass("b", "Shop", "u1"));
        new AppUpdateCompCatgryHelper(ctx).addUpdateCompCatgry(new CompanyCategoryClass("b", "c", "u1", ""));
        // Media is written through saveMediaDetail; the same record is used again in the second
        // test, where its survival is checked.
        new MediaHelper(ctx).saveMediaDetail(new MediaClass("j", "g", "a.jpg", "t.jpg", "Photo", "0", "0", "", "0", false));

        // SQLite matches table names without regard to case, so lower-case names such as "county"
        // and "tmfiltertype" count the same tables whatever case the schema declares them in.
        assertOneRow("User", "TaskStatus", "TaskPriority", "JobStatus", "Country", "county", "CustomerType", "Category",
                "CompanyCategory", "TaskCategories", "TaskNotify", "TaskTimeSheet", "JobParts", "JobShares",
                "ProjectCategory", "ProjectGroups", "QuestionType", "QuotationHeader", "QuotationManager", "StringMap",
                "UserType", "VideoCallStatus", "Assets", "ChatFileProjects", "CheckListComments",
                "ChecklistEntryQuesSignatures", "CheckListFieldType", "tmfiltertype", "tmmenuitems", "tmorderby",
                "tmsortby", "blsortby", "AzureStorageInfo", "TaskGroup", "LocalNotification", "UpdateHistoryWall",
                "UpdateTaskCategories", "UpdateTaskShares", "UpdateCompany", "UpdateCompCatgry", "Media");
    }

    /** "Clear offline data" with the box ticked keeps the tagged media; otherwise, and on a remote wipe, all goes. */
    @Test
    public void clearDataKeepsTheTaggedMediaAndClearDataAllDoesNot() {
        // One user, one media record and one queued task share give a known count of 1 in each
        // table before either clear runs.
        new AppUserHelper(ctx).addUser(user("u1", "al@x.com", "p"));
        new MediaHelper(ctx).saveMediaDetail(new MediaClass("j", "g", "a.jpg", "t.jpg", "Photo", "0", "0", "", "0", false));
        new AppUpdateTaskSharesHelper(ctx).addUpdateTaskShares(new TaskSharesClass("s", "t", "u1", "", "u1", "0"));

        // clearData must empty User and UpdateTaskShares yet leave the media record. Here that
        // record is read back through getAllMedia with "j", the same value passed as the record's
        // first field.
        new DatabaseHelper(ctx).clearData();
        assertEquals(0, rows(ctx, "User"));
        assertEquals(0, rows(ctx, "UpdateTaskShares"));
        assertEquals(1, new MediaHelper(ctx).getAllMedia("j").size());

        // A second helper runs clearDataAll on the same database, and it removes the media record
        // that clearData kept.
        new DatabaseHelper(ctx).clearDataAll();
        assertEquals(0, new MediaHelper(ctx).getAllMedia("j").size());
    }
}
