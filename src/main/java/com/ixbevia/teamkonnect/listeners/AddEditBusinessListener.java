package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.TaskDetailClass;
import com.ixbevia.teamkonnect.classes.ViewTaskDetailClass;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface AddEditBusinessListener
{
	/**
	 * Here result follows IsSuccess and comes before the message and id, unlike the list
	 * listeners.
	 */
	void onAddEditBussinessExecuted(boolean IsSuccess, int result, String Str_Msg, String Str_CompanyId);
	void onEditTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, TaskDetailClass mTaskDetail);
	void onViewTaskDetailFetched(boolean IsSuccess, int result, String Str_Msg, ViewTaskDetailClass mTaskDetail);
}
