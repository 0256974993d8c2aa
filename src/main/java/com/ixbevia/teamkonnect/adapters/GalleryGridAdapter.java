/*
 * Grid adapter that shows a list of MediaClass items as thumbnails, each with overlays for video,
 * upload-sync state and selection, plus a remove button in edit mode. Thumbnails come through the
 * adapter's own ImageLoader from each item's thumb name. Selection state lives on the MediaClass
 * objects themselves; toggleSelection and removeSelection change it and refresh the grid. The
 * remove button hands the item and its position to the UploadSelectionListener. The replace and
 * remove methods change the list in place and then refresh.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.imageloader.ImageLoader;
import com.ixbevia.teamkonnect.listeners.ReviewSelectionListener;
import com.ixbevia.teamkonnect.listeners.UploadSelectionListener;

import java.util.ArrayList;

public class GalleryGridAdapter extends BaseAdapter {
	private static final long DOUBLE_PRESS_INTERVAL = 250;
	
	public static final String MODULE = "GalleryGridAdapter";
	public static  String TAG="";	
	
	Context mContext;	
	Activity mActivity;
	boolean isEditStatus;
	ArrayList<MediaClass> adapterData;	
	LayoutInflater inflater ;
	ImageLoader imageLoader;
	private long lastPressTime;
	private boolean mHasDoubleClicked = false;
	UploadSelectionListener uploadListener;
	ReviewSelectionListener reviewListener;
	public GalleryGridAdapter(Context mContext, Activity mActivity ,
			ArrayList<MediaClass> expandList,boolean isEditStatus,UploadSelectionListener uploadListener ,
			ReviewSelectionListener reviewListener){
		this.mContext = mContext;
		this.mActivity = mActivity;
		this.adapterData = expandList;	
		this.isEditStatus = isEditStatus;
		this.uploadListener = uploadListener;
		this.reviewListener = reviewListener;
		inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(mContext);
	}

	public int getCount() {
		return adapterData.size();
	}	
	
	public Object getItem(int pos) {
		return adapterData.get(pos);
	}

	/**
	 * Uses the position as the ID, so an item's ID changes when items before it are removed.
	 */
	public long getItemId(int pos) {
		return pos;
	}

	public View getView(final int pos, View convertView, ViewGroup parent) {
		TAG = "getView";
		Log.i(MODULE, TAG);
		View view = convertView;
		try{
			final ViewHolder holder;
			if (view == null) {
				view = inflater.inflate(R.layout.item_photo_list_grid, null);
				holder = new ViewHolder();	
				holder.gPhoto = (ImageView) view.findViewById(R.id.data_item_image);
				holder.gVideo = (ImageView) view.findViewById(R.id.imageView_video);
				holder.gSelect = (ImageView) view.findViewById(R.id.checkBoxPhotoGrid);
				holder.gRemove = (ImageView) view.findViewById(R.id.checkBoxRemovePhotoGrid);
				holder.gSync = (ImageView) view.findViewById(R.id.sync);
				view.setTag(holder);			
			} else {		
				holder = (ViewHolder) view.getTag();			
			}
			
			final MediaClass mData = (MediaClass) getItem(pos);
			if (mData != null) {
				Log.d(MODULE, TAG+ "getmThumbName " + mData.getmThumbName());
				imageLoader.DisplayImageSD(mData.getmThumbName(), holder.gPhoto);
				if(isEditStatus){
					holder.gRemove.setVisibility(View.VISIBLE);
				}else{
					holder.gRemove.setVisibility(View.GONE);
				}
				// The listener is replaced on every bind so it captures this item and its current
				// position.
				holder.gRemove.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						uploadListener.onRemoveMediaUpload(mData,pos);
					}
				});
				// Case-sensitive substring test on the type: "Video" shows the play overlay but
				// "video" does not. A null type throws and is caught below, which leaves the row
				// partly bound.
				if (mData.getmType().contains("Vid")) {
					holder.gVideo.setVisibility(View.VISIBLE);
				} else{
					holder.gVideo.setVisibility(View.GONE);
				}
				// The sync icon appears when the upload flag contains "1" anywhere, e.g. "1" or
				// "10"; a null flag hides it.
				if (mData.getUploadflg()!=null && mData.getUploadflg().contains("1")) {
					holder.gSync.setVisibility(View.VISIBLE);
				} else{
					holder.gSync.setVisibility(View.GONE);
				}
				if (mData.ismSelect()) {
					holder.gSelect.setVisibility(View.VISIBLE);
				} else{
					holder.gSelect.setVisibility(View.GONE);
				}				
			} 
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} catch (OutOfMemoryError e) {
			imageLoader.clearCache();
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}	
		return view;
	}
	static class ViewHolder {	
		ImageView gPhoto;
		ImageView gVideo;
		ImageView gSelect;
		ImageView gSync;
		ImageView gRemove;
		
	}


	/**
	 * Despite its name, this replaces the item at pos with the given object and keeps the list
	 * size. An out-of-range pos throws, and the exception is only logged.
	 */
	public void removeSelectMedia(MediaClass mediaClass,int pos){
		TAG = "removeSelectMedia";
		Log.d(MODULE, TAG);
		try{
			adapterData.remove(pos);
			adapterData.add(pos, mediaClass);
			notifyDataSetChanged();
		}catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
	

	/**
	 * Removes the first element equal to mediaClass; pos plays no part, and later items shift up
	 * one position.
	 */
	public void removeUploadMedia(MediaClass mediaClass,int pos){
		TAG = "removeUploadMedia";
		Log.d(MODULE, TAG);
		try{
			adapterData.remove(mediaClass);
			notifyDataSetChanged();
		}catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
	}
	
	/**
	 * Flips the item's flag, refreshes the grid and returns the new state. An out-of-range pos
	 * throws to the caller, since nothing is caught here.
	 */
	public boolean toggleSelection(int pos){
		adapterData.get(pos).setmSelect(!adapterData.get(pos).ismSelect());
		notifyDataSetChanged();	
		return adapterData.get(pos).ismSelect();
	}
	
	/**
	 * Clears selection on every item, then refreshes once.
	 */
	public void removeSelection(){
		for(MediaClass mc: adapterData){
			mc.setmSelect(false);
		}
		notifyDataSetChanged();
	}
	
	private class GestureListener extends GestureDetector.SimpleOnGestureListener {
	    @Override 
	    public boolean onDown(MotionEvent e) {
	      return true;
	    }
	    
	    @Override 
	    public boolean onDoubleTap(MotionEvent e) {
	    	float x = e.getX();
	        float y = e.getY();
	        Log.d("Double Tap", "Tapped at: (" + x + "," + y + ")");
	      return true;
	    }
	    
	    @Override
	    public boolean onSingleTapConfirmed(MotionEvent e) {
	        
	    	// Returning false leaves confirmed single taps unhandled.
	    	return false;
	    }
	  }

}
