/*
 * Pairs a user ID and name with two int selection flags, one for a radio-button state and one for
 * a checkbox state. It is a plain holder with no Parcel or JSON support.
 */
package com.ixbevia.teamkonnect.pojo;

public class AssignedTo {

	private String userId;
	private String userName;
	private int isRadioChecked, isCheckBoxChecked;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getIsRadioChecked() {
		return isRadioChecked;
	}

	public void setIsRadioChecked(int isRadioChecked) {
		this.isRadioChecked = isRadioChecked;
	}

	public int getIsCheckBoxChecked() {
		return isCheckBoxChecked;
	}

	public void setIsCheckBoxChecked(int isCheckBoxChecked) {
		this.isCheckBoxChecked = isCheckBoxChecked;
	}

	/**
	 * Takes the checkbox flag before the radio flag, so swapping the last two arguments silently
	 * swaps the states.
	 */
	public AssignedTo(String userId, String username, int isCheckBoxChecked, int isRadioChecked) {

		this.userId = userId;
		this.userName = username;
		this.isCheckBoxChecked = isCheckBoxChecked;
		this.isRadioChecked = isRadioChecked;
	}
}
