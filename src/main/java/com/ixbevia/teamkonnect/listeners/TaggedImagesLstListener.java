package com.ixbevia.teamkonnect.listeners;

import com.ixbevia.teamkonnect.classes.TaggedImagesClass;
import java.util.ArrayList;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface TaggedImagesLstListener
{
	/**
	 * IsSuccess tells whether GetList holds the loaded tagged images. result is passed back with
	 * them.
	 */
	void onTaggedImagesListLoaded(boolean IsSuccess, ArrayList<TaggedImagesClass> GetList, int result);
}
