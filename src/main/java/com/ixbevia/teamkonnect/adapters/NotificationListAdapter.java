/*
 * Binds a list of NotificationClass records to rows of the item_notification layout, keeping each
 * row's views in a ViewHolder stored as the view's tag so recycled rows skip the lookups. getView
 * draws a full task card only when getIsTask() is "1" or "2", picking icons from the parent id,
 * entity id and star and tick strings; for any other value it blanks and hides the card's parts.
 * The other methods start a phone call, open an email app, or replace the content frame with one
 * of three fragments through the activity's support FragmentManager. Each of those methods
 * overwrites the static TAG string before logging, so TAG is shared by every instance of the
 * adapter.
 */
package com.ixbevia.teamkonnect.adapters;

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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.teamkonnect.FragmentAddTask;
import com.ixbevia.teamkonnect.FragmentEditContact;
import com.ixbevia.teamkonnect.FragmentViewTaskList;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.ContactClass;
import com.ixbevia.teamkonnect.classes.NotificationClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NotificationListAdapter  extends ArrayAdapter<NotificationClass>
{
	public static final String MODULE="TaskListAdapter";
	public static String TAG="";
	public static String FRAGMENT_TITLE="";
	
	/**
	 * Taken from the activity in the constructor; the Goto*Fragment methods run their transactions
	 * through it.
	 */
	private FragmentManager mManager;
	
	/**
	 * The same list handed to the superclass; getCount and getItem read it directly, so edits to
	 * it appear once notifyDataSetChanged runs.
	 */
	ArrayList<NotificationClass> items = null;	
	ActionBarActivity context;
	private Typeface tf_dosis_book;
	private Typeface tf_dosis_light;
	private Typeface tf_dosis_bold;
	/**
	 * Both fields are set together by setContactMenuOption.
	 */
	boolean isOptionVisible=false;
	int mOptionCode=0;
	
	public NotificationListAdapter(ActionBarActivity cntx, ArrayList<NotificationClass> data) 
	{
		super(cntx, R.layout.item_view_task, data);
		
		this.context = cntx;
		items = data;
		mManager = context.getSupportFragmentManager();
		// The fonts are loaded from assets once per adapter and shared by every row, not reloaded
		// on each getView call.
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(),"font/Dosis-Book.ttf");  
		tf_dosis_light = Typeface.createFromAsset(context.getAssets(),"font/Dosis-Light.ttf");
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(),"font/Dosis-Bold.ttf");
	}
	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public NotificationClass getItem(int position) 
	{
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		LayoutInflater inflater = context.getLayoutInflater();
	
		// A null convertView means there is no row to recycle, so one is inflated and its views
		// are looked up once and kept in the tag; a recycled row takes the holder from its tag
		// instead.
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.item_notification, null);
			holder = new ViewHolder();
			
			 holder.lbl_TaskDetail = (TextView)convertView.findViewById(R.id.textViewItemServiceVT);
			 holder.lbl_CompanyName = (TextView)convertView.findViewById(R.id.textViewItemCompanyNameVT);
			 holder.lbl_CommentCount=(TextView)convertView.findViewById(R.id.textViewItemCommentCountVT);
			 holder.lbl_TaskHour=(TextView)convertView.findViewById(R.id.textViewItemTaskHourVT);
			 holder.lbl_TaskDate=(TextView)convertView.findViewById(R.id.textViewItemTaskDateVT);
			 holder.lbl_nmsg=(TextView)convertView.findViewById(R.id.tv_item_nmsg);
			
			// Typefaces are applied only at inflation, because a recycled row keeps the ones it
			// already has.
			holder.lbl_TaskDetail.setTypeface(tf_dosis_bold);
			holder.lbl_CompanyName.setTypeface(tf_dosis_book);
			holder.lbl_CommentCount.setTypeface(tf_dosis_book);
			holder.lbl_TaskHour.setTypeface(tf_dosis_book);
			holder.lbl_TaskDate.setTypeface(tf_dosis_book);
			holder.lbl_nmsg.setTypeface(tf_dosis_book);
			
			holder.Img_Tick = (ImageView)convertView.findViewById(R.id.imageViewItemTickVT);
			holder.Img_Star  =(ImageView)convertView.findViewById(R.id.imageViewItemStarVT);
			
			
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}
		
		 NotificationClass objTaskCls=getItem(position);
		 
		
		 // Rows for any other getIsTask() value are cleared in the else branch below, so a
		 // recycled view shows nothing stale. A null getIsTask() throws here.
		 if(objTaskCls.getIsTask().equals("1")||objTaskCls.getIsTask().equals("2"))
		 {
			 if(holder.lbl_TaskDetail!=null)
	         {
				 holder.lbl_TaskDetail.setText(objTaskCls.getTaskTitle());
	         }
			 Drawable img = null;
	            // An all-zero identifier or an empty string gets the parent-task icon; any other
	            // value, including null, gets the child-task icon.
	            if(objTaskCls.getParentTaskId()!=null&&(objTaskCls.getParentTaskId().equals("00000000-0000-0000-0000-000000000000")||objTaskCls.getParentTaskId().equals("")))
	            {
	            	img = GetDrawable(R.drawable.parenttask);
	            	holder.lbl_TaskDetail.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);	
	            }
	            else
	            {
	            	img = GetDrawable(R.drawable.childtask);
	            	holder.lbl_TaskDetail.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);	
	            }
	            
	            // The child-count badge shows only for a non-empty count that parses above zero:
	            // "3" shows it and "0" hides it. A non-numeric string makes parseInt throw
	            // NumberFormatException, which getView does not catch.
	            if(objTaskCls.getChildCount()!=null&&!objTaskCls.getChildCount().equals(""))
	            {
	            	if(Integer.parseInt(objTaskCls.getChildCount())>0)
		            {
		            	holder.lbl_TaskHour.setVisibility(android.view.View.VISIBLE);
		            }
		            else
		            {
		            	holder.lbl_TaskHour.setVisibility(android.view.View.GONE);
		            }
	            }
	            else
	            {
	            	holder.lbl_TaskHour.setVisibility(android.view.View.GONE);
	            }
	            
        	if(holder.lbl_CompanyName!=null)
            {
        		holder.lbl_CompanyName.setText(objTaskCls.getRecordName());
        		 img = null;
    	            // Entity ids 1, 2, 3, 5, 8, 15, 16 and 20 each pick an icon. Any other id
    	            // leaves img null, and that null clears the left drawable below, so a recycled
    	            // row keeps no old icon. A null id throws.
    	            if(objTaskCls.getEntityId().equals("1"))
    	            {
    	            	img = GetDrawable(R.drawable.business_tasklist);
    	            	
    	            }
    	            else if(objTaskCls.getEntityId().equals("2"))
    	            {
    	            	img = GetDrawable(R.drawable.contact_tasklist);
    	            	
    	            }
    	            else if(objTaskCls.getEntityId().equals("3"))
    	            {
    	            	img = GetDrawable(R.drawable.call_tasklist);
    	            	
    	            }
    	            else if(objTaskCls.getEntityId().equals("5"))
    	            {
    	            	img = GetDrawable(R.drawable.job_tasklist);
    	            	
    	            }
    	            else if(objTaskCls.getEntityId().equals("8"))
    	            {
    	            	img = GetDrawable(R.drawable.case_tasklist);
    	            	
    	            }else if(objTaskCls.getEntityId().equals("15"))
    	            {
    	            	img = GetDrawable(R.drawable.ic_videocall_list);
    	            	
    	            }else if(objTaskCls.getEntityId().equals("16"))
    	            {
    	            	img = GetDrawable(R.drawable.ic_task_list_members);
    	            	
    	            }else if(objTaskCls.getEntityId().equals("20"))
    	            {
    	            	img = GetDrawable(R.drawable.ic_vehicle);
    	            	
    	            }
    	            
    	            holder.lbl_CompanyName.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);	
            }
        	
        	if(holder.lbl_CommentCount!=null)
        	{
        		holder.lbl_CommentCount.setText(objTaskCls.getCommentCount());
        		// GetDrawable decodes the icon again on every bind of the row.
        		img= GetDrawable(R.drawable.icon_message);
        		holder.lbl_CommentCount.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);	
                
        	}
        	
            if(holder.lbl_TaskHour!=null)
            {
            	// The count text is written on every bind whether or not the badge was hidden
            	// above, so it is already current when a later bind shows it.
            	holder.lbl_TaskHour.setText(objTaskCls.getChildCount());
            	img = GetDrawable(R.drawable.parentwithchildtask);
            	holder.lbl_TaskHour.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null);	
            }
            
			
			if(holder.lbl_TaskDate!=null)
	         {
				try
				{
					// The substring drops the first five characters and the last one and reads the
					// rest as epoch milliseconds. For example, "Date(1420070400000)" gives
					// 1420070400000, which is then shown as "MMM dd" in the device's locale and
					// time zone.
					SimpleDateFormat formatter=new SimpleDateFormat("MMM dd");
					String retriveDate = objTaskCls.getCraetedOn().substring(5,objTaskCls.getCraetedOn().length()-1);
					long createDate = Long.parseLong(retriveDate);
					String dateString = formatter.format(new Date(createDate));
					holder.lbl_TaskDate.setText(dateString);
					Date currentDate = new Date();
					Date createDateToCompare = new Date(createDate);
					// A date earlier than now turns red and any other date uses the dark colour. A
					// substring or parse failure is caught and printed, which leaves the recycled
					// row's previous date text and colour in place.
					if(createDateToCompare.compareTo(currentDate)<0)
					{
						holder.lbl_TaskDate.setTextColor(Color.RED);
					}
					else
					{
						holder.lbl_TaskDate.setTextColor(Color.parseColor("#24223A"));
					}
				} 
				catch (Exception e) 
				{
					e.printStackTrace();
				}
	         }
			
			if(holder.lbl_nmsg!=null)
			{
				String s=objTaskCls.getNotificationMessage();
				holder.lbl_nmsg.setText(s);
			}
			
			if(holder.Img_Star!=null)
			{
				// contains matches anywhere in the string, so any value holding "Red" picks the
				// red star and "Orange" picks the yellow one. Anything else gets blue, and a null
				// string throws.
				if(objTaskCls.getStarIcon().contains("Red"))
				{
					holder.Img_Star.setImageResource(R.drawable.ic_star_red);
				}
				else if(objTaskCls.getStarIcon().contains("Orange"))
				{
					holder.Img_Star.setImageResource(R.drawable.ic_star_yellow);
				}
				else
				{
					holder.Img_Star.setImageResource(R.drawable.ic_star_blue);
				}
			}
			
			
			if(holder.Img_Tick!=null)
			{
				// The tick uses the same substring test: "Green", then "Blue", otherwise gray.
				if(objTaskCls.getTickIcon().contains("Green"))
				{
					holder.Img_Tick.setImageResource(R.drawable.ic_tick_green);
				}
				else if(objTaskCls.getTickIcon().contains("Blue"))
				{
					holder.Img_Tick.setImageResource(R.drawable.ic_tick_blue);
				}
				else
				{
					holder.Img_Tick.setImageResource(R.drawable.ic_tick_gray);
				}
			}
			
			
	            // These views are shown again because a recycled row may come from a non-task row
	            // that hid them; lbl_TaskHour was already set visible or gone above.
	            holder.lbl_CompanyName.setVisibility(android.view.View.VISIBLE);
	            holder.lbl_CommentCount.setVisibility(android.view.View.VISIBLE);
	            holder.lbl_TaskDate.setVisibility(android.view.View.VISIBLE);
	            holder.Img_Star.setVisibility(android.view.View.VISIBLE);
	            holder.Img_Tick.setVisibility(android.view.View.VISIBLE);
	           
	            
		 }
		 
		
		 else
		 {
			 // The text is cleared as well as the views hidden, because lbl_TaskDetail and
			 // lbl_nmsg stay visible in this branch.
			 holder.lbl_TaskDetail.setText("");
			 holder.lbl_TaskDetail.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			 holder.lbl_nmsg.setText("");
			 holder.lbl_TaskHour.setVisibility(android.view.View.GONE);
			 holder.lbl_CompanyName.setVisibility(android.view.View.GONE);
			 holder.lbl_CommentCount.setVisibility(android.view.View.GONE);
			 holder.lbl_TaskDate.setVisibility(android.view.View.GONE);
			 holder.Img_Star.setVisibility(android.view.View.GONE);
			 holder.Img_Tick.setVisibility(android.view.View.GONE);
		 }
			return convertView;
	}
	
	/**
	 * Holds one row's view references so findViewById runs only when that row is first inflated.
	 */
	public static class ViewHolder
	{
		
		public TextView lbl_TaskDetail;
		public TextView   lbl_CompanyName;
		public TextView lbl_CommentCount;
		public TextView lbl_TaskHour;
		public TextView lbl_TaskDate;
		public TextView lbl_nmsg;
		
		public ImageView Img_Star;
		public ImageView Img_Tick;
	}

	/**
	 * Records the option, then posts notifyDataSetChanged to the UI thread so this method can be
	 * called from another thread; the list redraws when the UI thread runs the posted task.
	 */
	public void setContactMenuOption(int mOption)
	{
		isOptionVisible=true;
		mOptionCode=mOption;
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				notifyDataSetChanged();
			}
		});
		
	}

	/**
	 * Decodes the resource into a new Bitmap on each call and wraps it with the app's resources,
	 * so the drawable's intrinsic size follows screen density; nothing is cached between calls.
	 */
	@SuppressWarnings("deprecation")
	public Drawable GetDrawable(int ResId)
	{
		Drawable d=null;
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), ResId);
		d = new BitmapDrawable(context.getResources(),bitmap);
		return d;
	}

    public  void CallMobile(String Str_PhoneNo)
    {
	 // ACTION_CALL places the call directly instead of opening the dialer, and startActivity
	 // throws SecurityException if the app lacks the call permission; this method does not catch
	 // it.
	 Intent intent=new  Intent(android.content.Intent.ACTION_CALL);
	 intent.setData(Uri.parse("tel:" + Str_PhoneNo));
	 context.startActivity(intent);
    }

    protected void OpenEmail(String Str_Email) {
		
		String EmailURI = null;
	
		TAG="OpenEmail";
		Log.d(MODULE, TAG);
		
		try
		{
			// Builds a mailto URI with an empty subject and body and the address in the to
			// parameter. A failure, such as no app to handle the intent, is logged and the method
			// returns.
			EmailURI="mailto:?subject=&body=&to="+Str_Email;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri data = Uri.parse(EmailURI);
	
			intent.setData(data);
			context.startActivity(intent);
		}
		catch (Exception ex) {
			Log.d(MODULE, TAG+" Exception occured : "+ex);

		}
	}
    /**
     * Passes the contact as a Parcelable under "B_ContactObject", replaces whatever is in
     * content_frame, and records the change on the back stack so Back returns to the previous
     * screen. The static FRAGMENT_TITLE serves as both the fragment tag and the back-stack name.
     */
    protected void GotoEditContactFragment(ContactClass objContactCls)
	{
		TAG="GotoEditContactFragment";
		Log.d(MODULE, TAG);
		
		try
		{
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject",objContactCls);
			
			Log.d(MODULE, TAG+" Company Id is Befor Passed In Adapter "+objContactCls.getCompanyID());
			
			FragmentEditContact _FragmentEditContact = new FragmentEditContact();
			_FragmentEditContact.setArguments(ArgsOne);
			
			// Insert the fragment by replacing any existing fragment
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentEditContact,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			// commit schedules the transaction rather than running it at once; if the activity has
			// already saved its state, commit throws IllegalStateException, which the catch below
			// logs.
			ObjTransaction.commit();
		}
		catch (Exception e) 
		{
			// An OutOfMemoryError is caught and ignored, so a failed navigation leaves the current
			// screen showing.
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		catch(OutOfMemoryError e)
		{
			
		}
	}

    /**
     * Follows the same steps as GotoEditContactFragment but opens FragmentAddTask with the
     * contact.
     */
    protected void GotoAddTaskFragment(ContactClass objContactCls)
   	{
   		TAG="GotoAddTaskFragment";
   		Log.d(MODULE, TAG);
   		
   		try
   		{
   			Bundle ArgsOne = new Bundle();
   			ArgsOne.putParcelable("B_ContactObject",objContactCls);
   			
   			Log.d(MODULE, TAG+" Company Id is Befor Passed In Adapter "+objContactCls.getCompanyID());
   			
   			FragmentAddTask _FragmentAddTask = new FragmentAddTask();
   			_FragmentAddTask.setArguments(ArgsOne);
   			
   			// Insert the fragment by replacing any existing fragment
   			FragmentTransaction ObjTransaction = mManager.beginTransaction();
   			ObjTransaction.replace(R.id.content_frame, _FragmentAddTask,FRAGMENT_TITLE);
   			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
   			ObjTransaction.commit();
   		}
   		catch (Exception e) 
   		{
   			Log.e(MODULE, TAG+", Exception Occurs "+e);
   		}
   		catch(OutOfMemoryError e)
   		{
   			
   		}
   	}

	/**
	 * Follows the same steps again, opening FragmentViewTaskList for the contact.
	 */
	protected void GotoViewTaskFragment(ContactClass objContactCls)
	{
		TAG="GotoViewTaskFragment";
		Log.d(MODULE, TAG);
		
		try
		{
			Bundle ArgsOne = new Bundle();
			ArgsOne.putParcelable("B_ContactObject",objContactCls);
			
			Log.d(MODULE, TAG+" Company Id is Befor Passed In Adapter "+objContactCls.getCompanyID());
			
			FragmentViewTaskList _FragmentViewTask = new FragmentViewTaskList();
			_FragmentViewTask.setArguments(ArgsOne);
			
			// Insert the fragment by replacing any existing fragment
			FragmentTransaction ObjTransaction = mManager.beginTransaction();
			ObjTransaction.replace(R.id.content_frame, _FragmentViewTask,FRAGMENT_TITLE);
			ObjTransaction.addToBackStack(FRAGMENT_TITLE);
			ObjTransaction.commit();
		}
		catch (Exception e) 
		{
			Log.e(MODULE, TAG+", Exception Occurs "+e);
		}
		catch(OutOfMemoryError e)
		{
			
		}
	}
}
