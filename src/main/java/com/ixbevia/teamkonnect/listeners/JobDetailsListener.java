package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.JobDetailsClass;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface JobDetailsListener
{
	/**
	 * The result code comes last, after the job details object.
	 */
	void onJobDetailsLoaded(boolean IsSuccess, JobDetailsClass GetObj, int result);
}
