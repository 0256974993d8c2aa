package com.ixbevia.teamkonnect;

/******************************************************************************
 * Description : The contact form of FragmentAddContact, opened with B_ContactObject, which
 * puts it in edit mode.
 *****************************************************************************/
public class FragmentEditContact extends FragmentAddContact {

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public FragmentEditContact() {
	}
}
