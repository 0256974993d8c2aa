/*
 * Renders job tasks as rows of the item_view_task layout and tracks the one task picked for work
 * sign-off. getView reuses rows through a ViewHolder. It fills each row from a JobTaskClass:
 * title, record name with an entity icon, comment count, child count, created date, star and tick
 * icons, and a sign-off checkbox. The checkbox listener writes the choice into the items
 * themselves and into the static selectedTasksId, which getSelectedIds exposes and the constructor
 * clears. Other helpers start phone and mail intents and swap fragments into R.id.content_frame
 * through the activity's support FragmentManager.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentAddTask;
import com.ixbevia.teamkonnect.FragmentEditContact;
import com.ixbevia.teamkonnect.FragmentViewTaskList;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.JobTaskClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JobTaskListAdapter extends ArrayAdapter<JobTaskClass> {
	public static final String MODULE = "JobTaskListAdapter";
	/**
	 * Static and shared by every instance; each helper overwrites it with its own name just before
	 * logging.
	 */
	public static String TAG = "";
	/**
	 * Used both as the fragment tag and as the back-stack entry name in the Goto methods.
	 */
	public static String FRAGMENT_TITLE = "";
	/**
	 * Static, so one selection is shared across all instances. Checking a row sets it, and
	 * unchecking that same row or building a new adapter clears it.
	 */
	private static JobTaskClass selectedTasksId = null;
	

	ActionBarActivity context;
	/**
	 * The same list handed to super; getCount and getItem read it directly, so edits to it show
	 * after notifyDataSetChanged.
	 */
	ArrayList<JobTaskClass> items;
	private FragmentManager mManager;

	/**
	 * Loaded from assets once per adapter and applied again on every bind.
	 */
	private Typeface tf_dosis_light, tf_dosis_bold;
	boolean isOptionVisible = false;
	int mOptionCode = 0;

	public JobTaskListAdapter(ActionBarActivity context, ArrayList<JobTaskClass> items) {
		super(context, R.layout.item_view_task, items);

		this.context = context;
		this.items = items;

		mManager = context.getSupportFragmentManager();

		tf_dosis_light = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(), "font/Dosis-Bold.ttf");
		// After this, getSelectedIds returns null until a row of the new list is checked.
		selectedTasksId = null;
		System.out.println(this.items.toString());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public JobTaskClass getItem(int position) {
		return items.get(position);
	}

	public static class ViewHolder {
		private TextView txtTaskDetails, txtCommentCount, txtTaskHour, txtTaskDate, txtCompanyName;
		private ImageView  Img_Checklist, imgTick,imgStar;
		private CheckBox chkWorkSignOff;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		LayoutInflater inflater = context.getLayoutInflater();
		ViewHolder holder;
		// Only freshly inflated rows get a listener, and a recycled row keeps it. The listener
		// must therefore read the row's current position from the checkbox tag rather than capture
		// position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_view_task, null);
			holder = new ViewHolder();
			holder.txtTaskDetails = (TextView) convertView.findViewById(R.id.textViewItemServiceVT);
			holder.txtCompanyName = (TextView) convertView.findViewById(R.id.textViewItemCompanyNameVT);
			holder.txtCommentCount = (TextView) convertView.findViewById(R.id.textViewItemCommentCountVT);
			holder.txtTaskHour = (TextView) convertView.findViewById(R.id.textViewItemTaskHourVT);
			holder.txtTaskDate = (TextView) convertView.findViewById(R.id.textViewItemTaskDateVT);
			holder.imgTick = (ImageView) convertView.findViewById(R.id.imageViewItemTickVT);
			holder.imgStar = (ImageView) convertView.findViewById(R.id.imageViewItemStarVT);
			holder.chkWorkSignOff=(CheckBox)convertView.findViewById(R.id.chkWorkSignOffOnTaskList);
			
			holder.Img_Checklist=(ImageView)convertView.findViewById(R.id.img_checklist);
			//only one task can be checked for work sign off at a time
			
			holder.chkWorkSignOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					//the row this recycled checkbox currently shows
					int checkedPosition = (Integer) buttonView.getTag();
					// Checking a row clears the mark on every other item, which enforces the
					// one-selection rule. Unchecking clears this row and, when it was the
					// selected one, selectedTasksId.
					if (isChecked) {						 
						selectedTasksId=getItem(checkedPosition);
						// Any non-empty value counts as checked when getView binds the checkbox;
						// "" means unchecked.
						items.get(checkedPosition).setWorkSignOffCheck("true");
						for (int i = 0; i <items.size(); i++) {
							if (i!=checkedPosition) {
								items.get(i).setWorkSignOffCheck("");
							}
						}
					}
					else{
						items.get(checkedPosition).setWorkSignOffCheck("");						
						// Reference comparison: the field is cleared only if it holds this very
						// item object.
						if (selectedTasksId == getItem(checkedPosition)) {
							selectedTasksId = null;
						}
					}
					// Redraws the list so every other visible checkbox reflects the marks just
					// cleared.
					notifyDataSetChanged();
				}
			});
			convertView.setTag(R.id.chkWorkSignOffOnTaskList, holder.chkWorkSignOff);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		JobTaskClass objJobTaskClass = getItem(position);

		if (holder.txtTaskDetails != null) {
			holder.txtTaskDetails.setTypeface(tf_dosis_bold);
			holder.txtTaskDetails.setText(objJobTaskClass.getTaskTitle());
		}

		if (holder.txtCompanyName != null) {
			holder.txtCompanyName.setTypeface(tf_dosis_light);
			holder.txtCompanyName.setText(objJobTaskClass.getRecordName());
			if (holder.txtCompanyName != null) {
				Drawable getLeftDrawable=null;
				// Each listed entity id picks its own icon. Any other id leaves the drawable null,
				// which also removes an icon left on a recycled row.
				if (objJobTaskClass.getEntityId().equals("1")) {
					getLeftDrawable=this.GetDrawable(R.drawable.business_tasklist);
				} else if (objJobTaskClass.getEntityId().equals("2"))
				{
					getLeftDrawable=this.GetDrawable(R.drawable.contact_tasklist);
				}
				else if (objJobTaskClass.getEntityId().equals("3"))
				{
					getLeftDrawable=this.GetDrawable(R.drawable.call_tasklist);
				}
				else if (objJobTaskClass.getEntityId().equals("5"))
				{
					getLeftDrawable=this.GetDrawable(R.drawable.job_tasklist);
				}
				else if (objJobTaskClass.getEntityId().equals("8"))
				{
					getLeftDrawable=this.GetDrawable(R.drawable.case_tasklist);
				}
				else if (objJobTaskClass.getEntityId().equals("20"))
				{
					getLeftDrawable=this.GetDrawable(R.drawable.ic_vehicle);
				}
				holder.txtCompanyName.setCompoundDrawablesWithIntrinsicBounds(getLeftDrawable, null, null, null);
			}
		}

		holder.Img_Checklist.setVisibility(View.GONE);
		if (holder.txtCommentCount !=null) {
			holder.txtCommentCount.setTypeface(tf_dosis_light);
			holder.txtCommentCount.setText(objJobTaskClass.getCommentCount());
			Drawable getLeftDrawable=this.GetDrawable(R.drawable.icon_message);
			holder.txtCommentCount.setCompoundDrawablesWithIntrinsicBounds(getLeftDrawable, null, null, null);
		}
		
		
		
		// A non-null parent id equal to the all-zero id or to "" gets the parenttask icon; any
		// other value, null included, gets childtask.
		if (objJobTaskClass.getParentTaskId()!=null && (objJobTaskClass.getParentTaskId().equals("00000000-0000-0000-0000-000000000000") || objJobTaskClass.getParentTaskId().equals("")))
		{
			Drawable getLeftDrawable=this.GetDrawable(R.drawable.parenttask);


	        holder.txtTaskDetails.setCompoundDrawablesWithIntrinsicBounds(getLeftDrawable, null, null, null);

	
		}
		else
		{
			Drawable  getLeftDrawable=this.GetDrawable(R.drawable.childtask);
			
			
			 holder.txtTaskDetails.setCompoundDrawablesWithIntrinsicBounds(getLeftDrawable, null, null, null);
		}
		
		//IF SUBTASK HAS CHECKLIST THEN SHOW CHECKED ICON
		if (objJobTaskClass.getChecklistCount()!=null && ! objJobTaskClass.getChecklistCount().equals("") 
				&& Integer.parseInt(objJobTaskClass.getChecklistCount())>0) 
		{
			// The checklist icon shows only for a positive count; a non-numeric count makes
			// parseInt throw NumberFormatException.
			holder.Img_Checklist.setVisibility(View.VISIBLE);
		}else {
			holder.Img_Checklist.setVisibility(View.GONE);
		}
		
		if (objJobTaskClass.getChildCount()!=null && ! objJobTaskClass.getChildCount().equals("")
				&& Integer.parseInt(objJobTaskClass.getChildCount())>0) 
		{
			// The child-count text shows only when the count parses to a value above zero, e.g.
			// "3" shows and "0" or "" hides it.
			holder.txtTaskHour.setVisibility(View.VISIBLE);
		} 
		else 
		{
			holder.txtTaskHour.setVisibility(View.GONE);
		}
		if (holder.txtTaskHour != null) {
			holder.txtTaskHour.setTypeface(tf_dosis_light);
			holder.txtTaskHour.setText(objJobTaskClass.getChildCount());
			Drawable getLeftDrawable=this.GetDrawable(R.drawable.parentwithchildtask);
			holder.txtTaskHour.setCompoundDrawablesWithIntrinsicBounds(getLeftDrawable, null, null, null);
		}

		if (holder.txtTaskDate != null) {
			holder.txtTaskDate.setTypeface(tf_dosis_light);		
			SimpleDateFormat formatter=new SimpleDateFormat("MMM dd");
			// Drops the first five characters and the last one and parses what remains as epoch
			// milliseconds. For a 19-character value, indexes 5 through 17 are kept, and any
			// non-digit there throws NumberFormatException.
			String retriveDate=(objJobTaskClass.getCraetedOn()).substring(5,objJobTaskClass.getCraetedOn().length()-1);
			long createDate=Long.parseLong(retriveDate);
			String dateString = formatter.format(new Date(createDate));
			holder.txtTaskDate.setText(dateString);
			Date currentDate=new Date();
			Date createDateToCompare=new Date(createDate);
			// compareTo includes the time of day, so a date earlier today is already before now
			// and turns red.
			if (createDateToCompare.compareTo(currentDate)<0) {
				holder.txtTaskDate.setTextColor(Color.RED);
			} else {
				holder.txtTaskDate.setTextColor(Color.parseColor("#24223A"));
			}
		}
		
		if (holder.imgStar != null) {
			if (objJobTaskClass.getStarIcon().contains("Red")) 
			{
				holder.imgStar.setImageResource(R.drawable.ic_star_red);
			}
			else if (objJobTaskClass.getStarIcon().contains("Orange")) 
			{
				holder.imgStar.setImageResource(R.drawable.ic_star_yellow);
			}
			else {
				holder.imgStar.setImageResource(R.drawable.ic_star_blue);
			}
		}
		
		if (holder.imgTick != null) {
			if (objJobTaskClass.getTickIcon().contains("Green")) 
			{
			   holder.imgTick.setImageResource(R.drawable.ic_tick_green);
			}
			else if (objJobTaskClass.getTickIcon().contains("Blue")) 
			{
				holder.imgTick.setImageResource(R.drawable.ic_tick_blue);
			}
			else {
				holder.imgTick.setImageResource(R.drawable.ic_tick_gray);
			}
	    }
		
		//Set Visibility and checked status to checkbox
		if (holder.chkWorkSignOff != null) {
			// The tag must be set before setChecked. setChecked fires the listener whenever the
			// state changes, and the listener reads the position from this tag.
			holder.chkWorkSignOff.setTag(position);
			// Rows with an events count of "0" or a green tick hide the checkbox and cannot be
			// chosen for sign-off.
			if (objJobTaskClass.getEventsCount().equals("0") || objJobTaskClass.getTickIcon().contains("Green") )
			{
				holder.chkWorkSignOff.setVisibility(View.GONE);
			}
			else 
			{	
				holder.chkWorkSignOff.setVisibility(View.VISIBLE);
				if (! objJobTaskClass.getWorkSignOffCheck().equals("")) 
				{
				   holder.chkWorkSignOff.setChecked(true);
				}
				else
				{
					holder.chkWorkSignOff.setChecked(false);
				}
			}
	    }
		
		return convertView;
	}
	
	/**
	 * Returns the item last checked in any instance's list, or null when nothing is checked.
	 */
	public static JobTaskClass getSelectedIds() 
	{
		return selectedTasksId;
	}

	public Date getDate() {
		Date date = new Date();
		return date;
	}

	public void setContactMenuOption(int mOption) {
		isOptionVisible = true;
		mOptionCode = mOption;
		// notifyDataSetChanged must run on the UI thread, so posting it this way lets callers on
		// other threads use this method.
		context.runOnUiThread(new Runnable() {
			public void run() {
				notifyDataSetChanged();
			}
		});
	}

	//To get Drawable fro drawable images
	public Drawable GetDrawable(int ResId)
	{
		Drawable d;
		// Decodes a new bitmap on every call with no caching; getView calls this up to four times
		// per bind.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ResId);
		d = new BitmapDrawable(context.getResources(), bitmap);
		return d;
	}
	
	public void CallMobile(String Str_PhoneNo)
	{
		
		// ACTION_CALL places the call directly instead of opening the dialer, which Android allows
		// only with the CALL_PHONE permission.
		Intent MobileCallIntent = new Intent(Intent.ACTION_CALL);
		String uri = "tel:" + Str_PhoneNo;
		MobileCallIntent.setData(Uri.parse(uri));
		context.startActivity(MobileCallIntent);
	}
	
	protected void OpenEmail(String Str_Email)
	{
		TAG = "OpenEmail";
		Log.d(MODULE, TAG);
		try
		{
			// The address goes in a "to" query field with empty subject and body. Failures such as
			// no app handling mailto are only logged.
			String EmailURI = "mailto:?subject=&body=&to=" + Str_Email;
			Intent mEmailIntent = new Intent(Intent.ACTION_VIEW); //Setting Action to Intent
			Uri data = Uri.parse(EmailURI);
			mEmailIntent.setData(data); // Setting URI TO INtent
			 context.startActivity(mEmailIntent);// Starting Activity
		}catch (Exception ex) {
			Log.d(MODULE, TAG + " Exception occured : " + ex);
		}
	}
	
	protected void GotoEditContactFragment(ContactClass objContactCls)
	{
		TAG = "GotoEditContactFragment";
		Log.d(MODULE, TAG);
		try 
		{
			// The contact travels as a Parcelable under "B_ContactObject". Exceptions are logged,
			// and OutOfMemoryError is caught and dropped without a log.
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter "+ objContactCls.getCompanyID());

			FragmentEditContact _FragmentEditContact = new FragmentEditContact();
			_FragmentEditContact.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditContact, FRAGMENT_TITLE);
			// Adding to the back stack lets Back restore the previous fragment in content_frame.
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
	
	protected void GotoAddTaskFragment(ContactClass objContactCls)
	{
		TAG = "GotoAddTaskFragment";
		Log.d(MODULE, TAG);
		try 
		{
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter "+ objContactCls.getCompanyID());

			// Same steps as GotoEditContactFragment, with FragmentAddTask as the replacement.
			FragmentAddTask _FragmentAddTask = new FragmentAddTask();
			_FragmentAddTask.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentAddTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
	
	protected void GotoViewTaskFragment(ContactClass objContactCls)
	{
		TAG = "GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		try 
		{
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject", objContactCls);
			Log.d(MODULE, TAG + " Company Id is Befor Passed In Adapter "+ objContactCls.getCompanyID());

			// Same steps again, with FragmentViewTaskList replacing the current fragment.
			FragmentViewTaskList _FragmentViewTask = new FragmentViewTaskList();
			_FragmentViewTask.setArguments(ArgsOne);
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentViewTask, FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
		}
	}
}
