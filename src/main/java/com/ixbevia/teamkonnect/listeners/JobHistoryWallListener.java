package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.JobHistoryWallList;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface JobHistoryWallListener
{
	/**
	 * The order is success flag, history wall list, then result code.
	 */
	void onJobHistoryWallLoaded(boolean IsSuccess, ArrayList<JobHistoryWallList> GetList, int result);
}
