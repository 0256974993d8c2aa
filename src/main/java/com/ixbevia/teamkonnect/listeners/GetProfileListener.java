package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.ResponseUser;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface GetProfileListener
{
	/**
	 * The user object comes between result and the message.
	 */
	void onGetProfileExecuted(boolean IsSuccess, int result, ResponseUser mUser, String Str_Msg);
}
