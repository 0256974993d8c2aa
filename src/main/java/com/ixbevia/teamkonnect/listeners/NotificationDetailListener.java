package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface NotificationDetailListener
{
	/**
	 * This has the same shape as NotificationCountListener: success flag, count, then result.
	 */
	void onNotificationDetailLoaded(boolean IsSuccess, int count, int result);
}
