package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.CustomerType;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface CustomerTypeListListener
{
	/**
	 * The order is success flag, customer type list, then result code.
	 */
	void onCustomerTypeListLoaded(boolean IsSuccess, ArrayList<CustomerType> GetList, int result);
}
