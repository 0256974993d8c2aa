package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.County;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface CountyListListener
{
	/**
	 * The order is success flag, county list, then result code.
	 */
	void onCountyListLoaded(boolean IsSuccess, ArrayList<County> GetList, int result);
}
