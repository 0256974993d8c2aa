/*
 * Declares four callbacks, one for each kind of business data that finishes loading: a business
 * list, one business's detail, its contacts and the categories.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.BusinessListClass;
import com.ixbevia.teamkonnect.classes.CategoryClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface BusLstListener
{
	/**
	 * Each callback passes a success flag, the loaded data and an int result code.
	 */
	void onBusListLoaded(boolean IsSuccess, ArrayList<BusinessListClass> GetList, int result);
	void onBusDetailLoaded(boolean IsSuccess, BusinessListClass GetObj, int result);
	void onContListLoaded(boolean IsSuccess, ArrayList<MyContactClass> GetList, int result);
	void onCatListLoaded(boolean IsSuccess, ArrayList<CategoryClass> GetList, int result);
}
