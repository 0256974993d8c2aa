/*
 * Holds a user identifier, a site URL and a last-sync time as Strings. The only constructor takes
 * all three in that order, so no instance exists without them being supplied, though any of them
 * may be null.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class SettingClass implements Serializable {
    private String usr_id;

    private String siteUrl;
    private String lstSyncTime;

    /**
     * Reads the field usr_id, so the method name and the field name differ.
     */
    public String getUsrId() {
        return usr_id;
    }

    public void setUsrId(String user_id) {
        this.usr_id = user_id;
    }

    public String getSiteUrl() {
        return siteUrl;
    }

    public void setSiteUrl(String siteurl) {
        this.siteUrl = siteurl;
    }

    public String getLstSyncTime() {
        return lstSyncTime;
    }

    public void setLstSyncTime(String lstSyncTime) {
        this.lstSyncTime = lstSyncTime;
    }

    public SettingClass(String usr_id, String siteUrl, String lstSyncTime){
        this.usr_id=usr_id;
        this.siteUrl=siteUrl;
        this.lstSyncTime=lstSyncTime;
    }
}
