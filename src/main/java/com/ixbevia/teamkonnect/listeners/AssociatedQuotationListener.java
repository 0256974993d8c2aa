package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.AssociatedQuotationClass;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface AssociatedQuotationListener
{
	/**
	 * The result code comes last, after the loaded quotation object.
	 */
	void onAssociatedQuotationLoaded(boolean IsSuccess, AssociatedQuotationClass GetObj, int result);
}
