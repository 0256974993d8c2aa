package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.TaskCategory;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface TaskGroupsListener
{
	/**
	 * IsSuccess tells whether GetList holds the loaded task categories. result is passed back with
	 * them.
	 */
	void onTaskGroupsLoaded(boolean IsSuccess, ArrayList<TaskCategory> GetList, int result);
}
