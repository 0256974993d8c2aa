package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppCallStages;
import com.ixbevia.teamkonnect.database.AppChecklistQuestion;
import com.ixbevia.teamkonnect.database.AppChecklistQuestionTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistRules;
import com.ixbevia.teamkonnect.database.AppQuestionType;
import com.ixbevia.teamkonnect.database.AppStringMap;
import com.ixbevia.teamkonnect.pojo.CallStages;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestion;
import com.ixbevia.teamkonnect.pojo.ChecklistQuestionTypeValues;
import com.ixbevia.teamkonnect.pojo.ChecklistRules;
import com.ixbevia.teamkonnect.pojo.QuestionType;
import com.ixbevia.teamkonnect.pojo.StringMap;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the offline lookup tables (question type values, checklist questions, checklist rules,
 * question types, string maps and call stages) and stores each one through its own database
 * helper. Every service method here follows the same pattern: fetch, parse the whole array, then
 * write it in one bulk call.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {

    /**
     * Every database helper is built with this context, so it must be set before any service
     * method runs.
     */
    private Context contxt;

    /**
     * Shared by all instances and reassigned at the start of each service method and again before
     * parsing. Log prefixes therefore show whichever method last set it, and it is not tied to the
     * call that writes the log line.
     */
    public static String TAG = "";

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadQuestionTypeValues webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_ChecklistQuestionTypeValues(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_ChecklistQuestionTypeValues: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistQuestionTypeValues> LstObj = new ArrayList<ChecklistQuestionTypeValues>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadQuestionTypeValues";
        System.out.println("ListOfflineDownloadQuestionTypeValues Url - " + Str_Url);
        // "UH" and "INA" are the marker strings this method returns in place of a body. They are
        // checked below before the text is treated as JSON.
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadQuestionTypeValues List Response is - " + Str_Response);
        // Only a non-null body that is not one of the two markers is parsed. The body must be a
        // top-level JSON array, or the JSONArray constructor throws and the catch below discards
        // the whole response.
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                ChecklistQuestionTypeValues objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadQuestionTypeValues List Response";
                jsonArray = new JSONArray(Str_Response);

                // An empty array skips creating the helper and skips the bulk call, so the rows
                // already stored stay as they were.
                if (jsonArray.length() > 0) {
                    AppChecklistQuestionTypeValuesHelper objHelper = new AppChecklistQuestionTypeValuesHelper(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new ChecklistQuestionTypeValues();
                        // getString throws JSONException when a key is absent, and that aborts the
                        // loop. Because the bulk insert runs only after the loop, one bad element
                        // means none of the elements are stored. Non-string JSON values such as
                        // numbers or booleans come back in their string form.
                        objCls.setQuestionTypeValueID(jsonObj.getString("QuestionTypeValueID"));
                        objCls.setQuestionTypeValueDescription(jsonObj.getString("QuestionTypeValueDescription"));
                        objCls.setQuestionTypeID(jsonObj.getString("QuestionTypeID"));
                        objCls.setQuestionTypeControlID(jsonObj.getString("QuestionTypeControlID"));
                        objCls.setSortOrder(jsonObj.getString("SortOrder"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        LstObj.add(objCls);
                    }
                    // This is the single write for this table, and it runs only after every
                    // element parsed. The list holds exactly one entry per array element, in array
                    // order, so an array of 3 objects produces 3 rows.
                    objHelper.addChecklistQuestionTypeValues_bulk(LstObj);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadCheckListQuestions webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_ChecklistQuestion(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_ChecklistQuestion: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistQuestion> LstObj = new ArrayList<ChecklistQuestion>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListQuestions";
        System.out.println("ListOfflineDownloadCheckListQuestions Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadCheckListQuestions List Response is - " + Str_Response);
        Log.d("SyncProcess", TAG + " Str_Response" + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                ChecklistQuestion objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadCheckListQuestions List Response";
                jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    AppChecklistQuestion objHelper = new AppChecklistQuestion(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new ChecklistQuestion();
                        // All 18 keys must be present in every element. A missing key, even an
                        // optional-looking one such as DeletedBy or DeletedOn, rejects the whole
                        // batch.
                        objCls.setCheckListQuestionID(jsonObj.getString("CheckListQuestionID"));
                        objCls.setCheckListID(jsonObj.getString("CheckListID"));
                        objCls.setCheckListHeaderID(jsonObj.getString("CheckListHeaderID"));
                        objCls.setRowNo(jsonObj.getString("RowNo"));
                        objCls.setQuestion(jsonObj.getString("Question"));
                        objCls.setQuestionTypeID(jsonObj.getString("QuestionTypeID"));
                        objCls.setIsMandatory(jsonObj.getString("IsMandatory"));
                        objCls.setIsPhotoRequired(jsonObj.getString("IsPhotoRequired"));
                        objCls.setIsCommentsRequired(jsonObj.getString("IsCommentsRequired"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        objCls.setDeletedBy(jsonObj.getString("DeletedBy"));
                        objCls.setDeletedOn(jsonObj.getString("DeletedOn"));
                        objCls.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
                        objCls.setIsRules(jsonObj.getString("IsRules"));

                        LstObj.add(objCls);
                    }

                    // Runs only when every question parsed, so the checklist questions table is
                    // never partly refreshed from one response.
                    objHelper.addChecklistQuestionsValues_bulk(LstObj);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadCheckListRulesMaster webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_ChecklistRules(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_ChecklistRules: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<ChecklistRules> LstObj = new ArrayList<ChecklistRules>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListRulesMaster";
        System.out.println("ListOfflineDownloadCheckListRulesMaster Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadCheckListRulesMaster List Response is - " + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                ChecklistRules objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadCheckListRulesMaster List Response";
                jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    AppChecklistRules objHelper = new AppChecklistRules(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new ChecklistRules();
                        // Only these five keys are read, and any other fields in each element are
                        // ignored. Each of the five must be present, or the batch is dropped.
                        objCls.setChecklistRuleID(jsonObj.getString("ChecklistRuleID"));
                        objCls.setChecklistRuleDescription(jsonObj.getString("ChecklistRuleDescription"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));

                        LstObj.add(objCls);
                    }

                    // A single write after a complete parse. An empty array never reaches this
                    // call.
                    objHelper.addChecklistRulesValues_bulk(LstObj);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadQuestionType webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_QuestionType(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_QuestionType: ";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<QuestionType> LstObj = new ArrayList<QuestionType>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadQuestionType";
        System.out.println("ListOfflineDownloadQuestionType Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadQuestionType List Response is - " + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                QuestionType objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadQuestionType List Response";
                jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    AppQuestionType objHelper = new AppQuestionType(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new QuestionType();
                        // QuestionTypeID is also read by the question type values and checklist
                        // question methods, so these rows are the ones those tables refer to by
                        // that value.
                        objCls.setQuestionTypeID(jsonObj.getString("QuestionTypeID"));
                        objCls.setQuestionTypeDescription(jsonObj.getString("QuestionTypeDescription"));
                        objCls.setQuestionTypeControlID(jsonObj.getString("QuestionTypeControlID"));
                        objCls.setSortOrder(jsonObj.getString("SortOrder"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));

                        LstObj.add(objCls);
                    }

                    // Only reached for a non-empty, fully parsed array.
                    objHelper.addQuestionTypeValues_bulk(LstObj);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadStringMap webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_StringMap(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_StringMap:\t";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<StringMap> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadStringMap";
        System.out.println("ListOfflineDownloadStringMap Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadStringMap List Response is - " + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                StringMap objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadStringMap List Response";
                jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    AppStringMap objHelper = new AppStringMap(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new StringMap();
                        // Both IsActive and IsDeleted are stored as the strings received, and
                        // neither is used to filter entries here. Every element in the response is
                        // stored.
                        objCls.setStringMapID(jsonObj.getString("StringMapID"));
                        objCls.setStringMapDescription(jsonObj.getString("StringMapDescription"));
                        objCls.setFieldID(jsonObj.getString("FieldID"));
                        objCls.setEntityID(jsonObj.getString("EntityID"));
                        objCls.setIsDefault(jsonObj.getString("IsDefault"));
                        objCls.setSortOrder(jsonObj.getString("SortOrder"));
                        objCls.setIsActive(jsonObj.getString("IsActive"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
                        objCls.setIsDeleted(jsonObj.getString("IsDeleted"));

                        LstObj.add(objCls);
                    }

                    // One bulk write per call, and only after the loop finishes without a
                    // JSONException.
                    objHelper.addStringMap_bulk(LstObj);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }

    /**
     * service Lets you consume(get the response) the ListOfflineDownloadCallStages webservice
     *
     * @throws Exception
     *             - throws the exception when occurred
     */
    private void service_CallStages(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_CallStages:\t";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<CallStages> LstObj = new ArrayList<>();

        ConnectionUtil objConn = new ConnectionUtil();

        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/ListOfflineDownloadCallStages";
        System.out.println("ListOfflineDownloadCallStages Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 2, Params, null);
        System.out.println("ListOfflineDownloadCallStages List Response is - " + Str_Response);
        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                CallStages objCls;
                JSONArray jsonArray = null;

                TAG = "ListOfflineDownloadCallStages List Response";
                jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    AppCallStages objHelper = new AppCallStages(contxt);
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());

                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        objCls = new CallStages();
                        objCls.setStageID(jsonObj.getString("StageID"));
                        objCls.setStageName(jsonObj.getString("StageName"));
                        objCls.setStageType(jsonObj.getString("StageType"));
                        objCls.setSortOrder(jsonObj.getString("SortOrder"));
                        // This table uses the key DeletedFlag where the other tables use
                        // IsDeleted. The key must match the server field exactly, or getString
                        // throws and the batch is dropped.
                        objCls.setDeletedFlag(jsonObj.getString("DeletedFlag"));
                        objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
                        objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
                        objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
                        objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));

                        LstObj.add(objCls);
                    }

                    // Only reached for a non-empty, fully parsed array. The stages are stored in
                    // array order.
                    objHelper.addCallStages_bulk(LstObj);

                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", TAG + " Exception Occurs : " + e);
            }
        } else if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
            Log.e("SyncProcess", TAG + "Internet is unavailable.Check your settings.");
            throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")");
        } else {
            Log.e("SyncProcess", TAG + " UnknownResponse");
            throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")");
        }
    }

}
