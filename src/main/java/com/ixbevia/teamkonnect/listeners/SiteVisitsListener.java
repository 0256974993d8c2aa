package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.JobSiteVisitsClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface SiteVisitsListener
{
	/**
	 * The order is success flag, site visit list, then result code.
	 */
	void onSiteVisitsLoaded(boolean IsSuccess, ArrayList<JobSiteVisitsClass> GetList, int result);
}
