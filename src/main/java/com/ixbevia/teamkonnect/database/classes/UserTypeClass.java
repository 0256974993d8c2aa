/*
 * Holds a user type as three strings: an id, a name and the value returned by getIsMngePros. All
 * three are set at construction and can be changed through setters. It is Serializable and has no
 * no-argument constructor.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class UserTypeClass implements Serializable{
	
	private String usrTypeId;
	private String usrTypeNm;
	private String isMngePros;
	
	public UserTypeClass(String id, String name, String ismngepros){
		this.usrTypeId = id;
		this.usrTypeNm = name;
		this.isMngePros = ismngepros;
	}

	public String getUsrTypeId() {
		return usrTypeId;
	}

	public void setUsrTypeId(String id) {
		this.usrTypeId = id;
	}

	public String getUsrTypeNm() {
		return usrTypeNm;
	}

	public void setUsrTypeNm(String usrTypeNm) {
		this.usrTypeNm = usrTypeNm;
	}

	public String getIsMngePros() {
		return isMngePros;
	}

	public void setIsMngePros(String isMngePros) {
		this.isMngePros = isMngePros;
	}
}
