/*
 * Loads a list of id/name items (CommonClass) off the UI thread and hands it to a
 * CommonListListener. The constructor fixes an integer type code and chooses between the server
 * and the local database. onPreExecute may show a progress dialog. doInBackground either posts the
 * params to the service endpoint for that type and parses a JSON array, or builds an SQL query for
 * one of the local database helpers. onPostExecute closes the dialog and passes the list and a
 * result code to onCommontListLoaded: 1 loaded, 2 empty, 4 UH/INA reply, 5 bad JSON, 6 other
 * online failure, 0 when no branch set a code.
 */
package com.ixbevia.teamkonnect.asyncprocesses;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.database.AppAllUsersHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppCommonHelper;
import com.ixbevia.teamkonnect.database.AppJobStatusHelper;
import com.ixbevia.teamkonnect.database.AppNotifyGroup;
import com.ixbevia.teamkonnect.database.AppStringMap;
import com.ixbevia.teamkonnect.database.AppTaskCategoryHelper;
import com.ixbevia.teamkonnect.database.AppTaskGroupHelper;
import com.ixbevia.teamkonnect.database.AppTaskHelper;
import com.ixbevia.teamkonnect.database.AppTaskPriorityHelper;
import com.ixbevia.teamkonnect.database.AppTaskStatusHelper;
import com.ixbevia.teamkonnect.listeners.CommonListListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance runs once as an AsyncTask; the fields below carry inputs from the constructor and
 * results from doInBackground to onPostExecute.
 */
public class LoadCommonList extends AsyncTask<Void, Void, Integer> {

	public static final String MODULE = "CommonListAsynClass";
	/**
	 * Static, so it is shared by every instance; doInBackground sets it to prefix the log lines it
	 * writes.
	 */
	public static String TAG = "";

	Activity mActivity;
	Fragment mFragment;
	ProgressDialog mProgressDialog;

	/**
	 * Str_Msg holds the message for the listener's failure cases; it is set next to each
	 * non-success result code.
	 */
	String Str_Status = "", Str_Code = "", Str_ErrorMsg = "", Str_Msg = "",
			Str_Response = "";

	/**
	 * Used only by the offline Type 4 query, to leave this task out of the parent candidates;
	 * empty means no task is excluded.
	 */
	String SelectedTaskId = "";
	ProgressDialog dialog = null;

	/**
	 * Replaced by the caller's list in every constructor; the offline branches read it by
	 * position, so the order of pairs matters.
	 */
	List<Pair<String, String>> params = new ArrayList<Pair<String, String>>(2);

	/**
	 * Filled by doInBackground and passed to the listener whatever the result, so on a JSON error
	 * it may hold the items parsed before the failing element.
	 */
	ArrayList<CommonClass> Lst_Common = new ArrayList<CommonClass>();

	CommonListListener mCallBack;

	/**
	 * Selects both the endpoint and JSON keys online and the query or helper offline; 8, 9 and 13
	 * share the online endpoint and keys.
	 */
	int Type = 0;
	/**
	 * The dialog appears only when both showDialog and progress_flag are true; either one set to
	 * false suppresses it.
	 */
	boolean showDialog = true;
	/**
	 * network_flag true means fetch from the server; false means read local tables.
	 */
	boolean network_flag, progress_flag=true;

	/**
	 * Only Type 11 offline reads this; "1" picks the checklist task types, and any other value,
	 * including the default, picks the plain task types.
	 */
	String IsChecklist="";

	/**
	 * The fragment must implement CommonListListener, since it is cast to the callback here and
	 * receives the result in onPostExecute.
	 */
	public LoadCommonList(Activity mActivity, Fragment mFragment,
						  List<Pair<String, String>> Params, int Type,String ischecklist,
						  boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.network_flag = network_flag;
		// The field already holds a new list when the constructor body runs, so this check passes
		// and Params is stored exactly as passed.
		if (this.params != null) {
			this.params = Params;
		}
		IsChecklist=ischecklist;
		mCallBack = (CommonListListener) mFragment;
		this.Type = Type;

	}
	/**
	 * Same as the constructor above, without the checklist flag, so Type 11 offline loads the
	 * plain task types.
	 */
	public LoadCommonList(Activity mActivity, Fragment mFragment,
						  List<Pair<String, String>> Params, int Type,
						  boolean network_flag) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.network_flag = network_flag;
		if (this.params != null) {
			this.params = Params;
		}
		mCallBack = (CommonListListener) mFragment;
		this.Type = Type;

	}
	/**
	 * Adds the task id that the offline Type 4 parent-task query must exclude.
	 */
	public LoadCommonList(Activity mActivity, Fragment mFragment,
			List<Pair<String, String>> Params, int Type,
			boolean network_flag,String SelectedTaskId) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.network_flag = network_flag;
		if (this.params != null) {
			this.params = Params;
		}
		this.SelectedTaskId = SelectedTaskId;
		mCallBack = (CommonListListener) mFragment;
		this.Type = Type;

	}


	/**
	 * Lets the caller turn off the progress dialog without calling setShowDialog.
	 */
	public LoadCommonList(Activity mActivity, Fragment mFragment,
						  List<Pair<String, String>> Params, int Type,
						  boolean network_flag,boolean progress_flag) {
		this.mActivity = mActivity;
		this.mFragment = mFragment;
		this.network_flag = network_flag;
		if (this.params != null) {
			this.params = Params;
		}
		this.progress_flag = progress_flag;
		mCallBack = (CommonListListener) mFragment;
		this.Type = Type;

	}

	/**
	 * Activity-only form: the activity is the callback, and network_flag keeps its default false,
	 * so this task always reads local tables.
	 */
	public LoadCommonList(Activity mActivity,
			List<Pair<String, String>> Params, int Type) {
		this.mActivity = mActivity;
		if (this.params != null) {
			this.params = Params;
		}
		mCallBack = (CommonListListener) mActivity;
		this.Type = Type;

	}

	/**
	 * Must be called before execute, because onPreExecute reads the flag to decide whether to show
	 * the dialog.
	 */
	public void setShowDialog(boolean showDialog) {
		this.showDialog = showDialog;
	}

	/**
	 * Doubles single quotes so a value can sit inside an SQL string literal, e.g. O'Brien becomes
	 * O''Brien; null stays null and is then concatenated as the text null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	@Override
	protected void onPreExecute() {
		// Needs a live mActivity as the dialog's context; the dialog is kept in the field so
		// onPostExecute can dismiss it.
		if (showDialog && progress_flag) {
			dialog = ProgressDialog.show(mActivity, "", "Loading... Please Wait", true);
		}
	}

	@Override
	protected Integer doInBackground(Void... arg0) {
		// Stays 0 when no branch handles the type, such as offline Types 1 to 3, and the listener
		// then gets false.
		int returnvalue = 0;
		String Str_CommonId,Str_CommonName,Str_CommonNo;
		JSONObject jsonObj = null;
		JSONArray jsonArray = null;

		TAG = "doInBackground";

		// Only the online path has try/catch; an exception in the offline branches, such as a bad
		// entity id or too few params, leaves doInBackground uncaught.
		if (network_flag) {

			try {
				ConnectionUtil objConn = new ConnectionUtil();

				String Str_Url = "";

				// Online types 14, 16 and 17 get no endpoint here and keep the empty URL.
				if (Type == 1) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListDept";
				} else if (Type == 2) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListJobtitles";
				} else if (Type == 3) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListUsertypes";
				} else if (Type == 4) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListParentTasks";
				} else if (Type == 5) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListTaskCategory";
				} else if (Type == 6) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListPriorityDetails";
				} else if (Type == 7) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListStatusDetails";
				} else if (Type == 8) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListAccManagerDetails";
				} else if (Type == 9) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListAccManagerDetails";
				} else if (Type == 10) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListJobStatus";
				} else if (Type == 11) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListDDLTaskTypes";
				} else if (Type == 12) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListTaskGroupTypes";
				} else if (Type == 13) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListAccManagerDetails";
				}else if (Type == 15) {
					Str_Url = AppUtils.G_SITE_URL
							+ "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckList";
				}

				System.out.println("Str_CategoryList Url - " + Str_Url);

				// Both calls use the same mode argument and differ only in passing the params list
				// or null.
				if (params != null) {
					Str_Response = objConn.makeServiceCall(Str_Url,
							1, params, mActivity);
				} else {
					Str_Response = objConn.makeServiceCall(Str_Url,
							1, null, mActivity);
				}
				System.out.println("Common List Response is - " + Str_Response);

				// A null response skips this branch and fails on the equals call below, so it ends
				// in the outer catch with result 6.
				if (Str_Response != null && !Str_Response.equals("UH")
						&& !Str_Response.equals("INA")) {
					try {

						TAG = "Common List Response";
						Str_CommonId="";
						Str_CommonName="";
						Str_CommonNo="";

						// Picks the JSON keys for each type; e.g. for Type 1 an element
						// {"DepartmentID":…,"DepartmentName":…} becomes one CommonClass with that
						// id and name.
						if (Type == 1) {
							Str_CommonId = "DepartmentID";
							Str_CommonName = "DepartmentName";
						} else if (Type == 2) {
							Str_CommonId = "JobTitleID";
							Str_CommonName = "JobTitle";
						} else if (Type == 3) {
							Str_CommonId = "UserTypeID";
							Str_CommonName = "UserTypeName";
						} else if (Type == 4) {
							Str_CommonId = "TaskID";
							Str_CommonName = "ParentTaskName";
						} else if (Type == 5) {
							Str_CommonId = "ID";
							Str_CommonName = "Name";
						} else if (Type == 6 || Type == 7 || Type == 10) {
							Str_CommonId = "ID";
							Str_CommonName = "Value";
						} else if (Type == 8 || Type == 9 || Type == 13) {
							Str_CommonId = "UserId";
							Str_CommonName = "AccManagerName";
						} else if (Type == 11) {
							Str_CommonId = "EntityId";
							Str_CommonName = "TaskType";
						} else if (Type == 12) {
							Str_CommonId = "RecordId";
							Str_CommonName = "RecordName";
						} else if (Type == 15) {
							Str_CommonId = "CheckListID";
							Str_CommonNo = "ListNumber";
							Str_CommonName = "ListName";
						}


						// The reply must be a top-level JSON array; an object or plain text throws
						// JSONException and gives result 5.
						jsonArray = new JSONArray(Str_Response);

						if (jsonArray.length() > 0) {

							// getJSONObject and getString throw on a non-object element or a
							// missing key, which stops the loop and gives result 5 with the
							// earlier items kept.
							for (int i = 0; i < jsonArray.length(); i++) {
								jsonObj = jsonArray.getJSONObject(i);

								CommonClass objCommonCls = new CommonClass();

								objCommonCls.setObjectId(jsonObj
										.getString(Str_CommonId));
								objCommonCls.setObjName(jsonObj
										.getString(Str_CommonName));

								// Only checklist lists carry a list number, read from ListNumber.
								if (Type == 15){
									objCommonCls.setObjNo(jsonObj
											.getString(Str_CommonNo));
								}

								Lst_Common.add(objCommonCls);
							}

							returnvalue = 1;

						} else if (jsonArray.length() == 0) {
							returnvalue = 2;
							Str_Msg = Str_Status;
						}

					} catch (JSONException e) {
						e.printStackTrace();
						Str_Msg = "Unknown Response";
						Log.e(MODULE, TAG + " Exception Occurs : " + e);
						returnvalue = 5;
					}
				} else if (Str_Response.equals("UH")
						|| Str_Response.equals("INA")) {
					Str_Msg = "Turn on you network connection.";
					Log.e(MODULE, TAG + Str_Status);
					returnvalue = 4;
				} else {
					Log.e(MODULE, TAG + " UnknownResponse");
					Str_Msg = "Unknown Response";
					returnvalue = 3;
				}

			} catch (Exception e) {
				Log.e(MODULE, TAG + " Exception Occurs - " + e);
				Str_Msg = "Sorry, Could not load User type list.";
				returnvalue = 6;

			}

		} else {

			// These types have no offline source, so the result stays 0 and the list stays empty.
			if (Type==1 || Type==2 || Type==3) {

				// no offline list for these types

			} else if (Type == 4) {
				AppTaskHelper objTaskHelper = new AppTaskHelper(mActivity);

				// Needs at least two params, the entity id first and the record id second; the
				// entity id must parse as a long after trimming.
				Pair<String, String> p1 = params.get(0);
				Pair<String, String> p2 = params.get(1);

				String enty_id = p1.second;
				String rec_id = p2.second;
				Log.d(MODULE, TAG+" : enty id "+enty_id);
				Log.d(MODULE, TAG+" : rec id "+rec_id);

				// Both queries list top-level tasks of one entity record, matching RecordId
				// regardless of case. They drop deleted, Completed-status and recurring tasks, and
				// tasks with any undeleted timesheet row (EventCount > 0).
				if(SelectedTaskId.equals("")){

					Lst_Common = objTaskHelper.getOfflineParenTaskListByQuery
							(
									"SELECT TaskID,TaskTitle as ParentTaskName,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND TTS.TaskID IN(T.TaskId)) AS EventCount from Task AS T WHERE EntityID = "+Long.parseLong(enty_id.trim())+" and RecordId = '" +
											escapeSql(rec_id) +"' COLLATE NOCASE " +
											" AND (ParentTaskID = '' OR ParentTaskID = '00000000-0000-0000-0000-000000000000')" +
											" AND IsDeleted = 0 AND Status != (SELECT TS.ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed')" +
											" AND EventCount = 0 AND (RecurringTaskID IS NULL OR RecurringTaskID = '' OR RecurringTaskID = '00000000-0000-0000-0000-000000000000') ORDER BY ParentTaskName"
							);

				}else{

					// Same query plus TaskID != SelectedTaskId, which keeps the selected task out
					// of its own parent list.
					Lst_Common = objTaskHelper.getOfflineParenTaskListByQuery
							(
									"SELECT TaskID,TaskTitle as ParentTaskName,(SELECT IFNULL(COUNT(),0) FROM TaskTimeSheet TTS WHERE TTS.IsDeleted=0 AND TTS.TaskID IN(T.TaskId)) AS EventCount from Task AS T WHERE EntityID = "+Long.parseLong(enty_id.trim())+" and RecordId = '" +
											escapeSql(rec_id) +"' COLLATE NOCASE " +
											" AND TaskID != '"+escapeSql(SelectedTaskId)+"' AND (ParentTaskID = '' OR ParentTaskID = '00000000-0000-0000-0000-000000000000')" +
											" AND IsDeleted = 0 AND Status != (SELECT TS.ID FROM TaskStatus TS WHERE TS.TaskStatus = 'Completed')" +
											" AND EventCount = 0 AND (RecurringTaskID IS NULL OR RecurringTaskID = '' OR RecurringTaskID = '00000000-0000-0000-0000-000000000000') ORDER BY ParentTaskName"
							);
				}

				// Set after the query; an empty result turns it into 2 just below.
				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}

			} else if (Type == 5) {
				AppTaskCategoryHelper objTaskCatHelper = new AppTaskCategoryHelper(
						mActivity);

				Lst_Common = objTaskCatHelper
						.getOfflineTaskCatListByQuery("SELECT ID, CategoryName from TaskCategory where IsDeleted = 0");
				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}
			} else if (Type == 6) {
				AppTaskPriorityHelper objTaskPHelper = new AppTaskPriorityHelper(
						mActivity);

				Lst_Common = objTaskPHelper
						.getOfflineTaskPListByQuery("SELECT ID, Priority from TaskPriority where IsDeleted = 0");
				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}
			} else if (Type == 7) {
				AppTaskStatusHelper objTaskSHelper = new AppTaskStatusHelper(
						mActivity);

				Lst_Common = objTaskSHelper
						.getOfflineTaskSListByQuery("SELECT ID, TaskStatus from TaskStatus where IsDeleted = 0");
				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}
			} else if (Type == 8) {
				AppAllUsersHelper objAssigntoHelper = new AppAllUsersHelper(
						mActivity);
				// A non-empty params list must have at least two entries, or get(1) throws.
				if (params != null && !params.isEmpty()) {
					Pair<String, String> p1 = params.get(0);
					Pair<String, String> p2 = params.get(1);

					String enty_id = p1.second;
					String rec_id = p2.second;

					// For entity "16" the record id is matched against ProjectMembers.ProjectID,
					// limiting users to accepted, undeleted members of that project.
					if (enty_id.equalsIgnoreCase("16")) {
						// A third param is read as a task id and widens the set to the task's
						// assignee and users it is shared with, joined to the members by OR.
						if (params.size() > 2) {
							Pair<String, String> p3 = params.get(2);
							String task_id = p3.second;
							Lst_Common = objAssigntoHelper
									.getOfflineAllUsersListByQuery("SELECT UserID AS UserID,"
											+ "FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' "
											+ " AND UserTypeID IN (1,5,6,10,12) "
											+ " AND (UserID IN (Select UserID from "
											+ "ProjectMembers where  ProjectID = '" + escapeSql(rec_id) + "' COLLATE NOCASE "
											+ " AND IsAccepted=1 and IsDeleted=0) OR "
											+ "UserID IN  (Select AssignTo from Task WHERE TaskID = '"
											+ escapeSql(task_id) + "') OR UserID IN "
											+ " (Select UserID from TaskShares WHERE TaskID = '"
											+ escapeSql(task_id) + "' )) ORDER BY UserName ASC ");
						}
						else {
							Lst_Common = objAssigntoHelper
									.getOfflineAllUsersListByQuery("SELECT UserID AS UserID,"
											+ "FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0'"
											+ " AND UserTypeID IN (1,5,6,10,12) "
											+ " AND UserID IN (Select UserID from "
											+ "ProjectMembers where ProjectID = '" + escapeSql(rec_id) + "' "
											+ " COLLATE NOCASE  AND IsAccepted=1 and IsDeleted=0)  ORDER BY UserName ASC");
						}

					} else {
						// Any other entity id, and empty or null params below, return all
						// undeleted users of the listed user types.
						Lst_Common = objAssigntoHelper
								.getOfflineAllUsersListByQuery("SELECT UserID AS UserID,"
										+ "FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0'"
										+ " AND UserTypeID IN (1,5,6,10,12) ORDER BY UserName ASC");
					}


				} else {
					Lst_Common = objAssigntoHelper
							.getOfflineAllUsersListByQuery("SELECT UserID AS UserID,"
									+ "FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0'"
									+ " AND UserTypeID IN (1,5,6,10,12) ORDER BY UserName ASC");
				}

				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}
			} else if (Type == 9 || Type == 13) {
				// Builds the same user queries as Type 8, split over different string lines.
				AppAllUsersHelper objAssigntoHelper = new AppAllUsersHelper(mActivity);

				if (params != null && !params.isEmpty()) {
					Pair<String, String> p1 = params.get(0);
					Pair<String, String> p2 = params.get(1);

					String enty_id = p1.second;
					String rec_id = p2.second;

					if (enty_id.equalsIgnoreCase("16")) {
						if (params.size() > 2) {
							Pair<String, String> p3 = params.get(2);
							String task_id = p3.second;
							Lst_Common = objAssigntoHelper
									.getOfflineAllUsersListByQuery("SELECT UserID AS UserID,"
											+ "FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' "
											+ " AND UserTypeID IN (1,5,6,10,12) "
											+ " AND (UserID IN (Select UserID from "
											+ "ProjectMembers where  ProjectID = '" + escapeSql(rec_id) + "' "
											+ " COLLATE NOCASE  AND IsAccepted=1 and IsDeleted=0) OR "
											+ "UserID IN  (Select AssignTo from Task WHERE TaskID = '"
											+ escapeSql(task_id) + "') OR UserID IN "
											+ " (Select UserID from TaskShares WHERE TaskID = '"
											+ escapeSql(task_id) + "' )) ORDER BY UserName ASC ");
						}
						else {
							Lst_Common = objAssigntoHelper
									.getOfflineAllUsersListByQuery("SELECT UserID AS UserID,"
											+ "FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' AND UserTypeID IN (1,5,6,10,12) "
											+ " AND UserID IN (Select UserID from "
											+ "ProjectMembers where ProjectID = '"
											+ escapeSql(rec_id) + "' "
											+ " COLLATE NOCASE "
											+ " AND IsAccepted=1 and IsDeleted=0)  ORDER BY UserName ASC");
						}

					} else {
						Lst_Common = objAssigntoHelper
								.getOfflineAllUsersListByQuery("SELECT UserID AS UserID,"
										+ "FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' AND UserTypeID IN (1,5,6,10,12) ORDER BY UserName ASC");
					}


				} else {
					Lst_Common = objAssigntoHelper
							.getOfflineAllUsersListByQuery("SELECT UserID AS UserID,"
									+ "FirstName || ' ' || Surname AS UserName FROM allusers WHERE DeletedFlag='0' AND UserTypeID IN (1,5,6,10,12) ORDER BY UserName ASC");
				}

				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}
			} else if (Type == 10) {
				// job status list

				AppJobStatusHelper objJobStatusHelper = new AppJobStatusHelper(mActivity);

				Lst_Common = objJobStatusHelper.getAllJobStatusList();
				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}

			} else if (Type == 11) {
				// task group task types
				AppTaskGroupHelper obj2Helper = new AppTaskGroupHelper(mActivity);
				// Null here would throw, since IsChecklist is dereferenced; the constructors that
				// skip it leave the default.
				if(IsChecklist.equalsIgnoreCase("1"))
					Lst_Common = obj2Helper.getDDLTaskTypesForChecklist();
				else
					Lst_Common = obj2Helper.getDDLTaskTypes();
				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}

			} else if (Type == 12) {
				// task record names

				AppTaskHelper obj1Helper = new AppTaskHelper(mActivity);

				// Needs three params in order: user id, entity id and search text; the user id is
				// only logged.
				Pair<String, String> p_usrId = params.get(0);
				Pair<String, String> p_entityId = params.get(1);
				Pair<String, String> p_searchTxt = params.get(2);

				Log.d(MODULE, TAG+" : usr id "+p_usrId.second);
				Log.d(MODULE, TAG+" : entity id "+p_entityId.second);
				Log.d(MODULE, TAG+" : stxt "+p_searchTxt.second);

				AppCommonHelper obj2Helper = new AppCommonHelper(mActivity);

				String SQuery = "";

				// Must be an integer string, else parseInt throws; ids without a case leave the
				// query empty before it is passed to the helper.
				int entityId = Integer.parseInt(p_entityId.second);

				switch (entityId) {
					case 1:

						SQuery = "SELECT distinct CompanyID as RecordId, CompanyName AS RecordName  FROM Company WHERE DeletedFlag=0";

						// For user types "1" and "5" the company search text is not applied, so
						// those users get every undeleted company.
						if (!AppUtils.G_USERTYPE.equals("1") && !AppUtils.G_USERTYPE.equals("5") &&
								p_searchTxt.second != null &&
								!p_searchTxt.second.equals("")) {
							// Search text is trimmed, its quotes doubled and wrapped for a
							// substring match, e.g. "acme " becomes LIKE '%acme%'.
							SQuery += " AND CompanyName LIKE '%" + p_searchTxt.second.trim().replace("'", "''") + "%'";
						}

						SQuery += " ORDER BY RecordName ASC";

						break;

					case 2:

						// The Company subquery is left open here and closed on the next statement,
						// before the search and ORDER BY are added.
						SQuery = "SELECT distinct ContactID as RecordId,Firstname || ' ' || Surname as RecordName FROM  Contact where DeletedFlag = 0 " +
								"AND CompanyID in(SELECT CompanyID FROM Company WHERE  DeletedFlag = 0";

						// For entity 2, the subquery is closed for every user type before the
						// rest of the query is appended.
						SQuery += ")";

						if (p_searchTxt.second != null &&
								!p_searchTxt.second.equals(""))

							SQuery += " AND (Firstname || ' ' || Surname) LIKE '%" + p_searchTxt.second.trim().replace("'", "''") + "%'";

						SQuery += " ORDER BY RecordName ASC";

						break;

					case 3:

						// Entity 3 builds no query; the empty string is passed to the helper like
						// the default case.
						SQuery = "";

						break;

					case 5:

						SQuery = "SELECT distinct t1.JobId AS RecordId, IFNULL(t1.JobTitle,'') AS RecordName FROM Job t1";

						SQuery += " WHERE";

						SQuery += " t1.DeletedFlag = 0";

						// For user types other than "1" and "5", jobs are limited to those the
						// user created, is engineer on, shares, has a task assigned or shared in,
						// or whose company is the user's company.
						if (!AppUtils.G_USERTYPE.equals("1") &&
								!AppUtils.G_USERTYPE.equals("5")) {

							// The user id is escaped once and reused in each of the subqueries
							// below.
							String userId = escapeSql(AppUtils.G_USERID);

							SQuery += " AND ((t1.CreatedBy ='" + userId + "' OR t1.Engineer ='" + userId + "' " +
									"OR (t1.JobID IN(Select JobID from JobShares Where IsDeleted=0 AND UserID='" + userId + "')) " +
									"OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND AssignTo ='" + userId + "')) " +
									"OR (t1.JobID IN(Select RecordID from Task Where IsDeleted=0 AND TaskID " +
									"IN(Select TaskID from TaskShares Where IsDeleted=0 AND UserID='" + userId + "'))) " +
									"OR t1.CompanyId IN (Select CompanyID from allusers Where DeletedFlag=0 AND " +
									"UserID = '" + userId + "')))";

						}

						if (p_searchTxt.second != null &&
								!p_searchTxt.second.equals(""))

							SQuery += " AND t1.JobTitle LIKE '%" + p_searchTxt.second.trim().replace("'", "''") + "%'";


						SQuery += " ORDER BY RecordName ASC";

						break;

					case 8:


						SQuery = "SELECT distinct CaseID as RecordId,CaseTitle as RecordName FROM  CaseDetails where DeletedFlag = 0 ";

						// The filter uses the RecordName alias in WHERE, as do cases 16 and 20.
						if (p_searchTxt.second != null &&
								!p_searchTxt.second.equals(""))

							SQuery += " AND RecordName LIKE '%" + p_searchTxt.second.trim().replace("'", "''") + "%'";


						SQuery += " ORDER BY RecordName ASC";

						break;
					case 16:


						SQuery = "SELECT distinct ProjectID as RecordId,ProjectName as RecordName FROM  ProjectDetails where IsDeleted = 0 ";

						if (p_searchTxt.second != null &&
								!p_searchTxt.second.equals(""))

							SQuery += " AND RecordName LIKE '%" + p_searchTxt.second.trim().replace("'", "''") + "%'";


						SQuery += " ORDER BY RecordName ASC";

						break;

					case 20:


						SQuery = "SELECT distinct CLAssetID as RecordId,CLAssetName as RecordName FROM  ChecklistAsset where IsDeleted = 0 ";

						if (p_searchTxt.second != null &&
								!p_searchTxt.second.equals(""))

							SQuery += " AND RecordName LIKE '%" + p_searchTxt.second.trim().replace("'", "''") + "%'";


						SQuery += " ORDER BY RecordName ASC";

						break;

					default:

						break;
				}

				// One helper call serves every entity case, since each query returns the RecordId
				// and RecordName columns.
				Lst_Common = obj2Helper
						.getOfflineTaskRecorNameByQuery(SQuery);
				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}
			}
			else if (Type == 14) {
				AppAllUsersHelper objAssigntoHelper = new AppAllUsersHelper(mActivity);

				if (params != null && !params.isEmpty()) {
					Pair<String, String> p1 = params.get(0);
					Pair<String, String> p2 = params.get(1);

					String enty_id = p1.second;
					String rec_id = p2.second;

					// Entity "1" returns the contacts of company rec_id, "2" the single contact
					// rec_id, and "5" the contacts of the company on job rec_id; other ids leave
					// the list empty.
					if (enty_id.equalsIgnoreCase("1")) {

						Lst_Common = objAssigntoHelper
								.getOfflineAllUsersListByQuery("SELECT ContactID as UserID, FirstName || ' ' " +
										"|| SurName as UserName FROM Contact WHERE DeletedFlag=0 and " +
										"CompanyID IN(SELECT CompanyID FROM Company  WHERE DeletedFlag=0 " +
										"and CompanyID = '" + escapeSql(rec_id) + "')");

					}else if (enty_id.equalsIgnoreCase("2")) {

						Lst_Common = objAssigntoHelper
								.getOfflineAllUsersListByQuery("SELECT ContactID as UserID, FirstName || ' ' " +
										"|| SurName as UserName FROM Contact   WHERE DeletedFlag=0 and ContactID = '" + escapeSql(rec_id) + "'");

					}else if (enty_id.equalsIgnoreCase("5")) {

						Lst_Common = objAssigntoHelper
								.getOfflineAllUsersListByQuery(" SELECT ContactID as UserID, FirstName || ' ' " +
										"|| SurName as UserName FROM Contact WHERE  DeletedFlag=0 and " +
										"CompanyID IN(SELECT CompanyId FROM Job   WHERE DeletedFlag=0 " +
										"and JobId = '" + escapeSql(rec_id) + "')");

					}
				}

				// Empty or null params skip every query, so the initial empty list gives result 2.
				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}
			}
			else if (Type == 15) {
				// checklists of a category

				Pair<String, String> p_usrId = params.get(0);
				// Needs four params in order: user id, entity id, search text and checklist
				// category id; only the category and search text shape the query.
				Pair<String, String> p_entityId = params.get(1);
				Pair<String, String> p_searchTxt = params.get(2);
				Pair<String, String> p_checklistCatId = params.get(3);

				Log.d(MODULE, TAG+" : usr id "+p_usrId.second);
				Log.d(MODULE, TAG+" : entity id "+p_entityId.second);
				Log.d(MODULE, TAG+" : stxt "+p_searchTxt.second);

				AppChecklistHelper objChecklistHelper = new AppChecklistHelper(mActivity);

				String SQuery = "";

				// Lists undeleted, unarchived checklists in one category; the three columns match
				// the keys the online Type 15 path reads.
				SQuery = "SELECT CheckListID , ListName ,ListNumber FROM Checklist where  IsDeleted = 0 " +
						" AND ChecklistCategoryID = '"+escapeSql(p_checklistCatId.second)+"'" +
						" AND isArchived = 0 " ;

				if (p_searchTxt.second != null &&
						!p_searchTxt.second.equals(""))

					SQuery += " AND ListName LIKE '%" + p_searchTxt.second.trim().replace("'", "''") + "%'";

				// Newest-modified checklists come first, unlike the name order used by the other
				// lists.
				SQuery += " ORDER BY ModifiedOn DESC";

				Lst_Common = objChecklistHelper
						.getOfflineChecklistListByQuery(SQuery);

				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}
			}
			else if (Type == 16) {

				// notify groups
				AppNotifyGroup appTeamHelper = new AppNotifyGroup(mActivity);

				Lst_Common =appTeamHelper.getOfflineNotifyGroupByQuery();
				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}

			}
			else if (Type == 17) {

				// string map values
				AppStringMap objStringMapHelper = new AppStringMap(mActivity);

				// The two fixed arguments select one field and entity pair in the string map.
				Lst_Common = objStringMapHelper.getStringMapByFieldAndEntityId("18","201");

				returnvalue = 1;

				if (Lst_Common.size() == 0) {
					returnvalue = 2;
					Str_Msg = "List empty";
				}

			}
		}

		// Every offline branch that runs a query sets 1 first and lowers it to 2 when the list is
		// empty.
		return returnvalue;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

		System.out.println("result : " + result);

		// A non-null dialog means onPreExecute showed it; isShowing avoids dismissing one already
		// closed.
		if (showDialog && (dialog != null && dialog.isShowing())) {
			dialog.dismiss();
		}

		// Only result 1 reports success, but the listener always receives the list, the raw code
		// and the type so it can tell the cases apart.
		if (result == 1) {

			mCallBack.onCommontListLoaded(true, Lst_Common, result, Type);

		} else {

			mCallBack.onCommontListLoaded(false, Lst_Common, result, Type);
		}
	}
}
