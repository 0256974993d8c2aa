package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreMultipleHelper;
import com.ixbevia.teamkonnect.database.AppChecklistCoreValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistFieldTypeValuesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistNotesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.CheckListNotes;
import com.ixbevia.teamkonnect.pojo.CheckListTaskCoreMultiple;
import com.ixbevia.teamkonnect.pojo.ChecklistCoreValues;
import com.ixbevia.teamkonnect.pojo.ChecklistFieldTypeValues;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat") public class SyncProcess extends AsyncTask<Void, Void, Integer>  {
	
	/**
	 * Shared by every method of this class and overwritten at the start of each one, and again
	 * once its response parses, so a log line carries the name of whichever step set it last.
	 */
	public static String TAG="";
	private Context 						contxt;
	
	private void service_ChecklistFieldTypeValues(List<Pair<String, String>> Params) throws Exception
	{
		
		// Set first so the logs in this method, including the error branches, carry this step's
		// name.
		TAG="service_ChecklistFieldTypeValues: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ChecklistFieldTypeValues> LstObj = new ArrayList<ChecklistFieldTypeValues>();
		

	
		ConnectionUtil objConn = new ConnectionUtil();
		
	
		String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListFieldTypeValues";
		System.out.println("ListOfflineDownloadCheckListFieldTypeValues Url - " + Str_Url);
		
		// The same call, with the same fixed arguments, is used by every step; only the endpoint
		// path changes.
		String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
		
	
		System.out.println("ListOfflineDownloadCheckListFieldTypeValues List Response is - " + Str_Response);
		
		
		// Only a response other than the two sentinel strings "UH" and "INA" is treated as data;
		// those two mean the host could not be reached and are handled in the branch below.
		if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
		{
			try
			{
				TAG="ListOfflineDownloadCheckListFieldTypeValues List Response";
				
				// The body must be a top-level JSON array; a JSON object or plain text throws
				// JSONException, which is caught below, so nothing is stored for this step.
				JSONArray jsonArray = new JSONArray(Str_Response);
				
				if(jsonArray.length()>0 )
				{
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObj = null;
						// getString throws JSONException when a key is missing, and it turns
						// numbers and booleans into their text form, so every field is kept as a
						// String.
						jsonObj = jsonArray.getJSONObject(i);
						ChecklistFieldTypeValues objCls=new ChecklistFieldTypeValues();
						objCls.setCheckListFieldTypeValueID(jsonObj.getString("CheckListFieldTypeValueID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
						objCls.setCLFieldTypeValueDescription(jsonObj.getString("CLFieldTypeValueDescription"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						LstObj.add(objCls);
						
					}
					AppChecklistFieldTypeValuesHelper objHelper=new AppChecklistFieldTypeValuesHelper(contxt);
					// The whole list is built before one bulk write, so if any row lacks a field
					// the catch below runs before this line and no row from this response is
					// written.
					objHelper.addChecklistFieldTypeValues_bulk(LstObj);
					
					
				}
				else if(jsonArray.length()==0 )
				{
					//default data is empty
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
				}
				
			}
			catch(JSONException ex1)
			{
				// A parse failure is logged and swallowed, so the method returns normally and the
				// caller cannot tell it apart from an empty response.
				ex1.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
			}
		}
		else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
		{
			//server error+internet is unavailable
			Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
			// Throwing here stops this step and hands the failure to the caller, whereas a
			// malformed body only gets logged in the catch above and does not stop the caller.
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
		}
		else
		{
			//server error
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
		}
		
	}
	
	/**
	 * Downloads the checklist task core values and stores them in one bulk write, with the same
	 * response handling as service_ChecklistFieldTypeValues.
	 */
	private void service_ChecklistCoreValues(List<Pair<String, String>> Params) throws Exception
	{
			
			TAG="service_ChecklistCoreValues: ";
			Log.d("SyncProcess", TAG + " ");
			
			ArrayList<ChecklistCoreValues> LstObj = new ArrayList<ChecklistCoreValues>();
			

	
			ConnectionUtil objConn = new ConnectionUtil();
			
		
			String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListTaskCoreValues";
			System.out.println("ListOfflineDownloadCheckListTaskCoreValues Url - " + Str_Url);
			
			String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
			
		
			System.out.println("ListOfflineDownloadCheckListTaskCoreValues List Response is - " + Str_Response);
			
			
			if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
			{
				try
				{
					TAG="ListOfflineDownloadCheckListTaskCoreValues List Response";
					
					JSONArray jsonArray = new JSONArray(Str_Response);
					
					if(jsonArray.length()>0 )
					{
						Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
						
						for(int i = 0; i < jsonArray.length(); i++){
							JSONObject jsonObj = null;
							jsonObj = jsonArray.getJSONObject(i);
							ChecklistCoreValues objCls=new ChecklistCoreValues();
							objCls.setCheckListTaskCoreID(jsonObj.getString("CheckListTaskCoreID"));
							objCls.setCheckListID(jsonObj.getString("CheckListID"));
							objCls.setCheckListFieldID(jsonObj.getString("CheckListFieldID"));
							objCls.setCoreValue(jsonObj.getString("CoreValue"));
							objCls.setTaskID(jsonObj.getString("TaskID"));
							objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
							objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
							objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
							objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
							objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
							objCls.setFieldDataTypeID(jsonObj.getString("FieldDataTypeID"));
							// Every row from the server starts with IsUpdated "0", so it is told
							// apart from rows changed on the device.
							objCls.setIsUpdated("0");
							
							LstObj.add(objCls);
							
						}
						AppChecklistCoreValuesHelper objHelper=new AppChecklistCoreValuesHelper(contxt);
						// This runs only when the array has at least one row; an empty array
						// writes nothing here and leaves the stored rows as they are.
						objHelper.addChecklistTaskCoreValues_bulk(LstObj);
						
						
					}
					else if(jsonArray.length()==0 )
					{
						//default data is empty
						Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					}
					
				}
				catch(JSONException ex1)
				{
					ex1.printStackTrace();
					Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
				}
			}
			else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
			{
				//server error+internet is unavailable
				Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
				throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
			}
			else
			{
				//server error
				Log.e("SyncProcess", TAG+" UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
			}
			
	}
	
	/**
	 * Downloads the multiple core value rows for task core entries and stores them in one bulk
	 * write.
	 */
	private void service_ChecklistTaskCoreMultiple(List<Pair<String, String>> Params) throws Exception
	{
		TAG="service_ChecklistTaskCoreMultiple: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<CheckListTaskCoreMultiple> LstObj = new ArrayList<CheckListTaskCoreMultiple>();
		

	
		ConnectionUtil objConn = new ConnectionUtil();
		
	
		String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListTaskCoreMultiple";
		System.out.println("ListOfflineDownloadCheckListTaskCoreMultiple Url - " + Str_Url);
		
		String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
		
	
		System.out.println("ListOfflineDownloadCheckListTaskCoreMultiple List Response is - " + Str_Response);
		
		
		if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
		{
			try
			{
				TAG="ListOfflineDownloadCheckListTaskCoreMultiple List Response";
				
				JSONArray jsonArray = new JSONArray(Str_Response);
				
				if(jsonArray.length()>0 )
				{
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObj = null;
						jsonObj = jsonArray.getJSONObject(i);
						CheckListTaskCoreMultiple objCls=new CheckListTaskCoreMultiple();
						objCls.setCheckListTaskCoreMultipleID(jsonObj.getString("CheckListTaskCoreMultipleID"));
						objCls.setCheckListTaskCoreID(jsonObj.getString("CheckListTaskCoreID"));
						objCls.setCoreValue(jsonObj.getString("CoreValue"));
						objCls.setCoreValueDescription(jsonObj.getString("CoreValueDescription"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						// IsDeleted is always set to "0" here and is never read from the response,
						// unlike the other steps.
						objCls.setIsDeleted("0");
						// IsUpdated "0" marks the row as it came from the server.
						objCls.setIsUpdated("0");
						
						LstObj.add(objCls);
						
					}
					AppChecklistCoreMultipleHelper objHelper=new AppChecklistCoreMultipleHelper(contxt);
					// Each row links to a core value through CheckListTaskCoreID, which is copied
					// as text with no check that the parent row exists.
					objHelper.addCheckListTaskCoreMultiple_bulk(LstObj);
					
				}
				else if(jsonArray.length()==0 )
				{
					//default data is empty
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
				}
				
			}
			catch(JSONException ex1)
			{
				ex1.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
			}
		}
		else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
		{
			//server error+internet is unavailable
			Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
		}
		else
		{
			//server error
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
		}
		
	}
	
	/**
	 * Downloads checklist notes and stores them in one bulk write; these rows carry no IsUpdated
	 * value.
	 */
	private void service_ChecklistNotes(List<Pair<String, String>> Params) throws Exception
	{
		
		TAG="service_ChecklistNotes: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<CheckListNotes> LstObj = new ArrayList<CheckListNotes>();
	
		ConnectionUtil objConn = new ConnectionUtil();
		
		
		String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListNotes";
		System.out.println("ListOfflineDownloadCheckListNotes Url - " + Str_Url);
		
		String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
		
	
		System.out.println("ListOfflineDownloadCheckListNotes List Response is - " + Str_Response);
		
		
		if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
		{
			try
			{
				TAG="ListOfflineDownloadCheckListNotes List Response";
				
				JSONArray jsonArray = new JSONArray(Str_Response);
				
				if(jsonArray.length()>0 )
				{
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObj = null;
						jsonObj = jsonArray.getJSONObject(i);
						CheckListNotes objCls=new CheckListNotes();
						objCls.setCheckListNotesID(jsonObj.getString("CheckListNotesID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setNotes(jsonObj.getString("Notes"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						LstObj.add(objCls);
						
					}
					
					AppChecklistNotesHelper objHelper=new AppChecklistNotesHelper(contxt);
					// Reached only when the array is not empty, after every row has parsed.
					objHelper.addCheckListNotes_bulk(LstObj);
					
			
				}
				else if(jsonArray.length()==0 )
				{
					//default data is empty
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
				}
				
			}
			catch(JSONException ex1)
			{
				ex1.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
			}
		}
		else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
		{
			//server error+internet is unavailable
			Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
		}
		else
		{
			//server error
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
		}
		
	}
	
	/**
	 * Downloads checklist comments, which are tied to a TaskID, and stores them in one bulk write.
	 */
	private void service_ChecklistComments(List<Pair<String, String>> Params) throws Exception
	{
		
		TAG="service_ChecklistComments: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<CheckListComments> LstObj = new ArrayList<CheckListComments>();
	
		ConnectionUtil objConn = new ConnectionUtil();
		
		String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListComments";
		System.out.println("ListOfflineDownloadCheckListComments Url - " + Str_Url);
		
		String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
		
	
		System.out.println("ListOfflineDownloadCheckListComments List Response is - " + Str_Response);
		
		
		if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
		{
			try
			{
				TAG="ListOfflineDownloadCheckListComments List Response";
				
				JSONArray jsonArray = new JSONArray(Str_Response);
				
				if(jsonArray.length()>0 )
				{
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObj = null;
						jsonObj = jsonArray.getJSONObject(i);
						CheckListComments objCls=new CheckListComments();
						objCls.setCheckListCommentsID(jsonObj.getString("CheckListCommentsID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setComments(jsonObj.getString("Comments"));
						objCls.setTaskID(jsonObj.getString("TaskID"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						// IsUpdated "0" marks the comment as it came from the server.
						objCls.setIsUpdated("0");
						
						LstObj.add(objCls);
						
					}
					
					AppChecklistCommentsHelper objHelper=new AppChecklistCommentsHelper(contxt);
					objHelper.addCheckListComments_bulk(LstObj);
					
				}
				else if(jsonArray.length()==0 )
				{
					//default data is empty
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
				}
				
			}
			catch(JSONException ex1)
			{
				ex1.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
			}
		}
		else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
		{
			//server error+internet is unavailable
			Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
		}
		else
		{
			//server error
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
		}
		
	}
	
	/**
	 * Downloads checklist signatures and stores them in one bulk write; the image is kept only as
	 * the SignatureImageURL text, and nothing is downloaded here.
	 */
	private void service_ChecklistSignatures(List<Pair<String, String>> Params) throws Exception
	{
		
		TAG="service_ChecklistSignatures: ";
		Log.d("SyncProcess", TAG + " ");
		
		ArrayList<ChecklistSignatures> LstObj = new ArrayList<ChecklistSignatures>();
	
		ConnectionUtil objConn = new ConnectionUtil();
		
		
		String Str_Url=AppUtils.G_SITE_URL+"/api/Services/ProspectorService.svc/ListOfflineDownloadCheckListSignatures";
		System.out.println("ListOfflineDownloadCheckListSignatures Url - " + Str_Url);
		
		String Str_Response=objConn.makeServiceCall_upgrade(Str_Url, 2,Params,null);
		
	
		System.out.println("ListOfflineDownloadCheckListSignatures List Response is - " + Str_Response);
		
		
		if(Str_Response!=null && !Str_Response.equals("UH") && !Str_Response.equals("INA"))
		{
			try
			{
				TAG="ListOfflineDownloadCheckListSignatures List Response";
				
				JSONArray jsonArray = new JSONArray(Str_Response);
				if(jsonArray.length()>0 )
				{
					// The helper is made before the loop here, but it is still only used after
					// every row has parsed.
					AppChecklistSignaturesHelper  objHelper = new AppChecklistSignaturesHelper(contxt);
					
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject jsonObj = null;
						jsonObj = jsonArray.getJSONObject(i);
						ChecklistSignatures objCls=new ChecklistSignatures();
						objCls.setCheckListSignID(jsonObj.getString("CheckListSignID"));
						objCls.setCheckListID(jsonObj.getString("CheckListID"));
						objCls.setTaskID(jsonObj.getString("TaskID"));
						objCls.setUserID(jsonObj.getString("UserID"));
						objCls.setSignatureImageURL(jsonObj.getString("SignatureImageURL"));
						objCls.setSignatureByName(jsonObj.getString("SignatureByName"));
						objCls.setSignatureDate(jsonObj.getString("SignatureDate"));
						objCls.setIsDeleted(jsonObj.getString("IsDeleted"));
						objCls.setCreatedBy(jsonObj.getString("CreatedBy"));
						objCls.setCreatedOn(jsonObj.getString("CreatedOn"));
						objCls.setModifiedBy(jsonObj.getString("ModifiedBy"));
						objCls.setModifiedOn(jsonObj.getString("ModifiedOn"));
						// SignTypeId is read with this exact casing, so the response key must
						// match it letter for letter.
						objCls.setSignTypeId(jsonObj.getString("SignTypeId"));
						// IsUpdated "0" marks the signature as it came from the server.
						objCls.setIsUpdated("0");
						LstObj.add(objCls);
						
					}
					// A missing key in any row, SignTypeId included, skips this write for the
					// whole response.
					objHelper.addChecklistSignatures_bulk(LstObj);
					
				}
				else if(jsonArray.length()==0 )
				{
					//default data is empty
					Log.d("SyncProcess", TAG+" Size : "+ jsonArray.length());
					
				}
				
			}
			catch(JSONException ex1)
			{
				ex1.printStackTrace();
				Log.e("SyncProcess", TAG+" Exception Occurs : "+ ex1);
			}
		}
		else if(Str_Response.equals("UH") || Str_Response.equals("INA"))
		{
			//server error+internet is unavailable
			Log.e("SyncProcess", TAG+"Internet is unavailable.Check your settings.");
			throw new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")");
		}
		else
		{
			//server error
			Log.e("SyncProcess", TAG+" UnknownResponse");
			throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")");
		}
		
	}

}
