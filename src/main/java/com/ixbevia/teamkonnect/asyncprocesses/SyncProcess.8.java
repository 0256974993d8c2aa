package com.ixbevia.teamkonnect.asyncprocesses;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.apputil.ConnectionUtil;
import com.ixbevia.teamkonnect.classes.TaskCategory;
import com.ixbevia.teamkonnect.database.AppTaskFiltersHelper;
import com.ixbevia.teamkonnect.database.AppTaskGroupHelper;
import com.ixbevia.teamkonnect.database.AzureStorageInfoHelper;
import com.ixbevia.teamkonnect.database.TMMenuItemHelper;
import com.ixbevia.teamkonnect.database.TMOrderByHelper;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.ixbevia.teamkonnect.database.classes.TMMenuItemClass;
import com.ixbevia.teamkonnect.database.classes.TMOrderByClass;
import com.ixbevia.teamkonnect.pojo.TaskFilters;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SimpleDateFormat")
public class SyncProcess extends AsyncTask<Void, Void, Integer>{

	private Context contxt;
	/**
	 * Shared by all service methods and overwritten on entry to each, so log lines carry the name
	 * of the step that last ran.
	 */
	public static String TAG="";

    /**
     * Reads three arrays from one response and stores them in a single filter table. The fourth
     * constructor argument marks the source: "1" is filter-by, "2" is menu type and "3" is
     * sort-by.
     */
    private void service_TaskManagerMenuItems(List<Pair<String, String>> Params) throws Exception {

		 TAG = "service_TaskManagerMenuItems-";
		 
		 Log.d("SyncProcess", TAG+" ");

		long Ltime = System.currentTimeMillis();
		
		ConnectionUtil objConn = new ConnectionUtil();
		
		String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/"+ "ListProjectTaskManagerMenuItems";
		System.out.println("Str_ListProjectTaskManagerMenuItems Url - " + Str_Url);
		
		String Str_Response = objConn.makeServiceCall_upgrade(Str_Url,2,Params,null);
		System.out.println("ListProjectTaskManagerMenuItems List Response is - " + Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
		try {
			TAG = "ListProjectTaskManagerMenuItems List Response-";

			JSONObject jsonObj = new JSONObject(Str_Response);
			if(jsonObj!= null)
			{
				ArrayList<TaskFilters> lstData = new ArrayList<TaskFilters>();

				// All three arrays are fetched before any row is built. If any key is missing,
				// getJSONArray throws JSONException and nothing is written for any of the three.
				JSONArray jsonArray2 = jsonObj.getJSONArray("TaskFilterBy");
				JSONArray jsonArray3 = jsonObj.getJSONArray("TaskMenuTypes");
				JSONArray jsonArray4 = jsonObj.getJSONArray("TaskSortBy");
				//INSERT FILTER BY AND TASK FILTER ITEMS TO TASKFILTER TABLE ON THE SAME ARRAYLIST
				Log.d("SyncProcess",TAG + " Size : " + jsonArray2.length());
				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject jsonObj1 = jsonArray2.getJSONObject(i);
					TaskFilters objCls = new TaskFilters(jsonObj1.getString("FilterByID"),
							jsonObj1.getString("FilterByFieldName"),
							jsonObj1.getString("SortOrder"),
							"1");
					lstData.add(objCls);
				}

				Log.d("SyncProcess",TAG + " Size : " + jsonArray3.length());
				for (int i = 0; i < jsonArray3.length(); i++) {
					JSONObject jsonObj1 = jsonArray3.getJSONObject(i);
					TaskFilters objCls = new TaskFilters(jsonObj1.getString("MenuFieldID"),
							jsonObj1.getString("MenuFieldName"),
							jsonObj1.getString("SortOrder"),
							"2");
					lstData.add(objCls);
				}
				Log.d("SyncProcess",TAG + " Size : " + jsonArray4.length());
				for (int i = 0; i < jsonArray4.length(); i++) {
					JSONObject jsonObj1 = jsonArray4.getJSONObject(i);
					TaskFilters objCls = new TaskFilters(jsonObj1.getString("SortByID"),
							jsonObj1.getString("SortByFieldName"),
							jsonObj1.getString("SortOrder"),
							"3");
					lstData.add(objCls);
				}

				// Rows are written in one bulk call only after every array parsed, so a bad item
				// never leaves a partial set.
				AppTaskFiltersHelper objHelp = new AppTaskFiltersHelper(contxt);
				objHelp.addTaskFilters_bulk(lstData);
			}

		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("SyncProcess",(TAG + " Exception Occurs : " + e));
		}
	
		}
		else
		{
			// Reached for the "UH" and "INA" markers, which are rethrown as unknown-host errors.
			// Any other non-null response is rethrown as an unknown server response.
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) 
			{
				Log.e("SyncProcess",(TAG + "Internet is unavailable.Check your settings."));
				throw( new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")"));
			}
			else
			{
				Log.e("SyncProcess",(TAG + " UnknownResponse"));
				throw( new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")"));
			}
		}
	
	}

    /**
     * Fetches the image at imageUrl and saves it as PNG under TeamKonnect/ProfileImages on
     * external storage. A failed download or decode leaves result null and nothing is written.
     */
    private void downloadUserProfileImage(String imageUrl)
    {
        Bitmap result = null;
        try {
            InputStream in = new URL(imageUrl).openStream();
            result = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
        if(result != null) {
			String path = Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/";
			File file = new File(Environment.getExternalStorageDirectory() + "/TeamKonnect/ProfileImages/");
			if (!file.exists()) {
				if (file.mkdirs()) {
					// The file name is everything after the last '/', so ".../users/abc.png" is
					// saved as "abc.png". A URL with no '/' keeps the whole string.
					String fileName = imageUrl.substring(imageUrl.lastIndexOf('/')+1, imageUrl.length());
					File photoFile = new File(path + fileName);
					try {
						photoFile.createNewFile();
						//Scale the image down if either side is larger than 2000 pixels
						if(result.getWidth() > 2000 || result.getHeight() > 2000)
						{
							// This keeps the aspect ratio inside a 2000x2000 box. For example,
							// 4000x3000 becomes 2000x1500.
							result = getResizedBitmap(result, 2000, 2000);
						}

						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						// PNG is lossless, so Android ignores the quality value here. Only the
						// pixel size affects the output.
						result.compress(Bitmap.CompressFormat.PNG, 75, bos);
						byte[] bitmapData = bos.toByteArray();

						//write the bytes in file
						FileOutputStream fos = new FileOutputStream(photoFile);
						fos.write(bitmapData);

						fos.close();
						Log.i("File Saved", path + fileName);
						// Picasso may hold a cached copy of this path. Invalidating it makes the
						// next load read the new file.
						Picasso.with(MyApplication.getAppContext()).invalidate(photoFile);
						Log.i("File Invalidated", path + fileName);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else {
				if (!file.mkdirs()) {
					String fileName = imageUrl.substring(imageUrl.lastIndexOf('/')+1, imageUrl.length());
					File photoFile = new File(path + fileName);
					try {
						photoFile.createNewFile();
						//Scale the image down if either side is larger than 2000 pixels
						if(result.getWidth() > 2000 || result.getHeight() > 2000)
						{
							result = getResizedBitmap(result, 2000, 2000);
						}

						ByteArrayOutputStream bos = new ByteArrayOutputStream();
						result.compress(Bitmap.CompressFormat.PNG, 70, bos);
						byte[] bitmapData = bos.toByteArray();

						//write the bytes in file
						FileOutputStream fos = new FileOutputStream(photoFile);
						fos.write(bitmapData);

						fos.close();
						Log.i("File Saved", path + fileName);
						Picasso.with(MyApplication.getAppContext()).invalidate(photoFile);
						Log.i("File Invalidated", path + fileName);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
        }
    }

    /**
     * Scales bm to fit inside newWidth x newHeight. ScaleToFit.CENTER uses one factor for both
     * axes, so the result can be smaller than the box on one side. For example, 3000x1000 into
     * 2000x2000 gives a scale of 2/3 and a 2000x667 bitmap. With filtering on, the scaled image is
     * smoothed.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, width, height), new RectF(0, 0, newWidth, newHeight), Matrix.ScaleToFit.CENTER);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
        return resizedBitmap;
    }

    /**
     * Stores the storage account settings for the current user. There is one row per G_USERID: it
     * is updated if present and added otherwise.
     */
    private void service_AzureStorageInfo(List<Pair<String, String>> Params) throws Exception {

		TAG = "service_AzureStorageInfo-";
		Log.d("SyncProcess",TAG+" ");

		String Str_Url = AppUtils.G_SITE_URL
				+ "/api/Services/ProspectorService.svc/"
				+ "GetAzureStorageDetails";

		ConnectionUtil objConn = new ConnectionUtil();
		System.out.println("Str_Job LoadOfflineAzureStorageInfoProcess Url - "
				+ Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);

		
		System.out.println("LoadOfflineAzureStorageInfoProcess Response is - "
				+ Str_Response);
		if (Str_Response != null && !Str_Response.equals("UH")
				&& !Str_Response.equals("INA")) {
			try {
				
				JSONObject jsonObj = new JSONObject(Str_Response);
				// An empty object is logged and changes nothing, so stored settings from an
				// earlier sync remain.
				if (jsonObj != null && jsonObj.length()>0) {

					// Each getString throws JSONException if its key is absent. In that case no
					// row is written or changed.
					String StorageKey = jsonObj.getString("StorageKey");
					String StorageName = jsonObj.getString("StorageName");
					String StorageURL = jsonObj.getString("StorageURL");
					String ContainerName = jsonObj.getString("ContainerName");
					String HistoryWallImagesPath = jsonObj.getString("HistoryWallImagesPath");
					String TaggedImagesVideosPath = jsonObj.getString("TaggedImagesVideosPath");
					String SignaturesPath = jsonObj.getString("SignaturesPath");
					String ChecklistImagesPath = jsonObj.getString("CheckListImagesPath");
					String ChecklistSignaturesPath = jsonObj.getString("CheckListSignaturePath");

					AzureStorageInfoClass _azure = new AzureStorageInfoClass(StorageKey, StorageName, StorageURL, ContainerName, HistoryWallImagesPath,
							TaggedImagesVideosPath, SignaturesPath, ChecklistImagesPath, ChecklistSignaturesPath);
                    AzureStorageInfoHelper obj2Helper = new AzureStorageInfoHelper(
                            contxt);
                    if (_azure != null) {
						if (obj2Helper.isAzureStorageInfoAvailable(AppUtils.G_USERID)) {
							obj2Helper.updateAzureStorageInfo(AppUtils.G_USERID, AppUtils.G_USERNAME, _azure);
						}
						else
						{
							obj2Helper.addAzureStorageInfo(AppUtils.G_USERID, AppUtils.G_USERNAME, _azure);
						}
					}
                }
				else if(jsonObj.length()==0){
					Log.d("SyncProcess",(TAG + " Data : Empty"));
				}

			} catch (JSONException e) {
				e.printStackTrace();
				Log.e("SyncProcess",(TAG + " Exception Occurs : " + e));
			}

		} else {
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
				Log.e("SyncProcess",(TAG + "Internet is unavailable.Check your settings."));
				throw( new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")"));
			}
			else
			{
				Log.e("SyncProcess",(TAG + " UnknownResponse"));
				throw( new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")"));
			}
		}
	}


    /**
     * Adds the task types from the server that are not already stored, keyed by EntityId. Existing
     * rows are never updated or removed here.
     */
    private void service_TaskGroupList(List<Pair<String, String>> Params) throws Exception {

		TAG = "service_TaskGroupList-";
		Log.d("SyncProcess", TAG+" ");
	
		ArrayList<TaskCategory> Lst_OfflineTaskGroup = new ArrayList<TaskCategory>();
		ConnectionUtil objConn = new ConnectionUtil();
		String Str_Url = AppUtils.G_SITE_URL+ "/api/Services/ProspectorService.svc/"+ "ListTaskTypes";
		System.out.println("Str_OfflineTaskCategoryList Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);

		if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
		try {
			TAG = "OfflineTaskCategory List Response";
			JSONArray jsonArray = new JSONArray(Str_Response);
			
			if(jsonArray.length()>0)
			{	
			Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) 
			{	
		    	 JSONObject jsonObj = jsonArray.getJSONObject(i);
		    	 // The second argument is "0" for server types. The built-in Vehicle Tasks
		    	 // category below uses "1".
		    	 TaskCategory objTaskPCls= new TaskCategory(jsonObj.getString("EntityId"),"0",jsonObj.getString("TaskType"));

		    		//add to list
		    	 Lst_OfflineTaskGroup.add(objTaskPCls);
			}
			
			//insert to offline data base
	    	AppTaskGroupHelper obj2Helper = new AppTaskGroupHelper(contxt);

	    	if(Lst_OfflineTaskGroup != null)
	    	{
                for (TaskCategory _controlList : Lst_OfflineTaskGroup)
	    		{
                    // The availability check stops a repeated sync from inserting the same
                    // EntityId twice.
                    if (!obj2Helper.isTaskGroupAvailable(_controlList.getEntityId())) {
	    			//insert to TaskGroup
                        obj2Helper.addTaskGroup(_controlList);

					}
	    		}
				//Insert Static VehicleTasks category
				TaskCategory _controlList = new TaskCategory("20","1","Vehicle Tasks");
				// This insert runs on every non-empty sync and does not use the availability check
				// the server rows get.
				obj2Helper.addTaskGroup(_controlList);
	    	}
			}
			else if(jsonArray.length()==0)
			{
				Log.d("SyncProcess",TAG + " Size : " + jsonArray.length());
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			Log.e("SyncProcess",(TAG + " Exception Occurs : " + e));
		}
	
		}
		else
		{
			if (Str_Response.equals("UH") || Str_Response.equals("INA")) 
			{
				Log.e("SyncProcess",(TAG + "Internet is unavailable.Check your settings."));
				throw( new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host("+Str_Response+")"));
			}
			else
			{
				Log.e("SyncProcess",(TAG + " UnknownResponse"));
				throw( new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server("+Str_Response+")"));
			}
		}
	}


    /**
     * Replaces the stored menu items with the server list. The whole array is parsed before the
     * table is cleared, so a JSON error part way through leaves the old rows intact.
     */
    private void service_TaskMgrMenuItemsList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_TaskMgrMenuItemsList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<TMMenuItemClass> Lst_TMMenu = new ArrayList<TMMenuItemClass>();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "ListTaskManagerMenuItems";
        ConnectionUtil objConn = new ConnectionUtil();
        Log.d(TAG, "Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        Log.d(TAG, "Service Response is - " + Str_Response);

        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                TAG = "MoreMenuItemList Response";
                JSONArray jsonArray = new JSONArray(Str_Response);

                // An empty array is only logged. The old rows are kept rather than cleared.
                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        TMMenuItemClass tmmenu = new TMMenuItemClass();
                        tmmenu.setTaskMenuId(jsonObj.getString("TaskMenuId"));
                        tmmenu.setTaskMenuName(jsonObj.getString("TaskMenuName"));
                        tmmenu.setTaskMenuSortOrder(jsonObj.getString("TaskMenuSortOrder"));

                        Lst_TMMenu.add(tmmenu);
                    }
                    //insert to TMMenu
                    TMMenuItemHelper tmmenu_helper = new TMMenuItemHelper(contxt);
                    // Clearing first means rows the server no longer returns are dropped, not left
                    // behind.
                    tmmenu_helper.removeTableRecords("tmmenuitems");
                    tmmenu_helper.addMenuItemList(Lst_TMMenu);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", (TAG + " Exception Occurs : " + e));
            }
        }
        else {
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", (TAG + "Internet is unavailable.Check your settings."));
                throw (new RuntimeException("UNKNOWN_HOST_EXCEPTION\t:\tUnable to find host(" + Str_Response + ")"));
            } else {
                Log.e("SyncProcess", (TAG + " UnknownResponse"));
                throw (new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")"));
            }
        }
    }

    /**
     * Replaces the stored order-by types with the server list, in the same way as the menu items.
     * The array is parsed in full first, and an empty array keeps the old rows.
     */
    private void service_TaskMgrOrderByList(List<Pair<String, String>> Params) throws Exception {
        TAG = "service_TaskMgrOrderByList-";
        Log.d("SyncProcess", TAG + " ");

        ArrayList<TMOrderByClass> Lst_TMOrder = new ArrayList<TMOrderByClass>();
        String Str_Url = AppUtils.G_SITE_URL + "/api/Services/ProspectorService.svc/" + "ListOrderByTypes";
        ConnectionUtil objConn = new ConnectionUtil();
        Log.d(TAG, "Url - " + Str_Url);
        String Str_Response = objConn.makeServiceCall_upgrade(Str_Url, 1, Params, null);
        Log.d(TAG, "Service Response is - " + Str_Response);

        if (Str_Response != null && !Str_Response.equals("UH") && !Str_Response.equals("INA")) {
            try {
                TAG = "LoadTMOrderByList Response";
                JSONArray jsonArray = new JSONArray(Str_Response);

                if (jsonArray.length() > 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        TMOrderByClass tmsort = new TMOrderByClass();
                        tmsort.setOrderById(jsonObj.getString("OrderById"));
                        tmsort.setOrderByName(jsonObj.getString("OrderByName"));
                        tmsort.setSortOrder(jsonObj.getString("SortOrder"));

                        Lst_TMOrder.add(tmsort);
                    }
                    //insert to TMOrderBy
                    TMOrderByHelper tmorder_helper = new TMOrderByHelper(contxt);
                    tmorder_helper.removeTableRecords("tmorderby"); //remove previous records if any
                    tmorder_helper.addOrderByList(Lst_TMOrder);
                } else if (jsonArray.length() == 0) {
                    Log.d("SyncProcess", TAG + " Size : " + jsonArray.length());
                }

            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("SyncProcess", (TAG + " Exception Occurs : " + e));
            }

        }
        else {
            // Both branches throw the same server-response message, so the "UH" and "INA" markers
            // are only told apart by the log line above.
            if (Str_Response.equals("UH") || Str_Response.equals("INA")) {
                Log.e("SyncProcess", (TAG + "Internet is unavailable.Check your settings."));
                throw (new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")"));
            } else {
                Log.e("SyncProcess", (TAG + " UnknownResponse"));
                throw (new RuntimeException("SERVER_UNKNOWN_RESPONSE_EXCEPTION\t:\terror response received from the server(" + Str_Response + ")"));
            }
        }
    }
	
	
}
