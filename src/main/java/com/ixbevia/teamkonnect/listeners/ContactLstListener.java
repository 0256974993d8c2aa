package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.ContactClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface ContactLstListener
{
	/**
	 * This uses classes.ContactClass, the display model, not the database row class of the same
	 * name.
	 */
	void onContactListLoaded(boolean IsSuccess, ArrayList<ContactClass> GetList, int result);
	void onContactDetailLoaded(boolean IsSuccess, ContactClass GetObj, int result);
}
