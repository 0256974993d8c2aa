package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface EditSiteVisitsListener
{
	/**
	 * StatusCode arrives as a String, between the success flag and the int result.
	 */
	void onEditSiteVisitsLoaded(boolean IsSuccess, String StatusCode, int result);
}
