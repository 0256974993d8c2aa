package com.ixbevia.teamkonnect.offline.listeners;

import com.ixbevia.teamkonnect.database.classes.ProductsClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface OfflienProductsListener
{
	/**
	 * IsSuccess tells whether GetList holds the product rows. result is passed back with them.
	 */
	void onOfflienProductsLoaded(boolean IsSuccess, ArrayList<ProductsClass> GetList, int result);
}
