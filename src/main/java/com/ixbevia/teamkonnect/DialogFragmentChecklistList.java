/*
 * Reuses its parent's search box, list and load-on-start cycle, changing only the title, the
 * loader type and the callback that receives the chosen row.
 */
package com.ixbevia.teamkonnect;

import android.os.AsyncTask;
import android.util.Pair;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.asyncprocesses.LoadCommonList;
import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.List;

/**
 * Searchable list of checklists (LoadCommonList type 15), embedded like DialogFragmentRecordList;
 * the chosen checklist goes back to the target fragment through SelectChecklistRecordDialogListener.
 */
public class DialogFragmentChecklistList extends DialogFragmentRecordList {

	public interface SelectChecklistRecordDialogListener {
		void onChecklistFinishSelect(String recid, String recname);
	}

	public DialogFragmentChecklistList() { }

	@Override
	String getScreenTitle() {
		return "Select Checklist";
	}

	@Override
	void LoadRecords() {
		List<Pair<String, String>> params = FormSearchParam();
		// The category pair is appended empty after UserId, EntityId and SearchText, making four
		// request pairs.
		params.add(new Pair<String, String>("CheckListCategoryId", ""));
		new LoadCommonList(mActivity, this, params, 15, AppUtils.isOnline(mContext))
				.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * The target fragment is cast without a type check, so it must implement
	 * SelectChecklistRecordDialogListener or the tap throws ClassCastException; the parent has
	 * already closed this fragment by then.
	 */
	@Override
	void onRecordSelected(CommonClass item) {
		((SelectChecklistRecordDialogListener) thisFragment).onChecklistFinishSelect(item.getObjectId(), item.getObjName());
	}
}
