package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.TaskClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface TaskLstListener
{
	/**
	 * Passes the whole task list. onTasksDetailLoaded passes a single task in GetObj instead.
	 */
	void onTasksListLoaded(boolean IsSuccess, ArrayList<TaskClass> GetList, int result);
	void onTasksDetailLoaded(boolean IsSuccess, TaskClass GetObj, int result);
}
