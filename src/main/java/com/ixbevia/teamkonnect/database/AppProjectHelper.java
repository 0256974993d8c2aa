package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.Project;
import com.ixbevia.teamkonnect.pojo.ProjectList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class AppProjectHelper extends DatabaseHelper {
    public static String TAG = "";
    public static final String MODULE = "AppProjectHelper";
    public AppProjectHelper(Context context) {
        super(context);
    }
    public void addProject_bulk(ArrayList<Project> objList) {
        TAG = "addProject_bulk:";
        Log.d(MODULE, TAG);
        long stime = System.currentTimeMillis();
        ContentValues[] cv_arr = new ContentValues[objList.size()];
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            for (int i=0; i < objList.size(); i++) {
                ContentValues values = new ContentValues();
                values.put(DatabaseHelper.COL_PROJECT_ID, objList.get(i).getProjectID());
                values.put(DatabaseHelper.COL_PROJECT_NAME, objList.get(i).getProjectName());
                values.put("ProjectDescription", objList.get(i).getProjectDescription());
                values.put(DatabaseHelper.COL_PROJECT_OWNER_ID, objList.get(i).getProjectOwnerID());
                values.put(DatabaseHelper.COL_PROJECT_STARTED_DATE, objList.get(i).getStartedDate());
                values.put(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE, objList.get(i).getScheduledEndDate());
                values.put(DatabaseHelper.COL_PROJECT_IS_DELETED, objList.get(i).getIsDeleted());
                values.put(DatabaseHelper.COL_CREATED_BY, objList.get(i).getCreatedBy());
                values.put(DatabaseHelper.COL_CREATED_DATE, objList.get(i).getCreatedDate());
                values.put("ModifiedBy", objList.get(i).getModifiedBy());
                values.put(DatabaseHelper.COL_MODIFIED_DATE, objList.get(i).getModifiedDate());
                values.put("IsPrivate", objList.get(i).getIsPrivate());
                values.put("ProjectCategoryID", objList.get(i).getProjectCategoryID());
                values.put(DatabaseHelper.COL_PROJECT_IS_UPDATED, "0");
                cv_arr[i] = values;
            }
            bulkInsert(cv_arr);

            long etime = System.currentTimeMillis();
            long ptime = etime-stime;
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
    public int bulkInsert(ContentValues[] values)
    {
        int numInserted = 0;
        String table = DatabaseHelper.PROJECT_TABLE;

        SQLiteDatabase sqdb = this.getWritableDatabase();

        String selection = DatabaseHelper.COL_PROJECT_ID + "=?";
        String[] selectionArgs = new String[1];

        sqdb.beginTransaction();
        try
        {

            for (ContentValues cv : values)
            {
                selectionArgs[0] = cv.getAsString(DatabaseHelper.COL_PROJECT_ID);

                // update the existing row, insert only when no row matched
                int rowUpdated = sqdb.update(table, cv, selection,
                        selectionArgs);

                if (rowUpdated == 0)
                {
                    long rowId = sqdb.insert(table, null, cv);
                    if (rowId > 0)
                    {
                        ++numInserted;
                    }

                }

            }
            sqdb.setTransactionSuccessful();
        }
        catch (SQLException sqle)
        {
            Log.w(TAG, sqle);
        } finally {
            sqdb.endTransaction();
        }
        return numInserted;
    }
    public void addProject(Project obj) {
        TAG = "appProject";
        Log.d(MODULE, TAG);
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(DatabaseHelper.COL_PROJECT_ID, obj.getProjectID());
            values.put(DatabaseHelper.COL_PROJECT_NAME, obj.getProjectName());
            values.put("ProjectDescription", obj.getProjectDescription());
            values.put(DatabaseHelper.COL_PROJECT_OWNER_ID, obj.getProjectOwnerID());
            values.put(DatabaseHelper.COL_PROJECT_STARTED_DATE, obj.getStartedDate());
            values.put(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE, obj.getScheduledEndDate());
            values.put(DatabaseHelper.COL_PROJECT_IS_DELETED, obj.getIsDeleted());
            values.put(DatabaseHelper.COL_CREATED_BY, obj.getCreatedBy());
            values.put(DatabaseHelper.COL_CREATED_DATE, obj.getCreatedDate());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put(DatabaseHelper.COL_MODIFIED_DATE, obj.getModifiedDate());
            values.put("IsPrivate", obj.getIsPrivate());
            values.put("ProjectCategoryID", obj.getProjectCategoryID());
            values.put(DatabaseHelper.COL_PROJECT_IS_UPDATED, "1");
            db.insert(DatabaseHelper.PROJECT_TABLE, null, values);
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

    public long updateProjectDetail(String _Id,Project obj) {
        TAG = "updateProjectDetail";
        Log.d(MODULE, TAG);
        long rowId = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(DatabaseHelper.COL_PROJECT_ID, obj.getProjectID());
            values.put(DatabaseHelper.COL_PROJECT_NAME, obj.getProjectName());
            values.put("ProjectDescription", obj.getProjectDescription());
            values.put(DatabaseHelper.COL_PROJECT_OWNER_ID, obj.getProjectOwnerID());
            values.put(DatabaseHelper.COL_PROJECT_STARTED_DATE, obj.getStartedDate());
            values.put(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE, obj.getScheduledEndDate());
            values.put(DatabaseHelper.COL_PROJECT_IS_DELETED, obj.getIsDeleted());
            values.put(DatabaseHelper.COL_CREATED_BY, obj.getCreatedBy());
            values.put(DatabaseHelper.COL_CREATED_DATE, obj.getCreatedDate());
            values.put("ModifiedBy", obj.getModifiedBy());
            values.put(DatabaseHelper.COL_MODIFIED_DATE, obj.getModifiedDate());
            values.put("IsPrivate", obj.getIsPrivate());
            values.put("ProjectCategoryID", obj.getProjectCategoryID());
            values.put(DatabaseHelper.COL_PROJECT_IS_UPDATED, "1");
            rowId = db.update(DatabaseHelper.PROJECT_TABLE, values, DatabaseHelper.COL_PROJECT_ID + "=?", new String[]{_Id});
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

    public Project getProject(String _Id) {
        TAG = "getProject";
        Log.d(MODULE, TAG);
        Project objCls = null;
        try {
            String selectQuery = "SELECT * FROM " + DatabaseHelper.PROJECT_TABLE + " WHERE " + DatabaseHelper.COL_PROJECT_ID + " = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{_Id});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        objCls = new Project();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE)));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE)));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE)));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE)));
                        objCls.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
                        objCls.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return objCls;
    }
    public String getProjectName(String _Id) {
        TAG = "getProjectName";
        Log.d(MODULE, TAG);
        String projectName = null;
        try {
            String selectQuery = "SELECT "+COL_PROJECT_NAME+" FROM " + DatabaseHelper.PROJECT_TABLE + " WHERE " + DatabaseHelper.COL_PROJECT_ID + " = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            SQLiteDatabase db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{_Id});
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        projectName = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME));
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        }
        return projectName;
    }
    public ArrayList<Project> getProjectList() {
        TAG = "getProjectList";
        Log.d(MODULE, TAG);
        ArrayList<Project> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * FROM " + DatabaseHelper.PROJECT_TABLE;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        Project objCls = new Project();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE)));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE)));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE)));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE)));
                        objCls.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
                        objCls.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }
    public ArrayList<Project> getProjectListByQuery(String selectQuery) {
        TAG = "getProjectListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<Project> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        Project objCls = new Project();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE)));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE)));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE)));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE)));
                        objCls.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
                        objCls.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }
    public ArrayList<ProjectList> getProjectListInvited() {
        TAG = "getProjectListInvited";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                    "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                    "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                    "(select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+") AS Username," +
                    "(select count(*) from ProjectMembers where  "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberCount," +
                    "(select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where  "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' ORDER BY datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') DESC) AS IsInvited," +
                    "(select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where  "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' ORDER BY datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') DESC) AS IsAccepted," +
                    "(select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where  "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' ORDER BY datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') DESC) AS IsDeclined," +
                    "(select ProjectMemberID  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID " +
                    "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                    "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' AND P."+DatabaseHelper.COL_PROJECT_OWNER_ID+" <> '"+AppUtils.G_USERID+"' AND P."+DatabaseHelper.COL_PROJECT_ID+" IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" =0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"') ORDER BY P."+DatabaseHelper.COL_MODIFIED_DATE+" DESC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        ProjectList objCls = new ProjectList();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE)));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE)));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE)));
                        objCls.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objCls.setIsInvited(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED)));
                        objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED)));
                        objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED)));
                        objCls.setProjectMemberId(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID)));
                        objCls.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        objCls.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));
                        String SentTime = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE+"_FineDate"));
                        try {
                            SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date date = gmtFormat.parse(SentTime);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                            sdf.setTimeZone(TimeZone.getDefault());
                            objCls.setCreatedDate(sdf.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }
    public ArrayList<ProjectList> getProjectListInvitedLast7Days() {
        TAG = "getProjectListInvitedLast7Days";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                    "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                    "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                    "(select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+") AS Username," +
                    "(select count(*) from ProjectMembers where  "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberCount," +
                    "(select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where  "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' ORDER BY datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') DESC) AS IsInvited," +
                    "(select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where  "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' ORDER BY datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') DESC) AS IsAccepted," +
                    "(select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where  "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' ORDER BY datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') DESC) AS IsDeclined," +
                    "(select ProjectMemberID  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID " +
                    "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                    "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' AND P."+DatabaseHelper.COL_PROJECT_OWNER_ID+" <> '"+AppUtils.G_USERID+"' AND P."+DatabaseHelper.COL_PROJECT_ID+" IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" =0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"') " +
                    "AND DATETIME(substr(P."+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') > DATETIME('now', '-7 day') " +
                    "ORDER BY DATETIME(substr(P."+DatabaseHelper.COL_MODIFIED_DATE+",6,13)/1000,'unixepoch') DESC";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        ProjectList objCls = new ProjectList();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE)));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE)));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE)));
                        objCls.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objCls.setIsInvited(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED)));
                        objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED)));
                        objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED)));
                        objCls.setProjectMemberId(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID)));
                        objCls.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        objCls.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));
                        String SentTime = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE+"_FineDate"));
                        try {
                            SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date date = gmtFormat.parse(SentTime);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                            sdf.setTimeZone(TimeZone.getDefault());
                            objCls.setCreatedDate(sdf.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }
    public ArrayList<ProjectList> getProjectListOtherInvite() {
        TAG = "getProjectListOtherInvite";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery;
            if(AppUtils.G_USERTYPE.equals("1")){
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0'  AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0'),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' AND P."+DatabaseHelper.COL_PROJECT_ID+" NOT IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+ DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED + " = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"') ORDER BY P."+DatabaseHelper.COL_MODIFIED_DATE+" DESC";
            }else if(AppUtils.G_USERTYPE.equals("5")){
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0'  AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0'),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' " +
                        "AND (IsPrivate = '0' OR (IsPrivate = 1 AND ProjectID IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"'))) " +
                        "AND P."+DatabaseHelper.COL_PROJECT_ID+" NOT IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"') ORDER BY P."+DatabaseHelper.COL_MODIFIED_DATE+" DESC";
            }else{
                selectQuery = "select P.*, " +
                        "(CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0'  AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0'),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' " +
                        "AND (P."+DatabaseHelper.COL_PROJECT_OWNER_ID+" = '"+ AppUtils.G_USERID+"' OR P."+DatabaseHelper.COL_CREATED_BY+" = '"+ AppUtils.G_USERID+"'" +
                        " OR P."+DatabaseHelper.COL_PROJECT_ID+" IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+
                        " from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 1  AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"')) ORDER BY P."+DatabaseHelper.COL_MODIFIED_DATE+" DESC";
            }
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        ProjectList objCls = new ProjectList();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE)));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE)));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE)));
                        objCls.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objCls.setIsInvited(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED)));
                        objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED)));
                        objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED)));
                        objCls.setProjectMemberId(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID)));
                        objCls.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        objCls.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));

                        String SentTime = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE+"_FineDate"));
                        try {
                            SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date date = gmtFormat.parse(SentTime);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                            sdf.setTimeZone(TimeZone.getDefault());
                            objCls.setCreatedDate(sdf.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        int UnreadCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UnreadCount")));


                        objCls.setHasUnReadMessage(UnreadCount>0);
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null) {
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
        return objList;
    }
    public ArrayList<ProjectList> getProjectListOtherInviteLast7days() {
        TAG = "getProjectListOtherInviteLast7days:\t";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery;
            if(AppUtils.G_USERTYPE.equals("1")){
                selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0'  AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0'),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' AND P."+DatabaseHelper.COL_PROJECT_ID+" NOT IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+ DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED + " = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"') " +
                        "AND DATETIME(substr(P."+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') > DATETIME('now', '-7 day') " +
                        "ORDER BY DATETIME(substr(P."+DatabaseHelper.COL_MODIFIED_DATE+",6,13)/1000,'unixepoch') DESC";
            }else if(AppUtils.G_USERTYPE.equals("5")){
                selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0'  AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0'),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' " +
                        "AND (IsPrivate = '0' OR (IsPrivate = 1 AND ProjectID IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"'))) " +
                        "AND P."+DatabaseHelper.COL_PROJECT_ID+" NOT IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"') " +
                        "AND DATETIME(substr(P."+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') > DATETIME('now', '-7 day') " +
                        "ORDER BY DATETIME(substr(P."+DatabaseHelper.COL_MODIFIED_DATE+",6,13)/1000,'unixepoch') DESC";
            }else{
                selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0'  AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0'),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' " +
                        "AND (P."+DatabaseHelper.COL_PROJECT_OWNER_ID+" = '"+ AppUtils.G_USERID+"'" +
                        " OR (P."+DatabaseHelper.COL_CREATED_BY+" = '"+ AppUtils.G_USERID+"'" +
                        " AND P."+DatabaseHelper.COL_PROJECT_ID+" NOT IN " +
                        "(select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+
                        " from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 0  AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"'))" +
                        " OR P."+DatabaseHelper.COL_PROJECT_ID+" IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+
                        " from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 1  AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"')) " +
                        "AND DATETIME(substr(P."+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') > DATETIME('now', '-7 day') " +
                        "ORDER BY DATETIME(substr(P."+DatabaseHelper.COL_MODIFIED_DATE+",6,13)/1000,'unixepoch') DESC";
            }
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        ProjectList objCls = new ProjectList();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE)));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE)));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE)));
                        objCls.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objCls.setIsInvited(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED)));
                        objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED)));
                        objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED)));
                        objCls.setProjectMemberId(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID)));
                        objCls.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        objCls.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));

                        String SentTime = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE+"_FineDate"));
                        try {
                            SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date date = gmtFormat.parse(SentTime);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                            sdf.setTimeZone(TimeZone.getDefault());
                            objCls.setCreatedDate(sdf.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        int UnreadCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UnreadCount")));


                        objCls.setHasUnReadMessage(UnreadCount>0);
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null) {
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
        return objList;
    }
    public ArrayList<ProjectList> getProjectListInviteSearch(String seachText) {
        TAG = "getProjectListInviteSearch";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery;
            if(AppUtils.G_USERTYPE.equals("1")){
                selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' ) AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' ),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' ) AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' ) AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' AND P."+DatabaseHelper.COL_PROJECT_NAME+" like ? ORDER BY "+DatabaseHelper.COL_PROJECT_NAME+" ASC";
            }else if(AppUtils.G_USERTYPE.equals("5")){
                selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' ) AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' ),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' ) AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' ) AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' " +
                        "AND (IsPrivate = '0' OR (IsPrivate = 1 AND ProjectID IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"'))) " +
                        "AND P."+DatabaseHelper.COL_PROJECT_NAME+" like ? ORDER BY "+DatabaseHelper.COL_PROJECT_NAME+" ASC";
            }else{
                selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' ) AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' ),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' ) AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' ) AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' " +
                        "AND (P."+DatabaseHelper.COL_PROJECT_OWNER_ID+" = '"+ AppUtils.G_USERID+"' OR P."+DatabaseHelper.COL_CREATED_BY+" = '"+ AppUtils.G_USERID+"'" +
                        " OR P."+DatabaseHelper.COL_PROJECT_ID+" IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+
                        " from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" =0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"')) " +
                        "AND P."+DatabaseHelper.COL_PROJECT_NAME+" like ? ORDER BY "+DatabaseHelper.COL_PROJECT_NAME+" ASC";
            }
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            // the search text is bound as an argument so quotes in it cannot break the query
            Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + seachText + "%"});
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        ProjectList objCls = new ProjectList();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE)));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE)));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE)));
                        objCls.setIsInvited(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED)));
                        objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED)));
                        objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED)));
                        objCls.setProjectMemberId(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID)));
                        objCls.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        objCls.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));
                        String SentTime = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE+"_FineDate"));
                        try {
                            SimpleDateFormat gmtFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            gmtFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            Date date = gmtFormat.parse(SentTime);
                            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
                            sdf.setTimeZone(TimeZone.getDefault());
                            objCls.setCreatedDate(sdf.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        int UnreadCount = Integer.parseInt(cursor.getString(cursor.getColumnIndex("UnreadCount")));


                        objCls.setHasUnReadMessage(UnreadCount>0);
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }
    public boolean isProjectAvailable(String _Id) {
        TAG = "isProjectAvailable";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + DatabaseHelper.PROJECT_TABLE + " where " + DatabaseHelper.COL_PROJECT_ID + " = ?";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{_Id});

            final int count = cursor.getCount();
            if(count>0){
                isAvail = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            isAvail = false;
        }finally {
            if (cursor != null && cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
        return isAvail;
    }

    public boolean isProjectAvailableNotDeleted(String _Id) {
        TAG = "isProjectAvailableNotDeleted";
        Log.d(MODULE, TAG);
        boolean isAvail = false;
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            String selectQuery = "SELECT  * FROM " + DatabaseHelper.PROJECT_TABLE + " "
                    + "WHERE " + DatabaseHelper.COL_PROJECT_ID + " = ?"
                    + " AND "+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0'";

            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            cursor = db.rawQuery(selectQuery, new String[]{_Id});

            final int count = cursor.getCount();
            if(count>0){
                isAvail = true;
            }
        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            isAvail = false;
        }finally {
            if (cursor != null && cursor != null) {
                cursor.close();
            }
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }

        }
        return isAvail;
    }
    public ArrayList<ProjectList> getMyProjectList(String projectId) {
        TAG = "getProjectListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<ProjectList> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery;
            if(AppUtils.G_USERTYPE.equals("1")){
                selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0'  AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0'),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' AND P."+DatabaseHelper.COL_PROJECT_ID+" NOT IN " +
                        "(select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED + " = 0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"') AND P."+
                        DatabaseHelper.COL_PROJECT_ID+" = ? ORDER BY P."+DatabaseHelper.COL_MODIFIED_DATE+" DESC";
            }else if(AppUtils.G_USERTYPE.equals("5")){
                selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0'  AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0'),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' " +
                        "AND (IsPrivate = '0' OR (IsPrivate = 1 AND ProjectID IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"'))) " +
                        "AND P."+DatabaseHelper.COL_PROJECT_ID+" NOT IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"') AND P."+
                        DatabaseHelper.COL_PROJECT_ID+" = ? ORDER BY P."+DatabaseHelper.COL_MODIFIED_DATE+" DESC";
            }else{
                selectQuery = "select P.*, (CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' " +
                        "ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)" +
                        "/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate," +
                        " (select FirstName ||' '||  Surname from allusers where UserID = P."+DatabaseHelper.COL_PROJECT_OWNER_ID+")" +
                        " AS Username, (select count(*) from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+"='1' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = '0'  AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0' )" +
                        " AS ProjectMemberCount," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsInvited," +
                        " IFNULL((select "+DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0'),'0') AS IsAccepted," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" from ProjectMembers where " +
                        " "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND "+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+ AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS IsDeclined," +
                        " (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID+"  from ProjectMembers PM where  PM."+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND PM."+DatabaseHelper.COL_PROJECTMEMBERS_USERID+" =  '"+AppUtils.G_USERID+"' AND "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = '0') AS ProjectMemberID," +
                        " (select count(*) from "+DatabaseHelper.CHATHISTORYPROJECTS_TABLE+" where  "+DatabaseHelper.COL_CHATHISTORYPROJECTS_PROJECTID+" = P."+DatabaseHelper.COL_PROJECT_ID+" AND IsRead='0') AS UnreadCount " +
                        "from "+DatabaseHelper.PROJECT_TABLE+" P " +
                        "WHERE P."+DatabaseHelper.COL_PROJECT_IS_DELETED+" = '0' " +
                        "AND (P."+DatabaseHelper.COL_PROJECT_OWNER_ID+" = '"+ AppUtils.G_USERID+"' OR P."+DatabaseHelper.COL_CREATED_BY+" = '"+ AppUtils.G_USERID+"'" +
                        " OR P."+DatabaseHelper.COL_PROJECT_ID+" IN (select "+DatabaseHelper.COL_PROJECTMEMBERS_PROJECTID+
                        " from ProjectMembers where "+DatabaseHelper.COL_PROJECTMEMBERS_ISDELETED+" = 0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED+" = 1 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED+" = 1  AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED+" = 0 AND "+
                        DatabaseHelper.COL_PROJECTMEMBERS_USERID+" = '"+AppUtils.G_USERID+"')) AND P."+
                        DatabaseHelper.COL_PROJECT_ID+" = ? ORDER BY P."+DatabaseHelper.COL_MODIFIED_DATE+" DESC";

            }
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{projectId});
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        ProjectList objCls = new ProjectList();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE)));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE)));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE)));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE)));
                        objCls.setIsInvited(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISINVITED)));
                        objCls.setIsAccepted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISACCEPTED)));
                        objCls.setIsDeclined(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_ISDECLINED)));
                        objCls.setProjectMemberId(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECTMEMBERS_PROJECTMEMBERID)));
                        objCls.setProjectOwnerName(cursor.getString(cursor.getColumnIndex("Username")));
                        objCls.setProjectMemberCount(cursor.getString(cursor.getColumnIndex("ProjectMemberCount")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }
    public ArrayList<Project> getUpdatedProjectList() {
        TAG = "getProjectMembersList";
        Log.d(MODULE, TAG);
        ArrayList<Project> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * , " +
                    "(CASE WHEN IFNULL("+DatabaseHelper.COL_PROJECT_STARTED_DATE+", '')= '' THEN '' ELSE datetime(substr("+DatabaseHelper.COL_PROJECT_STARTED_DATE+",6,13)/1000,'unixepoch') END) AS "+DatabaseHelper.COL_PROJECT_STARTED_DATE+"_FineDate, " +
                    "(CASE WHEN IFNULL("+DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE+", '')= '' THEN '' ELSE datetime(substr("+DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE+",6,13)/1000,'unixepoch') END) AS "+DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE+"_FineDate, " +
                    "(CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate, " +
                    "(CASE WHEN IFNULL("+DatabaseHelper.COL_MODIFIED_DATE+", '')= '' THEN '' ELSE datetime(substr("+DatabaseHelper.COL_MODIFIED_DATE+",6,13)/1000,'unixepoch') END) AS "+DatabaseHelper.COL_MODIFIED_DATE+"_FineDate FROM " + DatabaseHelper.PROJECT_TABLE + " WHERE " + DatabaseHelper.COL_PROJECT_IS_UPDATED + " =  '1'";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        Project objCls = new Project();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE+"_FineDate")));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE+"_FineDate")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE+"_FineDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE+"_FineDate")));
                        objCls.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
                        objCls.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }
    public ArrayList<Project> getUpdatedProjectList(String proId) {
        TAG = "getProjectMembersList";
        Log.d(MODULE, TAG);
        ArrayList<Project> objList = new ArrayList<>();
        SQLiteDatabase db = null;
        try {
            String selectQuery = "SELECT  * , " +
                    "(CASE WHEN IFNULL("+DatabaseHelper.COL_PROJECT_STARTED_DATE+", '')= '' THEN '' ELSE datetime(substr("+DatabaseHelper.COL_PROJECT_STARTED_DATE+",6,13)/1000,'unixepoch') END) AS "+DatabaseHelper.COL_PROJECT_STARTED_DATE+"_FineDate, " +
                    "(CASE WHEN IFNULL("+DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE+", '')= '' THEN '' ELSE datetime(substr("+DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE+",6,13)/1000,'unixepoch') END) AS "+DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE+"_FineDate, " +
                    "(CASE WHEN IFNULL("+DatabaseHelper.COL_CREATED_DATE+", '')= '' THEN '' ELSE datetime(substr("+DatabaseHelper.COL_CREATED_DATE+",6,13)/1000,'unixepoch') END) AS "+DatabaseHelper.COL_CREATED_DATE+"_FineDate, " +
                    "(CASE WHEN IFNULL("+DatabaseHelper.COL_MODIFIED_DATE+", '')= '' THEN '' ELSE datetime(substr("+DatabaseHelper.COL_MODIFIED_DATE+",6,13)/1000,'unixepoch') END) AS "+DatabaseHelper.COL_MODIFIED_DATE+"_FineDate FROM " + DatabaseHelper.PROJECT_TABLE + " WHERE " + DatabaseHelper.COL_PROJECT_IS_UPDATED + " =  '1' AND "+DatabaseHelper.COL_PROJECT_ID+" = ?";
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);

            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, new String[]{proId});
            if(cursor.getCount()>0){
                if (cursor.moveToFirst()) {
                    do {
                        Project objCls = new Project();
                        objCls.setProjectID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_ID)));
                        objCls.setProjectName(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_NAME)));
                        objCls.setProjectDescription(cursor.getString(cursor.getColumnIndex("ProjectDescription")));
                        objCls.setProjectOwnerID(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_OWNER_ID)));
                        objCls.setStartedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_STARTED_DATE+"_FineDate")));
                        objCls.setScheduledEndDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_SCHEDULED_END_DATE+"_FineDate")));
                        objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_PROJECT_IS_DELETED)));
                        objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_BY)));
                        objCls.setCreatedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_CREATED_DATE+"_FineDate")));
                        objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
                        objCls.setModifiedDate(cursor.getString(cursor.getColumnIndex(DatabaseHelper.COL_MODIFIED_DATE+"_FineDate")));
                        objCls.setIsPrivate(cursor.getString(cursor.getColumnIndex("IsPrivate")));
                        objCls.setProjectCategoryID(cursor.getString(cursor.getColumnIndex("ProjectCategoryID")));
                        objList.add(objCls);
                    } while (cursor.moveToNext());
                }
            }
            if(cursor != null)
                cursor.close();

        } catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
        } finally {
            try {
                db.close();
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
        return objList;
    }

    public void updateSynchedProjectDetails(ArrayList<Project> synchedProjectsList){
        for (Project objproject : synchedProjectsList) {
            try {
                SQLiteDatabase db = this.getWritableDatabase();

                ContentValues values = new ContentValues();
                values.put(DatabaseHelper.COL_PROJECT_IS_UPDATED, "0");
                db.update(DatabaseHelper.PROJECT_TABLE, values, DatabaseHelper.COL_PROJECT_ID + " = ?", new String[]{objproject.getProjectID()});
                try {
                    db.close();
                } catch (Exception e) {
                    Log.e(MODULE, TAG + ", Exception Occurs " + e);
                }
            } catch (Exception e) {
                Log.e(MODULE, TAG + ", Exception Occurs " + e);
            }
        }
    }

}
