package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import com.microsoft.azure.storage.StorageException;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.microsoft.azure.storage.blob.CloudBlockBlob;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.database.AppCallDetails;
import com.ixbevia.teamkonnect.database.AppChecklistCommentsHelper;
import com.ixbevia.teamkonnect.database.AppChecklistEntryQuesSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppChecklistSignaturesHelper;
import com.ixbevia.teamkonnect.database.AppCompanyCall;
import com.ixbevia.teamkonnect.database.AppCompanyCallInterest;
import com.ixbevia.teamkonnect.database.AppProjectCategory;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.pojo.CallDetails;
import com.ixbevia.teamkonnect.pojo.CheckListComments;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuestionSignatures;
import com.ixbevia.teamkonnect.pojo.ChecklistSignatures;
import com.ixbevia.teamkonnect.pojo.CompanyCall;
import com.ixbevia.teamkonnect.pojo.CompanyCallInterest;
import com.ixbevia.teamkonnect.pojo.ProjectCategory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
	/**
	 * TAG is static and rewritten by each step, so it holds the name of the last step that ran.
	 * Instances running at the same time overwrite each other's value.
	 */
	public static String TAG = "";
	private Context contxt;

	/**
	 * Posts every comment not yet synced in one JSON request. The rows are marked synced only when
	 * StatusCode is "200" or "201". A null or empty body, or any other status, throws so that the
	 * caller sees the failure and the rows stay unsynced for a retry.
	 */
	private void uploadData_ChecklistComments() throws Exception{
		TAG = "uploadData_ChecklistComments:";
		Log.d("SyncProcess",TAG);
		AppChecklistCommentsHelper objHelper = new AppChecklistCommentsHelper(contxt);
		ArrayList<CheckListComments> unSynchedList = objHelper.getUpdatedChecklistCommentsList();	
		// The size is read before the null check below, so a null list throws here, and that later
		// check never catches it.
		Log.d("SyncProcess",TAG + "AssignTo list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListCommentsAgainstTasksJson?";
			System.out.println("PostCheckListCommentsAgainstTasksJson Url - " + Str_Url);
			// The argument 2 and formParam_PostService() are passed through unchanged. Every
			// upload method in this class uses the same values.
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createChecklistCommentsJson(unSynchedList));
			System.out.println("PostCheckListCommentsAgainstTasksJson List Response is - " + Str_Response);
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "PostCheckListCommentsAgainstTasksJson Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				// A body that is not JSON, or that has no "StatusCode" key, makes JSONObject
				// throw. That exception leaves the method, just like an explicit error.
				JSONObject jsonObj = new JSONObject(Str_Response);
				// StatusCode is compared as a string, so a numeric 200 in the JSON still matches,
				// because getString converts it. "200" and "201" are handled the same way.
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedChecklistComments(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedChecklistComments(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}	
	}
	
	/**
	 * Uploads locally stored checklist sign-off images to blob storage, then records the resulting
	 * blob URL against each signature row. The image file is looked up by the last path segment of
	 * the stored URL, so two signatures whose URLs end in the same file name share one local file.
	 */
	private void uploadData_ChecklistSignImages() throws FileNotFoundException, StorageException, IOException, URISyntaxException {
		TAG = "uploadData_ChecklistSignImages:";
		Log.d("SyncProcess",TAG);
		AppChecklistSignaturesHelper objEntryHelper = new AppChecklistSignaturesHelper(contxt);
		ArrayList<ChecklistSignatures> checklistentryimages = objEntryHelper.getUpdateChecklistSignaturesImagesList();
		Log.d("SyncProcess",TAG + "ChecklistSignatures Images list size " + checklistentryimages.size());
		// The helper is created and discarded, so only its constructor has any effect.
		new AppTaskTimeSheetHelper(contxt);
		if (checklistentryimages != null && checklistentryimages.size() > 0) {
			AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(contxt);
			// getAzureStorageInfo is only called when there is something to upload. A null result
			// would throw at the getters below.
			final AzureStorageInfoClass azureStorageInfoClass = obj2Helper.getAzureStorageInfo(AppUtils.G_USERID);
			final String Str_ContainerName = azureStorageInfoClass.getContainerName();
			final String Str_StorageURL = azureStorageInfoClass.getStorageURL();
			final String signaturesPath = azureStorageInfoClass.getCheckListSignaturePath();
			CloudBlobContainer container = obj2Helper.getContainerName(AppUtils.G_USERID,5);
			String[] splittedSignOffImageURL;
			String signatureName;
			// The container name is removed from the configured signature path so the blob name is
			// relative to the container. For example, with container "c1" and path "c1/sign",
			// BaseURL becomes "sign" and the blob is named "sign/a.png". An empty result leaves
			// the bare file name as the blob name.
			final String BaseURL = signaturesPath.replace(Str_ContainerName + "/", "");
			for (ChecklistSignatures objChecklistSign : checklistentryimages){
				TAG = "Uploading Signature to server on Post offline";
			   splittedSignOffImageURL = objChecklistSign.getSignatureImageURL().split("/");
			   signatureName = splittedSignOffImageURL[splittedSignOffImageURL.length - 1];
			   // A null bitmap means the file is missing or cannot be decoded. The else branch
			   // then returns from the whole method, so every remaining signature in the list is
			   // left for a later run, not just this one.
			   Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() +"/TeamKonnect/ChecklistSignOff/" + signatureName);
			   
			   if (bitmap!=null)
				 {
				   ByteArrayOutputStream bos = new ByteArrayOutputStream();
				   // The file is re-encoded as PNG and written back over itself before upload. PNG
				   // is lossless, so the quality argument of 0 has no effect on the output. The
				   // blob always receives the re-encoded bytes, not whatever format was on disk.
				   bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
				   byte[] bitmapdata = bos.toByteArray();
				   File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/"+signatureName);
				   // The old file is deleted and recreated so the write starts from an empty file.
				   // If the write throws after the delete, the local image is gone and the
				   // IOException leaves the method.
				   file.delete();
				   file.createNewFile();
				   FileOutputStream fos = new FileOutputStream(file);
				   fos.write(bitmapdata);
				   fos.close();
				 } else {  
					  return;  
				 }
				File f = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistSignOff/"+signatureName);
		   		if(f.isFile() && f.exists()){
		   			if(BaseURL != null && !BaseURL.isEmpty())
		   			{
		   				signatureName = BaseURL + "/" + signatureName;
		   			}
		   			
		   			CloudBlockBlob blob = container.getBlockBlobReference(signatureName);
		   	     	blob.uploadFromFile(f.getAbsolutePath());
		   	     	// The stored URL is the storage URL followed directly by the container and
		   	     	// blob name, with no separator added. It is only well formed if
		   	     	// getStorageURL() already ends with "/".
		   	     	String strImagePath = Str_StorageURL + ""+Str_ContainerName+"/" +signatureName;
		   	     	// The URL is updated row by row, right after each upload. If a later item
		   	     	// fails, the earlier rows keep their new URLs.
		   	     	objEntryHelper.updateChecklistSignatureImageURL(objChecklistSign.getCheckListSignID(),strImagePath);
		   	     System.out.println("Uploaded");
		   		}
	   			else {
			   		// Returning here also stops the loop, as in the bitmap branch above.
			   		return;
			   }
		   }
			
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same post-then-mark pattern as the comments upload, for signature rows. It sends the row
	 * data, while uploadData_ChecklistSignImages handles the image files separately.
	 */
	private void uploadData_ChecklistSignatures() throws Exception{
		TAG = "uploadData_ChecklistSignatures:";
		Log.d("SyncProcess",TAG);
		AppChecklistSignaturesHelper objentryHelper = new AppChecklistSignaturesHelper(contxt);
		ArrayList<ChecklistSignatures> unSynchedList = objentryHelper.getUpdatedChecklistSignaturesList();	
		Log.d("SyncProcess",TAG + "ChecklistSignatures list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCheckListSignaturesJson?";
			System.out.println("PostCheckListSignaturesJson Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createChecklistSignaturesJson(unSynchedList));
			System.out.println("PostCheckListSignaturesJson List Response is - " + Str_Response);  
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "PostCheckListSignaturesJson Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				JSONObject jsonObj = new JSONObject(Str_Response);
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objentryHelper.updateSynchedChecklistSignatures(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objentryHelper.updateSynchedChecklistSignatures(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same pattern as the other uploads, for company call rows. Rows are marked synced only on
	 * StatusCode "200" or "201".
	 */
	private void uploadData_CompanyCall() throws Exception{
		TAG = "uploadData_CompanyCall:";
		Log.d("SyncProcess",TAG);
		AppCompanyCall objHelper = new AppCompanyCall(contxt);
		ArrayList<CompanyCall> unSynchedList = objHelper.getUpdatedCompanyCallList();	
		// The log label says ChecklistSignatures, but the list holds company calls.
		Log.d("SyncProcess",TAG + "ChecklistSignatures list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCompanyCallJson?";
			System.out.println("PostCompanyCallJson Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createCompanyCallJson(unSynchedList));
			System.out.println("PostCompanyCallJson List Response is - " + Str_Response);  
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "PostCompanyCallJson Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				JSONObject jsonObj = new JSONObject(Str_Response);
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same pattern as the other uploads, for company call interest rows.
	 */
	private void uploadData_CompanyCallInterest() throws Exception{
		TAG = "uploadData_CompanyCallInterest:";
		Log.d("SyncProcess",TAG);
		AppCompanyCallInterest objHelper = new AppCompanyCallInterest(contxt);
		ArrayList<CompanyCallInterest> unSynchedList = objHelper.getUpdatedCompanyCallInterestList();	
		Log.d("SyncProcess",TAG + " list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCompanyCallInterestJson?";
			System.out.println("PostCompanyCallInterestJson Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createCompanyCallInterestJson(unSynchedList));
			System.out.println("PostCompanyCallInterestJson List Response is - " + Str_Response);  
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "PostCompanyCallInterestJson Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				JSONObject jsonObj = new JSONObject(Str_Response);
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same pattern as the other uploads, for call detail rows, sent to PostCompanyCallDetailsJson.
	 */
	private void uploadData_CallDetails() throws Exception{
		TAG = "uploadData_CallDetails:";
		Log.d("SyncProcess",TAG);
		AppCallDetails objHelper = new AppCallDetails(contxt);
		ArrayList<CallDetails> unSynchedList = objHelper.getUpdatedCallDetailsList();	
		Log.d("SyncProcess",TAG + "Unsynced list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostCompanyCallDetailsJson?";
			System.out.println("PostCompanyCallDetailsJson Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createCallDetailsJson(unSynchedList));
			System.out.println("PostCompanyCallDetailsJson List Response is - " + Str_Response);
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "PostCompanyCallDetailsJson Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				JSONObject jsonObj = new JSONObject(Str_Response);
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						objHelper.updateSynchedData(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same pattern as the other uploads, for project categories. The endpoint has no Json suffix,
	 * but the body is still built as JSON.
	 */
	private void uploadData_ProjectCategory() throws Exception{
		TAG = "uploadData_ProjectCategory:";
		Log.d("SyncProcess",TAG);
		AppProjectCategory updtHelperObj = new AppProjectCategory(contxt);
		ArrayList<ProjectCategory> unSynchedList = updtHelperObj.getUpdatedProjectCategory();	
		Log.d("SyncProcess",TAG + "ProjectCategory list size " + unSynchedList.size());
		
		if (unSynchedList != null && unSynchedList.size() > 0) {
			Log.d("SyncProcess",TAG + " Size : " + unSynchedList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/PostProjectCategory?";
			System.out.println("ProjectCategory Url - " + Str_Url);
			String Str_Response = objConn.postServiceCallJSON(contxt, Str_Url,2,formParam_PostService(),createProjectCategoryJson(unSynchedList));
			System.out.println("ProjectCategory List Response is - " + Str_Response);  
			
         	if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess",TAG + " UnknownResponse");
				throw new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\t" + "error response received from the server(" + Str_Response + ")");
			} else {
				TAG = "ProjectCategory Response";
				Log.d("SyncProcess",TAG + " - " + Str_Response);
				JSONObject jsonObj = new JSONObject(Str_Response);
				if (jsonObj.getString("StatusCode").equals("200")) {
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						updtHelperObj.updateSynchedCategory(unSynchedList);
					}
				} else if(jsonObj.getString("StatusCode").equals("201")){
					if (unSynchedList != null && unSynchedList.size()>0)
					{
						updtHelperObj.updateSynchedCategory(unSynchedList);
					}
				} else {
					throw new RuntimeException("SERVER_ERROR_RESPONSE_EXCEPTION\t:\t"+ "error response received from the server(" + Str_Response + ")");
				}
			}
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
	/**
	 * Same flow as uploadData_ChecklistSignImages, but it reads from the ChecklistQuestionsSign
	 * folder and updates question signature rows. The blob prefix still comes from
	 * getCheckListSignaturePath, so question signatures and sign-off signatures share one blob
	 * folder. A file name that appears in both folders would overwrite the other's blob.
	 */
	private void uploadData_ChecklistQuestionSignImages() throws FileNotFoundException, StorageException, IOException, URISyntaxException {
		TAG = "uploadData_ChecklistQuestionSignImages:";
		Log.d("SyncProcess",TAG);
		AppChecklistEntryQuesSignaturesHelper objEntryHelper = new AppChecklistEntryQuesSignaturesHelper(contxt);
		ArrayList<ChecklistEntryQuestionSignatures> checklistentryimages = objEntryHelper.getUpdateChecklistQuestionSignaturesImagesList();
		Log.d("SyncProcess",TAG + "ChecklistQuestionSignatures Images list size " + checklistentryimages.size());
		if (checklistentryimages != null && checklistentryimages.size() > 0) {
			AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(contxt);
			final AzureStorageInfoClass azureStorageInfoClass = obj2Helper.getAzureStorageInfo(AppUtils.G_USERID);
			final String Str_ContainerName = azureStorageInfoClass.getContainerName();
			final String Str_StorageURL = azureStorageInfoClass.getStorageURL();
			final String signaturesPath = azureStorageInfoClass.getCheckListSignaturePath();
			CloudBlobContainer container = obj2Helper.getContainerName(AppUtils.G_USERID,5);
			String[] splittedSignOffImageURL;
			String signatureName;
			final String BaseURL = signaturesPath.replace(Str_ContainerName + "/", "");
			for (ChecklistEntryQuestionSignatures objChecklistSign : checklistentryimages){
				TAG = "Uploading question Signature to server on Post offline";
			   splittedSignOffImageURL = objChecklistSign.getSignatureImageURL().split("/");
			   signatureName = splittedSignOffImageURL[splittedSignOffImageURL.length - 1];
			   Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() +"/TeamKonnect/ChecklistQuestionsSign/" + signatureName);
			   
			   if (bitmap!=null)
				 {
				   ByteArrayOutputStream bos = new ByteArrayOutputStream();
				   bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
				   byte[] bitmapdata = bos.toByteArray();
				   File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistQuestionsSign/"+signatureName);
				   file.delete();
				   file.createNewFile();
				   FileOutputStream fos = new FileOutputStream(file);
				   fos.write(bitmapdata);
				   fos.close();
				 } else{  
					  // A missing or unreadable image stops the whole loop. Later question
					  // signatures wait for the next run.
					  return;  
				} 
				 File f = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ChecklistQuestionsSign/"+signatureName);
	   				if(f.isFile() && f.exists()){
	   					if(BaseURL != null && !BaseURL.isEmpty())
			   			{
			   				signatureName = BaseURL + "/" + signatureName;
			   			}
			   			
	   					CloudBlockBlob blob = container.getBlockBlobReference(signatureName);
			   	     	blob.uploadFromFile(f.getAbsolutePath());
			   	     	// As above, the storage URL must already end with "/" for this URL to be
			   	     	// well formed.
			   	     	String strImagePath = Str_StorageURL + ""+Str_ContainerName+"/" +signatureName;
			   	     	objEntryHelper.updateChecklistQuestionsSignatureImageURL(objChecklistSign.getChecklistEntryQuesSignID(),strImagePath);
			   	     System.out.println("Uploaded");
	   				}
	   			else{
	   				// Returning here ends the method, leaving the remaining items unprocessed.
	   				return;
	   			}
		   }
			
		} else {
			Log.d("SyncProcess",TAG + " - No Data Found");
		}
	}
	
}
