package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.Country;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface CountryListListener
{
	/**
	 * The order is success flag, country list, then result code.
	 */
	void onCountryListLoaded(boolean IsSuccess, ArrayList<Country> GetList, int result);
}
