/*
 * Mutable holder for three strings: a TSIID, a task ID and an image URL. All three are null until
 * set.
 */
package com.ixbevia.teamkonnect.classes;

public class AzureUploadImage {

    private String TSIID;
    private String TaskID;
    private String ImageURL;

    public AzureUploadImage() {

    }

    public AzureUploadImage(String TSIID, String taskID, String imageURL) {
        // The parameter shares the field's name, so this is needed here. The other two differ in
        // case and assign directly.
        this.TSIID = TSIID;
        TaskID = taskID;
        ImageURL = imageURL;
    }

    public String getTSIID() {
        return TSIID;
    }

    public void setTSIID(String TSIID) {
        this.TSIID = TSIID;
    }

    public String getTaskID() {
        return TaskID;
    }

    public void setTaskID(String taskID) {
        TaskID = taskID;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }
}
