/*
 * Decrypts storage settings and opens a blob container in Azure Storage, returning it with the
 * decrypted values.
 */
package com.ixbevia.teamkonnect.apputil;

import android.util.Log;

import com.microsoft.azure.storage.CloudStorageAccount;
import com.microsoft.azure.storage.blob.BlobContainerPermissions;
import com.microsoft.azure.storage.blob.BlobContainerPublicAccessType;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.CloudBlobContainer;
import com.ixbevia.teamkonnect.classes.AccountContainer;

public class CloudContainer {
	private CloudBlobContainer container = null;
	private String AccountName = "";
	private String HistoryWallContainerName = "";
	private String AccountKey = "";
	private String StorageURL = "";
	private String ContainerName = "";
private Crypto crypto=null;
/**
 * Passed to Crypto.decrypt for each of the five arguments.
 */
private String key="YOUR_16_BYTE_KEY";
	/**
	 * Decrypts the five arguments, builds an https connection string and gets the named container,
	 * creating it when absent. Any Throwable is logged only, so the returned AccountContainer
	 * holds whatever was set before the failure, and container may be null.
	 */
	public AccountContainer GetCloudContainer(String CAN,
											  String CHWN,
											   String CAKey,
											   String CSURL,
											   String CCN) {

		crypto=new Crypto();

		try {
          AccountName= crypto.decrypt(CAN,key);
          HistoryWallContainerName= crypto.decrypt(CHWN,key);
          AccountKey= crypto.decrypt(CAKey,key);
          StorageURL= crypto.decrypt(CSURL,key);
          ContainerName= crypto.decrypt(CCN,key);

			CloudStorageAccount account = CloudStorageAccount.parse("DefaultEndpointsProtocol=https;"
					+ "AccountName=" + AccountName + ";" + "AccountKey="
					+ AccountKey + ";" + "BlobEndpoint=" + StorageURL);

			CloudBlobClient blobClient = account.createCloudBlobClient();

			container = blobClient.getContainerReference(ContainerName);
			container.createIfNotExists();

			BlobContainerPermissions containerPermissions = new BlobContainerPermissions();

			// CONTAINER access level lets anonymous requests read and list the container's blobs.
			containerPermissions.setPublicAccess(BlobContainerPublicAccessType.CONTAINER);

			container.uploadPermissions(containerPermissions);

		} catch (Throwable t) {
			Log.i("Throwable Error", "" + t);
		}
		return (new AccountContainer(container, AccountName,
				HistoryWallContainerName, AccountKey, StorageURL,
				ContainerName, ""));

	}
}
