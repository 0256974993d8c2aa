/*
 * Holds nine strings for a department: an id, a name and created, modified and deleted audit
 * values. It is Serializable and performs no checks. The no-argument constructor leaves every
 * field null, while the nine-argument constructor fills them in a fixed order.
 */
package com.ixbevia.teamkonnect.database.classes;

import java.io.Serializable;

public class DepartmentClass implements Serializable {
    private String dept_id;
    private String dept_name;
    private String crtedBy;
    private String crtedDate;
    private String modiBy;
    private String modiDate;
    private String dltedBy;
    private String dltedDate;
    private String dltedFlag;

    /**
     * getId and setId read and write dept_id, and no getter is named after that field.
     */
    public String getId(){
        return dept_id;
    }
    public void setId(String dept_id){
        this.dept_id=dept_id;
    }
    public String getDeptName(){
        return dept_name;
    }
    public void setDeptName(String dept_name){
        this.dept_name=dept_name;
    }
    public String getCrtedBy(){
        return crtedBy;
    }
    public void setCrtedBy(String crtedBy){
        this.crtedBy = crtedBy;
    }

    public String getCrtedDate(){
        return crtedDate;
    }
    public void setCrtedDate(String crtedDate){
        this.crtedDate=crtedDate;
    }

    public String getModiBy(){
        return modiBy;
    }
    public void setModiBy(String modiBy){
        this.modiBy=modiBy;
    }

    public String getModiDate() {
        return modiDate;
    }
    public void setModiDate(String modiDate) {
        this.modiDate = modiDate;
    }

    /**
     * The deletion accessors use the Dleted spelling while the fields use dlted.
     */
    public String getDletedBy(){
        return dltedBy;
    }
    public void setDletedBy(String dltedBy){
        this.dltedBy=dltedBy;
    }

    public String getDletedDate(){
        return dltedDate;
    }
    public void setDletedDate(String dltedDate){
        this.dltedDate=dltedDate;
    }

    public String getDletedFlag(){
        return dltedFlag;
    }
    public void setDletedFlag(String dltedFlag){
        this.dltedFlag=dltedFlag;
    }

    public DepartmentClass() {
    }

    /**
     * The parameter order is id, name, createdBy, createdDt, modiBy, modiDate, dltedBy, dltedDt,
     * dltedFlag. Because all are strings, a swap still compiles.
     */
    public DepartmentClass(String id, String name, String createdBy, String createdDt, String modiBy, String modiDate, String dltedBy, String dltedDt, String dltedFlag) {
        this.dept_id = id;
        this.dept_name = name;
        this.crtedBy = createdBy;
        this.crtedDate = createdDt;
        this.modiBy = modiBy;
        this.modiDate = modiDate;
        this.dltedBy = dltedBy;
        this.dltedDate = dltedDt;
        this.dltedFlag = dltedFlag;
    }
}
