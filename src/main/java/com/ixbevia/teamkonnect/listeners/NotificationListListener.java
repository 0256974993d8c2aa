package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.NotificationClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface NotificationListListener
{
	/**
	 * The order is success flag, notification list, then result code.
	 */
	void onNotificationListLoaded(boolean IsSuccess, ArrayList<NotificationClass> GetList, int result);
}
