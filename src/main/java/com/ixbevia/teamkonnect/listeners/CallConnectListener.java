package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.pojo.VideoAssistSupport;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface CallConnectListener
{
	/**
	 * The result code comes last, after the call status object.
	 */
	void onCallStatusLoaded(boolean IsSuccess, VideoAssistSupport obj, int result);
}
