/*
 * Describes one field of a checklist: its label, field type, data type and editing flags, its date
 * and time values, and two lists of single-select and multi-select options held as CommonClass
 * items. It is Parcelable so that Android components can pass it between them. writeToParcel and
 * the Parcel constructor must visit the properties in the same order, and that order differs from
 * the order in which the fields are declared, so the two methods are the reference, not the field
 * list. Each option list is written as a typed list right after its select ID. Equality and
 * hashing rest only on CheckListFieldID.
 */
package com.ixbevia.teamkonnect.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

public class ChecklistFields implements Parcelable
{

    /**
     * The platform calls createFromParcel to rebuild a field and newArray to size typed arrays;
     * both only delegate.
     */
    public static final Parcelable.Creator<ChecklistFields> CREATOR = new Parcelable.Creator<ChecklistFields>()
    {
        @Override
        public ChecklistFields createFromParcel(Parcel in)
        {
            return new ChecklistFields(in);
        }

        @Override
        public ChecklistFields[] newArray(int size)
        {
            return new ChecklistFields[size];
        }
    };
    /**
     * Every scalar property, flags and row numbers included, is kept as a String, so nothing is
     * parsed here and callers interpret the text.
     */
    private String CheckListFieldID;
    private String CheckListID;
    private String FieldDescription;
    private String IsMandatory;
    private String RowNo;
    private String IsDeleted;
    private String CreatedBy;
    private String CreatedOn;
    private String ModifiedBy;
    private String ModifiedOn;
    private String FieldLabel;
    private String FieldTypeID;
    private String IsQuestion;
    private String CoreId;
    private String CoreValue;
    private String DataTypeId;
    private String IsEditable;
    private String datetype;
    private String SingleSelectId;
    private String MultiSelectId;
    private String IsNowDate;
    private String FieldDate;
    private String FieldTime;
    /**
     * The default constructor leaves both option lists null, while the Parcel constructor always
     * makes them non-null ArrayLists.
     */
    private ArrayList<CommonClass> LstSingleSelection;
    private ArrayList<CommonClass> LstMultiSelection;

    public String getIsNowDate() {
        return IsNowDate;
    }

    public void setIsNowDate(String isNowDate) {
        IsNowDate = isNowDate;
    }

    /**
     * Leaves all properties and both lists null.
     */
    public ChecklistFields()
    {
    }

    public String getIsQuestion() {
        return IsQuestion;
    }

    public void setIsQuestion(String isQuestion) {
        IsQuestion = isQuestion;
    }

    public String getCheckListFieldID() {
        return CheckListFieldID;
    }

    public void setCheckListFieldID(String checkListFieldID) {
        CheckListFieldID = checkListFieldID;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }


    public String getRowNo()
    {
        return RowNo;
    }

    public void setRowNo(String rowNo)
    {
        RowNo = rowNo;
    }

    public String getIsMandatory()
    {
        return IsMandatory;
    }

    public void setIsMandatory(String isMandatory)
    {
        IsMandatory = isMandatory;
    }

    public String getFieldTypeID()
    {
        return FieldTypeID;
    }

    public void setFieldTypeID(String fieldTypeID)
    {
        FieldTypeID = fieldTypeID;
    }

    public String getFieldLabel()
    {
        return FieldLabel;
    }

    public void setFieldLabel(String fieldLabel)
    {
        FieldLabel = fieldLabel;
    }

    public String getCheckListID()
    {
        return CheckListID;
    }

    public void setCheckListID(String checkListID)
    {
        CheckListID = checkListID;
    }

    public String getFieldDescription()
    {
        return FieldDescription;
    }

    public void setFieldDescription(String fieldDescription)
    {
        FieldDescription = fieldDescription;
    }

    public String getCoreValue()
    {
        return CoreValue;
    }

    public void setCoreValue(String coreValue)
    {
        CoreValue = coreValue;
    }

    public String getDataTypeId()
    {
        return DataTypeId;
    }

    public void setDataTypeId(String dataTypeId)
    {
        DataTypeId = dataTypeId;
    }

    public String getIsEditable()
    {
        return IsEditable;
    }

    public void setIsEditable(String isEditable)
    {
        IsEditable = isEditable;
    }

    public String getDatetype()
    {
        return datetype;
    }

    public void setDatetype(String datetype)
    {
        this.datetype = datetype;
    }

    public String getSingleSelectId()
    {
        return SingleSelectId;
    }

    public void setSingleSelectId(String singleSelectId)
    {
        SingleSelectId = singleSelectId;
    }

    public ArrayList<CommonClass> getLstSingleSelection()
    {
        return LstSingleSelection;
    }

    public void setLstSingleSelection(ArrayList<CommonClass> lstSingleSelection)
    {
        LstSingleSelection = lstSingleSelection;
    }

    public String getMultiSelectId()
    {
        return MultiSelectId;
    }

    public void setMultiSelectId(String multiSelectId)
    {
        MultiSelectId = multiSelectId;
    }

    public ArrayList<CommonClass> getLstMultiSelection()
    {
        return LstMultiSelection;
    }

    public void setLstMultiSelection(ArrayList<CommonClass> lstMultiSelection)
    {
        LstMultiSelection = lstMultiSelection;
    }

    public String getFieldDate()
    {
        return FieldDate;
    }

    public void setFieldDate(String fieldDate)
    {
        FieldDate = fieldDate;
    }

    public String getFieldTime()
    {
        return FieldTime;
    }

    public void setFieldTime(String fieldTime)
    {
        FieldTime = fieldTime;
    }

    public String getCoreId()
    {
        return CoreId;
    }

    public void setCoreId(String coreId)
    {
        CoreId = coreId;
    }

    public static Parcelable.Creator<ChecklistFields> getCREATOR() {
        return CREATOR;
    }

    /**
     * Zero means the parceled data contains no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes 25 entries in a fixed sequence: 23 strings and 2 typed lists, each list following its
     * select ID, with IsQuestion and IsNowDate last. writeTypedList writes each CommonClass
     * through that class's own Parcelable code. A new property needs a matching read at the same
     * position in the Parcel constructor, or every later value lands in the wrong setter.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(getCheckListFieldID());
        dest.writeString(getCheckListID());
        dest.writeString(getFieldLabel());
        dest.writeString(getFieldTypeID());
        dest.writeString(getFieldDescription());
        dest.writeString(getIsMandatory());
        dest.writeString(getRowNo());
        dest.writeString(getIsDeleted());
        dest.writeString(getCreatedBy());
        dest.writeString(getCreatedOn());
        dest.writeString(getModifiedBy());
        dest.writeString(getModifiedOn());
        dest.writeString(getCoreId());
        dest.writeString(getCoreValue());
        dest.writeString(getDataTypeId());
        dest.writeString(getIsEditable());
        dest.writeString(getDatetype());
        dest.writeString(getSingleSelectId());
        // Writes the list and then each element; the Parcel constructor reads it back with
        // CommonClass.CREATOR.
        dest.writeTypedList(getLstSingleSelection());
        dest.writeString(getMultiSelectId());
        dest.writeTypedList(getLstMultiSelection());
        dest.writeString(getFieldDate());
        dest.writeString(getFieldTime());
        dest.writeString(getIsQuestion());
        dest.writeString(getIsNowDate());
    }

    /**
     * Mirrors writeToParcel step for step. Reads are positional, so a value is tied to its
     * property only by its place in the sequence.
     */
    public ChecklistFields(Parcel source)
    {
        setCheckListFieldID(source.readString());
        setCheckListID(source.readString());
        setFieldLabel(source.readString());
        setFieldTypeID(source.readString());
        setFieldDescription(source.readString());
        setIsMandatory(source.readString());
        setRowNo(source.readString());
        setIsDeleted(source.readString());
        setCreatedBy(source.readString());
        setCreatedOn(source.readString());
        setModifiedBy(source.readString());
        setModifiedOn(source.readString());
        setCoreId(source.readString());
        setCoreValue(source.readString());
        setDataTypeId(source.readString());
        setIsEditable(source.readString());
        setDatetype(source.readString());
        setSingleSelectId(source.readString());
        // readTypedList fills an existing list, so it must not be null
        LstSingleSelection = new ArrayList<>();
        source.readTypedList(LstSingleSelection,CommonClass.CREATOR);
        // The multi-select ID comes before its list, as in writeToParcel; swapping these reads
        // would misread the stream from here on.
        setMultiSelectId(source.readString());
        LstMultiSelection = new ArrayList<>();
        source.readTypedList(LstMultiSelection,CommonClass.CREATOR);
        // Date, time, IsQuestion and IsNowDate close the sequence, in the same order that
        // writeToParcel ends with.
        setFieldDate(source.readString());
        setFieldTime(source.readString());
        setIsQuestion(source.readString());
        setIsNowDate(source.readString());

    }

    /**
     * Returns false for null or a different type; otherwise it compares CheckListFieldID with
     * String.equals, so this object's ID must be non-null.
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof ChecklistFields
                && this.getCheckListFieldID().equals(((ChecklistFields) obj).getCheckListFieldID());

    }

    /**
     * Hashes only CheckListFieldID to stay consistent with equals. Changing the ID while the
     * object is a HashSet member or HashMap key would leave it in the wrong bucket.
     */
    @Override
    public int hashCode()
    {
        return this.getCheckListFieldID().hashCode();
    }
}
