package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.ViewTimeSheetClass;
import java.util.List;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface WorkSignOffTimeSheetListener
{
	/**
	 * Passes one timesheet. onMultipleWorkSignOffTimeSheetLoaded passes a list of them.
	 */
	void onSingleWorkSignOffTimeSheetLoaded(boolean IsSuccess, ViewTimeSheetClass GetObj, int result);
	void onMultipleWorkSignOffTimeSheetLoaded(boolean IsSuccess, List<ViewTimeSheetClass> GetObj, int result);
}
