package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.CommentClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface CommentLstListener
{
	/**
	 * Loading passes the list before result, while adding passes result before the message.
	 */
	void onCommentListLoaded(boolean IsSuccess, ArrayList<CommentClass> GetList, int result);
	void onCommentAdded(boolean IsSuccess, int result, String Str_Msg);
}
