package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface JobPartsSaveAndSyncListener
{
	/**
	 * UserID and JobID come back with the status code, before result.
	 */
	void onJobPartsSaveAndSyncLoaded(boolean IsSuccess, String StatusCode, String UserID, String JobID, int result);
}
