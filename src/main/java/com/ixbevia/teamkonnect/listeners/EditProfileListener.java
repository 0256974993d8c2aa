package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface EditProfileListener
{
	/**
	 * Here result comes before the message, unlike HistoryWallCommentsListener.
	 */
	void onEditProfileExecuted(boolean IsSuccess, int result, String Str_Msg);
}
