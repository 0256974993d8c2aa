/*
 * Adapter that binds a list of ContactClass records to item_contact_list rows, showing name, job
 * title, phone numbers, fax and email, with a primary-contact icon beside the name. Tapping the
 * mobile or phone label starts a call, and tapping the email label opens a mailto view. A per-row
 * option icon opens one of several fragments in R.id.content_frame for that contact. Which option
 * the icon shows and runs is a single adapter-wide code set through setContactMenuOption, so every
 * row follows the same mode. Navigation goes through the activity's support FragmentManager, and
 * each back-stack entry is tagged with the static FRAGMENT_TITLE.
 */
package com.ixbevia.teamkonnect.adapters;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentAddJobTask;
import com.ixbevia.teamkonnect.FragmentCommentList;
import com.ixbevia.teamkonnect.FragmentEditContact;
import com.ixbevia.teamkonnect.FragmentJobHistoryWallList;
import com.ixbevia.teamkonnect.FragmentViewTaskList;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.ContactClass;

import java.util.ArrayList;

public class ContactListAdapter extends ArrayAdapter<ContactClass> {
	public final static String MODULE = "ContactListAdapter";
	ActionBarActivity context;
	ArrayList<ContactClass> items;
	/**
	 * Shared by every instance because it is static; each logging method overwrites it with its
	 * own name before logging, so it holds the name of whichever method ran last.
	 */
	public static String TAG="";
	/**
	 * Static tag and back-stack name for every fragment transaction here. Only the add-task and
	 * history-wall methods assign it, so the edit, view-task and comment transactions reuse
	 * whichever title was set last, or the empty string if neither has run.
	 */
	public static String FRAGMENT_TITLE="";
	/**
	 * Passed through to the fragments' arguments; GotoEditContactFragment forwards both, while the
	 * view-task and comment methods always pass true for IsMyContact instead.
	 */
	boolean IsMyContact,IsPrimaryContact;
	private FragmentManager mManager;
	boolean isAllAccount = false;
	/**
	 * Becomes true when setContactMenuOption is called; while false, getView hides every row's
	 * option icon and resets mOptionCode to 0.
	 */
	boolean isOptionVisible = false;
	/**
	 * Adapter-wide option mode: 1 edit contact, 2 add task, 3 view tasks, 4 history-wall comments.
	 * Any other value sets no new icon image and makes the icon's click do nothing.
	 */
	int mOptionCode = 0;
	public ContactListAdapter(ActionBarActivity context,
			ArrayList<ContactClass> items,boolean IsMyContact,boolean IsPrimaryContact,boolean isAllAccount) {
		super(context, R.layout.item_contact_list, items);
		this.context = context;
		this.items = items;
		this.IsMyContact = IsMyContact;
		this.IsPrimaryContact = IsPrimaryContact;
		this.isAllAccount = isAllAccount;
		// Taken once here; all navigation methods begin their transactions from this manager.
		mManager = context.getSupportFragmentManager();
	}

	public int getCount() {
		return items.size();
	}

	public ContactClass getItem(int position) {
		return items.get(position);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		View view = convertView;
		LayoutInflater inflater = context.getLayoutInflater();
		if (view == null) {			
			// Inflated with a null parent; the holder caches the row's views in the tag so
			// recycled rows skip the findViewById lookups.
			view = inflater.inflate(R.layout.item_contact_list, null);
			holder = new ViewHolder();
			holder.lbl_ContactName = (TextView) view
					.findViewById(R.id.lblConNameInCLA);
			holder.lbl_DepName = (TextView) view
					.findViewById(R.id.lblDepNameInCLA);
			holder.lbl_MobileNo = (TextView) view
					.findViewById(R.id.lblMobileInCLA);
			holder.lbl_PhoneNo = (TextView) view
					.findViewById(R.id.lblPhoneInCLA);
			holder.lbl_Fax = (TextView) view.findViewById(R.id.lblFaxInCLA);
			holder.lbl_Email = (TextView) view
					.findViewById(R.id.lblMailInCLA);
			holder.Img_Edit = (ImageView) view.findViewById(R.id.imgEditContactInCLA);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final ContactClass objContactCls = getItem(position);
		// Name is title, first name and surname joined by single spaces, e.g. "Mr", "Ann", "Lee"
		// gives "Mr Ann Lee".
		if (holder.lbl_ContactName != null) {
			holder.lbl_ContactName.setText(objContactCls.getTitle() + " "
					+ objContactCls.getFirstName() + " "
					+ objContactCls.getSurName());
		}
		String Str_PrimaryContact = objContactCls.getIsPrimaryContact();
		// The flag is stored as text; Boolean.parseBoolean is true only for "true" ignoring case,
		// so null, "1" or "yes" all show the off icon.
		if (Boolean.parseBoolean(Str_PrimaryContact)) {
			Drawable getLeftDrawable = GetDrawable(R.drawable.ic_primarycontact);
			holder.lbl_ContactName.setCompoundDrawablesWithIntrinsicBounds(
					getLeftDrawable, null, null, null);
		} else {
			Drawable getLeftDrawable = GetDrawable(R.drawable.ic_primarycontact_off);
			holder.lbl_ContactName.setCompoundDrawablesWithIntrinsicBounds(
					getLeftDrawable, null, null, null);
		}
		if (holder.lbl_DepName != null) {
			holder.lbl_DepName.setText(objContactCls.getJobTitle());
		}
		if (holder.lbl_MobileNo != null) {
			holder.lbl_MobileNo.setText(objContactCls.getMobileNo());
		}
		if (holder.lbl_PhoneNo != null) {
			holder.lbl_PhoneNo.setText(objContactCls.getPhoneNo());
		}
		if (holder.lbl_Fax != null) {
			holder.lbl_Fax.setText(objContactCls.getFaxNo());
		}
		if (holder.lbl_Email != null) {
			holder.lbl_Email.setText(objContactCls.getEmailID());
		}
		
		if(holder.Img_Edit != null){
			if(isOptionVisible){
				holder.Img_Edit.setVisibility(View.VISIBLE);
				// The image follows mOptionCode. The tag stores the same code, but the click
				// handler reads the field, not the tag.
				holder.Img_Edit.setTag(mOptionCode);
				if(mOptionCode == 1){
					holder.Img_Edit.setImageResource(R.drawable.editcontact_btn);
				}else if(mOptionCode == 2){
					holder.Img_Edit.setImageResource(R.drawable.addtask_btn);
				}else if(mOptionCode == 3){
					holder.Img_Edit.setImageResource(R.drawable.viewtask_btn);
				}else if(mOptionCode == 4){
					holder.Img_Edit.setImageResource(R.drawable.comments_btn);
				}
			}else{
				holder.Img_Edit.setVisibility(View.INVISIBLE);
				// Resetting the shared field here affects every row, not just this one.
				mOptionCode = 0;
				holder.Img_Edit.setTag(mOptionCode);
			}
		}
		

		// A new listener is set on each bind so it captures this row's contact. It reads
		// mOptionCode at click time, so a mode change applies even to rows not yet rebound.
		holder.Img_Edit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				if(mOptionCode == 1){
					GotoEditContactFragment(objContactCls);
				}else if(mOptionCode == 2){
					GotoAddJobTaskView(objContactCls);
				}else if(mOptionCode == 3){
					GotoViewTaskFragment(objContactCls);
				}else if(mOptionCode == 4){
					GotoHWCommentsFragment(objContactCls);
				}
				
			}
		});
		// The mobile and phone labels both route to CallMobile with their own number; the fax
		// label gets no click action.
		holder.lbl_MobileNo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String Str_MobileNo = objContactCls.getMobileNo();
				CallMobile(Str_MobileNo);
			}
		});
		holder.lbl_PhoneNo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String Str_MobileNo = objContactCls.getPhoneNo();				
				CallMobile(Str_MobileNo);
			}
		});
		holder.lbl_Email.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String Str_Email = objContactCls.getEmailID();
				OpenEmail(Str_Email);
			}
		});
		return view;
	}
	public static class ViewHolder {
		public TextView lbl_ContactName;
		public TextView lbl_DepName;
		public TextView lbl_MobileNo;
		public TextView lbl_PhoneNo;
		public TextView lbl_Fax;
		public TextView lbl_Email;
		public ImageView Img_Edit;

	}

	/**
	 * Turns on the option icon for all rows with the given code and refreshes the list.
	 * notifyDataSetChanged is posted to the UI thread, so this can be called from a background
	 * thread.
	 */
	public void setContactMenuOption(int mOption){
		isOptionVisible = true;
		mOptionCode = mOption;
		((ActionBarActivity) context).runOnUiThread(new Runnable() {
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Decodes the resource into a new Bitmap on every call, which getView does once per bound row.
	 * The BitmapDrawable is built with the context's resources so it is scaled for the screen
	 * density.
	 */
	public Drawable GetDrawable(int ResId) {
		final Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ResId);
		final Drawable d = new BitmapDrawable(context.getResources(), bitmap);
		return d;
	}

	public void CallMobile(String Str_PhoneNo) {
		// ACTION_CALL dials at once rather than opening the dialer, which Android allows only with
		// the CALL_PHONE permission. The number is appended unchanged, e.g. "0123" gives
		// "tel:0123".
		final Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + Str_PhoneNo));
		context.startActivity(intent);
	}

	public void OpenEmail(String Str_Email) {
		TAG = "OpenEmail";
		Log.d(MODULE, TAG);
		try {
			final String EmailURI = "mailto:?" + "subject=" + "" + "&" + "body="
					+ "" + "&" + "to=" + Str_Email;
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			final Uri data = Uri.parse(EmailURI);
			intent.setData(data);
			context.startActivity(intent);
		} catch (Exception ex) {
			Log.d(MODULE, TAG + " Exception occured : " + ex);
		}
	}

	/**
	 * Opens the edit-contact fragment with the parcelled contact and the adapter's three flags. It
	 * replaces content_frame and adds the step to the back stack, so Back returns to this list.
	 */
	public void GotoEditContactFragment(ContactClass objContactCls) {
		TAG = "GotoEditContactFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			ArgsOne.putBoolean("IsMyContact", (IsMyContact ? true : false));
			ArgsOne.putBoolean("IsPrimaryContact",
					(IsPrimaryContact ? true : false));
			ArgsOne.putBoolean("isAllAccount", isAllAccount);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter "
					+ objContactCls.getCompanyID());
			FragmentEditContact _FragmentEditContact = new FragmentEditContact();
			_FragmentEditContact.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditContact,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
			
		}
	}

	public void GotoAddJobTaskView(ContactClass objConCls) {

		TAG = "GotoAddJobTaskView";
		Log.d(MODULE, TAG);
		try {
			// Set before the transaction, so this title also becomes the tag for later edit,
			// view-task and comment navigations.
			FRAGMENT_TITLE = "Business Listings";
			FragmentAddJobTask _FragmentAddJobTask = new FragmentAddJobTask();
			Bundle args = new Bundle();
			args.putParcelable("B_ContactObject", objConCls);
			args.putBoolean("isAllAccount", isAllAccount);
			_FragmentAddJobTask.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddJobTask,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {

		}
	}

	/**
	 * Works like GotoEditContactFragment, but it leaves out IsPrimaryContact and fixes IsMyContact
	 * to true.
	 */
	protected void GotoViewTaskFragment(ContactClass objContactCls) {
		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			ArgsOne.putBoolean("IsMyContact", true);
			ArgsOne.putBoolean("isAllAccount", isAllAccount);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter "
					+ objContactCls.getCompanyID());
			FragmentViewTaskList _FragmentViewTask = new FragmentViewTaskList();
			_FragmentViewTask.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentViewTask,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
			
		}
	}
	/**
	 * Same arguments as GotoViewTaskFragment, but it opens FragmentCommentList instead.
	 */
	protected void GotoCommentsFragment(ContactClass objContactCls) {
		TAG = "GotoCommentsFragment";
		Log.d(MODULE, TAG);
		try {
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			ArgsOne.putBoolean("IsMyContact", true);
			ArgsOne.putBoolean("isAllAccount", isAllAccount);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter "
					+ objContactCls.getCompanyID());
			FragmentCommentList _FragmentCommentList = new FragmentCommentList();
			_FragmentCommentList.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentCommentList,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
			
		}
	}
	
	/**
	 * Opens the history wall for this contact. The contact ID goes in as TaskId and the first name
	 * plus surname as JobTitle, alongside fixed EntityId and TaskFrom strings.
	 */
	protected void GotoHWCommentsFragment(ContactClass objContactCls) {
		TAG = "GotoHWCommentsFragment";
		Log.d(MODULE, TAG);
		try {
			FRAGMENT_TITLE = "Task Comments";
			FragmentJobHistoryWallList _FragmentJobHistoryWallList = new FragmentJobHistoryWallList();
			Bundle args = new Bundle();
			args.putString("TaskId", objContactCls.getContactID());
			args.putString("JobTitle", objContactCls.getFirstName()+" "+objContactCls.getSurName());
			args.putString("EntityId", "2");
			args.putString("TaskFrom", "Business Listings");
			args.putBoolean("isAllAccount", isAllAccount);
			_FragmentJobHistoryWallList.setArguments(args);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentJobHistoryWallList,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
			
		}
	}
}
