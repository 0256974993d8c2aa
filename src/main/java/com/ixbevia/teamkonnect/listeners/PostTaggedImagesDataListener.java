package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface PostTaggedImagesDataListener
{
	/**
	 * Only the success flag and the result code are passed, with no payload.
	 */
	void onPostTaggedImagesDataUpload(boolean IsSuccess, int result);
}
