package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.TaskFilterClass;
import com.ixbevia.teamkonnect.pojo.TaskFilters;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface TaskFiltersListener
{
	/**
	 * GetList holds TaskFilters rows, whose Type field separates filter, menu and sort entries.
	 */
	void onTaskFiltersLoaded(boolean IsSuccess, ArrayList<TaskFilters> GetList, int result);
	/**
	 * This separate callback carries the filter types, as TaskFilterClass rather than TaskFilters.
	 */
	void onTaskFilterTypeLoaded(boolean IsSuccess, ArrayList<TaskFilterClass> GetList, int result);
}
