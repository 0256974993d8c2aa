/*
 * Shows the media passed in through the fragment arguments in a horizontal Gallery, and opens a
 * player fragment when a video item is tapped. onCreate reads the list and the starting index from
 * the arguments and takes the activity's support FragmentManager. onCreateView inflates the
 * layout, and initUI binds a ReviewSelectMediaAdapter over the list and selects the starting item.
 * Tapping an item whose type contains "Vid" calls GotoViewVideo, which swaps a
 * FragmentPlaySelectMedia into content_frame and adds it to the back stack. Failures in onCreate
 * and onCreateView are logged and sent through BugUtils.sendErrorReport; failures inside initUI
 * and its click handler are only logged.
 */
package com.ixbevia.teamkonnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.ixbevia.teamkonnect.adapters.ReviewSelectMediaAdapter;
import com.ixbevia.teamkonnect.bugreport.BugUtils;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.listeners.ReviewSelectionListener;

import java.util.ArrayList;

public class FragmentSelectReviewMedia extends Fragment {
	/****** Module and Class Name *****/
	public static final String MODULE = "FragSelectReviewMedia";
	public static String TAG = "";
	/**
	 * Static and shared by all instances; GotoViewVideo sets it and uses it as both the fragment
	 * tag and the back stack entry name.
	 */
	public static String FRAGMENT_TITLE = "";
	
	private FragmentManager mManager;
	
	
	Context mContext;
	Activity mActivity;
	
	
	ArrayList<MediaClass> mediaList;
	
	ReviewSelectionListener	mReviewListener;
	ReviewSelectMediaAdapter mSelectMediaAdapter;
	Gallery mSelectMediaGallery;
	/**
	 * Index of the item selected when the gallery opens; Bundle.getInt gives 0 when the key is
	 * absent, so the first item is selected.
	 */
	int mediaPos;
	
	public FragmentSelectReviewMedia(){}
	
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        TAG = "onCreate";
	        Log.d(MODULE, TAG);
	      
	        
	        try
	        {
	        	  mContext	   =	getActivity();
	        	  mActivity	   =	getActivity();
	        	  
	        	  // Kept for GotoViewVideo, so that the replacement is made in the activity's own
	        	  // container rather than in a child manager.
	        	  mManager = getActivity().getSupportFragmentManager();
	        	  
	        	
	        	  
	        	// getArguments is null when no arguments were set; the next line then throws, the
	        	// catch below reports it, and mediaList stays null.
	        	Bundle  mIntent =	getArguments();
					
	        		mediaList =	mIntent.getParcelableArrayList("intentMediaList");
	        		mediaPos  =	mIntent.getInt("intentMediaPos");	
	        
	        	  
	        }
	        catch (Exception e) {
	        	 Log.e(MODULE, TAG+ " Exception Occurs : "+ e); 
	        	 e.printStackTrace();
	        	 Log.e(MODULE,	TAG	+	" Exception Occurs : "+	e);
	    			// The report carries whether the app's activity is visible, as given by
	    			// MyApplication.
	    			BugUtils.sendErrorReport(mActivity, mContext, e, MyApplication.isActivityVisible());
			}
	       
	       
	    }
	 @Override
	 public void onAttach(Activity activity) {
	        super.onAttach(activity);
	       
	    }
	 @Override
	    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 	
		 	View     mFragmentView =	inflater.inflate(R.layout.fragment_select_photo, container, false);
		 	
		 	
	        TAG = "intiUI";
	       
	        if(mFragmentView !=null)
	        try{
	        	initUI(mFragmentView);
	        }catch(Exception ex){
	        	Log.e(MODULE,  TAG +", Exception Occurs " + ex);
	        	 ex.printStackTrace();
	        	 Log.e(MODULE,	TAG	+	" Exception Occurs : "+	ex);
	 			BugUtils.sendErrorReport(mActivity, mContext, ex, MyApplication.isActivityVisible());
	        }
	        
	        return mFragmentView;
	    }
	 

	  private void initUI(View view) {
		
		  TAG = "initUI";
	      Log.d(MODULE, TAG);
	      
	      try{
	    	  mSelectMediaGallery = (Gallery)view.findViewById(R.id.galleryReviewMedia);
	    	  // The adapter receives the list read in onCreate, which is null if the arguments
	    	  // were missing.
	    	  mSelectMediaAdapter = new ReviewSelectMediaAdapter(mContext, mActivity, mediaList); 
	    	  mSelectMediaGallery.setAdapter(mSelectMediaAdapter);
	    	  
	    	  // Selects by index; for example, mediaPos 2 selects the third item.
	    	  mSelectMediaGallery.setSelection(mediaPos);
	    	  mSelectMediaGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapter, View parent, int pos, long id) {
					 TAG = "onItemClick";
				      Log.d(MODULE, TAG);
				    
				      try
				      {
				        
				            	// The cast assumes the bound adapter returns MediaClass items.
				            	MediaClass mediaClass = (MediaClass) adapter.getAdapter().getItem(pos);
				            	// The case-sensitive substring test matches a type such as "Video"
				            	// but not "video"; tapping any other item does nothing, and a null
				            	// type throws, which the catch below logs.
				            	if(mediaClass.getmType().contains("Vid"))
					    			  
					    			  GotoViewVideo(mediaClass);
				      }catch(Exception  ex){
				    	  Log.e(MODULE,  TAG +", Exception Occurs " + ex);
				    	  ex.printStackTrace();
				      }
				}
			});  
	      }catch(Exception ex){
	    	  Log.e(MODULE,  TAG +", Exception Occurs " + ex);
	      }
	     }
	  
	  
	  public void GotoViewVideo(MediaClass mediaClass){
			TAG = "GotoViewVideo:";
			Log.d(MODULE, TAG);

			try {
				FRAGMENT_TITLE = "Review Video";
				FragmentTransaction mTransaction = mManager.beginTransaction();
				FragmentPlaySelectMedia mPlaySelectMedia = new FragmentPlaySelectMedia();

				Bundle data = new Bundle();
				data.putParcelable("intentMedia", mediaClass);
				mPlaySelectMedia.setArguments(data);
				mTransaction.replace(R.id.content_frame, mPlaySelectMedia, FRAGMENT_TITLE);
				// Back then pops the player and returns to this gallery.
				mTransaction.addToBackStack(FRAGMENT_TITLE);
				// commit only schedules the transaction; committing after the activity has saved
				// its state throws IllegalStateException, which the catch below logs.
				mTransaction.commit();
				
			} catch (Exception ex) {
				Log.e(MODULE, TAG + ", Exception Occurs " + ex);
			}
		} 
	    
}
