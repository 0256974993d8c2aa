/*
 * Writes contact records into the local SQLite table "contact" and reads them back as
 * ContactClass, MyContactClass or CommonClass objects, using the database handle from
 * DatabaseHelper. Inserting methods copy each getter of a ContactClass into ContentValues keyed by
 * column name; addContact_bulk builds an array of these and hands it to bulkInsert, which updates
 * by ContactID and inserts only where nothing matched, inside one transaction. Reading methods
 * walk a cursor row by row, and two of them run a caller-written SQL string and read its columns
 * by position, so that query's column order is part of the contract. Most methods write their name
 * into the shared static TAG before logging, and errors are caught and logged, so callers get
 * null, an empty list, false or -1 instead of an exception.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.MyContactClass;
import com.ixbevia.teamkonnect.database.classes.ContactClass;

import java.util.ArrayList;

public class AppContactHelper extends DatabaseHelper {

    /**
     * Constant log tag used as the first argument of most Log calls in this class.
     */
    public static final String MODULE = "appContactHelper";
    /**
     * Static, so every instance shares one value; most public methods overwrite it with their own
     * name on entry, and the messages logged afterwards start with it. bulkInsert never assigns it
     * and also passes it as the log tag itself, so its warning carries whatever name was written
     * last.
     */
    public static String TAG = "";

    public AppContactHelper(Context mContext) {
        super(mContext);
    }

    /**
     * Inserts every contact in the list as a new row with plain db.insert, with no transaction and
     * no check for an existing ContactID. SQLiteDatabase.insert reports failure by returning -1
     * rather than throwing, and that result is ignored, so a rejected row is skipped and the loop
     * goes on. An exception part way through, such as a null IsPrimaryContact value, ends the
     * loop, but rows already inserted stay stored. A null list throws inside the try and is only
     * logged; an empty list opens and closes the database without writing.
     */
    public void addContact(ArrayList<ContactClass> contactList) {
        TAG = "addContactList";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < contactList.size();i++) {
                ContentValues values = new ContentValues();
                values.put("ContactID", contactList.get(i).getId());
                values.put("UserID", contactList.get(i).getUsrId());
                values.put("CompanyID", contactList.get(i).getCompId());
                values.put("Title", contactList.get(i).getTTl());
                values.put("FirstName", contactList.get(i).getFName());
                values.put("Surname", contactList.get(i).getSurName());
                values.put("DepartmentID", contactList.get(i).getDeptId());
                values.put("PhoneNo", contactList.get(i).getPhone());
                values.put("JobTitleID", contactList.get(i).getJobTTLID());
                values.put("EmailID", contactList.get(i).getEmail());
                values.put("FaxNo", contactList.get(i).getFaxNo());

                // Normalises the flag text: "1" is stored as "true", "0" as "false", and any other
                // value is stored unchanged. For example "1" becomes "true" while "true" stays
                // "true". A null value throws NullPointerException at the first equals and aborts
                // the method through the outer catch.
                if (contactList.get(i).getIsPrimaryContact().equals("1") || contactList.get(i).getIsPrimaryContact().equals("0")) {
                    if (contactList.get(i).getIsPrimaryContact().equals("1"))
                        values.put("IsPrimaryContact", "true");
                    else
                        values.put("IsPrimaryContact", "false");
                } else {
                    values.put("IsPrimaryContact", contactList.get(i).getIsPrimaryContact());
                }

                values.put("MobileNo", contactList.get(i).getMblNo());
                values.put("Unsubscribe", contactList.get(i).getUnSubscribe());
                values.put("CreatedDate", contactList.get(i).getCrtedDate());
                values.put("CreatedBy", contactList.get(i).getCrtedBy());
                values.put("ModifiedDate", contactList.get(i).getModiDate());
                values.put("ModifiedBy", contactList.get(i).getModiBy());
                values.put("DeletedDate", contactList.get(i).getDletedDate());
                values.put("DeletedBy", contactList.get(i).getDletedBy());
                values.put("DeletedFlag", contactList.get(i).getDletedFlag());

                // Each row is its own insert, so a crash after row 3 of 10 leaves rows 1 to 3 in
                // the table.
                db.insert("contact", null, values);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                // If getWritableDatabase threw, db is still null here and close throws
                // NullPointerException, which this inner catch only logs.
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Builds the ContentValues for every contact first and writes them only afterwards through
     * bulkInsert. Rows whose ContactID is already stored are updated, not duplicated. Because
     * nothing is written until the whole array is built, an exception while mapping any contact
     * leaves the table untouched. The elapsed time in milliseconds is logged on success.
     */
    public void addContact_bulk(ArrayList<ContactClass> contactList) {
        TAG = "addContact_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        // One slot per contact, filled at the same index i below. An empty list gives a
        // zero-length array, so bulkInsert runs an empty transaction.
        ContentValues[] cv_arr = new ContentValues[contactList.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i = 0; i < contactList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put("ContactID", contactList.get(i).getId());
                values.put("UserID", contactList.get(i).getUsrId());
                values.put("CompanyID", contactList.get(i).getCompId());
                values.put("Title", contactList.get(i).getTTl());
                values.put("FirstName", contactList.get(i).getFName());
                values.put("Surname", contactList.get(i).getSurName());
                values.put("DepartmentID", contactList.get(i).getDeptId());
                values.put("PhoneNo", contactList.get(i).getPhone());
                values.put("JobTitleID", contactList.get(i).getJobTTLID());
                values.put("EmailID", contactList.get(i).getEmail());
                values.put("FaxNo", contactList.get(i).getFaxNo());

                if (contactList.get(i).getIsPrimaryContact().equals("1") || contactList.get(i).getIsPrimaryContact().equals("0")) {
                    if (contactList.get(i).getIsPrimaryContact().equals("1"))
                        values.put("IsPrimaryContact", "true");
                    else
                        values.put("IsPrimaryContact", "false");
                } else {
                    values.put("IsPrimaryContact", contactList.get(i).getIsPrimaryContact());
                }

                values.put("MobileNo", contactList.get(i).getMblNo());
                values.put("Unsubscribe", contactList.get(i).getUnSubscribe());
                values.put("CreatedDate", contactList.get(i).getCrtedDate());
                values.put("CreatedBy", contactList.get(i).getCrtedBy());
                values.put("ModifiedDate", contactList.get(i).getModiDate());
                values.put("ModifiedBy", contactList.get(i).getModiBy());
                values.put("DeletedDate", contactList.get(i).getDletedDate());
                values.put("DeletedBy", contactList.get(i).getDletedBy());
                values.put("DeletedFlag", contactList.get(i).getDletedFlag());
                cv_arr[i] = values;
            }
            // bulkInsert returns the number of newly inserted rows, and that count is discarded
            // here. bulkInsert asks for its own database handle but never closes it, so the close
            // in the finally block below is the only one on this path.
            bulkInsert(cv_arr);
            long etime = System.currentTimeMillis();
            long ptime = etime - stime;
            // ptime is end minus start in milliseconds; a start of 1500 and an end of 1620 logs
            // "addContact_bulk:120".
            Log.d(MODULE, TAG + ptime);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Upserts each ContentValues by ContactID in a single transaction and returns how many rows
     * were newly inserted; updated rows are not counted. With three entries where ContactID 5
     * exists and 6 and 7 do not, 5 is updated, 6 and 7 are inserted, and the result is 2. The
     * method leaves the database open for its caller to close.
     */
    public int bulkInsert(ContentValues[] values) {
        SQLiteDatabase db = this.getWritableDatabase();
        int rowsAdded = 0;
        String selection = "ContactID=?";
        String[] selectionArgs;

        // Everything up to endTransaction is one unit: the batch is committed only if
        // setTransactionSuccessful is reached, otherwise every update and insert in it is rolled
        // back.
        db.beginTransaction();
        try {

            // update existing rows, insert the ones not yet stored
            for (ContentValues cv : values) {
                // The row's own ContactID is the match key, so each entry must carry that column
                // for the update to find its existing row.
                selectionArgs = new String[]{cv.getAsString("ContactID")};
                int rows = db.update("contact", cv, selection, selectionArgs);
                // The insert runs only when the update touched no row. insert returns the new row
                // id or -1 on failure, so a failed insert is not counted.
                if ((rows == 0) && (db.insert("contact", null, cv) > 0)) {
                    rowsAdded++;
                }
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            // An SQLException means endTransaction will roll back, so the count is reset to 0 to
            // match an unchanged table. Other exception types are not caught here; they pass to
            // the caller after the finally block has ended the transaction.
            rowsAdded = 0;
            Log.w(TAG, e);
        } finally {
            db.endTransaction();


        }
        return rowsAdded;
    }

    /**
     * Inserts one contact as a new row using the same column mapping as the list version,
     * including the "1"/"0" to "true"/"false" change for IsPrimaryContact. Like that method, it
     * never updates an existing row.
     */
    public void addContact(ContactClass contact) {
        TAG = "addContact";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("ContactID", contact.getId());
            values.put("UserID", contact.getUsrId());
            values.put("CompanyID", contact.getCompId());
            values.put("Title", contact.getTTl());
            values.put("FirstName", contact.getFName());
            values.put("Surname", contact.getSurName());
            values.put("DepartmentID", contact.getDeptId());
            values.put("PhoneNo", contact.getPhone());
            values.put("JobTitleID", contact.getJobTTLID());
            values.put("EmailID", contact.getEmail());
            values.put("FaxNo", contact.getFaxNo());

            if (contact.getIsPrimaryContact().equals("1") || contact.getIsPrimaryContact().equals("0")) {
                if (contact.getIsPrimaryContact().equals("1"))
                    values.put("IsPrimaryContact", "true");
                else
                    values.put("IsPrimaryContact", "false");
            } else {
                values.put("IsPrimaryContact", contact.getIsPrimaryContact());
            }

            values.put("MobileNo", contact.getMblNo());
            values.put("Unsubscribe", contact.getUnSubscribe());
            values.put("CreatedDate", contact.getCrtedDate());
            values.put("CreatedBy", contact.getCrtedBy());
            values.put("ModifiedDate", contact.getModiDate());
            values.put("ModifiedBy", contact.getModiBy());
            values.put("DeletedDate", contact.getDletedDate());
            values.put("DeletedBy", contact.getDletedBy());
            values.put("DeletedFlag", contact.getDletedFlag());

            db.insert("contact", null, values);
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

    /**
     * Looks up the contact whose ContactID equals contId and rebuilds a ContactClass from all 21
     * columns read by name. If several rows match, each pass overwrites contact, so the last row
     * returned wins. The result is null when nothing matches or an exception is logged.
     */
    public ContactClass getContact(String contId) {
        TAG = "getContact";
        Log.d(MODULE, TAG);
        ContactClass contact = null;
        try {
            String selectQuery = "SELECT  * FROM contact where ContactID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            // The id is bound as a selection argument rather than pasted into the SQL.
            // String.valueOf turns a null id into the text "null", so a null argument matches only
            // a row that stores that text.
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(contId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("ContactID"));
                        String uId = cursor.getString(cursor.getColumnIndex("UserID"));
                        String compId = cursor.getString(cursor.getColumnIndex("CompanyID"));
                        String ttl = cursor.getString(cursor.getColumnIndex("Title"));
                        String fName = cursor.getString(cursor.getColumnIndex("FirstName"));
                        String surName = cursor.getString(cursor.getColumnIndex("Surname"));
                        String dptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String phone = cursor.getString(cursor.getColumnIndex("PhoneNo"));
                        String jobttlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String email = cursor.getString(cursor.getColumnIndex("EmailID"));
                        String faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                        String isPrimaryContct = cursor.getString(cursor.getColumnIndex("IsPrimaryContact"));
                        String mblNo = cursor.getString(cursor.getColumnIndex("MobileNo"));
                        String unsubscribe = cursor.getString(cursor.getColumnIndex("Unsubscribe"));
                        String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String crtdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String dltdDt = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String dltdBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        String dltdFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        // Each "By" value is passed before its matching "Date" value (crtdBy
                        // before crtdDt), unlike the order the columns are read. The argument
                        // order follows the ContactClass constructor, not the order of the lines
                        // above.
                        contact = new ContactClass(id, uId, compId, ttl, fName, surName, dptId, phone, jobttlId, email, faxNo, isPrimaryContct, mblNo, unsubscribe, crtdBy, crtdDt, modiBy, modiDt, dltdBy, dltdDt, dltdFlag);

                    } while (cursor.moveToNext());
                }
            }
            // The cursor and the database are closed only when the body finishes normally; an
            // exception jumps straight to the outer catch.
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return contact;
    }

    /**
     * Reads every row of the contact table, deleted-flagged ones included, into ContactClass
     * objects built the same way as in getContact. The result is null, not an empty list, when the
     * table has no rows or an exception is logged, so callers must check for null.
     */
    public ArrayList<ContactClass> getContactList() {
        TAG = "getContactList";
        Log.d(MODULE, TAG);
        ArrayList<ContactClass> contactList = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM contact";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                contactList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("ContactID"));
                        String uId = cursor.getString(cursor.getColumnIndex("UserID"));
                        String compId = cursor.getString(cursor.getColumnIndex("CompanyID"));
                        String ttl = cursor.getString(cursor.getColumnIndex("Title"));
                        String fName = cursor.getString(cursor.getColumnIndex("FirstName"));
                        String surName = cursor.getString(cursor.getColumnIndex("Surname"));
                        String dptId = cursor.getString(cursor.getColumnIndex("DepartmentID"));
                        String phone = cursor.getString(cursor.getColumnIndex("PhoneNo"));
                        String jobttlId = cursor.getString(cursor.getColumnIndex("JobTitleID"));
                        String email = cursor.getString(cursor.getColumnIndex("EmailID"));
                        String faxNo = cursor.getString(cursor.getColumnIndex("FaxNo"));
                        String isPrimaryContct = cursor.getString(cursor.getColumnIndex("IsPrimaryContact"));
                        String mblNo = cursor.getString(cursor.getColumnIndex("MobileNo"));
                        String unsubscribe = cursor.getString(cursor.getColumnIndex("Unsubscribe"));
                        String crtdDt = cursor.getString(cursor.getColumnIndex("CreatedDate"));
                        String crtdBy = cursor.getString(cursor.getColumnIndex("CreatedBy"));
                        String modiDt = cursor.getString(cursor.getColumnIndex("ModifiedDate"));
                        String modiBy = cursor.getString(cursor.getColumnIndex("ModifiedBy"));
                        String dltdDt = cursor.getString(cursor.getColumnIndex("DeletedDate"));
                        String dltdBy = cursor.getString(cursor.getColumnIndex("DeletedBy"));
                        String dltdFlag = cursor.getString(cursor.getColumnIndex("DeletedFlag"));
                        ContactClass contact = new ContactClass(id, uId, compId, ttl, fName, surName, dptId, phone, jobttlId, email, faxNo, isPrimaryContct, mblNo, unsubscribe, crtdBy, crtdDt, modiBy, modiDt, dltdBy, dltdDt, dltdFlag);
                        contactList.add(contact);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return contactList;
    }

    /**
     * Runs a complete SQL statement supplied by the caller and maps each row to a MyContactClass.
     * Columns are read by position, not by name, so the query must select, in this order: user id,
     * contact name, company id, company name and contact id. The first constructor argument is
     * always null. The result is null when no row comes back or an error is logged.
     */
    public ArrayList<MyContactClass> getContactList(String selectQuery) {
        TAG = "getContactListBYQuery";
        Log.d(MODULE, TAG);
        ArrayList<MyContactClass> myContactList = null;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            // The selection arguments are null, so any filter values must already be written into
            // selectQuery.
            cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                myContactList = new ArrayList<>();
                if (cursor.moveToFirst()) {
                    do {
                        String uId = cursor.getString(0);
                        String contName = cursor.getString(1);
                        String compId = cursor.getString(2);
                        String compName = cursor.getString(3);
                        String contId = cursor.getString(4);
                        // The positional values are reordered for the constructor: company id,
                        // company name, contact id, contact name, then user id.
                        MyContactClass myContact = new MyContactClass(null, compId, compName, contId, contName, uId);
                        myContactList.add(myContact);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return myContactList;
    }

    /**
     * Returns (id, display name) pairs for the non-deleted contacts of one company, sorted by
     * display name, for a selection list. The list is created before the query, so the caller gets
     * an empty list, never null, when nothing matches or an error is logged.
     */
    public ArrayList<CommonClass> getContactsByCompany4Spinner(String comId) {
        TAG = "getContactsByCompany4Spinner";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        ArrayList<CommonClass> taskSList = new ArrayList<>();
        try {
            // USER_NAME joins FirstName, a space and Surname, so 'X' and 'Y' give 'X Y'. In
            // SQLite, || with a NULL operand yields NULL, so a contact missing either name gets a
            // null label and sorts first in ascending order. The following * still brings in
            // ContactID for lookup by name.
            String selectQuery = "SELECT FirstName || ' ' || Surname AS USER_NAME, * FROM contact WHERE DeletedFlag='0' AND CompanyID=?" + " ORDER BY " + "USER_NAME ASC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(comId)});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(cursor.getColumnIndex("ContactID"));
                        String jobTTLNm = cursor.getString(cursor.getColumnIndex("USER_NAME"));
                        taskSList.add(new CommonClass(id, jobTTLNm));
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return taskSList;
    }

    /**
     * Returns true when at least one row has this ContactID and false otherwise, including when an
     * error is logged. Only the row count is used; no column is read. The cursor is closed in
     * finally, so it is released on the error path as well.
     */
    public boolean isContactAvailable(String contactID) {
        TAG = "isContactAvailable";
        Log.d(MODULE, TAG);
        boolean isAvailContact = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM contact where ContactID = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(contactID)});
            if (cursor.getCount() > 0) {
                isAvailContact = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return isAvailContact;
    }

    /**
     * Runs a caller-written query and builds one detailed contact of the classes package type from
     * 16 positional columns. In order, these are: user id, contact id, title, first name, surname,
     * email, mobile, phone, primary flag, job title id, job title, company id, company name, fax,
     * department id and department name. When several rows return, the last one wins. The result
     * is null when there are no rows or on error.
     */
    public com.ixbevia.teamkonnect.classes.ContactClass getContactDetail(String selectQuery) {
        TAG = "getContactDetail";
        Log.d(MODULE, TAG);
        com.ixbevia.teamkonnect.classes.ContactClass myContactDetail = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String uId = cursor.getString(0);
                        String contId = cursor.getString(1);
                        String ttl = cursor.getString(2);
                        String frstNm = cursor.getString(3);
                        String surNm = cursor.getString(4);
                        String email = cursor.getString(5);
                        String mobile = cursor.getString(6);
                        String phone = cursor.getString(7);
                        String isPrimaryContct = cursor.getString(8);
                        String jobTtlId = cursor.getString(9);
                        String jobTtl = cursor.getString(10);

                        String compId = cursor.getString(11);
                        String CompName = cursor.getString(12);
                        String faxNo = cursor.getString(13);
                        String departId = cursor.getString(14);
                        String departNm = cursor.getString(15);

                        // An empty string fills the constructor slot between email and faxNo,
                        // which this query does not supply.
                        myContactDetail = new com.ixbevia.teamkonnect.classes.ContactClass(compId, CompName, contId, departId, departNm, jobTtlId, jobTtl, email, "", faxNo, frstNm, mobile, phone, surNm, uId, ttl, isPrimaryContct);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return myContactDetail;
    }

    /**
     * Uses the same 16-column positional layout as getContactDetail but returns every row instead
     * of the last one. The list is created up front, so it is empty rather than null when nothing
     * matches. If an exception occurs during the loop, the contacts added before it are still
     * returned. TAG is set to the same name as the single-row method, so log lines from the two
     * look alike.
     */
    public ArrayList<com.ixbevia.teamkonnect.classes.ContactClass> getContactDetailBYQuery(String selectQuery) {
        TAG = "getContactDetail";
        Log.d(MODULE, TAG);
        ArrayList<com.ixbevia.teamkonnect.classes.ContactClass> myContactDetail = new ArrayList<>();
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        String uId = cursor.getString(0);
                        String contId = cursor.getString(1);
                        String ttl = cursor.getString(2);
                        String frstNm = cursor.getString(3);
                        String surNm = cursor.getString(4);
                        String email = cursor.getString(5);
                        String mobile = cursor.getString(6);
                        String phone = cursor.getString(7);
                        String isPrimaryContct = cursor.getString(8);
                        String jobTtlId = cursor.getString(9);
                        String jobTtl = cursor.getString(10);

                        String compId = cursor.getString(11);
                        String CompName = cursor.getString(12);
                        String faxNo = cursor.getString(13);
                        String departId = cursor.getString(14);
                        String departNm = cursor.getString(15);

                        com.ixbevia.teamkonnect.classes.ContactClass contObj = new com.ixbevia.teamkonnect.classes.ContactClass(compId, CompName, contId, departId, departNm, jobTtlId, jobTtl, email, "", faxNo, frstNm, mobile, phone, surNm, uId, ttl, isPrimaryContct);
                        myContactDetail.add(contObj);
                    } while (cursor.moveToNext());
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return myContactDetail;
    }


    /**
     * Overwrites only the editable columns of the row whose ContactID equals contId. ContactID,
     * UserID, CompanyID, Unsubscribe and the created and deleted columns keep their stored values.
     * IsPrimaryContact is written exactly as given, without the "1"/"0" to "true"/"false" change
     * the insert methods apply.
     */
    public long updateContact(String contId, ContactClass contact) {
        TAG = "updateContact";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("Title", contact.getTTl());
            values.put("FirstName", contact.getFName());
            values.put("Surname", contact.getSurName());
            values.put("DepartmentID", contact.getDeptId());
            values.put("PhoneNo", contact.getPhone());
            values.put("JobTitleID", contact.getJobTTLID());
            values.put("EmailID", contact.getEmail());
            values.put("FaxNo", contact.getFaxNo());
            values.put("IsPrimaryContact", contact.getIsPrimaryContact());
            values.put("MobileNo", contact.getMblNo());
            values.put("ModifiedDate", contact.getModiDate());
            values.put("ModifiedBy", contact.getModiBy());
            // db.update returns the number of rows changed, not a row id, so the result is 0 when
            // no row has contId. It is -1 only when an exception was logged before this
            // assignment.
            rowId = db.update("contact", values, "ContactID=?", new String[]{String.valueOf(contId)});
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return rowId;
    }
}
