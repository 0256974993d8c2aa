/*
 * Holds one bundle of project data as thirteen lists: project details, project groups, members,
 * user groups, tasks, chat history and chat files, offline groups, task shares, time sheets, site
 * visits and their details, and task categories. Gson fills each list from the JSON key named in
 * its SerializedName annotation. The object can also cross an Android Parcel. writeToParcel writes
 * the lists in one fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order. Any list can be null, either because its key was absent from the JSON
 * or because a null list was parcelled.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.ixbevia.teamkonnect.database.classes.CompanyVisitDetailsClass;
import com.ixbevia.teamkonnect.database.classes.CompanyVisits;
import com.ixbevia.teamkonnect.database.classes.TaskCategoriesClass;
import com.ixbevia.teamkonnect.database.classes.TaskClass;
import com.ixbevia.teamkonnect.database.classes.TaskSharesClass;
import com.ixbevia.teamkonnect.database.classes.TaskTimeSheetClass;

import java.util.ArrayList;

public class ProjectAllData implements Parcelable {

    /**
     * Gson matches these keys case-sensitively, so each annotation must match the server's
     * spelling exactly, including the lowercase "lst" keys further down.
     */
    @SerializedName("LstProjectDetails")
    private ArrayList<Project> LstProjectDetails;
    @SerializedName("LstProjectGroups")
    private ArrayList<ProjectGroups> LstProjectGroups;
    @SerializedName("LstProjectMembers")
    private ArrayList<ProjectMembers> LstProjectMembers;

    @SerializedName("LstUserGroups")
    private ArrayList<UserGroups> LstUserGroups;

    /**
     * This field is package-private, so other classes in this package can use it directly. Its
     * JSON key is the plural "LstProjectTasks" while the field name is singular.
     */
    @SerializedName("LstProjectTasks")
    ArrayList<TaskClass> LstProjectTask;

    @SerializedName("LstChatHistoryProjects")
    private ArrayList<ChatHistoryProjects> LstChatHistoryProjects;

    @SerializedName("LstChatFilesProjects")
    private ArrayList<ChatFileProjects> LstChatFilesProjects;
    /**
     * This list is filled from the JSON key "LstOfflineGroups", not "LstGroups". Renaming the
     * field keeps the mapping, but editing the annotation changes which key is read.
     */
    @SerializedName("LstOfflineGroups")
    private ArrayList<Groups> LstGroups;

    /**
     * This key starts with a lowercase "l", unlike most keys above. A server key spelled
     * "LstProjectTaskShares" would not fill this field.
     */
    @SerializedName("lstProjectTaskShares")
    ArrayList<TaskSharesClass> lstProjectTaskShares;

    @SerializedName("lstProjectTaskTimeSheet")
    ArrayList<TaskTimeSheetClass> lstProjectTaskTimeSheet;

    @SerializedName("lstProjectTaskSiteVisits")
    ArrayList<CompanyVisits> lstProjectTaskSiteVisits;

    @SerializedName("lstProjectTaskSiteVisitDetails")
    ArrayList<CompanyVisitDetailsClass> lstProjectTaskSiteVisitDetails;

    @SerializedName("LstProjectTaskCategories")
    ArrayList<TaskCategoriesClass> LstProjectTaskCategories;


    /**
     * Leaves every list null. When Gson builds an instance through this constructor, a list stays
     * null unless the JSON carries its key.
     */
    public ProjectAllData() {

    }

    /**
     * Each getter returns the stored list itself, not a copy, so a caller that adds or removes
     * items changes this object's data.
     */
    public ArrayList<ChatFileProjects> getLstChatFilesProjects() {
        return LstChatFilesProjects;
    }

    public void setLstChatFilesProjects(ArrayList<ChatFileProjects> lstChatFilesProjects) {
        LstChatFilesProjects = lstChatFilesProjects;
    }

    public ArrayList<ChatHistoryProjects> getLstChatHistoryProjects() {
        return LstChatHistoryProjects;
    }

    public void setLstChatHistoryProjects(ArrayList<ChatHistoryProjects> lstChatHistoryProjects) {
        LstChatHistoryProjects = lstChatHistoryProjects;
    }

    public ArrayList<Project> getLstProjectDetails() {
        return LstProjectDetails;
    }

    public void setLstProjectDetails(ArrayList<Project> lstProjectDetails) {
        LstProjectDetails = lstProjectDetails;
    }

    public ArrayList<ProjectGroups> getLstProjectGroups() {
        return LstProjectGroups;
    }

    public void setLstProjectGroups(ArrayList<ProjectGroups> lstProjectGroups) {
        LstProjectGroups = lstProjectGroups;
    }

    public ArrayList<ProjectMembers> getLstProjectMembers() {
        return LstProjectMembers;
    }

    public void setLstProjectMembers(ArrayList<ProjectMembers> lstProjectMembers) {
        LstProjectMembers = lstProjectMembers;
    }

    public ArrayList<Groups> getLstGroups() {
        return LstGroups;
    }

    public void setLstGroups(ArrayList<Groups> lstGroups) {
        LstGroups = lstGroups;
    }

    public ArrayList<UserGroups> getLstUserGroups() {
        return LstUserGroups;
    }

    public void setLstUserGroups(ArrayList<UserGroups> lstUserGroups) {
        LstUserGroups = lstUserGroups;
    }

    public ArrayList<TaskClass> getLstProjectTask() {
        return LstProjectTask;
    }

    public void setLstProjectTask(ArrayList<TaskClass> lstProjectTask) {
        LstProjectTask = lstProjectTask;
    }

    public ArrayList<TaskSharesClass> getLstProjectTaskShares() {
        return lstProjectTaskShares;
    }

    public void setLstProjectTaskShares(ArrayList<TaskSharesClass> lstProjectTaskShares) {
        this.lstProjectTaskShares = lstProjectTaskShares;
    }

    public ArrayList<TaskTimeSheetClass> getLstProjectTaskTimeSheet() {
        return lstProjectTaskTimeSheet;
    }

    public void setLstProjectTaskTimeSheet(ArrayList<TaskTimeSheetClass> lstProjectTaskTimeSheet) {
        this.lstProjectTaskTimeSheet = lstProjectTaskTimeSheet;
    }

    public ArrayList<CompanyVisits> getLstProjectTaskSiteVisits() {
        return lstProjectTaskSiteVisits;
    }

    public void setLstProjectTaskSiteVisits(ArrayList<CompanyVisits> lstProjectTaskSiteVisits) {
        this.lstProjectTaskSiteVisits = lstProjectTaskSiteVisits;
    }

    public ArrayList<CompanyVisitDetailsClass> getLstProjectTaskSiteVisitDetails() {
        return lstProjectTaskSiteVisitDetails;
    }

    public void setLstProjectTaskSiteVisitDetails(ArrayList<CompanyVisitDetailsClass> lstProjectTaskSiteVisitDetails) {
        this.lstProjectTaskSiteVisitDetails = lstProjectTaskSiteVisitDetails;
    }

    public ArrayList<TaskCategoriesClass> getLstProjectTaskCategories() {
        return LstProjectTaskCategories;
    }

    public void setLstProjectTaskCategories(ArrayList<TaskCategoriesClass> lstProjectTaskCategories) {
        LstProjectTaskCategories = lstProjectTaskCategories;
    }


    /**
     * The Android framework looks up this static field to rebuild parcelled instances.
     * createFromParcel delegates to the Parcel constructor, and newArray supplies typed arrays
     * when these objects are parcelled as arrays.
     */
    public static final Creator<ProjectAllData> CREATOR = new Creator<ProjectAllData>() {
        @Override
        public ProjectAllData createFromParcel(Parcel in) {
            return new ProjectAllData(in);
        }

        @Override
        public ProjectAllData[] newArray(int size) {
            return new ProjectAllData[size];
        }
    };

    public static Creator<ProjectAllData> getCreator() {
        return CREATOR;
    }

    /**
     * Reports no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the lists in an order that differs from their declaration order. Each writeTypedList
     * writes a count, or -1 for a null list, and then each element through that element's own
     * writeToParcel. The flags value is not used. A new list must be added at the same position
     * here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(LstChatFilesProjects);
        dest.writeTypedList(LstChatHistoryProjects);
        dest.writeTypedList(LstProjectDetails);
        dest.writeTypedList(LstProjectGroups);
        dest.writeTypedList(LstProjectMembers);
        dest.writeTypedList(LstGroups);
        dest.writeTypedList(LstUserGroups);
        dest.writeTypedList(LstProjectTask);
        dest.writeTypedList(lstProjectTaskShares);
        dest.writeTypedList(lstProjectTaskTimeSheet);
        dest.writeTypedList(lstProjectTaskSiteVisits);
        dest.writeTypedList(lstProjectTaskSiteVisitDetails);
        dest.writeTypedList(LstProjectTaskCategories);
    }

    /**
     * Reads the lists back in exactly the order writeToParcel wrote them, each through its element
     * type's CREATOR, and a list parcelled as null comes back null. If the order differed, one
     * list's bytes would go to another type's CREATOR and every later field would be misread.
     */
    public ProjectAllData(Parcel source) {


        LstChatFilesProjects = source.createTypedArrayList(ChatFileProjects.CREATOR);
        LstChatHistoryProjects = source.createTypedArrayList(ChatHistoryProjects.CREATOR);
        LstProjectDetails = source.createTypedArrayList(Project.CREATOR);
        LstProjectGroups = source.createTypedArrayList(ProjectGroups.CREATOR);
        LstProjectMembers = source.createTypedArrayList(ProjectMembers.CREATOR);
        LstGroups = source.createTypedArrayList(Groups.CREATOR);
        LstUserGroups = source.createTypedArrayList(UserGroups.CREATOR);
        LstProjectTask = source.createTypedArrayList(TaskClass.CREATOR);
        lstProjectTaskShares = source.createTypedArrayList(TaskSharesClass.CREATOR);
        lstProjectTaskTimeSheet = source.createTypedArrayList(TaskTimeSheetClass.CREATOR);
        lstProjectTaskSiteVisits = source.createTypedArrayList(CompanyVisits.CREATOR);
        lstProjectTaskSiteVisitDetails = source.createTypedArrayList(CompanyVisitDetailsClass.CREATOR);
        LstProjectTaskCategories = source.createTypedArrayList(TaskCategoriesClass.CREATOR);

    }
}
