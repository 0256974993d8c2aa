// Stand-in replacement of the app's backend: the table map of the generic sync methods.
// Each collection lists its key field(s) and the fields every download row carries (the keys the
// app's parsers read with getString, so each one must be present). Download methods list rows of a
// collection (filtered by SyncDate and UserID), upload methods upsert the posted rows by key.
'use strict';

const A = 'CreatedBy CreatedDate ModifiedBy ModifiedDate DeletedBy DeletedDate DeletedFlag';
const O = 'CreatedBy CreatedOn ModifiedBy ModifiedOn IsDeleted';
const CHAT = 'IsEdited LastEditedDate LastEditedBy IsStrikeThrough IsFlagged FlaggedBy FlaggedDate UnFlaggedBy UnFlaggedDate';

// collection: key field(s, '+' joined) | download fields
const SPEC = `
UserTypes|UserTypeID|UserTypeID UserTypeName IsManageProjects
CustomerTypes|CustomerTypeID|CustomerTypeID CustomerTypeName ${A}
Departments|DepartmentID|DepartmentID DepartmentName ${A}
FilterTaskTypes|FilterId|FilterId FilterName SortOrder
SortByTypes|SortById|SortById SortByName SortOrder
OrderByTypes|OrderById|OrderById OrderByName SortOrder
TaskManagerMenuItems|TaskMenuId|TaskMenuId TaskMenuName TaskMenuSortOrder
TaskTypes|EntityId|EntityId TaskType
TaskFilterBy|FilterByID|FilterByID FilterByFieldName SortOrder
TaskMenuTypes|MenuFieldID|MenuFieldID MenuFieldName SortOrder
TaskSortBy|SortByID|SortByID SortByFieldName SortOrder
Counties|CountyID|CountyID CountyName ${A}
JobTitles|JobTitleID|JobTitleID JobTitle ${A}
Categories|CategoryID|CategoryID CategoryName ${A}
Postcodes|ID|ID Postcode CreatedOn IsDeleted ModifedOn ModifiedBy
Countries|CountryID|CountryID CountryName ${A}
Priorities|ID|ID Priority CreatedOn ModifiedBy ModifedOn IsDeleted
TaskStatuses|ID|ID TaskStatus CreatedOn ModifiedBy ModifedOn IsDeleted
JobStatuses|ID|ID JobStatus CreatedOn IsDeleted ModifedOn ModifiedBy
TaskCategoryTypes|ID|ID CategoryName CreatedBy CreatedOn ModifiedBy ModifedOn IsDeleted
Users|UserID|UserID Title FirstName Surname UserTypeID UserName Password EmailID JobTitleID DepartmentID PhoneNo CreatedDate CreatedBy ModifiedDate ModifiedBy DeletedFlag DeletedDate DeletedBy StatusCode CompanyID ContactID IsProjectRights IsSharepointRights ProfileImageURL
Cases|CaseID|CaseID CaseNumber CompanyID ContactID CaseTitle CaseDescription AssignedTo DeletedFlag CreatedBy CreatedDate ModifiedBy ModifiedDate
Businesses|CompanyID|CompanyID AccountManagerID Address1 Address2 CompanyName CountryID CountyID CustomerTypeID EmailID FaceBook FaxNo GooglePlus Latitude Longitude LinkedIN ParentCompanyID PhoneNo PostCode Suppliers Twitter UserID Website ${A}
ClientCategories|CompanyID+CategoryID|CompanyID CategoryID
Contacts|ContactID|ContactID UserID CompanyID Title FirstName Surname DepartmentID PhoneNo JobTitleID EmailID FaxNo IsPrimaryContact MobileNo Unsubscribe ${A}
Quotations|QuotationID|QuotationID QuotationNo QuotationDate CompanyID ContactID TemplateID StyleID DeletedFlag QuotoRunningNo IsApproved CreatedBy CreatedDate ModifiedBy ModifiedDate DeletedBy DeletedDate IsLatestDocument IsJobExist IsLinkToSharepoint QuotationName EntityID RecordID
QuotationHeaders|QuotationHeaderID|QuotationHeaderID QuotationID QuotationHeaderName SortOrder DeletedFlag
QuotationItems|QuotationTransID|QuotationTransID QuotationID ProductID ItemDescription Quantity CostPrice SellingPrice VATPercentage VATAmount TotalAmount MarginAmount DeletedFlag SortOrder ProductCode ProductName isSelected
Products|ProductID|ProductID ProductCode ProductName ProductDescription ProductCategoryID ProductSubCategoryID ManufacturerName DiscountPercentage VATPercentage ShippingCode ShippingCharges DeletedFlag CreatedDate CreatedBy ModifiedDate ModifiedBy SellingPrice CostPrice
ProductCategories|ProductCategoryID|ProductCategoryID ProductCategoryName DeletedFlag
ProductSubCategories|ProductSubCategoryId|ProductSubCategoryId ProductSubCategoryName ProductCategoryID DeletedFlag
Jobs|JobId|JobId CompanyID CompletedOn ContactID CreatedBy CreatedDate DeletedFlag Engineer EstimatedTime EstimationType JobDescription JobRefNo JobRunningNo Jobtitle ModifiedBy ModifiedDate NameOfPerson PoNumber QuotationID ScheduledDate Signature Status TimeSpent WorkCompleted
JobShares|JShare|JShare JobID UserID ${O}
JobParts|JobPartID|JobPartID JobID Quantity QuotationItemID CreatedBy CreatedDate ModifiedBy ModifiedDate DeletedFlag
Tasks|TaskID|TaskID RecordID EntityID TaskTitle AssignedOn AssignTo DueOn Details ParentTaskID IsChildTaskExist IsTimeSheetExist CompletedOn TimeSpent CreatedOn CreatedBy ModifiedOn ModifiedBy IsDeleted Priority Status Flagged AssignedBy AssignedByDate IsRecurringParent RecurringTaskID ProjectChatHistoryID IsAssignedUserSignRequired IsSharedUserSignRequired IsGroupNotify
TaskShares|TShare|TShare TaskID UserID ${O}
TimeSheets|TSIID|TSIID TaskID TSDate StartTime EndTime TimeSpent ${O} Comments AuthorisedByName SignOffImageURL SignatureNotRequired WorkSignOffStatus
SiteVisits|CVId|CVId EntityID RecordId CreatedDate CreatedBy ModifiedDate ModifiedBy
SiteVisitDetails|CVTId|CVTId CVId ArrivalLatitude ArrivalLongitude SiteArrivalDate LeftLatitude LeftLongitude SiteLeftDate CreatedDate CreatedBy ModifiedDate ModifiedBy
HistoryWall|HistoryWallID|HistoryWallID EntityID RecordID TOUser ActionType ActionComments DocumentName CreatedBy CreatedDate ModifiedBy ModifiedDate IsDeleted
Assets|ImageID|ImageID RecordID FileName Name Type UploadedBy UploadedDate EntityID FileDownloadURL
TaskCategories|TaskId+CategoryId|CategoryId CreatedBy CreatedDate TaskId
VideoCallStatus|VideoCallStatusId|VideoCallStatusId VideoCallStatusDescription SortOrder CreatedOn CreatedBy ModifedOn ModifiedBy IsDeleted
VideoCalls|CallID|CallID CallRequestedBy CallAcceptedBy CallEstablishedOn SessionID TokenID CallConnectedOn CallEndedOn CallStatusID AppStatus ServerStatus IsVideo IsAudio IsLatestCall CallTitle EngineerComments CustomerComments ArchiveID CreatedBy CreatedDate ModifiedBy ModifiedDate DeletedBy DeletedDate IsDeleted
Projects|ProjectID|ProjectID ProjectName ProjectDescription ProjectOwnerID StartedDate ScheduledEndDate IsDeleted CreatedBy CreatedDate ModifiedBy ModifiedDate IsPrivate ProjectCategoryID
Groups|GroupID|GroupID GroupName ShareCalls ManagerID DeletedFlag CreatedBy CreatedDate ModifiedBy ModifiedDate
UserGroups|ID|ID UserID GroupID DeletedFlag CreatedBy CreatedDate ModifiedBy ModifiedDate
ProjectMembers|ProjectMemberID|ProjectMemberID ProjectID UserID IsInvited IsAccepted AcceptedDate IsDeclined DeclinedDate IsDeleted CreatedBy CreatedDate ModifiedBy ModifiedDate
ProjectGroups|ProjectUserGroupID|ProjectUserGroupID ProjectID GroupID IsDeleted CreatedBy CreatedDate ModifiedBy ModifiedDate
ChatFiles|ProjectChatFileID|ProjectChatFileID ProjectID FolderID FileName FileURL FilePreviewURL LibraryID LibraryName IsDeleted UploadedBy CreatedBy CreatedDate ModifiedBy ModifiedDate
ChatProjects|ProjectChatHistoryID|ProjectChatHistoryID ChatContentTypeID ChatContentDescription ProjectID FromUserID ProjectChatFileID IsDeleted CreatedBy CreatedDate ModifiedBy ModifiedDate ${CHAT}
ChatIndividuals|IndividualChatHistoryID|IndividualChatHistoryID ChatContentTypeID ChatContentDescription SentBy SentTo IsChild ParentID IndividualChatFileID IsDeleted CreatedBy CreatedDate ModifiedBy ModifiedDate ${CHAT}
ProjectCategories|ProjectCategoryID|ProjectCategoryID ProjectCategoryName IsDeleted CreatedBy CreatedDate ModifiedBy ModifiedDate
ProjectCategoryFavourites|FavouriteID|FavouriteID ProjectCategoryID UserID IsDeleted CreatedBy CreatedDate ModifiedBy ModifiedDate
QuestionTypes|QuestionTypeID|QuestionTypeID QuestionTypeDescription QuestionTypeControlID SortOrder IsDeleted
QuestionTypeValues|QuestionTypeValueID|QuestionTypeValueID QuestionTypeValueDescription QuestionTypeID QuestionTypeControlID SortOrder ${O}
CheckListFieldTypes|FieldTypeID|FieldTypeID FieldTypeName SortOrder ${O} DataTypeID
CheckListRulesMaster|ChecklistRuleID|ChecklistRuleID ChecklistRuleDescription IsDeleted CreatedOn ModifiedOn
CheckLists|CheckListID|CheckListID ListNumber ListName ListDescription Version IsAllMandatory IsPhotoRequired IsSignatureRequired IsCommentsRequired ${O} DeletedBy DeletedOn ChecklistEntityID ChecklistCategoryID IsArchived
CheckListFields|CheckListFieldID|CheckListFieldID CheckListID FieldLabel FieldTypeID FieldDescription IsMandatory RowNo ${O} IsQuestion IsNowDate
CheckListFieldTypeValues|CheckListFieldTypeValueID|CheckListFieldTypeValueID CheckListID CheckListFieldID CLFieldTypeValueDescription ${O}
CheckListHeaders|CheckListHeaderID|CheckListHeaderID CheckListId RowNo HeaderName ${O} DeletedBy DeletedOn
CheckListQuestions|CheckListQuestionID|CheckListQuestionID CheckListID CheckListHeaderID RowNo Question QuestionTypeID IsMandatory IsPhotoRequired IsCommentsRequired ${O} DeletedBy DeletedOn CheckListFieldID IsRules
CheckListQuestionRules|CLQuestionRulesID|CLQuestionRulesID CheckListID CheckListHeaderID CheckListQuestionID Rules RulesValues MaximumValue ${O} DeletedBy DeletedOn
CheckListEntries|CheckListEntryID|CheckListEntryID CheckListID TaskID IsCompleted ListStatus CompletedBy CompletedOn ${O} DeletedBy DeletedOn SignOffComments SignatureImageURL SignatureByName IsNotesAccepted
CheckListEntryHeaders|CheckListEntryHeaderID|CheckListEntryHeaderID CheckListEntryID CheckListHeaderID CheckListHeaderName ${O}
CheckListEntryQuestions|CLEntryQuestionID|CLEntryQuestionID CheckListEntryID CheckListHeaderID CheckListQuestionID RowNo CheckListQuestion Answer AnswerIsMandatory PhotoLocation PhotoIsMandatory EntryComment CommentIsMandatory IsFlag CheckListRulesID IsHidden ${O} QuestionControlTypeID CheckListFieldID
CheckListEntryQuesMultiple|ChecklistEntryQuesMultipleID|ChecklistEntryQuesMultipleID CheckListEntryQuesID CheckListFieldTypeValueID CLFieldTypeValueDescription CreatedBy CreatedOn
CheckListEntryQuesSignatures|ChecklistEntryQuesSignID|ChecklistEntryQuesSignID CheckListID TaskID CheckListEntryQuesID CheckListQuestionID SignatureImageURL SignatureName ${O}
CheckListComments|CheckListCommentsID|CheckListCommentsID CheckListID Comments TaskID ${O}
CheckListNotes|CheckListNotesID|CheckListNotesID CheckListID Notes ${O}
CheckListSignatures|CheckListSignID|CheckListSignID CheckListID TaskID UserID SignatureImageURL SignatureByName SignatureDate ${O} SignTypeId
CheckListTaskCoreMultiple|CheckListTaskCoreMultipleID|CheckListTaskCoreMultipleID CheckListTaskCoreID CoreValue CoreValueDescription CreatedBy CreatedOn
CheckListTaskCoreValues|CheckListTaskCoreID|CheckListTaskCoreID CheckListID CheckListFieldID CoreValue TaskID ${O} FieldDataTypeID
CheckListAssets|CLAssetID|CLAssetID CLAssetName CLAssetNo CLAssetDescription ${O}
TaskNotify|TaskNotifyID|TaskNotifyID TaskID UserID ${O} NotifyGroupID
StringMaps|StringMapID|StringMapID StringMapDescription FieldID EntityID IsDefault SortOrder IsActive ${O}
CallStages|StageID|StageID StageName StageType SortOrder DeletedFlag CreatedBy CreatedOn ModifiedBy ModifiedOn
BusinessProjects|BusinessProjectID|BusinessProjectID BusinessProjectName BusinessProjectAddress ${O}
CompanyCalls|CompanyCallID|CompanyCallID CompanyID UserID ContactID IsShared ManagerID IsActiveStatus InitialCallDateTime OpportunityDateTime Interest RefCompanyCallID Value InterestID SourceFieldID CompetitorID ContractExpirydate DeletedFlag CreatedBy CreatedOn ModifiedBy ModifiedOn BusinessProjectID
CompanyCallDetails|CallID|CallID CompanyCallID CallDateTime Comments NextCallDateTime StageID IsReScheduled IsLatestCall UserID DeletedFlag CreatedBy CreatedOn ModifiedBy ModifiedOn
CompanyCallInterest|InterestID|InterestID CompanyCallID ProductID InterestValue ${O} InterestQuantity
NotifyGroups|NotifyGroupID|NotifyGroupID NotifyGroupName ${O}
NotifyGroupUsers|NotifyGroupUsersID|NotifyGroupUsersID UserID NotifyGroupID ${O}
Notifications|NotificationId|NotificationId UserID TaskId EntityId RecordId HistoryWallID NotificationMessage NotificationCreatedDate NotificationUserName IsRead
Devices|UserID+DeviceID|UserID DeviceID
`;

// Sync downloads: method | collection | ServiceNumber of GetMobileSyncServices ('' = not in that list)
const DL = 'ListOfflineDownload';
const DOWNLOADS = `
ListUsertypes|UserTypes|1
OfflineListCustomerType|CustomerTypes|2
OfflineListDept|Departments|3
ListFilterTaskTypes|FilterTaskTypes|4
ListSortByTypes|SortByTypes|5
OfflineListCountyDetails|Counties|6
OfflineListJobtitles|JobTitles|7
OfflineCategories|Categories|8
OfflineListPostcodes|Postcodes|9
OfflineListCountryDetails|Countries|10
OfflineListPriority|Priorities|11
OfflineTaskStatus|TaskStatuses|12
OfflineJobStatus|JobStatuses|13
OfflineTaskCategory|TaskCategoryTypes|15
ListOfflineBusiness|Businesses|16
ListOfflieClientCategory|ClientCategories|17
ListOfflieContact|Contacts|18
ListOfflineQuotationManager|Quotations|19
ListOfflineQuotationHeaders|QuotationHeaders|20
ListOfflineQuotationItems|QuotationItems|21
ListOfflineProducts|Products|22
ListOfflineProductCategory|ProductCategories|23
ListOfflineProductSubCategory|ProductSubCategories|24
ListOfflineJobs|Jobs|25
ListOfflineJobShares|JobShares|26
ListOfflineJobParts|JobParts|27
OfflineTaskDetails|Tasks|28
ListOfflineTaskShares|TaskShares|29
ListOfflineTaskTimeSheet|TimeSheets|30
ListOfflineSiteVisits|SiteVisits|31
ListOfflineSiteVisitDetails|SiteVisitDetails|32
ListOfflineHistorywall|HistoryWall|33
ListOfflineAssets|Assets|34
ListOfflineTaskCategories|TaskCategories|35
ListOfflineVideoCallStatus|VideoCallStatus|36
ListOfflineVideoAssistSupport|VideoCalls|37
ListOfflineProjectDetails|Projects|38
OfflineAllUsersList|Users|39
ListOfflineGroups|Groups|40
ListOfflineUserGroups|UserGroups|41
ListOfflineProjectMembers|ProjectMembers|42
ListOfflineProjectGroups|ProjectGroups|43
ListOfflineChatFilesProjects|ChatFiles|45
ListOfflineChatHistoryProjects|ChatProjects|46
ListOfflineChatHistoryIndividuals|ChatIndividuals|47
${DL}CheckList|CheckLists|48
${DL}CheckListAssets|CheckListAssets|49
${DL}CheckListEntry|CheckListEntries|50
${DL}CheckListEntryHeaders|CheckListEntryHeaders|51
${DL}CheckListEntryQuestions|CheckListEntryQuestions|52
${DL}CheckListEntryQuestionRules|CheckListQuestionRules|53
${DL}TaskNotify|TaskNotify|54
${DL}CheckListHeaders|CheckListHeaders|55
${DL}CheckListFieldType|CheckListFieldTypes|56
${DL}CheckListFields|CheckListFields|57
${DL}CheckListFieldTypeValues|CheckListFieldTypeValues|58
${DL}CheckListTaskCoreValues|CheckListTaskCoreValues|59
${DL}CheckListTaskCoreMultiple|CheckListTaskCoreMultiple|60
${DL}CheckListNotes|CheckListNotes|61
${DL}CheckListComments|CheckListComments|62
${DL}CheckListSignatures|CheckListSignatures|63
${DL}QuestionTypeValues|QuestionTypeValues|64
${DL}StringMap|StringMaps|65
${DL}CallStages|CallStages|66
${DL}CompanyCall|CompanyCalls|67
${DL}CompanyCallDetails|CompanyCallDetails|68
${DL}CheckListEntryQuesMultiple|CheckListEntryQuesMultiple|69
${DL}ProjectCategory|ProjectCategories|70
${DL}ProjectCategoryFavourites|ProjectCategoryFavourites|71
${DL}BusinessProject|BusinessProjects|72
${DL}CompanyCallInterest|CompanyCallInterest|73
${DL}CaseDetails|Cases|74
${DL}ChecklistEntryQuesSignatures|CheckListEntryQuesSignatures|75
${DL}QuestionType|QuestionTypes|76
${DL}CheckListRulesMaster|CheckListRulesMaster|77
${DL}CheckListQuestions|CheckListQuestions|78
${DL}NotifyGroups|NotifyGroups|79
${DL}NotifyGroupUsers|NotifyGroupUsers|80
ListTaskTypes|TaskTypes|
ListTaskManagerMenuItems|TaskManagerMenuItems|
ListOrderByTypes|OrderByTypes|
OfflineAssignedToList|Users|
ListDept|Departments|
ListJobtitles|JobTitles|
`;

// Project services: they go by ProjectSyncDate and run alone when FilterType=1.
const PROJECT_SERVICES = [38, 40, 41, 42, 43, 45, 46, 47, 70, 71];

// Sync uploads: method | collection | reply family (Q = JSON string "01"/"02", S = {"StatusCode":"200"})
const UPLOADS = `
PostBusinessJSONDetails|Businesses|Q
PostClientCategoryJSONDetails|ClientCategories|Q
PostContactsJSONDetails|Contacts|Q
PostJobsJsonDetails|Jobs|Q
PostJobSharesJsonDetails|JobShares|Q
PostTasksJsonDetails|Tasks|Q
PostTaskCategoriesJsonDetails|TaskCategories|Q
PostTaskSharesJsonDetails|TaskShares|Q
PostSiteVisitsJsonDetails|SiteVisits|Q
PostSiteVisitDetailsJson|SiteVisitDetails|Q
PostTaskTimeSheetJsonDetails|TimeSheets|Q
PostHistoryWallJsonDetails|HistoryWall|Q
PostUserCallCommentsFromMobile|VideoCalls|S
PostProjectDetails|Projects|S
PostProjectMembers|ProjectMembers|S
PostProjectGroups|ProjectGroups|S
PostChatHistoryProjects|ChatProjects|S
PostChatHistoryIndividuals|ChatIndividuals|S
PostProjectCategory|ProjectCategories|S
PostProjectCategoryFavourites|ProjectCategoryFavourites|S
PostCheckListEntryJson|CheckListEntries|S
PostCheckListEntryHeaderJson|CheckListEntryHeaders|S
PostCheckListEntryQuestionAnswersJson|CheckListEntryQuestions|S
PostCheckListEntryQuesAnswerMultipleJson|CheckListEntryQuesMultiple|S
PostCheckListEntryQuesSignaturesJson|CheckListEntryQuesSignatures|S
PostCheckListCommentsAgainstTasksJson|CheckListComments|S
PostCheckListSignaturesJson|CheckListSignatures|S
PostCheckListTaskCoreValuesJson|CheckListTaskCoreValues|S
PostCheckListTaskCoreMultipleJson|CheckListTaskCoreMultiple|S
PostTaskNotifyJson|TaskNotify|S
PostCompanyCallJson|CompanyCalls|S
PostCompanyCallInterestJson|CompanyCallInterest|S
PostCompanyCallDetailsJson|CompanyCallDetails|S
`;

// Upload keys that differ from the download key of the same value.
const ALIASES = { EntryComment: 'EntryComments' };

function rows(text) {
	return text.trim().split('\n').map((l) => l.split('|'));
}

const collections = {};
for (const [name, key, fields] of rows(SPEC)) {
	collections[name] = { key: key.split('+'), fields: fields.split(/\s+/) };
}
const downloads = {};
for (const [method, coll, svc] of rows(DOWNLOADS)) {
	downloads[method] = { coll, svc: svc ? Number(svc) : 0 };
}
const uploads = {};
for (const [method, coll, fam] of rows(UPLOADS)) {
	uploads[method] = { coll, fam };
}

module.exports = { collections, downloads, uploads, ALIASES, PROJECT_SERVICES };
