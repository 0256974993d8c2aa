package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface SyncListener
{
	/**
	 * Called when the sync ends. IsSuccess tells whether it succeeded, and resultMsg carries its
	 * message.
	 */
	void onSyncProcessCompleted(boolean IsSuccess, String resultMsg);
}
