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
import com.ixbevia.teamkonnect.classes.AzureUploadImage;
import com.ixbevia.teamkonnect.classes.HistoryWallUploadImage;
import com.ixbevia.teamkonnect.database.AppCompanyVisitDetailsHelper;
import com.ixbevia.teamkonnect.database.AppCompanyVisitsHelper;
import com.ixbevia.teamkonnect.database.AppTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AppUpdateHistoryWallHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskSharesHelper;
import com.ixbevia.teamkonnect.database.AppUpdateTaskTimeSheetHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.HistoryWallClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/*
 * Upload routines that post offline records (task shares, company visits, company visit
 * details, task time sheets, history wall items and their images) to the server and then
 * update the local tables.
 */
@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer> {
	private Context contxt;

	/**
	 * Static, so it is shared by every instance. Each upload method overwrites it, and log lines
	 * show whichever step set it last.
	 */
	public static String TAG = "";

	/**
	 * Sends every pending task share in one request. The local update table is cleared only after
	 * the server answers "01" or "02". Any other answer throws, so the rows stay and are sent
	 * again on the next run.
	 */
	private void uploadData_TaskShares() throws Exception {
		TAG = "uploadData_TaskShares:";
		Log.d("SyncProcess", TAG);
		AppUpdateTaskSharesHelper updtTaskShareHelperObj = new AppUpdateTaskSharesHelper(
				contxt);
		ArrayList<TaskSharesClass> unSynchedTaskShareList = updtTaskShareHelperObj
				.getUpdateTaskSharesList();
		Log.d("SyncProcess", TAG + "taskShare list size "
				+ unSynchedTaskShareList.size());
		if (unSynchedTaskShareList != null
				&& unSynchedTaskShareList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedTaskShareList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/PostTaskSharesJsonDetails?";
			System.out.println("Str_PostTaskSharesData Url - " + Str_Url);
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2,
					formParam_PostService(),
					createTaskSharesDataJson(unSynchedTaskShareList));
			System.out.println("PostTaskSharesData List Response is - "
					+ Str_Response);
			// An empty or null body counts as failure. The exception stops this run before any
			// local state changes.
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException( "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
			} else {
				TAG = "PostTaskSharesData Response";
				Log.d("SyncProcess", TAG + " - " + Str_Response);
				// "01" and "02" are both treated as success and lead to the same clean-up.
				if (Str_Response.equals("01")) {
					// Clears the whole table, not only the rows just sent. Rows added while the
					// request was in flight would be dropped without being posted.
					updtTaskShareHelperObj.removeTableRecords();
				} else if (Str_Response.equals("02")) {
					updtTaskShareHelperObj.removeTableRecords();
				} else if (Str_Response.equals("03")) {// Error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				} else {// Any other response is an error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}

	}

	/**
	 * Posts all company visits at once. On success the helper marks them finished instead of
	 * deleting them, unlike the task share and time sheet uploads.
	 */
	private void uploadData_CompanyVisits() throws Exception {
		TAG = "uploadData_CompanyVisits:";
		Log.d("SyncProcess", TAG);
		AppCompanyVisitsHelper updtCompanyVisitsHelperObj = new AppCompanyVisitsHelper(
				contxt);
		ArrayList<CompanyVisits> unSynchedCompanyVisitsList = updtCompanyVisitsHelperObj
				.getAllSiteVisitsList();
		Log.d("SyncProcess", TAG + "Comment list size "
				+ unSynchedCompanyVisitsList.size());
		if (unSynchedCompanyVisitsList != null
				&& unSynchedCompanyVisitsList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedCompanyVisitsList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/PostSiteVisitsJsonDetails?";
			System.out.println("Str_PostSiteVisitsJsonDetails Url - "
					+ Str_Url);
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2,
					formParam_PostService(),
					createCompanyVisitsDataJson(unSynchedCompanyVisitsList));
			System.out
					.println("PostHistoryWallData List Response is - "
							+ Str_Response);
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException( "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
			} else {
				TAG = "PostOfflineCompanyVisitsData Response";
				Log.d("SyncProcess", TAG + " - " + Str_Response);
				if (Str_Response.equals("01")) {
					updtCompanyVisitsHelperObj
							.SetUpdateFinishedCompanyVisitsData();
				} else if (Str_Response.equals("02")) {
					updtCompanyVisitsHelperObj
							.SetUpdateFinishedCompanyVisitsData();
				} else if (Str_Response.equals("03")) {// Error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				} else {// Any other response is an error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Same request and response handling as company visits, against the visit details endpoint. On
	 * success the rows are marked finished, not removed.
	 */
	private void uploadData_CompanyVisitDetails() throws Exception {
		TAG = "uploadData_CompanyVisitDetails:";
		Log.d("SyncProcess", TAG);

		AppCompanyVisitDetailsHelper updtCompanyVisitDetailsHelperObj = new AppCompanyVisitDetailsHelper(
				contxt);
		ArrayList<CompanyVisitDetailsClass> unSynchedCompanyVisitDetailsList = updtCompanyVisitDetailsHelperObj
				.getCompanyvisitDetailsList();
		Log.d("SyncProcess", TAG + "Comment list size "
				+ unSynchedCompanyVisitDetailsList.size());
		if (unSynchedCompanyVisitDetailsList != null
				&& unSynchedCompanyVisitDetailsList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedCompanyVisitDetailsList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/PostSiteVisitDetailsJson?";
			System.out.println("Str_PostSiteVisitDetailsJson Url - " + Str_Url);
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2,
					formParam_PostService(),
					createCompanyVisitDetailsDataJson(unSynchedCompanyVisitDetailsList));
			System.out.println("PostSiteVisitDetailsJson List Response is - "
					+ Str_Response);
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException( "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
			} else {
				TAG = "PostOfflineCompanyVisitDetailsData Response";
				Log.d("SyncProcess", TAG + " - " + Str_Response);
				if (Str_Response.equals("01")) {
					updtCompanyVisitDetailsHelperObj
							.SetUpdateFinishedCompanyVisitDetailsData();
				} else if (Str_Response.equals("02")) {
					updtCompanyVisitDetailsHelperObj
							.SetUpdateFinishedCompanyVisitDetailsData();
				} else if (Str_Response.equals("03")) {// Error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				} else {// Any other response is an error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}

	}

	/**
	 * Uploads each sign-off image to blob storage. For each image it then writes the resulting URL
	 * both to the master time sheet table and to the pending update table. It makes no service
	 * call, so the time sheet post that reads the update table will see the new URLs if it runs
	 * afterwards.
	 */
	private void uploadData_WorkSignOffImages() throws FileNotFoundException,
			StorageException, IOException, URISyntaxException {
		TAG = "uploadData_WorkSignOffImages:";
		Log.d("SyncProcess", TAG);
		AppUpdateTaskTimeSheetHelper updtTaskTimeSheetHelperObj = new AppUpdateTaskTimeSheetHelper(
				contxt);
		ArrayList<AzureUploadImage> azureUploadImages = updtTaskTimeSheetHelperObj
				.getUpdateTaskTimeSheetImagesList();
		Log.d("SyncProcess", TAG + "Work Sign off Images list size "
				+ azureUploadImages.size());
		//Update in master database as well
		AppTaskTimeSheetHelper taskTimeSheetHelperObj = new AppTaskTimeSheetHelper(
				contxt);
		
		if (azureUploadImages != null
				&& azureUploadImages.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + azureUploadImages.size());
			AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(contxt);
			AzureStorageInfoClass azureStorageInfoClass = obj2Helper
					.getAzureStorageInfo(AppUtils.G_USERID);
			String Str_ContainerName = azureStorageInfoClass.getContainerName();
			String Str_StorageURL = azureStorageInfoClass.getStorageURL();

			// Blob Storage
			String signaturesPath = azureStorageInfoClass.getSignaturesPath();
			CloudBlobContainer container = obj2Helper.getContainerName(
					AppUtils.G_USERID, 1);
			// Strips the container segment from the configured path and adds a trailing slash to
			// form the blob name prefix. For example, a path of "box/signs" with container "box"
			// gives "signs/". The replace removes every occurrence of the segment, not only a
			// leading one.
			String BaseURL = signaturesPath.replace(Str_ContainerName + "/", "")
					+ "/";
			for (AzureUploadImage azureUploadImage : azureUploadImages) {
				// Getting Image name
				TAG = "Uploading Signature to server on Post offline";
				String[] splittedSignOffImageURL = azureUploadImage.getImageURL()
						.split("/");
				// The blob name is the last path segment of the local file path. Two local files
				// with the same name in different folders map to the same blob.
				String signatureName = splittedSignOffImageURL[(splittedSignOffImageURL.length - 1)];
				Bitmap bitmap = BitmapFactory.decodeFile(azureUploadImage
						.getImageURL());

				// Upload Signature
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				// Re-encodes the image as PNG. The quality argument is ignored for PNG, which is
				// lossless, so 0 does not reduce quality.
				bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
				byte[] bitmapdata = bos.toByteArray();
				File file = new File(azureUploadImage.getImageURL());
				// The original file is deleted and rewritten with the PNG bytes. The upload below
				// reads this rewritten file, not the original encoding.
				file.delete();
				file.createNewFile();
				FileOutputStream fos = new FileOutputStream(file);
				fos.write(bitmapdata);
				fos.close();

				Environment.getExternalStorageDirectory();
				File f = new File(azureUploadImage.getImageURL());
				// If the rewritten file is missing, the loop stops. Images after it are not
				// uploaded in this run.
				if (f.isFile() && f.exists()) {
					if (BaseURL != null && !BaseURL.isEmpty()) {
						signatureName = BaseURL + signatureName;
					}
					CloudBlockBlob blob = container
							.getBlockBlobReference(signatureName);
					blob.uploadFromFile(f.getAbsolutePath());
					SimpleDateFormat sdf = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					// The current time string is parsed as GMT. The epoch milliseconds are then
					// wrapped in the "Date(<millis>)" form, for example "Date(1500000000000)".
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					Date currentDateTime = null;
					try {
						currentDateTime = sdf.parse(AppUtils.GetDateTime());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					long time2 = (currentDateTime).getTime();
					String currentDate = "Date(" + time2 + ")";
					// The stored URL joins storage URL, container and blob name with no separator
					// before the container. The storage URL must therefore already end with "/".
					String strImagePath = Str_StorageURL + ""
							+ Str_ContainerName + "/" + signatureName;
					// Both tables are updated so the master copy and the pending sync row point at
					// the uploaded blob.
					taskTimeSheetHelperObj.updateTaskTimeSheetImageURL(azureUploadImage.getTSIID(), azureUploadImage.getTaskID(), strImagePath);
					updtTaskTimeSheetHelperObj
							.updateUpdateTaskTimeSheetImageURL(azureUploadImage.getTSIID(), azureUploadImage.getTaskID(),
									strImagePath, currentDate);

					System.out.println("Uploaded");
				} else {
					break;
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}

	}

	/**
	 * Posts all pending time sheet rows, including any image URLs rewritten by the sign-off
	 * upload. The table is cleared only on "01" or "02".
	 */
	private void uploadData_TaskTimeSheet() throws Exception {
		TAG = "uploadData_TaskTimeSheet:";
		Log.d("SyncProcess", TAG);
		AppUpdateTaskTimeSheetHelper updtTaskTimeSheetHelperObj = new AppUpdateTaskTimeSheetHelper(
				contxt);
		ArrayList<TaskTimeSheetClass> unSynchedTaskTimeSheetList = updtTaskTimeSheetHelperObj
				.getUpdateTaskTimeSheetList();
		Log.d("SyncProcess", TAG + "TaskTimeSheet list size "
				+ unSynchedTaskTimeSheetList.size());
		if (unSynchedTaskTimeSheetList != null
				&& unSynchedTaskTimeSheetList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedTaskTimeSheetList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/PostTaskTimeSheetJsonDetails?";
			System.out.println("Str_PostTaskTimeSheetData Url - " + Str_Url);
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2,
					formParam_PostService(),
					createTaskTimeSheetDataJson(unSynchedTaskTimeSheetList));
			System.out.println("PostTaskTimeSheetData List Response is - "
					+ Str_Response);
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException( "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
			} else {
				TAG = "PostTaskTimeSheetData Response";
				Log.d("SyncProcess", TAG + " - " + Str_Response);
				if (Str_Response.equals("01")) {
					updtTaskTimeSheetHelperObj.removeTableRecords();
				} else if (Str_Response.equals("02")) {
					updtTaskTimeSheetHelperObj.removeTableRecords();
				} else if (Str_Response.equals("03")) {// Error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				} else {// Any other response is an error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}
	}

	/**
	 * Uploads pending history wall images from the app's HistoryWall folder on external storage.
	 * Each uploaded record is flagged through the helper. Records whose image cannot be decoded
	 * are removed from the pending table, not retried.
	 */
	private void uploadData_HistoryWall_Images() throws URISyntaxException,
			StorageException, IOException {
		TAG = "uploadData_HistoryWall_Images:";
		Log.d("SyncProcess", TAG);
		AppUpdateHistoryWallHelper updtHWHelperObj = new AppUpdateHistoryWallHelper(
				contxt);
		ArrayList<HistoryWallUploadImage> unSynchedHWImagesList = updtHWHelperObj
				.getUpdateHistoryWallImagesList();
		Log.d("SyncProcess", TAG + "Work Sign off Images list size "
				+ unSynchedHWImagesList.size());
		AppUpdateHistoryWallHelper updtHistoryWallHelperObj = new AppUpdateHistoryWallHelper(
				contxt);
		if (unSynchedHWImagesList != null
				&& unSynchedHWImagesList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedHWImagesList.size());
			AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(contxt);
			AzureStorageInfoClass azureStorageInfoClass = obj2Helper
					.getAzureStorageInfo(AppUtils.G_USERID);
			String Str_ContainerName = azureStorageInfoClass.getContainerName();

			// Blob Storage
			String historyWallPath = azureStorageInfoClass
					.getHistoryWallImagesPath();
			CloudBlobContainer container = obj2Helper.getContainerName(
					AppUtils.G_USERID, 2);
			// Unlike the sign-off prefix, this one has no trailing slash; the slash is added when
			// the name is joined below. For example, "box/wall" with container "box" gives "wall",
			// and a file "a.png" becomes "wall/a.png".
			String BaseURL = historyWallPath.replace(Str_ContainerName + "/", "");
			for (HistoryWallUploadImage historyWallUploadImage : unSynchedHWImagesList) {
				// Getting Image name
				TAG = "Uploading History Wall images to server on Post offline";
				String[] splittedSignOffImageURL = historyWallUploadImage
						.getDocumentName().split("/");
				String historyWallImageName = splittedSignOffImageURL[(splittedSignOffImageURL.length - 1)];
				// HW Pending documents
				Bitmap bitmap = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory()
						+ "/TeamKonnect/HistoryWall/"
						+ historyWallUploadImage.getDocumentName());
				// Upload History Wall image; records whose image is missing are removed
				if (bitmap != null) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 0, bos);
					byte[] bitmapdata = bos.toByteArray();
					File file = new File(Environment.getExternalStorageDirectory()
							+ "/TeamKonnect/HistoryWall/"
							+ historyWallUploadImage.getDocumentName());
					// Overwrites the source with the PNG encoding before upload, as for sign-off
					// images.
					file.delete();
					file.createNewFile();
					FileOutputStream fos = new FileOutputStream(file);
					fos.write(bitmapdata);
					fos.close();
					File f = new File(Environment.getExternalStorageDirectory()
							+ "/TeamKonnect/HistoryWall/"
							+ historyWallUploadImage.getDocumentName());
					if (f.isFile() && f.exists()) {
						if (BaseURL != null && !BaseURL.isEmpty()) {
							historyWallImageName = BaseURL + "/"
									+ historyWallImageName;
						}
						CloudBlockBlob blob = container
								.getBlockBlobReference(historyWallImageName);
						blob.uploadFromFile(f.getAbsolutePath());
						updtHistoryWallHelperObj
								.updateHistoryWallImageURL(historyWallUploadImage
										.getHistoryWallID());
						System.out.println("Uploaded");
					} else {
						// A file missing right after being rewritten ends the loop, leaving later
						// images for another run.
						break;
					}
				} else {
					// Drops the pending record so a missing image is not retried forever.
					updtHistoryWallHelperObj
							.removeTableRecordsUsingId(historyWallUploadImage
									.getHistoryWallID());
				}

			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}

	}

	/**
	 * Posts the pending history wall entries in one request. It uses the same "01"/"02" success
	 * rule as the other posts and clears the entire pending table on success.
	 */
	private void uploadData_Comment() throws Exception {
		TAG = "uploadData_Comment:";
		Log.d("SyncProcess", TAG);

		AppUpdateHistoryWallHelper updtHWHelperObj = new AppUpdateHistoryWallHelper(
				contxt);
		ArrayList<HistoryWallClass> unSynchedHWList = updtHWHelperObj
				.getUpdateHistoryWallList();
		Log.d("SyncProcess", TAG + "Comment list size "
				+ unSynchedHWList.size());
		if (unSynchedHWList != null
				&& unSynchedHWList.size() > 0) {
			Log.d("SyncProcess", TAG + " Size : " + unSynchedHWList.size());
			ConnectionUtil objConn = new ConnectionUtil();
			String Str_Url = AppUtils.G_SITE_URL
					+ "/api/Services/ProspectorService.svc/PostHistoryWallJsonDetails?";
			System.out.println("Str_PostHistoryWallData Url - " + Str_Url);
			// The request body is the JSON built from the whole list, so one server failure
			// rejects every entry in the batch.
			String Str_Response = objConn.makeServiceCall(contxt, Str_Url, 2,
					formParam_PostService(),
					createHWDataJson(unSynchedHWList));
			System.out.println("PostHistoryWallData List Response is - "
					+ Str_Response);
			if (Str_Response == null || Str_Response.equals("")) {
				Log.e("SyncProcess", TAG + " UnknownResponse");
				throw new RuntimeException( "SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
			} else {
				TAG = "PostHistoryWallData Response";
				Log.d("SyncProcess", TAG + " - " + Str_Response);
				if (Str_Response.equals("01")) {
					updtHWHelperObj.removeTableRecords();
				} else if (Str_Response.equals("02")) {
					updtHWHelperObj.removeTableRecords();
				} else if (Str_Response.equals("03")) {// Error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				} else {// Any other response is an error
					Log.e("SyncProcess", TAG + " ErrorResponse");
					throw new RuntimeException( "SERVER_ERROR_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")" );
				}
			}

		} else {
			Log.d("SyncProcess", TAG + " - No Data Found");
		}

	}
}
