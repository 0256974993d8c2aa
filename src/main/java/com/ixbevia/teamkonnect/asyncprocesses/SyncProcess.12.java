package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistHelper;
import com.ixbevia.teamkonnect.database.AppChecklistQuesRulesHelper;
import com.ixbevia.teamkonnect.pojo.Checklist;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistFieldType;
import com.ixbevia.teamkonnect.pojo.ChecklistFields;
import com.ixbevia.teamkonnect.pojo.ChecklistQuesRules;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * Runs background synchronisation as an AsyncTask. The service methods below
 * download checklist-related lists from the server, parse each JSON response
 * into model objects, and save them to the local database through the
 * matching helper classes.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
	
	/**
	 * Shared by every instance and overwritten at the start of each service method. It only labels
	 * log lines, so it holds whichever step ran last.
	 */
	public static String TAG =	"";
	private Context contxt;
	
	/**
	 * Downloads checklist entry questions and saves them in one bulk call. A malformed or
	 * incomplete reply is logged and swallowed, so the method returns normally with nothing saved.
	 * The two reply markers raise a RuntimeException that the caller must handle.
	 */
	private void service_ChecklistEntryQues(List<Pair<String, String>> Params)throws Exception {
		TAG = "service_ChecklistEntryQues: ";
		Log.d("SyncProcess", TAG + " ");

		ArrayList<ChecklistEntryQues> LstObj=new ArrayList<ChecklistEntryQues>();
		ConnectionUtil objConn = new ConnectionUtil();

		// The endpoint is appended to the site URL from AppUtils, so that value must not end with
		// a slash or the path gains a double slash.
		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryQuestions";
		System.out.println("ListOfflineDownloadCheckListEntryQuestions Url - " + Str_Url);

		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadCheckListEntryQuestions List Response is - " + Str_Response);

		// Only a non-null reply other than the two markers "UH" and "INA" is parsed as JSON. Those
		// two markers go to the unknown-host branch below, and any other reply goes to the
		// unknown-response branch.
		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckListEntryQuestions List Response";
				// Any JSONException from here on, including a non-array body, is caught below.
				// Because the rows are saved only after the loop ends, one bad element discards
				// the whole batch rather than saving part of it.
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						ChecklistEntryQues objCls=new ChecklistEntryQues();
						// getString throws if a key is absent, so every listed key must be present
						// in every element. Non-string JSON values are stored as their string
						// form.
						objCls.setCLEntryQuestionID(jsonObj.getString("CLEntryQuestionID"));
						objCls.setCheckListEntryID(jsonObj.getString("CheckListEntryID"));
						objCls.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
						objCls.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
						objCls.setRowNo(jsonObj.getString("RowNo"));
						objCls.setCheckListQuestion(jsonObj.getString("CheckListQuestion"));
						objCls.setAnswer(jsonObj.getString("Answer"));
						objCls.setAnswerIsMandatory(jsonObj.getString("AnswerIsMandatory"));
						objCls.setPhotoLocation(jsonObj.getString("PhotoLocation"));
						objCls.setPhotoIsMandatory(jsonObj.getString("PhotoIsMandatory"));
						// The JSON key is the singular "EntryComment", while the model setter is
						// plural.
						objCls.setEntryComments(jsonObj.getString("EntryComment"));
						objCls.setCommentIsMandatory(jsonObj.getString("CommentIsMandatory"));
						objCls.setIsFlag(jsonObj.getString("IsFlag"));
						objCls.setCheckListRulesID(jsonObj.getString("CheckListRulesID"));
						objCls.setIsHidden(jsonObj.getString("IsHidden"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setQuestionControlTypeID(jsonObj.getString("QuestionControlTypeID"));
						objCls.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
						LstObj.add(objCls);
					}
					// The helper is created only when at least one row was parsed. An empty array
					// leaves the local table as it was.
					AppChecklistEntryQuesHelper objHelper=new AppChecklistEntryQuesHelper(contxt);
					objHelper.addChecklistEntryQues_bulk(LstObj);
					objHelper.addChecklistEntryQues_bulk(LstObj);
				} else if (jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+ Str_Response + ")");
		}
	}
	/**
	 * Downloads the question rules for checklist entries. It follows the same reply handling as
	 * the entry-question download: parse errors are logged, network markers throw, and an empty
	 * array saves nothing.
	 */
	private void service_ChecklistQuesRules(List<Pair<String, String>> Params)throws Exception {
		TAG = "service_ChecklistQuesRules: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ChecklistQuesRules> LstObj=new ArrayList<ChecklistQuesRules>();
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListEntryQuestionRules";
		System.out.println("ListOfflineDownloadCheckListEntryQuestionRules Url - " + Str_Url);

		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadCheckListEntryQuestionRules List Response is - " + Str_Response);

		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckListEntryQuestionRules List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						ChecklistQuesRules objCls=new ChecklistQuesRules();
						objCls.setCLQuestionRulesID(jsonObj.getString("CLQuestionRulesID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
						objCls.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
						objCls.setRules(jsonObj.getString("Rules"));
						objCls.setRulesValues(jsonObj.getString("RulesValues"));
						// The server key is spelled "MaximumValue", while the setter keeps its own
						// spelling. Renaming either side breaks the mapping.
						objCls.setMaximunValue(jsonObj.getString("MaximumValue"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
						objCls.setDeletedOn(jsonObj.getString("DeletedOn"));

						LstObj.add(objCls);
					}
					// The rules are saved in one bulk call only after every element has parsed, so
					// the table never receives a partial list from this reply.
					AppChecklistQuesRulesHelper objHelper=new AppChecklistQuesRulesHelper(contxt);
					objHelper.addChecklistQuesRules_bulk(LstObj);
				} else if (jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+ Str_Response + ")");
		}
	}
	/**
	 * Downloads the checklist headers. It uses the same request shape and reply-marker handling as
	 * the other service methods.
	 */
	private void service_Checklist(List<Pair<String, String>> Params)throws Exception {
		TAG = "service_Checklist: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<Checklist> LstObj=new ArrayList<Checklist>();
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckList";
		System.out.println("ListOfflineDownloadCheckList Url - " + Str_Url);

		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadCheckList List Response is - " + Str_Response);

		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckList List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						Checklist objCls=new Checklist();
						// All nineteen keys are read with getString. A checklist missing any of
						// them, such as "IsArchived", makes the whole reply fail to parse, and
						// nothing is stored.
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setListNumber(jsonObj.getString("ListNumber"));
						objCls.setListName(jsonObj.getString("ListName"));
						objCls.setListDescription(jsonObj.getString("ListDescription"));
						objCls.setVersion(jsonObj.getString("Version"));
						objCls.setIsAllMandatory(jsonObj.getString("IsAllMandatory"));
						objCls.setIsPhotoRequired(jsonObj.getString("IsPhotoRequired"));
						objCls.setIsSignatureRequired(jsonObj.getString("IsSignatureRequired"));
						objCls.setIsCommentsRequired(jsonObj.getString("IsCommentsRequired"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
						objCls.setDeletedOn(jsonObj.getString("DeletedOn"));
						objCls.setChecklistEntityID(jsonObj.getString("ChecklistEntityID"));
						objCls.setChecklistCategoryID(jsonObj.getString("ChecklistCategoryID"));
						objCls.setIsArchived(jsonObj.getString("IsArchived"));

						LstObj.add(objCls);
					}
					// Saved only when the array is non-empty and fully parsed.
					AppChecklistHelper objHelper=new AppChecklistHelper(contxt);
					objHelper.addChecklist_bulk(LstObj);
				} else if (jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+ Str_Response + ")");
		}
	}
	/**
	 * Downloads the field-type list. Its rows are referenced by field type ID from the checklist
	 * fields saved by service_ChecklistFields.
	 */
	private void service_ChecklistFieldType(List<Pair<String, String>> Params)throws Exception {
		TAG = "service_ChecklistFieldType: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ChecklistFieldType> LstObj=new ArrayList<ChecklistFieldType>();
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFieldType";
		System.out.println("ListOfflineDownloadCheckListFieldType Url - " + Str_Url);

		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadCheckListFieldType List Response is - " + Str_Response);

		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckListFieldType List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						ChecklistFieldType objCls=new ChecklistFieldType();
						objCls.setFieldTypeID(jsonObj.getString("FieldTypeID"));
						objCls.setFieldTypeName(jsonObj.getString("FieldTypeName"));
						// The sort order is kept as a string, so any numeric ordering must convert
						// it where it is read.
						objCls.setSortOrder(jsonObj.getString("SortOrder"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setDataTypeID(jsonObj.getString("DataTypeID"));

						LstObj.add(objCls);
					}
					// A single bulk save happens after parsing. A JSONException earlier skips this
					// call entirely.
					AppChecklistFieldTypeHelper objHelper=new AppChecklistFieldTypeHelper(contxt);
					objHelper.addChecklistFieldType_bulk(LstObj);
				} else if (jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+ Str_Response + ")");
		}
	}
	/**
	 * Downloads the checklist fields. Each row carries a CheckListID and a FieldTypeID that point
	 * at rows from the checklist and field-type downloads.
	 */
	private void service_ChecklistFields(List<Pair<String, String>> Params)throws Exception {
		TAG = "service_ChecklistFields: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ChecklistFields> LstObj=new ArrayList<ChecklistFields>();
		ConnectionUtil objConn = new ConnectionUtil();

		String Str_Url = AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFields";
		System.out.println("ListOfflineDownloadCheckListFields Url - " + Str_Url);

		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
		System.out.println("ListOfflineDownloadCheckListFields List Response is - " + Str_Response);

		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
			try {
				TAG = "ListOfflineDownloadCheckListFields List Response";
				JSONArray jsonArray = new JSONArray(Str_Response);
				if (jsonArray.length() > 0) {
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);

						ChecklistFields objCls=new ChecklistFields();
						// Each listed key must exist in every element. One missing key ends
						// parsing for the whole reply through the JSONException handler, which
						// only logs it.
						objCls.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setFieldLabel(jsonObj.getString("FieldLabel"));
						objCls.setFieldTypeID(jsonObj.getString("FieldTypeID"));
						objCls.setFieldDescription(jsonObj.getString("FieldDescription"));
						objCls.setIsMandatory(jsonObj.getString("IsMandatory"));
						objCls.setRowNo(jsonObj.getString("RowNo"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						objCls.setIsQuestion(jsonObj.getString("IsQuestion"));
						objCls.setIsNowDate(jsonObj.getString("IsNowDate"));
						LstObj.add(objCls);
					}
					// Reached only for a non-empty, fully parsed array. An empty reply leaves
					// stored fields unchanged.
					AppChecklistFieldsHelper objHelper=new AppChecklistFieldsHelper(contxt);
					objHelper.addChecklistFields_bulk(LstObj);
				} else if (jsonArray.length() == 0){
					Log.d("SyncProcess", TAG + " Size : " + jsonArray.length() );
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",TAG + " Exception Occurs : " + e);
			}
		} else if (Str_Response.equals("UH")|| Str_Response.equals("INA")) {
			Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
		} else {
			Log.e("SyncProcess", TAG + " UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+ Str_Response + ")");
		}
	}
}
