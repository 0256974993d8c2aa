package com.ixbevia.teamkonnect.listeners;

/**
 * Callback that hands a result back to the class implementing it.
 */
public interface SignatureUploadListener
{
	/**
	 * Only a success flag is passed, with no message or result code.
	 */
	void onUploadSignatureLoaded(boolean IsSuccess);
}
