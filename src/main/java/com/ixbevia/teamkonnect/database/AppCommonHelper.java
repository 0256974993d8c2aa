/*
 * Runs a caller-built SQL string and turns each result row into a CommonClass. The id comes from
 * column RecordId and the name from RecordName, so the query must expose both names, for example
 * through aliases.
 */
package com.ixbevia.teamkonnect.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.classes.CommonClass;

import java.util.ArrayList;

public class AppCommonHelper extends DatabaseHelper{
    public static String TAG 			= "";
    public static final String MODULE 	= "AppCommonHelper";
    public AppCommonHelper(Context mContext){
        super(mContext);
    }

    /**
     * Returns an empty list, not null, when there are no rows. The query runs without bind
     * arguments, so any values must already be embedded in the string.
     */
    public ArrayList<CommonClass> getOfflineTaskRecorNameByQuery(String query){
        TAG = "getOfflineTaskListByQuery";
        Log.d(MODULE, TAG);
        ArrayList<CommonClass> cList =new ArrayList<>();
        SQLiteDatabase db = null;
        try{
            String selectQuery = query;
            Log.v(MODULE, TAG + " selectQuery " + selectQuery);
            db = this.getWritableDatabase();
            Cursor cursor = db.rawQuery(selectQuery, null);
            if(cursor.getCount()>0){
                if(cursor.moveToFirst()){
                    do{
                        CommonClass objcommon = new CommonClass();
                        // getColumnIndex yields -1 when a column is absent. Reading that index
                        // fails on the first row, the exception is logged, and an empty list is
                        // returned.
                        objcommon.setObjectId(cursor.getString(cursor.getColumnIndex("RecordId")));
                        objcommon.setObjName(cursor.getString(cursor.getColumnIndex("RecordName")));
                        cList.add(objcommon);
                    }while(cursor.moveToNext());
                }
            }
            if(cursor!=null){
                cursor.close();
            }
        }catch (Exception e) {
            Log.e(MODULE, TAG + ", Exception Occurs " + e);
            e.printStackTrace();
        }finally {
            try{
                db.close();
            }catch (Exception e) {
                Log.e(MODULE,TAG+", Exception Occurs "+e);
            }
        }
        return cList;
    }
}
