/*
 * Feeds a Gallery with one ImageView per MediaClass, scaled to fit the item. Each view is filled
 * by the ImageLoader built in the constructor. It uses the thumbnail name when the media type
 * contains "Vid" and the media name otherwise.
 */
package com.ixbevia.teamkonnect.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.ixbevia.teamkonnect.classes.MediaClass;
import com.ixbevia.teamkonnect.imageloader.ImageLoader;

import java.util.ArrayList;

/**
 * The tagged images and videos of a job, one full-size picture per Gallery item (a video shows its
 * thumbnail).
 */
public class ReviewSelectMediaAdapter extends BaseAdapter {

	Context mContext;
	ArrayList<MediaClass> mediaList;
	ImageLoader imageLoader;

	public ReviewSelectMediaAdapter(Context context, Activity activity, ArrayList<MediaClass> mediaList) {
		this.mContext = context;
		this.mediaList = mediaList;
		imageLoader = new ImageLoader(activity);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the Gallery shows no items instead of failing on size().
		return mediaList == null ? 0 : mediaList.size();
	}

	@Override
	public Object getItem(int position) {
		return mediaList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView; its layout parameters and scale
		// type are set again on every bind.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
		imageView.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		MediaClass media = mediaList.get(position);
		// The type check is case sensitive and matches "Vid" anywhere in the type; a null type
		// throws here.
		imageLoader.DisplayImageSD(media.getmType().contains("Vid") ? media.getmThumbName() : media.getmName(), imageView);
		return imageView;
	}
}
