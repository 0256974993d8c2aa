package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.pojo.CallRequest;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface CallRequestListener
{
	/**
	 * The result code comes last, after the call request object.
	 */
	void onCallRequestLoaded(boolean IsSuccess, CallRequest obj, int result);
}
