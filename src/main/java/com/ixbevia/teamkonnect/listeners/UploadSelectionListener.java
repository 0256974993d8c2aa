/*
 * Declares the media events an implementer receives: an item selected or deselected at a position,
 * items to gather into an album, a finished upload, and an item dropped from an upload.
 */
package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.GalleryTitle;
import com.ixbevia.teamkonnect.classes.MediaClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface UploadSelectionListener
{
	void onRemoveMediaSelection(MediaClass media, int pos);
	void onAddMediaSelection(MediaClass media, int pos);
	void onCreateMediaAlbum(ArrayList<MediaClass> mListMedia);
	void onUploadMediaSuccessful();
	/**
	 * This removal overload also carries the item's GalleryTitle; the next one has only the item
	 * and position.
	 */
	void onRemoveMediaUpload(MediaClass media, GalleryTitle title, int pos);
	void onRemoveMediaUpload(MediaClass media, int pos);
}
