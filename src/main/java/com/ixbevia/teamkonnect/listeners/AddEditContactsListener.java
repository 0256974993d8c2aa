package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface AddEditContactsListener
{
	/**
	 * The order is success flag, result code, message, then company id.
	 */
	void onAddEditContactsExecuted(boolean IsSuccess, int result, String Str_Msg, String Str_CompanyId);
}
