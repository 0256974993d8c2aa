package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface ServiceResponseListener
{
	/**
	 * resultMsg comes after result, and both follow the success flag.
	 */
	void onResponseLoaded(boolean IsSuccess, int result, String resultMsg);
}
