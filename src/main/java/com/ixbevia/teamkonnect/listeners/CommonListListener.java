package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.CommonClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface CommonListListener
{
	/**
	 * Type is an extra last argument. The other list listeners end with result.
	 */
	void onCommontListLoaded(boolean IsSuccess, ArrayList<CommonClass> GetList, int result, int Type);
}
