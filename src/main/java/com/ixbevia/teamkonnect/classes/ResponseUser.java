/*
 * Holds one user's profile as a set of string fields, each with a setter and most with a matching
 * getter; it does no parsing, checking or conversion, so every getter returns exactly what the
 * last setter stored.
 */
package com.ixbevia.teamkonnect.classes;

/**
 * The user profile as GetUserProcess reads it from the server, for the edit profile screen.
 */
public class ResponseUser {

    /**
     * Every field, identifiers included, is a String and stays null until its setter runs; a field
     * the server never supplies therefore reads back as null, not as an empty string.
     */
    private String CreatedBy;
    private String DepartmentID;
    private String EmailID;
    private String FirstName;
    private String JobTitleID;
    private String Password;
    private String PhoneNo;
    private String Surname;
    private String Title;
    private String UserID;
    private String UserName;
    private String UserTypeID;

    /**
     * CreatedBy has only a setter, as does UserTypeID below, so nothing in this class can read
     * either value back once it is set.
     */
    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(String departmentID) {
        DepartmentID = departmentID;
    }

    public String getEmailID() {
        return EmailID;
    }

    public void setEmailID(String emailID) {
        EmailID = emailID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getJobTitleID() {
        return JobTitleID;
    }

    public void setJobTitleID(String jobTitleID) {
        JobTitleID = jobTitleID;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getSurname() {
        return Surname;
    }

    public void setSurname(String surname) {
        Surname = surname;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setUserTypeID(String userTypeID) {
        UserTypeID = userTypeID;
    }
}
