package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.AccountContainer;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface AzureStorageInfoListener
{
	/**
	 * The result code comes last, after the storage account container.
	 */
	void onAzureStorageInfoLoaded(boolean IsSuccess, AccountContainer accountContainer, int result);
}
