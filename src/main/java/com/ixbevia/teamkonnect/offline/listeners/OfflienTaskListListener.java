package com.ixbevia.teamkonnect.offline.listeners;

import com.ixbevia.teamkonnect.database.classes.TaskClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface OfflienTaskListListener
{
	/**
	 * IsSuccess tells whether GetList holds the database task rows. result is passed back with
	 * them.
	 */
	void onOfflienTaskListLoaded(boolean IsSuccess, ArrayList<TaskClass> GetList, int result);
}
