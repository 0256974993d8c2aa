/*
 * Reads the MediaClass stored under "intentMedia" in the fragment's arguments, parses its name as
 * a URI for a VideoView, attaches play, pause and seek controls, and starts playback as soon as
 * the view is built.
 */
package com.ixbevia.teamkonnect;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.VideoView;

import com.ixbevia.teamkonnect.classes.MediaClass;

/**
 * Plays the video picked in FragmentSelectReviewMedia ("intentMedia", a MediaClass whose name is
 * the local file path).
 */
public class FragmentPlaySelectMedia extends Fragment {

	public static final String MODULE = "FragmentPlaySelectMedia";
	public static String TAG = "";

	public FragmentPlaySelectMedia() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TAG = "onCreateView";
		Log.d(MODULE, TAG);
		View view = inflater.inflate(R.layout.fragment_play_select_media, container, false);
		try {
			// Any failure, such as missing arguments or media, is only logged, leaving an idle
			// player on screen.
			MediaClass media = getArguments().getParcelable("intentMedia");
			VideoView videoView = (VideoView) view.findViewById(R.id.videoViewPlayMedia);
			videoView.setMediaController(new MediaController(getActivity()));
			videoView.setVideoURI(Uri.parse(media.getmName()));
			videoView.start();
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
		}
		return view;
	}
}
