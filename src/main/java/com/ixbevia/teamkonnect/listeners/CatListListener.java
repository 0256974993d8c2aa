package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.CategoryClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface CatListListener
{
	/**
	 * This matches BusLstListener.onCatListLoaded exactly, so one class can implement both.
	 */
	void onCatListLoaded(boolean IsSuccess, ArrayList<CategoryClass> GetList, int result);
}
