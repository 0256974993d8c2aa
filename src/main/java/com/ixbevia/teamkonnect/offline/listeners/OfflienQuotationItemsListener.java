package com.ixbevia.teamkonnect.offline.listeners;

import com.ixbevia.teamkonnect.database.classes.QuotationItemsClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface OfflienQuotationItemsListener
{
	/**
	 * IsSuccess tells whether GetList holds the quotation item rows. result is passed back with
	 * them.
	 */
	void onOfflienQuotationItemsLoaded(boolean IsSuccess, ArrayList<QuotationItemsClass> GetList, int result);
}
