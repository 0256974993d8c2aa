package com.ixbevia.teamkonnect.offline.listeners;

import com.ixbevia.teamkonnect.database.classes.JobParts;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface OfflienJobPartsListener
{
	/**
	 * IsSuccess tells whether GetList holds the job part rows. result is passed back with them.
	 */
	void onOfflienJobPartsLoaded(boolean IsSuccess, ArrayList<JobParts> GetList, int result);
}
