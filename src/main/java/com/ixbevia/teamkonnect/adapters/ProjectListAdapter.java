/*
 * Binds ProjectList records to item_project rows, with a ViewHolder kept in each row's tag. On
 * each bind, the accepted, invited and declined flags decide whether the row shows the active
 * layout or the invite layout with accept and reject buttons, and whether the subtitle is the
 * owner's name or an invitation sentence. Taps on accept or reject call the
 * OnActionClickedListener given to the constructor, passing the row position and its item. A
 * looping chat animation is shown only for projects with unread messages.
 */
package com.ixbevia.teamkonnect.adapters;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.pojo.ProjectList;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public 	class ProjectListAdapter extends ArrayAdapter<ProjectList> 
{
	public static final String MODULE="ProjectListAdapter";
	public static String TAG="";
	public static String FRAGMENT_TITLE="";
	
	private FragmentManager mManager;
	ArrayList<ProjectList> items = null;	
	ActionBarActivity context;
	private Typeface tf_dosis_book;
	private Typeface tf_dosis_bold;
	
	/**
	 * Receives the accept and decline taps. The constructor stores it without a check, so with a
	 * null listener those taps throw.
	 */
	OnActionClickedListener mCallback;
	
	public ProjectListAdapter(ActionBarActivity cntx, ArrayList<ProjectList> data,OnActionClickedListener onActionClickedListener) 
	{
		super(cntx, R.layout.item_project, data);
		
		this.context = cntx;
		items = data;
		mManager = context.getSupportFragmentManager();
		tf_dosis_book = Typeface.createFromAsset(context.getAssets(),"font/Dosis-Book.ttf");  
		tf_dosis_bold = Typeface.createFromAsset(context.getAssets(),"font/Dosis-Bold.ttf");
		mCallback=onActionClickedListener;
	}
	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public ProjectList getItem(int position) 
	{
		return items.get(position);
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		ViewHolder holder;
		LayoutInflater inflater = context.getLayoutInflater();
	
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.item_project, null);
			holder = new ViewHolder();
			
			holder.txt_ProjectTitle=(TextView)convertView.findViewById(R.id.txt_ProjectTitle);
			holder.txt_Sub1=(TextView)convertView.findViewById(R.id.txt_Sub1);
			holder.txt_Count1=(TextView)convertView.findViewById(R.id.txt_Count1);
			holder.txt_Date=(TextView)convertView.findViewById(R.id.txt_Date);
			
			holder.imgView_Project=(ImageView)convertView.findViewById(R.id.imgView_Project);
			holder.imgView_Members=(ImageView)convertView.findViewById(R.id.imgView_Members);
			holder.imgView_Accept=(ImageView)convertView.findViewById(R.id.imgView_Accept);
			holder.imgView_Reject=(ImageView)convertView.findViewById(R.id.imgView_Reject);
			
			holder.layout_Active=(LinearLayout)convertView.findViewById(R.id.layout_Active);
			holder.layout_Invite=(LinearLayout)convertView.findViewById(R.id.layout_Invite);
			holder.chatAnim=(ImageView)convertView.findViewById(R.id.chatAnim);
			
			// getDrawable must return an AnimationDrawable for this cast to work. The animation is
			// started once when the row is inflated and keeps running; later binds only change its
			// visibility.
			holder.chatAnim.setImageResource(R.drawable.chat_anim);
			AnimationDrawable rocketAnimation = (AnimationDrawable) holder.chatAnim.getDrawable();
			rocketAnimation.start();
			
			holder.txt_ProjectTitle.setTypeface(tf_dosis_bold);
			holder.txt_Sub1.setTypeface(tf_dosis_book);
			
			holder.txt_Count1.setTypeface(tf_dosis_book);
			holder.txt_Date.setTypeface(tf_dosis_book);
			

			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}
		
		ProjectList objCls=getItem(position);
		
		if(holder.txt_ProjectTitle!=null)
		{
			holder.txt_ProjectTitle.setText(objCls.getProjectName());
		}
		
		if(holder.txt_Sub1!=null)
		{
			
				// The invitation text needs invited "1" and declined "0", with accepted not "1".
				// For example, flags "0", "1", "0" give "<owner> Has Invited You To Join This
				// Project". Any null flag, or any other combination, shows the owner name alone.
				if(objCls.getIsAccepted()!=null && objCls.getIsInvited()!=null&& objCls.getIsDeclined()!=null)
				{
					
					if(objCls.getIsAccepted().equals("1"))
					{
						holder.txt_Sub1.setText(objCls.getProjectOwnerName());
						
					}
					else if(objCls.getIsInvited().equals("1") && objCls.getIsDeclined().equals("0"))
					{
						String invitename=objCls.getProjectOwnerName()+" "+"Has Invited You"+" "+"To Join "+"This Project";
												holder.txt_Sub1.setText(invitename);
												
					}
					else{
						
						holder.txt_Sub1.setText(objCls.getProjectOwnerName());
					}
				}
				else{
					
					holder.txt_Sub1.setText(objCls.getProjectOwnerName());
				}
			
		}
		
		if(holder.txt_Count1!=null)
		{
			holder.txt_Count1.setText(objCls.getProjectMemberCount());
		}
		// Unlike the subtitle, the invite layout also requires accepted to be "0". Every other
		// case, including any null flag, shows the active layout and icon, and both layouts are
		// set on every bind so a recycled row is fully reset.
		if(objCls.getIsAccepted()!=null && objCls.getIsInvited()!=null&& objCls.getIsDeclined()!=null)
		{
			if(objCls.getIsAccepted().equals("1"))
			{
				holder.layout_Active.setVisibility(View.VISIBLE);
				holder.layout_Invite.setVisibility(View.GONE);
				holder.imgView_Project.setImageResource(R.drawable.ic_project_active);
			}
			else if(objCls.getIsInvited().equals("1") && objCls.getIsAccepted().equals("0") && objCls.getIsDeclined().equals("0"))
			{
				
				holder.layout_Active.setVisibility(View.GONE);
				holder.layout_Invite.setVisibility(View.VISIBLE);
				holder.imgView_Project.setImageResource(R.drawable.ic_project_inactive);
			}
			else
			{
				holder.layout_Active.setVisibility(View.VISIBLE);
				holder.layout_Invite.setVisibility(View.GONE);
				holder.imgView_Project.setImageResource(R.drawable.ic_project_active);
			}
			
		}
		else
		{

			holder.layout_Active.setVisibility(View.VISIBLE);
			holder.layout_Invite.setVisibility(View.GONE);
			holder.imgView_Project.setImageResource(R.drawable.ic_project_active);
		
		}
		
		// The position is stored in the tag and read back on click, and getItem runs at click
		// time, so the callback gets whatever item is at that index when the button is tapped. A
		// new listener is attached on every bind.
		holder.imgView_Accept.setTag(position);
		holder.imgView_Accept.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();
				ProjectList objCls=getItem(pos);
			
				mCallback.acceptClicked(pos,objCls);
				
			}
		});
		
		holder.imgView_Reject.setTag(position);
		holder.imgView_Reject.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int pos = (Integer) v.getTag();
				ProjectList objCls=getItem(pos);
				
				mCallback.declineClicked(pos,objCls);
				
			}
		});
		
		// Visibility is set both ways on every bind so a recycled row does not keep the previous
		// row's unread indicator.
		if(holder.chatAnim!=null)
		{
			if(objCls.isHasUnReadMessage())
			{
				holder.chatAnim.setVisibility(android.view.View.VISIBLE);
				
			}
			else
			{
				holder.chatAnim.setVisibility(android.view.View.GONE);
			}
		}
		if(holder.txt_Date!=null)
		{
			holder.txt_Date.setText(objCls.getCreatedDate());
		}
	
			return convertView;
	}

	/**
	 * Caches one row's views so findViewById runs only when that row is first inflated.
	 */
	public static class ViewHolder
	{
			 	public TextView txt_ProjectTitle;
				public TextView txt_Sub1;
				public TextView txt_Count1;
				public TextView txt_Date;
				public ImageView imgView_Project;
				public ImageView imgView_Accept;
				public ImageView imgView_Reject;
				public ImageView imgView_Members;
				private ImageView chatAnim;
				public LinearLayout layout_Active;
				public LinearLayout layout_Invite;
	}
	
	/**
	 * Implemented by the screen that owns the list to handle invite responses; pos is the row
	 * index and objCls is the item at that index when the button was tapped.
	 */
	public interface OnActionClickedListener 
	{
		public void  acceptClicked(int pos,ProjectList objCls);
		public void  declineClicked(int pos,ProjectList objCls);
	}
}
