package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface TimeSheetListListener
{
	/**
	 * Type tells the implementer which timesheet list was loaded, alongside the result code.
	 */
	void onTimeSheetListLoaded(boolean IsSuccess, ArrayList<ViewTimeSheetClass> GetList, int result, int Type);
}
