/*
 * Describes the schema of the one SQLite file that the helpers in this package share, and empties
 * that file on request. The TABLES list drives every schema step. onCreate turns each entry into a
 * CREATE TABLE statement, onUpgrade drops each listed table and calls onCreate, and deleteRows
 * empties the tables in one transaction, sparing Media when clearData asks. AzureStorageInfoHelper
 * and BLSortByHelper reach the file through the inherited getWritableDatabase and close it after
 * each call. onCreate runs only when the file is new, so a table or column added to TABLES reaches
 * an installed app only after DATABASE_VERSION is raised, and that upgrade empties every table.
 */
package com.ixbevia.teamkonnect.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * The app's one SQLite database. Every helper in this package extends it and works on its own
 * table; this class only creates the tables, names the ProjectDetails columns AppProjectHelper
 * uses, and empties the tables when offline data is cleared or the device is wiped.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Logcat tag for deleteRows; it is private, so the subclasses' own MODULE fields do not clash
     * with it.
     */
    private static final String MODULE = "DatabaseHelper";

    /** File name under the app's databases folder; copied out as <app_name>_TeamKonnect.sqlite. */
    private static final String DATABASE_NAME = "TeamKonnect.sqlite";
    /**
     * SQLiteOpenHelper compares this value with the version stored in the file. A higher value
     * runs onUpgrade, which empties every listed table including Media. A value below the file's
     * makes opening fail, because no onDowngrade is overridden here.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Names for SQL written outside this class. Each value must name a table or column present in
     * TABLES, or statements using it fail with a no such table or column error.
     */
    public static final String PROJECT_TABLE = "ProjectDetails";
    public static final String COL_PROJECT_ID = "ProjectID";
    public static final String COL_PROJECT_NAME = "ProjectName";
    public static final String COL_PROJECT_OWNER_ID = "ProjectOwnerID";
    /**
     * Like every column without a type, the date columns are TEXT, so comparing or ordering them
     * is textual and follows time only when the stored format puts the year first.
     */
    public static final String COL_PROJECT_STARTED_DATE = "StartedDate";
    public static final String COL_PROJECT_SCHEDULED_END_DATE = "ScheduledEndDate";
    public static final String COL_PROJECT_IS_DELETED = "IsDeleted";
    public static final String COL_PROJECT_IS_UPDATED = "IsUpdated";

    /**
     * Columns of the ProjectMembers entry. ProjectID and IsDeleted share their names with
     * COL_PROJECT_ID and COL_PROJECT_IS_DELETED, so a join with ProjectDetails matches on
     * ProjectID and must qualify IsDeleted with its table name to avoid an ambiguous column error.
     */
    public static final String COL_PROJECTMEMBERS_PROJECTMEMBERID = "ProjectMemberID";
    public static final String COL_PROJECTMEMBERS_PROJECTID = "ProjectID";
    public static final String COL_PROJECTMEMBERS_USERID = "UserID";
    public static final String COL_PROJECTMEMBERS_ISINVITED = "IsInvited";
    public static final String COL_PROJECTMEMBERS_ISACCEPTED = "IsAccepted";
    public static final String COL_PROJECTMEMBERS_ISDECLINED = "IsDeclined";
    public static final String COL_PROJECTMEMBERS_ISDELETED = "IsDeleted";

    /**
     * ChatHistoryProjects also calls its project column ProjectID, so it joins to ProjectDetails
     * on the same name.
     */
    public static final String CHATHISTORYPROJECTS_TABLE = "ChatHistoryProjects";
    public static final String COL_CHATHISTORYPROJECTS_PROJECTID = "ProjectID";

    /**
     * Audit column names shared by ProjectDetails, ProjectMembers, ChatHistoryProjects and other
     * tables. Many tables use CreatedOn and ModifiedOn instead, so these names fit only entries
     * that list CreatedDate and ModifiedDate.
     */
    public static final String COL_CREATED_BY = "CreatedBy";
    public static final String COL_CREATED_DATE = "CreatedDate";
    public static final String COL_MODIFIED_DATE = "ModifiedDate";

    /**
     * Every table as "Name: column,column,...". A column is TEXT unless a type follows its name:
     * ids and flags come from the server as strings and the SQL compares them both as 0 and '0'.
     * Sort columns are INTEGER so that ORDER BY puts 10 after 9.
     */
    private static final String[] TABLES = {
            "allusers: CompanyID,ContactID,CreatedBy,CreatedDate,DeletedBy,DeletedDate,DeletedFlag,DepartmentID,EmailID,FirstName,IsProjectRights,IsSharepointRights,JobTitleID,ModifiedBy,ModifiedDate,Password,PhoneNo,ProfileImageURL,StatusCode,Surname,Title,UserID,UserName,UserTypeID",
            "Assets: ImageID,RecordID,FileName,Name,Type,UploadedBy,UploadedDate,DeletedFlag,EntityID,FileDownloadURL",
            "assignto: CreatedBy,CreatedDate,DeletedBy,DeletedDate,DeletedFlag,DepartmentID,EmailID,FirstName,JobTitleID,ModifiedBy,ModifiedDate,PhoneNo,Surname,Title,UserID,UserName,UserTypeID",
            "AzureStorageInfo: UserID,UserName,StorageKey,StorageName,StorageURL,ContainerName,HistoryWallImagesPath,TaggedImagesVideosPath,SignaturesPath,ChecklistImagesPath,ChecklistSignaturesPath",
            "blsortby: SortById,SortByName,SortOrder INTEGER",
            "BusinessProject: BusinessProjectAddress,BusinessProjectID,BusinessProjectName,CreatedBy,CreatedOn,IsDeleted,ModifiedBy,ModifiedOn",
            "CallDetails: CallDateTime,CallID,Comments,CompanyCallID,CreatedBy,CreatedOn,DeletedFlag,IsLatestCall,IsReScheduled,IsUpdated,ModifiedBy,ModifiedOn,NextCallDateTime,StageID,UserID",
            "CallStages: CreatedBy,CreatedOn,DeletedFlag,ModifiedBy,ModifiedOn,SortOrder INTEGER,StageID,StageName,StageType",
            "CaseDetails: AssignedTo,CaseDescription,CaseID,CaseNumber,CaseTitle,CompanyID,ContactID,CreatedBy,CreatedDate,DeletedFlag,ModifiedBy,ModifiedDate",
            "Category: CategoryID,CategoryName,CreatedBy,CreatedDate,DeletedBy,DeletedDate,DeletedFlag,ModifiedBy,ModifiedDate",
            "ChatFileProjects: CreatedBy,CreatedDate,FileName,FilePreviewURL,FileURL,FolderID,IsDeleted,LibraryID,LibraryName,ModifiedBy,ModifiedDate,ProjectChatFileID,ProjectID,UploadedBy",
            "ChatHistoryIndividuals: ChatContentDescription,ChatContentTypeID,CreatedBy,CreatedDate,FlaggedBy,FlaggedDate,IndividualChatFileID,IndividualChatHistoryID,IsChild,IsDeleted,IsEdited,IsFlagged,IsRead,IsStrikeThrough,IsUpdated,LastEditedBy,LastEditedDate,ModifiedBy,ModifiedDate,ParentID,SentBy,SentTo,UnFlaggedBy,UnFlaggedDate",
            "ChatHistoryProjects: ChatContentDescription,ChatContentTypeID,CreatedBy,CreatedDate,FlaggedBy,FlaggedDate,FromUserID,IsDeleted,IsEdited,IsFlagged,IsRead,IsStrikeThrough,IsUpdated,LastEditedBy,LastEditedDate,ModifiedBy,ModifiedDate,ProjectChatFileID,ProjectChatHistoryID,ProjectID,UnFlaggedBy,UnFlaggedDate",
            "Checklist: ChecklistCategoryID,ChecklistEntityID,CheckListID,CreatedBy,CreatedOn,DeletedBy,DeletedOn,IsAllMandatory,isArchived,IsCommentsRequired,IsDeleted,IsPhotoRequired,IsSignatureRequired,ListDescription,ListName,ListNumber,ModifiedBy,ModifiedOn,Version",
            "ChecklistAsset: CLAssetDescription,CLAssetID,CLAssetName,CLAssetNo,CreatedBy,CreatedOn,IsDeleted,ModifiedBy,ModifiedOn",
            "CheckListComments: CheckListCommentsID,CheckListID,TaskID,Comments,IsDeleted,CreatedBy,CreatedOn,ModifiedBy,ModifiedOn,IsUpdated",
            "ChecklistEntry: CheckListEntryID,CheckListID,CompletedBy,CompletedOn,CreatedBy,CreatedOn,DeletedBy,DeletedOn,IsCompleted,IsDeleted,IsNotesAccepted,IsUpdated,ListStatus,ModifiedBy,ModifiedOn,SignatureByName,SignatureImageURL,SignOffComments,TaskID",
            "ChecklistEntryHeader: CheckListEntryHeaderID,CheckListEntryID,CheckListHeaderID,CheckListHeaderName,CreatedBy,CreatedOn,IsDeleted,IsUpdated,ModifiedBy,ModifiedOn",
            "ChecklistEntryQuesMultiple: CheckListEntryQuesID,ChecklistEntryQuesMultipleID,CheckListFieldTypeValueID,CLFieldTypeValueDescription,CreatedBy,CreatedOn,IsUpdated",
            "ChecklistEntryQuesSignatures: CheckListEntryQuesID,ChecklistEntryQuesSignID,CheckListID,CheckListQuestionID,CreatedBy,CreatedOn,IsDeleted,IsUpdated,ModifiedBy,ModifiedOn,SignatureImageURL,SignatureName,TaskID",
            "ChecklistEntryQuestions: Answer,AnswerIsMandatory,CheckListEntryID,CheckListFieldID,CheckListHeaderID,CheckListQuestion,CheckListQuestionID,CheckListRulesID,CLEntryQuestionID,CommentIsMandatory,CreatedBy,CreatedOn,EntryComments,IsDeleted,IsFlag,IsHidden,IsUpdated,ModifiedBy,ModifiedOn,PhotoIsMandatory,PhotoLocation,QuestionControlTypeID,RowNo INTEGER",
            "CheckListFields: CheckListFieldID,CheckListID,CreatedBy,CreatedOn,FieldDescription,FieldLabel,FieldTypeID,IsDeleted,IsMandatory,IsNowDate,IsQuestion,ModifiedBy,ModifiedOn,RowNo INTEGER",
            "CheckListFieldType: CreatedBy,CreatedOn,DataTypeID,FieldTypeID,FieldTypeName,IsDeleted,ModifiedBy,ModifiedOn,SortOrder INTEGER",
            "CheckListFieldTypeValues: CheckListFieldID,CheckListFieldTypeValueID,CheckListID,CLFieldTypeValueDescription,CreatedBy,CreatedOn,IsDeleted,ModifiedBy,ModifiedOn",
            "ChecklistHeader: CheckListHeaderID,CheckListId,CreatedBy,CreatedOn,DeletedBy,DeletedOn,HeaderName,IsDeleted,ModifiedBy,ModifiedOn,RowNo INTEGER",
            "CheckListNotes: CheckListID,CheckListNotesID,CreatedBy,CreatedOn,IsDeleted,ModifiedBy,ModifiedOn,Notes",
            "ChecklistQuestion: CheckListFieldID,CheckListHeaderID,CheckListID,CheckListQuestionID,CreatedBy,CreatedOn,DeletedBy,DeletedOn,IsCommentsRequired,IsDeleted,IsMandatory,IsPhotoRequired,IsRules,ModifiedBy,ModifiedOn,Question,QuestionTypeID,RowNo INTEGER",
            "ChecklistQuestionRules: CheckListHeaderID,CheckListID,CheckListQuestionID,CLQuestionRulesID,CreatedBy,CreatedOn,DeletedBy,DeletedOn,IsDeleted,MaximumValue,ModifiedBy,ModifiedOn,Rules,RulesValues",
            "ChecklistQuestionTypeValues: CreatedBy,CreatedOn,IsDeleted,ModifiedBy,ModifiedOn,QuestionTypeControlID,QuestionTypeID,QuestionTypeValueDescription,QuestionTypeValueID,SortOrder INTEGER",
            "ChecklistRules: ChecklistRuleDescription,ChecklistRuleID,CreatedOn,IsDeleted,ModifiedOn",
            "CheckListSignatures: CheckListID,CheckListSignID,CreatedBy,CreatedOn,IsDeleted,IsUpdated,ModifiedBy,ModifiedOn,SignatureByName,SignatureDate,SignatureImageURL,SignTypeId,TaskID,UserID",
            "CheckListTaskCoreMultiple: CheckListTaskCoreID,CheckListTaskCoreMultipleID,CoreValue,CoreValueDescription,CreatedBy,CreatedOn,IsDeleted,IsUpdated",
            "CheckListTaskCoreValues: CheckListFieldID,CheckListID,CheckListTaskCoreID,CoreValue,CreatedBy,CreatedOn,FieldDataTypeID,IsDeleted,IsUpdated,ModifiedBy,ModifiedOn,TaskID",
            "Company: AccountManagerID,Address1,Address2,Branch,CompanyID,CompanyName,CountryID,CountyID,CreatedBy,CreatedDate,CustomerTypeID,DeletedBy,DeletedDate,DeletedFlag,EmailID,FaceBook,FaxNo,GooglePlus,Latitude,LinkedIN,Longitude,ModifiedBy,ModifiedDate,OldRefAccountManager,OldRefCompanyID,OLDRefUserID,ParentCompanyID,PhoneNo,PostCode,Suppliers,Twitter,UserID,Website",
            "CompanyCall: BusinessProjectID,CompanyCallID,CompanyID,CompetitorID,ContactID,ContractExpirydate,CreatedBy,CreatedOn,DeletedFlag,InitialCallDateTime,Interest,InterestID,IsActiveStatus,IsShared,IsUpdated,ManagerID,ModifiedBy,ModifiedOn,OpportunityDateTime,RefCompanyCallID,SourceFieldID,UserID,Value",
            "CompanyCallInterest: CompanyCallID,CreatedBy,CreatedOn,InterestID,InterestValue,IsDeleted,IsUpdated,ModifiedBy,ModifiedOn,ProductID,Qty",
            "CompanyCategory: CategoryID,CompanyId,CreatedBy,CreatedDate",
            "CompanyVisitDetails: ArrivalLatitude,ArrivalLongitude,CreatedBy,CreatedDate,CVId,CVTId,IsUpdated,LeftLatitude,LeftLongitude,ModifiedBy,ModifiedDate,SiteArrivalDate,SiteLeftDate",
            "CompanyVisits: CreatedBy,CreatedDate,CVId,EntityID,IsUpdated,ModifiedBy,ModifiedDate,RecordID",
            "Contact: CompanyID,ContactID,CreatedBy,CreatedDate,DeletedBy,DeletedDate,DeletedFlag,DepartmentID,EmailID,FaxNo,FirstName,IsPrimaryContact,JobTitleID,MobileNo,ModifiedBy,ModifiedDate,PhoneNo,Surname,Title,Unsubscribe,UserID",
            "Country: CountryID,CountryName,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,DeletedBy,DeletedDate,DeletedFlag",
            "county: CountyID,CountyName,CreatedBy,CreatedDate,DeletedBy,DeletedDate,DeletedFlag,ModifiedBy,ModifiedDate",
            "CustomerType: CustomerTypeID,CustomerTypeName,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,DeletedBy,DeletedDate,DeletedFlag",
            "department: CreatedBy,CreatedDate,DeletedBy,DeletedDate,DeletedFlag,DepartmentID,DepartmentName,ModifiedBy,ModifiedDate",
            "ErrorReport: _id INTEGER PRIMARY KEY AUTOINCREMENT,AndroidVersion,AppStatus,AppVersion,Autosyncinterval,Checkfornotification,DeviceBrandModel,DeviceID,Enableautosync,EnableNotification,ErrorDateTime,ErrorMsg,LastSyncDateTime,LastUpdatedDateTime,LoggedinUsername,NotificationSound,Scrn,Scrn1,SiteURL,SyncErrorURL,UserMsg",
            "Groups: CreatedBy,CreatedDate,DeletedFlag,GroupID,GroupName,ManagerID,ModifiedBy,ModifiedDate,ShareCalls",
            "HistoryWall: ActionComments,ActionType,CreatedBy,CreatedDate,DocumentName,EntityID,HistoryWallID,IsDeleted,IsUpdated,ModifiedBy,ModifiedDate,RecordID,TOUser",
            "Job: CompanyId,CompletedOn,ContactId,CreatedBy,CreatedDate,DeletedFlag,Engineer,EstimatedTime,EstimatedType,IsLinkToSharepoint,IsUpdated,JobDescription,JobId,JobRefNo,JobRunningNo,JobScheduledIcon,JobScheduledStatus,JobStatusDescription,JobTasksCount,JobTitle,ModifiedBy,ModifiedDate,NameOfPerson,PONumber,QuotationId,ScheduledDate,Signature,Status,TickIcon,TimeSpent,WorkCompleted",
            "JobParts: CreatedBy,CreatedDate,DeletedFlag,JobId,JobPartId,ModifiedBy,ModifiedDate,Quantity,QuotationItemID",
            "JobShares: CreatedBy,CreatedOn,IsDeleted,IsUpdated,JobID,JShare,ModifiedBy,ModifiedOn,UserID",
            "JobStatus: CreatedOn,ID,IsDeleted,JobStatus,ModifedOn,ModifiedBy",
            "jobtitle: CreatedBy,CreatedDate,DeletedBy,DeletedDate,DeletedFlag,JobTitle,JobTitleID,ModifiedBy,ModifiedDate",
            "LocalNotification: EntityId,HistoryWallID,IsNotified,IsSync,NotificationCreatedDate,NotificationId,NotificationMessage,NotificationUserName,RecordId,TaskId,TaskTitle,UserId,IsTask",
            "Media: mId INTEGER PRIMARY KEY AUTOINCREMENT,mGuid,mJobID,mName,mThumbName,mType,mLatitude,mLangitude,mDate,uploadflg",
            "Notification: _Id INTEGER PRIMARY KEY AUTOINCREMENT,EntityId,HistoryWallId,IsNotified,NotificationCreatedDate,NotificationId,NotificationMessage,NotificationUserName,RecordId,TaskId,TaskTitle,UserId",
            "NotifyGroups: CreatedBy,CreatedOn,IsDeleted,IsUpdated,ModifiedBy,ModifiedOn,NotifyGroupID,NotifyGroupName",
            "NotifyGroupUsers: CreatedBy,CreatedOn,IsDeleted,IsUpdated,ModifiedBy,ModifiedOn,NotifyGroupID,NotifyGroupUsersID,UserID",
            "postcode: CreatedOn,IsDeleted,ModifedOn,ModifiedBy,PostCodeID,PostCodeName,SortOrder INTEGER",
            "ProductCategory: DeletedFlag,ProductCategoryId,ProductCategoryName",
            "Products: CostPrice,CreatedBy,CreatedDate,DeletedFlag,DiscountPercentage,ManufacturerName,ModifiedBy,ModifiedDate,ProductCategoryID,ProductCode,ProductDescription,ProductID,ProductName,ProductSubCategoryId,SellingPrice,ShippingCharges,ShippingCode,VATPercentage",
            "ProductSubCategory: DeletedFlag,ProductCategoryId,ProductSubCategoryId,ProductSubCategoryName",
            "ProjectCategory: ProjectCategoryID,ProjectCategoryName,IsDeleted,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,IsUpdated",
            "ProjectCategoryFavourites: CreatedBy,CreatedDate,FavouriteID,IsDeleted,IsUpdated,ModifiedBy,ModifiedDate,ProjectCategoryID,UserID",
            "ProjectDetails: CreatedBy,CreatedDate,IsDeleted,IsPrivate,IsUpdated,ModifiedBy,ModifiedDate,ProjectCategoryID,ProjectDescription,ProjectID,ProjectName,ProjectOwnerID,ScheduledEndDate,StartedDate",
            "ProjectGroups: CreatedBy,CreatedDate,GroupID,IsDeleted,IsUpdated,ModifiedBy,ModifiedDate,ProjectID,ProjectUserGroupID",
            "ProjectMembers: AcceptedDate,CreatedBy,CreatedDate,DeclinedDate,IsAccepted,IsDeclined,IsDeleted,IsInvited,IsUpdated,ModifiedBy,ModifiedDate,ProjectID,ProjectMemberID,UserID",
            "QuestionType: QuestionTypeID,QuestionTypeDescription,QuestionTypeControlID,SortOrder INTEGER,IsDeleted",
            "QuotationHeader: QuotationHeaderID,QuotationID,QuotationHeaderName,SortOrder INTEGER,DeletedFlag",
            "QuotationItems: CostPrice,DeletedFlag,IsSelected,ItemDescription,MarginAmount,ProductCode,ProductId,ProductName,Quantity,QuotationHeaderId,QuotationId,QuotationTransId,SellingPrice,SortOrder INTEGER,TotalAmount,UserName,VATAmount,VATPercentage",
            "QuotationManager: CompanyID,ContactID,CreatedBy,CreatedDate,DeletedBy,DeletedDate,DeletedFlag,EntityID,IsApproved,IsJobExist,IsLatestDocument,IsLinkToSharepoint,ModifiedBy,ModifiedDate,QuotationDate,QuotationID,QuotationName,QuotationNo,QuotoRunningNo,RecordID,StyleID,TemplateID",
            "StringMap: CreatedBy,CreatedOn,EntityId,FieldId,IsActive,IsDefault,IsDeleted,ModifiedBy,ModifiedOn,SortOrder INTEGER,StringMapDescription,StringMapID",
            "Task: AssignedBy,AssignedByDate,AssignedOn,AssignTo,CompletedOn,CreatedBy,CreatedOn,Details,DueOn,EntityID,Flagged,IsAssignedUserSignRequired,IsChildTaskExist,IsDeleted,IsGroupNotify,IsRecurringParent,IsSharedUserSignRequired,IsTimeSheetExist,ModifiedBy,ModifiedOn,ParentTaskID,Priority,ProjectChatHistoryID,RecordID,RecurringTaskID,Status,TaskID,TaskTitle,TimeSpent",
            "TaskCategories: CategoryID,CreatedBy,CreatedDate,TaskID",
            "TaskCategory: CategoryName,CreatedBy,CreatedOn,ID,IsDeleted,ModifiedBy,ModifiedOn",
            "TaskFilters: Id,Name,SortOrder INTEGER,Type",
            "TaskGroup: EntityId,TaskType,IsChecklist",
            "TaskNotify: CreatedBy,CreatedOn,IsDeleted,IsUpdated,ModifiedBy,ModifiedOn,NotifyGroupID,TaskID,TaskNotifyID,UserID",
            "TaskPriority: CreatedOn,ID,IsDeleted,ModifedOn,ModifiedBy,Priority",
            "TaskShares: CreatedBy,CreatedOn,IsDeleted,ModifiedBy,ModifiedOn,TaskID,TShare,UserID",
            "TaskStatus: CreatedOn,ID,IsDeleted,ModifedOn,ModifiedBy,TaskStatus",
            "TaskTimeSheet: AuthorisedByName,Comments,CreatedBy,CreatedOn,EndTime,IsDeleted,ModifiedBy,ModifiedOn,SignatureNotRequired,SignOffImageURL,StartTime,TaskID,TimeSpent,TSDate,TSIID,WorkSignOffStatus",
            "tmfiltertype: FilterId,FilterName,SortOrder INTEGER",
            "tmmenuitems: TaskMenuId,TaskMenuName,TaskMenuSortOrder INTEGER",
            "tmorderby: OrderById,OrderByName,SortOrder INTEGER",
            "tmsortby: SortById,SortByName,SortOrder INTEGER",
            "UpdateCompany: AccountManagerID,Address1,Address2,Branch,CompanyID,CompanyName,CountryID,CountyID,CreatedBy,CreatedDate,CustomerTypeID,DeletedBy,DeletedDate,DeletedFlag,EmailID,FaceBook,FaxNo,GooglePlus,JobId,JobScheduledIcon,JobScheduledStatus,JobStatusDescription,JobTasksCount,JobTitle,Latitude,LinkedIN,Longitude,ModifiedBy,ModifiedDate,OldRefAccountManager,OldRefCompanyID,OLDRefUserID,ParentCompanyID,PhoneNo,PostCode,ScheduledDate,Suppliers,TickIcon,Twitter,UserID,Website",
            "UpdateCompCatgry: CompanyId,CategoryID,CreatedBy,CreatedDate",
            "UpdateContact: Surname,Title,DeletedDate,FirstName,CreatedBy,DepartmentID,IsPrimaryContact,PhoneNo,Unsubscribe,UserID,EmailID,CompanyID,ContactID,ModifiedDate,DeletedFlag,CreatedDate,DeletedBy,JobTitleID,MobileNo,FaxNo,ModifiedBy",
            "UpdateHistoryWall: HistoryWallID,EntityID,RecordID,TOUser,ActionType,ActionComments,DocumentName,CreatedBy,CreatedDate,ModifiedBy,ModifiedDate,IsDeleted,IsImageUploaded",
            "UpdateJob: EstimatedTime,JobDescription,JobId,JobTitle,ScheduledDate,SharedUserIds,Status,WorkCompleted",
            "UpdateTask: AssignedBy,AssignedByDate,AssignedOn,AssignTo,CompletedOn,CreatedBy,CreatedOn,Details,DueOn,EntityID,Flagged,IsAssignedUserSignRequired,IsChildTaskExist,IsDeleted,IsGroupNotify,IsSharedUserSignRequired,IsTimeSheetExist,ModifiedBy,ModifiedOn,ParentTaskID,Priority,ProjectChatHistoryID,RecordID,Status,TaskID,TaskTitle,TimeSpent",
            "UpdateTaskCategories: TaskID,CategoryID,CreatedBy,CreatedDate",
            "UpdateTaskShares: TShare,TaskID,UserID,CreatedOn,CreatedBy,IsDeleted,ModifiedOn,ModifiedBy",
            "UpdateTaskTimeSheet: AuthorisedByName,Comments,CreatedBy,CreatedOn,EndTime,IsDeleted,ModifiedBy,ModifiedOn,SignatureNotRequired,SignOffImageURL,StartTime,TaskID,TimeSpent,TSDate,TSIID,WorkSignOffStatus",
            "User: Address1,CreatedDate,DepartmentID,EmailID,FirstName,IsRememberable,JobTitleID,LoginStatus,ModifiedDate,Password,PhoneNo,PreviousSyncDate,ProjectSyncDate,ServerDate,Surname,Title,UserID,UserName,UserTypeID",
            "UserGroups: CreatedBy,CreatedDate,DeletedFlag,GroupID,ID,ModifiedBy,ModifiedDate,UserID",
            "UserType: IsManageProjects,UserTypeID,UserTypeName",
            "VideoAssistSupport: AppStatus,ArchiveID,CallAcceptedBy,CallConnectedOn,CallEndedOn,CallEstablishedOn,CallID,CallRequestedBy,CallStatusId,CallTitle,CreatedBy,CreatedDate,CustomerComments,DeletedBy,DeletedDate,DownloadOn,EngineerComments,IsAudio,IsDeleted,IsLatestCall,IsUpdated,IsVideo,ModifiedBy,ModifiedDate,ServerStatus,SessionID,TokenID",
            "VideoCallStatus: CreatedBy,CreatedOn,IsDeleted,ModifedOn,ModifiedBy,SortOrder INTEGER,VideoCallStatusDescription,VideoCallStatusId"
    };

    /** Left in place by clearData: the photos and videos tagged on this device (MediaHelper). */
    private static final String MEDIA_TABLE = "Media";

    /**
     * Kept for subclasses; this class reads it nowhere after the constructor.
     */
    protected Context context;

    public DatabaseHelper(Context context) {
        // A null factory selects the default cursor factory. Nothing is opened yet: the first
        // getWritableDatabase creates or opens the file, then runs onCreate for a new file or
        // onUpgrade for an older version.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * SQLiteOpenHelper runs this inside its own transaction when the file is new. If any statement
     * fails, no table is kept and the next open runs the whole create again.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables are created in list order. No entry references another table, so the order has no
        // effect.
        for (String table : TABLES) {
            // Splits an entry at ":" into its name and column list, so an entry needs exactly one
            // colon; a second one would cut the column list short. Example: "blsortby:
            // SortById,SortByName,SortOrder INTEGER" gives "blsortby" and "
            // SortById,SortByName,SortOrder INTEGER".
            String[] parts = table.split(":");
            // The name goes into the SQL unquoted, so it must be a plain identifier. A name
            // repeated in TABLES makes the second CREATE fail, and the whole create with it.
            StringBuilder sql = new StringBuilder("CREATE TABLE " + parts[0] + " (");
            // trim drops the space after the colon. Columns are split on bare commas, so no space
            // may follow a comma.
            String[] cols = parts[1].trim().split(",");
            for (int i = 0; i < cols.length; i++) {
                // A column that contains a space already carries its type and gets nothing added;
                // every other column gets TEXT. The example becomes "CREATE TABLE blsortby
                // (SortById TEXT, SortByName TEXT, SortOrder INTEGER)", and "_id INTEGER PRIMARY
                // KEY AUTOINCREMENT" passes through whole. A space after a comma would make a
                // column count as typed and leave it with no declared type.
                sql.append(i > 0 ? ", " : "").append(cols[i]).append(cols[i].contains(" ") ? "" : " TEXT");
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    /** Only one version exists so far; a newer one starts again from an empty schema. */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops only the tables named in TABLES. IF EXISTS stops a listed table that the old file
        // never had from halting the loop. A table removed from the list stays in the file
        // untouched.
        for (String table : TABLES) {
            // Takes the name before the colon, as onCreate does.
            db.execSQL("DROP TABLE IF EXISTS " + table.split(":")[0]);
        }
        // Recreates every table empty. SQLiteOpenHelper then stores newVersion, so later opens
        // skip this step.
        onCreate(db);
    }

    /** Clears the offline data but keeps the tagged media ("clear offline data" with its box ticked). */
    public void clearData() {
        // Media is the only table that keeps its rows.
        deleteRows(false);
    }

    /** Clears every table, tagged media included (the same without the box, and the remote wipe). */
    public void clearDataAll() {
        // The same pass, with no table skipped.
        deleteRows(true);
    }

    /**
     * Empties rows with delete and keeps the schema, all in one transaction. If any delete throws,
     * setTransactionSuccessful is skipped and endTransaction rolls every delete back, so no table
     * is left half cleared. Errors are logged, not thrown, so a caller cannot tell a failed clear
     * from a finished one.
     */
    private void deleteRows(boolean withMedia) {
        Log.d(MODULE, "deleteRows, withMedia " + withMedia);
        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
            db.beginTransaction();
            for (String table : TABLES) {
                // Takes the table name as onCreate does. A listed table that is missing from the
                // file makes delete throw, which rolls back the whole clear.
                String name = table.split(":")[0];
                // An exact, case-sensitive match. With withMedia false, "Media: mId INTEGER ..."
                // yields "Media" and is skipped while every other entry is emptied; with true,
                // every entry is emptied.
                if (withMedia || !name.equals(MEDIA_TABLE))
                    db.delete(name, null, null);
            }
            // Marks the deletes for commit; they are committed only when endTransaction runs in
            // the finally block.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(MODULE, "deleteRows, Exception Occurs " + e);
        } finally {
            try {
                // endTransaction has to run before close. If getWritableDatabase failed, db is
                // null, and the NullPointerException here is logged by the catch below.
                db.endTransaction();
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, "deleteRows, Exception Occurs " + e);
            }
        }
    }
}
