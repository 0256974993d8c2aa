package com.ixbevia.teamkonnect.offline.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface DownloadHistoryWallListListener
{
	/**
	 * Only success or failure is reported. The downloaded rows are not passed back.
	 */
	void onDownloadHistoryWallListLoaded(boolean IsSuccess);
}
