package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.AlbumClass;
import com.ixbevia.teamkonnect.classes.MediaClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface ReviewSelectionListener
{
	/**
	 * Two overloads share this name: one takes a list with a position, the other a single media
	 * item.
	 */
	void onReviewMediaSelected(ArrayList<MediaClass> mListMedia, int mPos);
	void onReviewMediaSelected(MediaClass media);
	void onReviewAlbumSelected(AlbumClass album);
}
