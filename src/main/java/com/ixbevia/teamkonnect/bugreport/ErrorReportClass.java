/*
 * A value holder whose fields are set only through the constructor and read through getters. There
 * are no setters, so nothing changes after construction. Every value is kept as a String,
 * including flags, counts and date-times, so callers format them before building a report and
 * parse them if they need numbers or booleans.
 */
package com.ixbevia.teamkonnect.bugreport;

/**
 * One row of the ErrorReport table: a bug report kept on the device, with the device, settings
 * and error details that the report mail carries.
 */
public class ErrorReportClass {

	private String id;
	private String deviceBrandModel;
	private String androidVersion;
	private String deviceID;
	private String appVersion;
	private String siteURL;
	private String loggedinUsername;
	/**
	 * enableautosync, enableNotification and checkfornotification are flags held as text, not
	 * booleans. Compare them as strings.
	 */
	private String enableautosync;
	private String autosyncinterval;
	/**
	 * The date-time fields are plain strings; this class enforces no format on them.
	 */
	private String lastUpdatedDateTime;
	private String lastSyncDateTime;
	private String enableNotification;
	private String notificationSound;
	private String checkfornotification;
	private String appStatus;
	private String errorMsg;
	private String userMsg;
	private String errorDateTime;
	private String syncErrorURL;
	private String scrn;
	private String scrn1;

	/**
	 * The 21 arguments are positional and all Strings, so the compiler cannot catch two swapped
	 * values. Keep callers in the same order as the field list above.
	 */
	public ErrorReportClass(String id, String deviceBrandModel, String androidVersion, String deviceID,
			String appVersion, String siteURL, String loggedinUsername,
			String enableautosync, String autosyncinterval, String lastUpdatedDateTime,
			String lastSyncDateTime, String enableNotification, String notificationSound,
			String checkfornotification, String appStatus, String errorMsg, String userMsg,
			String errorDateTime, String syncErrorURL, String scrn, String scrn1) {
		this.id = id;
		this.deviceBrandModel = deviceBrandModel;
		this.androidVersion = androidVersion;
		this.deviceID = deviceID;
		this.appVersion = appVersion;
		this.siteURL = siteURL;
		this.loggedinUsername = loggedinUsername;
		this.enableautosync = enableautosync;
		this.autosyncinterval = autosyncinterval;
		this.lastUpdatedDateTime = lastUpdatedDateTime;
		this.lastSyncDateTime = lastSyncDateTime;
		this.enableNotification = enableNotification;
		this.notificationSound = notificationSound;
		this.checkfornotification = checkfornotification;
		this.appStatus = appStatus;
		this.errorMsg = errorMsg;
		this.userMsg = userMsg;
		this.errorDateTime = errorDateTime;
		this.syncErrorURL = syncErrorURL;
		this.scrn = scrn;
		this.scrn1 = scrn1;
	}

	public String getDeviceBrandModel() {
		return deviceBrandModel;
	}

	public String getAndroidVersion() {
		return androidVersion;
	}

	public String getDeviceID() {
		return deviceID;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public String getSiteURL() {
		return siteURL;
	}

	public String getLoggedinUsername() {
		return loggedinUsername;
	}

	public String getEnableautosync() {
		return enableautosync;
	}

	public String getAutosyncinterval() {
		return autosyncinterval;
	}

	public String getLastUpdatedDateTime() {
		return lastUpdatedDateTime;
	}

	public String getLastSyncDateTime() {
		return lastSyncDateTime;
	}

	public String getEnableNotification() {
		return enableNotification;
	}

	public String getNotificationSound() {
		return notificationSound;
	}

	public String getCheckfornotification() {
		return checkfornotification;
	}

	public String getAppStatus() {
		return appStatus;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public String getUserMsg() {
		return userMsg;
	}

	public String getErrorDateTime() {
		return errorDateTime;
	}

	public String getSyncErrorURL() {
		return syncErrorURL;
	}

	public String getScrn() {
		return scrn;
	}

	public String getScrn1() {
		return scrn1;
	}
}
