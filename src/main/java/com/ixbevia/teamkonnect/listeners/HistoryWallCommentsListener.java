package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface HistoryWallCommentsListener
{
	/**
	 * Status is a String, separate from the int result, which is passed last.
	 */
	void onHistoryWallCommentsLoaded(boolean IsSuccess, String Status, String Message, int result);
}
