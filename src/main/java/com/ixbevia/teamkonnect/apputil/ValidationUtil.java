package com.ixbevia.teamkonnect.apputil;

import android.util.Patterns;

/**
 * Input checks for the profile form.
 */
public class ValidationUtil {

	public static boolean isValidEmailId(String email) {
		// The whole string must match; a null email throws.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
