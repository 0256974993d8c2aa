package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface WorkSignOffListener
{
	/**
	 * The IDs identify the user, task and timesheet the sign-off was made for.
	 */
	void onWorkSignOffLoaded(boolean IsSuccess, String StatusCode, String UserID, String TaskID, String TimeSheetID, int result);
}
