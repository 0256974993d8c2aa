package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface AzureStorageFileUploadListener
{
	/**
	 * Only a success flag and a message are passed, with no result code.
	 */
	void onUploadAzureStorageFileUploaded(boolean IsSuccess, String Str_Msg);
}
