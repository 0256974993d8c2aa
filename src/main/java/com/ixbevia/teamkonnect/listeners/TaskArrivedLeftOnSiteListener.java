package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface TaskArrivedLeftOnSiteListener
{
	/**
	 * statusCode is the server's reply to the arrived or left call, passed as text.
	 */
	void onTaskArrivedLeftOnSiteDetailsLoaded(boolean IsSuccess, String statusCode, int result);
}
