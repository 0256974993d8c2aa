/*
 * Keeps one row of blob storage settings per user in the AzureStorageInfo table and turns a row
 * into a ready upload container. addAzureStorageInfo and updateAzureStorageInfo write through
 * getValues. getAzureStorageInfo reads the first row for a user and decrypts its four account
 * fields with Crypto and KEY, and getContainerName uses that result to reach the account.
 * addAzureStorageInfo inserts without checking for an existing row, so isAzureStorageInfoAvailable
 * is what decides between it and updateAzureStorageInfo. The public methods log and swallow
 * exceptions, so a failure shows only as null, false or an unchanged table.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.Crypto;
import com.ixbevia.teamkonnect.database.classes.AzureStorageInfoClass;
import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;

/**
 * AzureStorageInfo: the blob storage account and folders the server hands out, one row per user,
 * stored as received.
 */
public class AzureStorageInfoHelper extends DatabaseHelper {

    public static final String MODULE = "AzureStorageInfoHelper";
    /**
     * Static, so one value serves every instance; each method overwrites it first so that its log
     * lines carry the method name.
     */
    public static String TAG = "";
    /**
     * Passed to Crypto.decrypt for StorageKey, StorageName, StorageURL and ContainerName only; the
     * five path columns are read without it.
     */
    private static final String KEY = "YOUR_16_BYTE_KEY";

    public AzureStorageInfoHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Copies the object's values into the columns as held, with no encryption step, so the four
     * account fields must already be in the form getAzureStorageInfo decrypts. Insert and update
     * both use it, so a new column needs a put here and a read in getAzureStorageInfo.
     */
    private ContentValues getValues(String userId, String userName, AzureStorageInfoClass azure) {
        ContentValues values = new ContentValues();
        values.put("UserID", userId);
        values.put("UserName", userName);
        values.put("StorageKey", azure.getStorageKey());
        values.put("StorageName", azure.getStorageName());
        values.put("StorageURL", azure.getStorageURL());
        values.put("ContainerName", azure.getContainerName());
        values.put("HistoryWallImagesPath", azure.getHistoryWallImagesPath());
        values.put("TaggedImagesVideosPath", azure.getTaggedImagesVideosPath());
        values.put("SignaturesPath", azure.getSignaturesPath());
        values.put("ChecklistImagesPath", azure.getCheckListImagesPath());
        values.put("ChecklistSignaturesPath", azure.getCheckListSignaturePath());
        return values;
    }

    /**
     * Inserts unconditionally: AzureStorageInfo has no key on UserID, so a second call for the
     * same user leaves two rows, and getAzureStorageInfo then uses whichever row the cursor
     * returns first.
     */
    public void addAzureStorageInfo(String userId, String userName, AzureStorageInfoClass azure) {
        TAG = "addAzureStorageInfo";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            db.insert("AzureStorageInfo", null, getValues(userId, userName, azure));
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null; the NullPointerException from
                // close is caught and logged here instead of escaping.
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }

    /**
     * The user's storage settings, or null before the first sync has stored them. Account, key,
     * URL and container arrive encrypted as CloudContainer decrypts them and are read back plain.
     */
    public AzureStorageInfoClass getAzureStorageInfo(String userId) {
        TAG = "getAzureStorageInfo";
        Log.d(MODULE, TAG);
        AzureStorageInfoClass result = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM AzureStorageInfo WHERE UserID = ?", new String[]{userId});
            // Only the first matching row is read. If any decrypt or column read throws, result is
            // never assigned and null is returned rather than a partly filled object.
            if (cursor.moveToFirst()) {
                Crypto crypto = new Crypto();
                result = new AzureStorageInfoClass(crypto.decrypt(cursor.getString(cursor.getColumnIndex("StorageKey")), KEY),
                        crypto.decrypt(cursor.getString(cursor.getColumnIndex("StorageName")), KEY),
                        crypto.decrypt(cursor.getString(cursor.getColumnIndex("StorageURL")), KEY),
                        crypto.decrypt(cursor.getString(cursor.getColumnIndex("ContainerName")), KEY),
                        cursor.getString(cursor.getColumnIndex("HistoryWallImagesPath")),
                        cursor.getString(cursor.getColumnIndex("TaggedImagesVideosPath")),
                        cursor.getString(cursor.getColumnIndex("SignaturesPath")),
                        cursor.getString(cursor.getColumnIndex("ChecklistImagesPath")),
                        cursor.getString(cursor.getColumnIndex("ChecklistSignaturesPath")));
            }
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return result;
    }

    /**
     * Opens the blob container for one kind of upload: 1 work sign-off signatures, 2 history wall
     * images, 3 tagged images and videos, 4 checklist images, 5 checklist signatures. The stored
     * path of that kind reads "<container>/<folder>"; the container is the part before the first
     * "/", created if missing and readable by blob URL, as FragmentJobTagImages opens its own.
     * Returns null when the user has no storage row or the account cannot be reached.
     */
    public CloudBlobContainer getContainerName(String userId, int containerType) {
        TAG = "getContainerName";
        Log.d(MODULE, TAG);
        CloudBlobContainer container = null;
        try {
            // With no stored row this is null, and the switch below throws a NullPointerException
            // that the catch turns into the null return.
            AzureStorageInfoClass azure = getAzureStorageInfo(userId);
            String path;
            // Any value other than 1 to 4 selects the checklist signatures path, not only 5.
            switch (containerType) {
                case 1: path = azure.getSignaturesPath(); break;
                case 2: path = azure.getHistoryWallImagesPath(); break;
                case 3: path = azure.getTaggedImagesVideosPath(); break;
                case 4: path = azure.getCheckListImagesPath(); break;
                default: path = azure.getCheckListSignaturePath(); break;
            }
            // Example: a stored path "uploads/signatures" gives the container "uploads"; a path
            // with no slash falls back to the row's ContainerName.
            String containerName = path.contains("/") ? path.substring(0, path.indexOf("/")) : azure.getContainerName();
            // The account name, key and URL arrive already decrypted. BlobEndpoint makes the
            // client use the stored URL rather than an endpoint derived from the account name.
            CloudStorageAccount account = CloudStorageAccount.parse("DefaultEndpointsProtocol=https;"
                    + "AccountName=" + azure.getStorageName() + ";"
                    + "AccountKey=" + azure.getStorageKey() + ";"
                    + "BlobEndpoint=" + azure.getStorageURL());
            CloudBlobClient blobClient = account.createCloudBlobClient();
            container = blobClient.getContainerReference(containerName);
            // This call and uploadPermissions go over the network, so the method belongs on a
            // background thread; on Android's main thread they throw, and the catch returns null.
            container.createIfNotExists();
            BlobContainerPermissions containerPermissions = new BlobContainerPermissions();
            // BLOB access lets a blob be read by its URL without allowing the container to be
            // listed. Every call re-uploads this policy and replaces any set before.
            containerPermissions.setPublicAccess(BlobContainerPublicAccessType.BLOB);
            container.uploadPermissions(containerPermissions);
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            // Cleared so that a reference obtained before a later step failed is not returned.
            container = null;
        }
        return container;
    }

    public boolean isAzureStorageInfoAvailable(String userId) {
        TAG = "isAzureStorageInfoAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = this.getWritableDatabase();
            cursor = db.rawQuery("SELECT * FROM AzureStorageInfo WHERE UserID = ?", new String[]{userId});
            // Counts every row for the user, so duplicates still read as true; any failure reads
            // as false, the same as no row.
            isAvail = cursor.getCount() > 0;
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            if (cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
        return isAvail;
    }

    public void updateAzureStorageInfo(String userId, String userName, AzureStorageInfoClass azure) {
        TAG = "updateAzureStorageInfo";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            // Rewrites every row with this UserID. When none matches, nothing is written and the
            // zero count is ignored, so a first save needs addAzureStorageInfo.
            db.update("AzureStorageInfo", getValues(userId, userName, azure), "UserID = ?", new String[]{userId});
        } catch (Exception ex) {
            Log.e(MODULE, TAG + ", Exception Occurs " + ex);
        } finally {
            try {
                db.close();
            } catch (Exception ex) {
                Log.e(MODULE, TAG + ", Exception Occurs " + ex);
            }
        }
    }
}
