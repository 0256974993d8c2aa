package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.Postcode;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface PostcodeListListener
{
	/**
	 * The order is success flag, postcode list, then result code.
	 */
	void onPostcodeListLoaded(boolean IsSuccess, ArrayList<Postcode> GetList, int result);
}
