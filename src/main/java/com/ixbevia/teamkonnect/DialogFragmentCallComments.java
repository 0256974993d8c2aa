/*
 * Dialog that shows a FragmentJobHistoryWallList comment wall for one call id inside its own
 * layout. The call id comes from the constructor or from the "TaskId" argument, and the argument
 * wins when present. onStart builds the child fragment's arguments from that id and places it in
 * comment_content_frame. Pressing Done on the keyboard closes the dialog.
 */
package com.ixbevia.teamkonnect;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class DialogFragmentCallComments extends DialogFragment implements TextView.OnEditorActionListener{
	
	private FragmentManager mManager;
	String Str_callID="";
	
	public DialogFragmentCallComments() {
		
	}
	
	/**
	 * The call id given here is lost if the system recreates the fragment; one passed as the
	 * "TaskId" argument stays.
	 */
	public DialogFragmentCallComments(FragmentManager fm,String callId){
		this.mManager = fm;
		this.Str_callID = callId;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The argument is kept through fragment recreation, so it overrides the constructor value.
		if (getArguments() != null && getArguments().containsKey("TaskId")) {
			Str_callID = getArguments().getString("TaskId");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.dialog_fragment_callcomments, container);
		getDialog().setTitle("Hello");
		// Opens the soft keyboard as soon as the dialog appears.
		getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		
		return view;
	}
	
	@Override
    public void onStart() {
		// onStart runs each time the dialog becomes visible, so the wall fragment is replaced
		// again and a new back-stack entry is added on every start.
		GotoJobCommentsView();
        super.onStart();
    }

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only Done is handled; returning false leaves other actions to their default handling.
		if (EditorInfo.IME_ACTION_DONE == actionId) {
			this.dismiss();
			return true;
		}
		
		return false;
	}
	
	public void GotoJobCommentsView(){
		try{
			
			FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
			

		    Bundle args = new Bundle();
		    args.putString("TaskId", Str_callID);
		    args.putString("JobTitle", "");
		    // The entity id, source label and empty title are fixed, whatever the call id is.
		    args.putString("EntityId", "15");
		    args.putString("TaskFrom", "Video Assist");
		    args.putBoolean("IsFromTaskManager", false);
		    args.putBoolean("isAllAccount", true);

		    _FragmentJobHistoryWallList.setArguments(args);
						
			// comment_content_frame is in this dialog's own view, so the child manager holds it.
			FragmentTransaction ObjTransaction = getChildFragmentManager()
					.beginTransaction();
			ObjTransaction.replace(R.id.comment_content_frame, _FragmentJobHistoryWallList, "");
			ObjTransaction.addToBackStack("");
			ObjTransaction.commit();

		}catch (Exception e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {

		}
	}
}
