package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface LoadLeftOnSiteDetailsAvailableListener
{
	/**
	 * leftDataAvailable is a second boolean, separate from IsSuccess.
	 */
	void onLeftOnSiteDetailsAvailableDetailsLoaded(boolean IsSuccess, boolean leftDataAvailable, int result);
}
