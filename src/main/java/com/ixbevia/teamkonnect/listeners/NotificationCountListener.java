package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface NotificationCountListener
{
	/**
	 * count is passed separately from the int result code.
	 */
	void onNotificationCountLoaded(boolean IsSuccess, int count, int result);
}
