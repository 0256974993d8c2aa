package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChatHistoryIndividuals;
import com.ixbevia.teamkonnect.database.AppChatHistoryProjects;
import com.ixbevia.teamkonnect.database.AppJobSharesHelper;
import com.ixbevia.teamkonnect.database.AppJobsHelper;
import com.ixbevia.teamkonnect.database.AppProjectGroups;
import com.ixbevia.teamkonnect.database.AppProjectHelper;
import com.ixbevia.teamkonnect.database.AppProjectMembers;
import com.ixbevia.teamkonnect.database.AppVideoAssistSupportHelper;
import com.ixbevia.teamkonnect.database.classes.JobShares;
import com.ixbevia.teamkonnect.database.classes.Jobs;
import com.ixbevia.teamkonnect.pojo.ChatHistoryIndividuals;
import com.ixbevia.teamkonnect.pojo.ChatHistoryProjects;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectGroups;
import com.ixbevia.teamkonnect.pojo.ProjectMembers;
import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;
import java.util.ArrayList;
import org.json.JSONObject;

// Upload routines send unsynchronised local records (jobs, job shares, call comments, projects,
// project members, project groups and both kinds of chat history) to the server and then mark
// them as synced.
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
	/**
	 * Static, so every instance and every upload method writes to the same field. Each method
	 * overwrites it at entry and again once a reply arrives, which means log lines show the step
	 * that ran last.
	 */
	public static String TAG = "";
	/**
	 * Every helper and network call in this class receives this context.
	 */
	private Context contxt = null;

	/**
	 * Sends every job that is not yet synced in one request. The list marked as synced afterwards
	 * comes from a separate query, not from the uploaded list.
	 */
	private void uploadData_Job() throws Exception {
		TAG = "uploadData_Job:";
		Log.d("SyncProcess", "" + TAG);

		AppJobsHelper updtJobsHelperObj=new AppJobsHelper(contxt);

		// Jobs waiting to be uploaded. This list is the one serialised into the request body.
		ArrayList<Jobs> unSynchedJobList=updtJobsHelperObj.getUpdatedJobDetails();

		// Jobs to mark as synced. Both lists are read before the request is sent, so rows changed
		// during the upload are not in either snapshot.
		ArrayList<Jobs> SynchedJobList=updtJobsHelperObj.updatedJobDetails();

		Log.d("SyncProcess", TAG+"Job list size "+unSynchedJobList.size());

		// With nothing pending, no request is made and nothing is marked, so an empty table costs
		// no network call.
		if(unSynchedJobList!=null && unSynchedJobList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedJobList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostJobsJsonDetails?";
			System.out.println("Str_PostJobData Url - " + Str_Url);
			// Jobs and job shares use makeServiceCall and get a plain code string back. The other
			// uploads use postServiceCallJSON and parse a JSON reply.
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2, formParam_PostService(), createJobDataJson((unSynchedJobList)));

			System.out.println("PostJobData List Response is - " + Str_Response);

			// A null or empty reply is treated as a failure before any code check. Nothing is
			// marked, so the same rows are sent again on the next run.
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "PostJobData Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			// The server answers with a short code. "01" and "02" both count as success and lead
			// to the same update.
			if (Str_Response.equals("01")) {
				if(SynchedJobList!=null && SynchedJobList.size()>0) {
					updtJobsHelperObj.updateSynchedJobDetails(SynchedJobList);
				}
			}else if (Str_Response.equals("02")) {
				if(SynchedJobList!=null && SynchedJobList.size()>0) {
					updtJobsHelperObj.updateSynchedJobDetails(SynchedJobList);
				}
			}else if (Str_Response.equals("03")) {
				Log.e("SyncProcess", TAG + " ErrorResponse");
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");

			} else {
				Log.e("SyncProcess", TAG + " ErrorResponse");
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}
		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Same flow as uploadData_Job. The list sent and the list marked as synced again come from two
	 * separate helper queries.
	 */
	private void uploadData_JobShares() throws Exception {
		TAG = "uploadData_JobShares:";
		Log.d("SyncProcess", "" + TAG);

		AppJobSharesHelper updtJobSharesHelperObj=new AppJobSharesHelper(contxt);

		ArrayList<JobShares> unSynchedJobSharesList=updtJobSharesHelperObj.getUpdatedJobSharesDetails();

		// Read before the request, like the job snapshot. Only these rows get flagged once the
		// server accepts the upload.
		ArrayList<JobShares> SynchedJobSharesList=updtJobSharesHelperObj.updatedJobSharesDetails();

		Log.d("SyncProcess", TAG+"JobShares list size "+unSynchedJobSharesList.size());

		if(unSynchedJobSharesList!=null && unSynchedJobSharesList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedJobSharesList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostJobSharesJsonDetails?";
			System.out.println("Str_PostJobShares Url - " + Str_Url);
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2, formParam_PostService(), createJobSharesDataJson((unSynchedJobSharesList)));

			System.out.println("PostJobShares List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}


			TAG = "PostJobShares Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			// Unlike the job upload, this marks the snapshot without first checking that it is
			// non-empty.
			if (Str_Response.equals("01")) {
				updtJobSharesHelperObj.updateSynchedJobShareDetails(SynchedJobSharesList);
			}else if (Str_Response.equals("02")) {
				updtJobSharesHelperObj.updateSynchedJobShareDetails(SynchedJobSharesList);
			}else if (Str_Response.equals("03")) {
				Log.e("SyncProcess", TAG + " ErrorResponse");
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");

			} else {
				Log.e("SyncProcess", TAG + " ErrorResponse");
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}
		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Uploads call comments from the video-assist table. Success is decided by a JSON status
	 * field, not a bare code.
	 */
	private void uploadData_UserCallComments() throws Exception{
		TAG = "uploadData_UserCallComments:";
		Log.d("SyncProcess", "" + TAG);

		AppVideoAssistSupportHelper updtHelperObj=new AppVideoAssistSupportHelper(contxt);

		ArrayList<VideoAssistSupport> unSynchedList=updtHelperObj.getUpdatedVideoAssistSupportList();

		Log.d("SyncProcess", TAG+"PostUserCallComments list size "+unSynchedList.size());

		if(unSynchedList!=null && unSynchedList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostUserCallCommentsFromMobile?";
			System.out.println("PostUserCallComments Url - " + Str_Url);
			// The list sent here is the same list marked as synced on success. No second snapshot
			// is taken.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createCallDataJson((unSynchedList)));

			System.out.println("PostUserCallComments List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "PostUserCallComments Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			// If the reply is not a JSON object, this throws JSONException, and nothing is marked.
			JSONObject jsonObj = new JSONObject(Str_Response);

			// "200" and "201" both count as success. A missing StatusCode key makes getString
			// throw, which is handled like any other failure.
			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedVideoAssitDetails(unSynchedList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedVideoAssitDetails(unSynchedList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Project records use the same JSON status protocol as call comments: "200" and "201" succeed,
	 * everything else throws.
	 */
	private void uploadData_ProjectInformation() throws Exception{
		TAG = "uploadData_ProjectInformation:";
		Log.d("SyncProcess", "" + TAG);

		AppProjectHelper updtProjectHelperObj=new AppProjectHelper(contxt);

		ArrayList<Project> unSynchedProjectList=updtProjectHelperObj.getUpdatedProjectList();

		Log.d("SyncProcess", TAG+"Project list size "+unSynchedProjectList.size());

		if(unSynchedProjectList!=null && unSynchedProjectList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedProjectList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostProjectDetails?";
			System.out.println("Str_PostProject Url - " + Str_Url);
			// The uploaded list is marked as synced only after the server accepts it. A failure
			// partway through leaves every row pending.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createProjectInfoJson((unSynchedProjectList)));

			System.out.println("PostProject List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "PostProject Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			JSONObject jsonObj = new JSONObject(Str_Response);

			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedProjectList!=null && unSynchedProjectList.size()>0) {
					updtProjectHelperObj.updateSynchedProjectDetails(unSynchedProjectList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedProjectList!=null && unSynchedProjectList.size()>0) {
					updtProjectHelperObj.updateSynchedProjectDetails(unSynchedProjectList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Uploads project membership rows. Success and failure handling match
	 * uploadData_ProjectInformation.
	 */
	private void uploadData_ProjectMembers() throws Exception{
		TAG = "uploadData_ProjectMembers:";
		Log.d("SyncProcess", "" + TAG);

		AppProjectMembers updtMemberHelperObj=new AppProjectMembers(contxt);

		ArrayList<ProjectMembers> unSynchedProjectMembersList=updtMemberHelperObj.getUpdatedProjectMembersList();

		Log.d("SyncProcess", TAG+"Project member list size "+unSynchedProjectMembersList.size());

		if(unSynchedProjectMembersList!=null && unSynchedProjectMembersList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedProjectMembersList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostProjectMembers?";
			System.out.println("Str_PostProjectMember Url - " + Str_Url);
			// The request body is built from exactly the rows that are later marked, so the two
			// stay in step.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createProjectMembersJson((unSynchedProjectMembersList)));

			System.out.println("PostProjectMember List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "PostProjectMember Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			JSONObject jsonObj = new JSONObject(Str_Response);

			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedProjectMembersList!=null && unSynchedProjectMembersList.size()>0) {
					updtMemberHelperObj.updateSynchedProjectMemberDetails(unSynchedProjectMembersList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedProjectMembersList!=null && unSynchedProjectMembersList.size()>0) {
					updtMemberHelperObj.updateSynchedProjectMemberDetails(unSynchedProjectMembersList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Uploads project group rows using the same JSON status handling as the other project uploads.
	 */
	private void uploadData_ProjectGroups() throws Exception{
		TAG = "uploadData_ProjectGroups:";
		Log.d("SyncProcess", "" + TAG);

		AppProjectGroups updtGroupsHelperObj=new AppProjectGroups(contxt);

		ArrayList<ProjectGroups> unSynchedProjectGroupsList=updtGroupsHelperObj.getUpdatedProjectGroupsList();

		Log.d("SyncProcess", TAG+"Project groups list size "+unSynchedProjectGroupsList.size());

		if(unSynchedProjectGroupsList!=null && unSynchedProjectGroupsList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedProjectGroupsList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostProjectGroups?";
			System.out.println("Str_PostProjectGroup Url - " + Str_Url);
			// All rows go out in one request. Either all of them are marked as synced or none are.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createProjectGroupsJson((unSynchedProjectGroupsList)));

			System.out.println("PostProjectGroup List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "PostProjectGroup Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			JSONObject jsonObj = new JSONObject(Str_Response);

			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedProjectGroupsList!=null && unSynchedProjectGroupsList.size()>0) {
					updtGroupsHelperObj.updateSynchedProjectGroupDetails(unSynchedProjectGroupsList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedProjectGroupsList!=null && unSynchedProjectGroupsList.size()>0) {
					updtGroupsHelperObj.updateSynchedProjectGroupDetails(unSynchedProjectGroupsList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Sends pending project chat messages, then marks those same messages as synced when the
	 * status is "200" or "201".
	 */
	private void uploadData_ProjectChatHistory() throws Exception{
		TAG = "uploadData_ProjectChatHistory:";
		Log.d("SyncProcess", "" + TAG);

		AppChatHistoryProjects updtHelperObj=new AppChatHistoryProjects(contxt);

		ArrayList<ChatHistoryProjects> unSynchedList=updtHelperObj.getUpdatedChatHistoryProjectsList();

		Log.d("SyncProcess", TAG+"ProjectChatHistory list size "+unSynchedList.size());

		if(unSynchedList!=null && unSynchedList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostChatHistoryProjects?";
			System.out.println("ProjectChatHistory Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createProjectChatHistoryJson((unSynchedList)));

			System.out.println("ProjectChatHistory List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "ProjectChatHistory Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			// Parsing happens only after the null and empty checks, so a blank reply raises the
			// RuntimeException rather than a JSON error.
			JSONObject jsonObj = new JSONObject(Str_Response);

			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedChatDetails(unSynchedList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedChatDetails(unSynchedList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Same as uploadData_ProjectChatHistory, but for one-to-one chat history with its own helper
	 * and endpoint.
	 */
	private void uploadData_IndividualChatHistory() throws Exception{
		TAG = "uploadData_IndividualChatHistory:";
		Log.d("SyncProcess", "" + TAG);

		AppChatHistoryIndividuals updtHelperObj=new AppChatHistoryIndividuals(contxt);

		ArrayList<ChatHistoryIndividuals> unSynchedList=updtHelperObj.getUpdatedChatHistoryIndividualsList();

		Log.d("SyncProcess", TAG+"IndividualChatHistory list size "+unSynchedList.size());

		if(unSynchedList!=null && unSynchedList.size()>0) {

			Log.d("SyncProcess", TAG + " Size : "+unSynchedList.size());

			ConnectionUtil objConn = new ConnectionUtil();

			String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/PostChatHistoryIndividuals?";
			System.out.println("IndividualChatHistory Url - " + Str_Url);
			// The list sent is the list marked. A thrown exception leaves it unsynced for the next
			// attempt.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url, 2, formParam_PostService(), createIndividualChatHistoryJson((unSynchedList)));

			System.out.println("IndividualChatHistory List Response is - " + Str_Response);

			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

			TAG = "IndividualChatHistory Response";
			Log.d("SyncProcess", TAG + " - " + Str_Response);

			JSONObject jsonObj = new JSONObject(Str_Response);

			if(jsonObj.getString("StatusCode").equals("200")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedChatDetails(unSynchedList);
				}
			}else if(jsonObj.getString("StatusCode").equals("201")) {
				if(unSynchedList!=null && unSynchedList.size()>0) {
					updtHelperObj.updateSynchedChatDetails(unSynchedList);
				}
			}else {
				throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
			}

		}else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

}
