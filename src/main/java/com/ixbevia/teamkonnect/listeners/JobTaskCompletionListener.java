package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface JobTaskCompletionListener
{
	/**
	 * UserID and TaskId come back with the status code, before result.
	 */
	void onJobTaskCompletionLoaded(boolean IsSuccess, String StatusCode, String UserID, String TaskId, int result);
}
