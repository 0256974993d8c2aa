package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface ClearNotificationsListener
{
	/**
	 * There is no payload, only the success flag and the result code.
	 */
	void onNotificationsCleared(boolean IsSuccess, int result);
}
