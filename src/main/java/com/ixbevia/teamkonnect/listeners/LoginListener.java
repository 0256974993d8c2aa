package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface LoginListener
{
	/**
	 * Unlike most listeners here, no result code is passed.
	 */
	void onUserPasswordChangedResult(boolean IsSuccess, String Str_Msg);
}
