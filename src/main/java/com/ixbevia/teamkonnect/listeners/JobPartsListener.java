package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.JobPartsClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface JobPartsListener
{
	/**
	 * The order is success flag, parts list, then result code.
	 */
	void onJobPartsLoaded(boolean IsSuccess, ArrayList<JobPartsClass> GetList, int result);
}
