/*
 * Stores and reads checklist entry questions in the ChecklistEntryQuestions SQLite table through
 * the handle that DatabaseHelper provides. Rows arrive through addChecklistEntryQues, which flags
 * them IsUpdated = 1, or through addChecklistEntryQues_bulk, whose bulkInsert upserts them with
 * IsUpdated = 0. User edits go through updateCheklistEntryQues, which stores date answers as
 * "Date(<milliseconds>)" text and rewrites the multi-select child rows. For sync,
 * getUpdatedChecklisEntryQuesList returns the flagged rows with those dates turned into GMT text,
 * and updateSynchedChecklistEntryQues clears the flag afterwards. Local photo paths are found by
 * getUpdateCheklistEntryQuesImagesList and replaced with updateChecklistEntryQuestImageURL. Errors
 * are logged, not thrown.
 */
package com.ixbevia.teamkonnect.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixbevia.teamkonnect.apputil.AppUtils;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQues;
import com.ixbevia.teamkonnect.pojo.ChecklistEntryQuesMultiple;
import com.ixbevia.teamkonnect.pojo.ValidationRules;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

public class AppChecklistEntryQuesHelper extends DatabaseHelper {

	/**
	 * Log tag used by every log call in the class; the per-method TAG text is appended to the
	 * message, not used as the tag.
	 */
	public static final String MODULE = "AppChecklistEntryQues";
	
	/**
	 * Control-type IDs compared, ignoring case, with QuestionControlTypeID to decide how Answer is
	 * encoded on write and decoded on read. Only these three types get special handling; every
	 * other type stores Answer unchanged.
	 */
	private final String MULTISELECTION = "8";
	private final String DATE = "9";
	private final String DATETIME = "10";
	
	/**
	 * Static and shared by all instances, so it holds whichever method last assigned it.
	 * updateSynchedChecklistEntryQues and bulkInsert never assign it, so their log lines carry the
	 * previous caller's name, or an empty string.
	 */
	public static String TAG = "";

	public AppChecklistEntryQuesHelper(Context context) {
		super(context);
	}
	
	/* Insert checklist entry questions */
	public void addChecklistEntryQues(ArrayList<ChecklistEntryQues> checklistentry) {
		// Runs one insert per question with no transaction. If a later question throws, for
		// example on a null ID, the earlier rows stay inserted and the rest are skipped.
		TAG = "addChecklistAssets";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			db = this.getWritableDatabase();			
			for (int i = 0; i < checklistentry.size(); i++) {
				ContentValues values = new ContentValues();
				// IDs are stored lower-cased so that the "=" lookups elsewhere in this class
				// match, whatever case the source used. A null ID throws here and ends the loop.
				values.put("CLEntryQuestionID", checklistentry.get(i).getCLEntryQuestionID().toLowerCase()); // CLEntryQuestionID
				values.put("CheckListEntryID", checklistentry.get(i).getCheckListEntryID().toLowerCase());
				values.put("CheckListHeaderID", checklistentry.get(i).getCheckListHeaderID().toLowerCase());
				values.put("CheckListQuestionID", checklistentry.get(i).getCheckListQuestionID().toLowerCase());
				values.put("RowNo", checklistentry.get(i).getRowNo());
				values.put("CheckListQuestion", checklistentry.get(i).getCheckListQuestion());
				values.put("Answer", checklistentry.get(i).getAnswer());
				// Flag fields pass through AppUtils.parseBooleanString before storage. The read
				// methods return the stored value as text, unconverted.
				values.put("AnswerIsMandatory", AppUtils.parseBooleanString(checklistentry.get(i).getAnswerIsMandatory()));
				values.put("PhotoLocation", checklistentry.get(i).getPhotoLocation());
				values.put("PhotoIsMandatory", AppUtils.parseBooleanString(checklistentry.get(i).getPhotoIsMandatory()));
				values.put("EntryComments", checklistentry.get(i).getEntryComments());
				values.put("CommentIsMandatory", AppUtils.parseBooleanString(checklistentry.get(i).getCommentIsMandatory()));
				values.put("IsFlag", AppUtils.parseBooleanString(checklistentry.get(i).getIsFlag()));
				values.put("IsHidden", AppUtils.parseBooleanString(checklistentry.get(i).getIsHidden()));
				values.put("IsDeleted", AppUtils.parseBooleanString(checklistentry.get(i).getIsDeleted()));
				values.put("CheckListRulesID", checklistentry.get(i).getCheckListRulesID().toLowerCase());
				values.put("CreatedBy", checklistentry.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklistentry.get(i).getCreatedOn());
				values.put("ModifiedBy", checklistentry.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklistentry.get(i).getModifiedOn());
				values.put("QuestionControlTypeID", checklistentry.get(i).getQuestionControlTypeID());
				values.put("CheckListFieldID", checklistentry.get(i).getCheckListFieldID().toLowerCase());
				// A value of 1 queues the row for upload: getUpdatedChecklisEntryQuesList selects
				// only IsUpdated = '1' until updateSynchedChecklistEntryQues resets it.
				values.put("IsUpdated", "1");
				// Inserting Row
				db.insert("ChecklistEntryQuestions", null, values);
			}
		} catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		} finally {
			try {
				// The close is wrapped in its own try so that a failure there, including db never
				// being assigned, is only logged.
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}		
	}
	
	//Inserting checklist entry question in bulk 
		public void addChecklistEntryQues_bulk(ArrayList<ChecklistEntryQues> checklistentry) {
			TAG = "addChecklistAssets_bulk:";
			Log.d(MODULE, TAG);
			// Start time for the duration that is logged in milliseconds after bulkInsert returns.
			long stime = System.currentTimeMillis();
			// One slot per question, filled at the same index. A question that throws while its
			// values are built stops the loop before bulkInsert, so nothing from this call is
			// written.
			ContentValues[] cv_arr = new ContentValues[checklistentry.size()];
			SQLiteDatabase db = null;
			try {
				db = this.getWritableDatabase();			
				for (int i = 0; i < checklistentry.size(); i++) {
					ContentValues values = new ContentValues();
					values.put("CLEntryQuestionID", checklistentry.get(i).getCLEntryQuestionID().toLowerCase()); // CLEntryQuestionID
					values.put("CheckListEntryID", checklistentry.get(i).getCheckListEntryID().toLowerCase());
					values.put("CheckListHeaderID", checklistentry.get(i).getCheckListHeaderID().toLowerCase());
					values.put("CheckListQuestionID", checklistentry.get(i).getCheckListQuestionID().toLowerCase());
					values.put("RowNo", checklistentry.get(i).getRowNo());
					values.put("CheckListQuestion", checklistentry.get(i).getCheckListQuestion());
					values.put("Answer", checklistentry.get(i).getAnswer());
					values.put("AnswerIsMandatory", AppUtils.parseBooleanString(checklistentry.get(i).getAnswerIsMandatory()));
					values.put("PhotoLocation", checklistentry.get(i).getPhotoLocation());
					values.put("PhotoIsMandatory", AppUtils.parseBooleanString(checklistentry.get(i).getPhotoIsMandatory()));
					values.put("EntryComments", checklistentry.get(i).getEntryComments());
					values.put("CommentIsMandatory", AppUtils.parseBooleanString(checklistentry.get(i).getCommentIsMandatory()));
					values.put("IsFlag", AppUtils.parseBooleanString(checklistentry.get(i).getIsFlag()));
					values.put("IsHidden", AppUtils.parseBooleanString(checklistentry.get(i).getIsHidden()));
					values.put("IsDeleted", AppUtils.parseBooleanString(checklistentry.get(i).getIsDeleted()));
					values.put("CheckListRulesID", checklistentry.get(i).getCheckListRulesID().toLowerCase());
					values.put("CreatedBy", checklistentry.get(i).getCreatedBy().toLowerCase());
					values.put("CreatedOn", checklistentry.get(i).getCreatedOn());
					values.put("ModifiedBy", checklistentry.get(i).getModifiedBy().toLowerCase());
					values.put("ModifiedOn", checklistentry.get(i).getModifiedOn());
					values.put("QuestionControlTypeID", checklistentry.get(i).getQuestionControlTypeID());
					values.put("CheckListFieldID", checklistentry.get(i).getCheckListFieldID().toLowerCase());
					// Rows written here start as already synced (0), so the sync query does not
					// return them until an edit sets the flag again.
					values.put("IsUpdated", "0");
					// Adding Row
					cv_arr[i] = values;
				}
				// Rows whose CLEntryQuestionID already exists are overwritten in place rather than
				// duplicated; see bulkInsert.
				bulkInsert(cv_arr);
				long etime = System.currentTimeMillis();
				long ptime = (etime - stime);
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
		
		// Updates each row by CLEntryQuestionID, inserting it when no row was updated
		public int bulkInsert(ContentValues[] values) {
		    String TABLE_NAME="ChecklistEntryQuestions";
		    String mWhereClause="CLEntryQuestionID=?";
		    SQLiteDatabase db = this.getWritableDatabase();
		    int rowsAdded = 0;
		    // Everything runs in one transaction. If an SQLException is caught,
		    // setTransactionSuccessful is skipped and endTransaction rolls back every update and
		    // insert from this call. Other exceptions propagate after the same rollback. The
		    // handle is not closed here; the caller closes it.
		    db.beginTransaction();
		    try {
		        for (ContentValues cv : values) {
		            // Upsert by key. For an ID that already exists, update returns 1 and nothing
		            // is counted. For a new ID, update returns 0 and the row is inserted.
		            int rows = db.update(TABLE_NAME,cv,mWhereClause,new String[]{cv.getAsString("CLEntryQuestionID")});
		            if (rows == 0 ){
		            long rowID = db.insert(TABLE_NAME, null, cv);
		            // insert returns -1 on failure, so the result counts only newly inserted rows.
		            // Two new and three existing questions give 2.
		            if ( rowID > 0 ) rowsAdded++;
		            }
		        }
		        db.setTransactionSuccessful();
		    } catch (SQLException sqe) {
		        Log.w(TAG, sqe);

		    } finally {
		        db.endTransaction();
		    }
		    return rowsAdded;
		}
		
	/* Read checklist entry questions by CLEntryQuestionID */
	public ArrayList<ChecklistEntryQues> getChecklistEntryQues(String checklistentryid) {
		TAG = "getChecklistAssets";
		Log.d(MODULE, TAG);
		
		// The list is created only after the query runs: no match gives an empty list, and an
		// exception before that point gives null.
		ArrayList<ChecklistEntryQues> objList = null;
		try {
			String selectQuery = "SELECT  * FROM ChecklistEntryQuestions where CLEntryQuestionID = ?";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			SQLiteDatabase db = this.getWritableDatabase();
			// The ID is bound as a parameter rather than concatenated into the SQL. The match is
			// exact, so the caller must pass the lower-cased form stored by the add methods.
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistentryid)});
			objList = new ArrayList<>();
			if (cursor.getCount() > 0) {
				if (cursor.moveToFirst()) {
					do {
						ChecklistEntryQues objCls = new ChecklistEntryQues();
						objCls.setCLEntryQuestionID(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")));
						objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
						objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
						objCls.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
						objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
						objCls.setCheckListQuestion(cursor.getString(cursor.getColumnIndex("CheckListQuestion")));
						objCls.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
						objCls.setAnswerIsMandatory(cursor.getString(cursor.getColumnIndex("AnswerIsMandatory")));
						objCls.setPhotoLocation(cursor.getString(cursor.getColumnIndex("PhotoLocation")));
						objCls.setPhotoIsMandatory(cursor.getString(cursor.getColumnIndex("PhotoIsMandatory")));
						objCls.setEntryComments(cursor.getString(cursor.getColumnIndex("EntryComments")));
						objCls.setCommentIsMandatory(cursor.getString(cursor.getColumnIndex("CommentIsMandatory")));
						objCls.setIsFlag(cursor.getString(cursor.getColumnIndex("IsFlag")));
						objCls.setCheckListRulesID(cursor.getString(cursor.getColumnIndex("CheckListRulesID")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setQuestionControlTypeID(cursor.getString(cursor.getColumnIndex("QuestionControlTypeID")));
						objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
						objList.add(objCls);
					} while (cursor.moveToNext());	
				}
			}
			// The cursor and database are closed only on the normal path; the catch below just
			// logs.
			if (cursor != null) {
				cursor.close();
			}
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		return objList;
	}
			
	//Get Checklist Entry Question List
		public ArrayList<ChecklistEntryQues> getChecklistEntryQuesList(String checklistentryid) {
			TAG = "getChecklistAssets";
			Log.d(MODULE, TAG);
			ArrayList<ChecklistEntryQues> objList = null;
			try {
				
				// The entry's questions are joined to their entry header on both header ID and
				// entry ID, then to the master header for its name and row number. Only rows with
				// IsDeleted = '0' are kept, sorted by header row and then question row, so
				// questions come grouped under their headers. IsHidden falls back to 0 when it is
				// null.
				String selectQuery =
						"SELECT CQ.ROWNO, CQ.CHECKLISTENTRYID, CQ.QUESTIONCONTROLTYPEID, CHECKLISTENTRYHEADERID, " +
						"CLENTRYQUESTIONID, CHECKLISTQUESTION, ANSWER, ANSWERISMANDATORY, PHOTOLOCATION, PHOTOISMANDATORY," +
						"\nENTRYCOMMENTS, COMMENTISMANDATORY, ISFLAG, CQ.CHECKLISTQUESTIONID, " +
						"CASE WHEN PHOTOLOCATION = '' THEN '0' ELSE '1' END PHOTO, CASE WHEN ENTRYCOMMENTS = '' THEN 'False' ELSE 'True' END COMMENT," +
						"IFNULL(R1,0)  RULESVALUE1, IFNULL(R2,0) RULESVALUE2, CHECKLISTHEADERNAME, CHM.ROWNO HROWNO, IFNULL(IsHidden,0) IsHidden, CQ.CheckListFieldID " +
					
						"FROM CHECKLISTENTRYQUESTIONS CQ JOIN CHECKLISTENTRYHEADER CH " +
						"ON CH.CHECKLISTHEADERID = CQ.CHECKLISTHEADERID AND CQ.CHECKLISTENTRYID = Ch.CHECKLISTENTRYID " +
						"JOIN CHECKLISTHEADER CHM ON CHM.CHECKLISTHEADERID = CH.CHECKLISTHEADERID " +
						"LEFT JOIN " +
						
						"(SELECT MAX(R1) R1, MAX(R2) R2,ChecklistQuestionId FROM (select RULESVALUES R1,0 R2, ChecklistQuestionId from checklistquestionrules " +
						"where RULES =1 UNION select 0,RULESVALUES R2, ChecklistQuestionId from checklistquestionrules where RULES =2 ) D GROUP BY ChecklistQuestionId\n" +
						")RULES ON RULES.ChecklistQuestionId = CQ.CheckListQuestionID " +
					
						"WHERE CQ.CHECKLISTENTRYID= ?  AND CQ.IsDeleted='0' ORDER BY  CHM.ROWNO, CQ.ROWNO";
	
				Log.v(MODULE, TAG + " selectQuery " + selectQuery);
				SQLiteDatabase db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(checklistentryid)});
				// Filled in query order, so callers get the header/question ordering from the
				// ORDER BY.
				objList = new ArrayList<>();
				if (cursor.getCount() > 0) {
					if (cursor.moveToFirst()) {
						do {
							ChecklistEntryQues objCls = new ChecklistEntryQues();
							// The SQL returns upper-case column names. The cursor matches these
							// mixed-case names regardless of case, and HROWNO is the alias given
							// to the master header's row number.
							objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
							objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
							objCls.setQuestionControlTypeID(cursor.getString(cursor.getColumnIndex("QuestionControlTypeID")));
							objCls.setChecklistEntryHeaderID(cursor.getString(cursor.getColumnIndex("CheckListEntryHeaderID")));
							objCls.setCLEntryQuestionID(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")));
							objCls.setCheckListQuestion(cursor.getString(cursor.getColumnIndex("CheckListQuestion")));
							objCls.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
							objCls.setAnswerIsMandatory(cursor.getString(cursor.getColumnIndex("AnswerIsMandatory")));
							objCls.setPhotoLocation(cursor.getString(cursor.getColumnIndex("PhotoLocation")));
							objCls.setPhotoIsMandatory(cursor.getString(cursor.getColumnIndex("PhotoIsMandatory")));
							objCls.setEntryComments(cursor.getString(cursor.getColumnIndex("EntryComments")));
							objCls.setCommentIsMandatory(cursor.getString(cursor.getColumnIndex("CommentIsMandatory")));
							objCls.setIsFlag(cursor.getString(cursor.getColumnIndex("IsFlag")));
							objCls.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
							// RULESVALUE1 comes from the LEFT JOIN subquery, which turns rule rows
							// into columns per question. Rules = 1 fills R1 and Rules = 2 fills
							// R2, with 0 in the other column, and MAX merges them. Rule rows (1,
							// 5) and (2, 10) give R1 = 5 and R2 = 10. A question with no such rule
							// gets 0 through IFNULL. R2 is selected but not read here.
							objCls.setRulesVaue(cursor.getString(cursor.getColumnIndex("RULESVALUE1")));
							// Runs one extra query per question. It returns null, not an empty
							// list, when the question has no rules 3 to 9.
							objCls.setLstValidationRules(getChecklistQuesValidationeValuesListByQuesId(cursor.getString(cursor.getColumnIndex("CheckListQuestionID"))));
							objCls.setChecklistHeaderName(cursor.getString(cursor.getColumnIndex("CheckListHeaderName")));
							objCls.setChecklistHeaderRowNo(cursor.getString(cursor.getColumnIndex("HROWNO")));
							objCls.setIsHidden(cursor.getString(cursor.getColumnIndex("IsHidden")));
							objCls.setCheckListFieldID(cursor.getString(cursor.getColumnIndex("CheckListFieldID")));

							//Checklist Entry Question Signatures Availability Check
							Log.v(MODULE, TAG +" selectQuerysign FLD_CHECKLISTENTERYQUESSIGNATURES_CHECKLISTQUESID " + cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
							String selectQuerySign = "select * from ChecklistEntryQuesSignatures where CheckListEntryQuesID =  ? and IsDeleted =0";

							Log.v(MODULE, TAG +" selectQuerysign " + selectQuerySign);
							// The validation lookup above closes the database in its finally
							// block, so the handle is fetched again before the signature query.
							db = this.getWritableDatabase();
							// Signatures are keyed by the entry-question ID (CLEntryQuestionID),
							// not by the CheckListQuestionID that the log line above prints.
							Cursor cursorSign = db.rawQuery(selectQuerySign, new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")))});
							Log.v(MODULE, TAG +" selectQuerysign " + cursorSign.getCount());
							if (cursorSign.getCount() > 0) {
								if (cursorSign.moveToFirst()) {
									do {
										// Each matching signature overwrites the previous one, so
										// the last row read wins. With no signature, the field
										// stays at whatever ChecklistEntryQues defaults to.
										objCls.setIsQuesSignatureAvailable(cursorSign.getString(cursorSign.getColumnIndex("ChecklistEntryQuesSignID")));
									} while (cursorSign.moveToNext());
								}
							}
							if (cursorSign != null) {
								cursorSign.close();
							}
							
							objList.add(objCls);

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
			}
			catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
			return objList;
	}

	//Get Checklist Check Validation Rules
	public ArrayList<ValidationRules> getChecklistQuesValidationeValuesListByQuesId( String CheckListQuestionID)
	{
		TAG = "getChecklistQuesValidationeValuesListByQuesId";
		Log.d(MODULE, TAG);
		ArrayList<ValidationRules> objList = null;
		SQLiteDatabase db = null;
		try {
			// Only rule types 3 to 9 are read here. Types 1 and 2 are handled by the pivot in
			// getChecklistEntryQuesList.
			String selectQuery = "select * from ChecklistQuestionRules where CheckListQuestionID =  ? and IsDeleted =0 AND Rules IN (3,4,5,6,7,8,9)";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(CheckListQuestionID)});
			
			// The list is created only when rows exist, so a question with no matching rules
			// yields null rather than an empty list.
			if (cursor.getCount() > 0) {
				objList = new ArrayList<>();
				if (cursor.moveToFirst()) {
					do {
						ValidationRules objCls = new ValidationRules();

						objCls.setRulesID(cursor.getString(cursor.getColumnIndex("Rules")));
						objCls.setRulesValue(cursor.getString(cursor.getColumnIndex("RulesValues")));
						// MaximumValue becomes the rule's end value, next to RulesValues as its
						// start or single value.
						objCls.setEndValue(cursor.getString(cursor.getColumnIndex("MaximumValue")));
						objList.add(objCls);
					} while (cursor.moveToNext());	
				}
			}
			if (cursor != null) {
				cursor.close();
			}
	
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return objList;
	}

	//Get all checklist entry questions
	public ArrayList<ChecklistEntryQues> getChecklisEntryQuesList() {
		TAG = "getTaskSharesList";
		Log.d(MODULE, TAG);
		
		ArrayList<ChecklistEntryQues> objList = null;
		SQLiteDatabase db =null;
		try {
			// Reads every row, including deleted and hidden ones. Unlike the other readers, it
			// returns null when the table is empty.
			String selectQuery = "SELECT  * FROM ChecklistEntryQuestions";
			Log.v(MODULE, TAG + " selectQuery " + selectQuery);
			db = this.getWritableDatabase();
			Cursor cursor = db.rawQuery(selectQuery, null);
			if (cursor.getCount() > 0) 
			{
				objList = new ArrayList<>();
				if (cursor.moveToFirst()) {
					do {
						ChecklistEntryQues objCls = new ChecklistEntryQues();
						objCls.setCLEntryQuestionID(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")));
						objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
						objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
						objCls.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
						objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
						objCls.setCheckListQuestion(cursor.getString(cursor.getColumnIndex("CheckListQuestion")));
						objCls.setAnswer(cursor.getString(cursor.getColumnIndex("Answer")));
						objCls.setAnswerIsMandatory(cursor.getString(cursor.getColumnIndex("AnswerIsMandatory")));
						objCls.setPhotoLocation(cursor.getString(cursor.getColumnIndex("PhotoLocation")));
						objCls.setPhotoIsMandatory(cursor.getString(cursor.getColumnIndex("PhotoIsMandatory")));
						objCls.setEntryComments(cursor.getString(cursor.getColumnIndex("EntryComments")));
						objCls.setCommentIsMandatory(cursor.getString(cursor.getColumnIndex("CommentIsMandatory")));
						objCls.setIsFlag(cursor.getString(cursor.getColumnIndex("IsFlag")));
						objCls.setCheckListRulesID(cursor.getString(cursor.getColumnIndex("CheckListRulesID")));
						objCls.setIsHidden(cursor.getString(cursor.getColumnIndex("IsHidden")));
						objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
						objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
						objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn")));
						objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
						objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn")));
						objCls.setQuestionControlTypeID(cursor.getString(cursor.getColumnIndex("QuestionControlTypeID")));
						objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
						objList.add(objCls);
					} while (cursor.moveToNext());	
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
		return objList;
	}
	
	//get updated checklist entry questions to sync
		public ArrayList<ChecklistEntryQues> getUpdatedChecklisEntryQuesList() {
			TAG = "getUpdatedChecklisEntryQuesList";
			Log.d(MODULE, TAG);
			// Created up front, so callers get an empty list when nothing is pending. An exception
			// midway returns the rows read so far.
			ArrayList<ChecklistEntryQues> objList = new ArrayList<>();
			SQLiteDatabase db =null;
			try {

				// CreatedOn and ModifiedOn hold text such as "Date(1500000000000)". substr(..., 6,
				// 13) takes the 13 characters after "Date(", /1000 turns them into seconds, and
				// datetime(..., 'unixepoch') gives the UTC text "2017-07-14 02:40:00". An empty or
				// null value gives ''. A millisecond count with a different number of digits is
				// cut or padded wrongly, because the length is fixed at 13.
				String selectQuery = "SELECT  * , (CASE WHEN IFNULL(CreatedOn, '')= '' THEN '' ELSE datetime(substr(CreatedOn,6,13)/1000,'unixepoch') END) AS CreatedOn_FineDate, (CASE WHEN IFNULL(ModifiedOn, '')= '' THEN '' ELSE datetime(substr(ModifiedOn,6,13)/1000,'unixepoch') END) AS ModifiedOn_FineDate FROM ChecklistEntryQuestions WHERE IsUpdated =  '1'";
				Log.v(MODULE, TAG  + " selectQuery " + selectQuery);
				db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);

				if (cursor.getCount() > 0) {

					if (cursor.moveToFirst()) {
						do {
							ChecklistEntryQues objCls = new ChecklistEntryQues();
							objCls.setCLEntryQuestionID(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")));
							objCls.setCheckListEntryID(cursor.getString(cursor.getColumnIndex("CheckListEntryID")));
							objCls.setCheckListHeaderID(cursor.getString(cursor.getColumnIndex("CheckListHeaderID")));
							objCls.setCheckListQuestionID(cursor.getString(cursor.getColumnIndex("CheckListQuestionID")));
							objCls.setRowNo(cursor.getString(cursor.getColumnIndex("RowNo")));
							objCls.setCheckListQuestion(cursor.getString(cursor.getColumnIndex("CheckListQuestion")));
							// GMT matches the 'unixepoch' conversion in the SQL, so answers and
							// audit dates come out in the same zone and format.
							SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");			
							formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
							String QuestionID = cursor.getString(cursor.getColumnIndex("QuestionControlTypeID"));
							String DateAnswer = cursor.getString(cursor.getColumnIndex("Answer"));
							// A null QuestionControlTypeID throws here, and the outer catch ends
							// the loop.
							if(QuestionID.equalsIgnoreCase(DATE) || QuestionID.equalsIgnoreCase(DATETIME))
							{
								if(DateAnswer != null && DateAnswer.trim().startsWith("Date(") )
				            	{
				            		// Strips "Date(" and the closing ")". "Date(1500000000000)"
				            		// gives 1500000000000 ms, which formats as "2017-07-14
				            		// 02:40:00" GMT.
				            		String formatteddate = DateAnswer.substring(5,DateAnswer.length() - 1);
				            		long finaldate = Long.parseLong(formatteddate);
				            		DateAnswer = formatter.format(new Date(finaldate));
				            		objCls.setAnswer(DateAnswer);
				            	}
								else
								{
									// Any date-type answer not in "Date(...)" form, including
									// null, is sent as an empty string.
									objCls.setAnswer("");
								}
							}
							else
							{
								objCls.setAnswer(DateAnswer);
							}

							//Checklist Entry Question Signatures Availability Check
							String selectQuerySign = "select * from ChecklistEntryQuesSignatures where CheckListEntryQuesID =  ? and IsDeleted =0";

							Log.v(MODULE, TAG +" selectQuery sign " + selectQuerySign);
							// Same per-row signature check as in getChecklistEntryQuesList; the
							// last matching signature ID wins.
							db = this.getWritableDatabase();
							Cursor cursorSign = db.rawQuery(selectQuerySign, new String[]{String.valueOf(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")))});
							if (cursorSign.getCount() > 0) {
								if (cursorSign.moveToFirst()) {
									do {
										objCls.setIsQuesSignatureAvailable(cursorSign.getString(cursorSign.getColumnIndex("ChecklistEntryQuesSignID")));
									} while (cursorSign.moveToNext());
								}
							}
							if (cursorSign != null) {
								cursorSign.close();
							}
								
							objCls.setAnswerIsMandatory(cursor.getString(cursor.getColumnIndex("AnswerIsMandatory")));
							objCls.setPhotoLocation(cursor.getString(cursor.getColumnIndex("PhotoLocation")));
							objCls.setPhotoIsMandatory(cursor.getString(cursor.getColumnIndex("PhotoIsMandatory")));
							objCls.setEntryComments(cursor.getString(cursor.getColumnIndex("EntryComments")));
							objCls.setCommentIsMandatory(cursor.getString(cursor.getColumnIndex("CommentIsMandatory")));
							objCls.setIsFlag(cursor.getString(cursor.getColumnIndex("IsFlag")));
							objCls.setCheckListRulesID(cursor.getString(cursor.getColumnIndex("CheckListRulesID")));
							objCls.setIsHidden(cursor.getString(cursor.getColumnIndex("IsHidden")));
							objCls.setIsDeleted(cursor.getString(cursor.getColumnIndex("IsDeleted")));
							objCls.setCreatedBy(cursor.getString(cursor.getColumnIndex("CreatedBy")));
							// The created and modified values are the decoded columns computed in
							// the SQL, not the raw "Date(...)" text.
							objCls.setCreatedOn(cursor.getString(cursor.getColumnIndex("CreatedOn_FineDate")));
							objCls.setModifiedBy(cursor.getString(cursor.getColumnIndex("ModifiedBy")));
							objCls.setModifiedOn(cursor.getString(cursor.getColumnIndex("ModifiedOn_FineDate")));
							objCls.setQuestionControlTypeID(cursor.getString(cursor.getColumnIndex("QuestionControlTypeID")));
							objCls.setIsUpdated(cursor.getString(cursor.getColumnIndex("IsUpdated")));
							objList.add(objCls);
						} while (cursor.moveToNext());	
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			}
			catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
			finally {
				try {
					db.close();
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
			return objList;
		}
		
		/* Update ChecklisEntryQuestion Response */
		public long updateCheklistEntryQues(String cheklistEntryQuesId, ChecklistEntryQues objCheklistEntry) {
			TAG = "updateCheklistEntryQues";
			Log.d(MODULE, TAG);
			// Stays -1 if anything throws before the update; otherwise it holds the number of rows
			// updated (0 or 1 for a unique ID).
			long rowId =-1;
			try {
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				// Minute precision in GMT. DateFormat.parse reads from the start of the string and
				// ignores trailing text, so seconds in the reformatted date do not affect the
				// result.
				SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");			
				f.setTimeZone(TimeZone.getTimeZone("GMT"));
				
				values.put("CLEntryQuestionID", objCheklistEntry.getCLEntryQuestionID());
				if(objCheklistEntry.getQuestionControlTypeID().equalsIgnoreCase(DATE))
				{
					if(objCheklistEntry.getFieldDate() != null && !objCheklistEntry.getFieldDate().trim().equalsIgnoreCase("") )
					{
						// The "dd/MM/yyyy" picker date is reformatted and parsed into epoch
						// milliseconds. A value that parses as 2017-07-14 00:00 GMT is stored as
						// "Date(1499990400000)", the form that getUpdatedChecklisEntryQuesList
						// decodes.
						String formatteddate = AppUtils.formatDate(objCheklistEntry.getFieldDate().trim(),"dd/MM/yyyy", "yyyy-MM-dd HH:mm:SS");
		            	String finaldate = "Date(" +  f.parse(formatteddate).getTime() + ")";
		            	values.put("Answer", finaldate);
		            	
					}
					else
					{
						values.put("Answer", "");
					}
				}
				else if(objCheklistEntry.getQuestionControlTypeID().equalsIgnoreCase(DATETIME))
				{
					if(objCheklistEntry.getFieldDate() != null && !objCheklistEntry.getFieldDate().trim().equalsIgnoreCase("") )
					{
						if(objCheklistEntry.getFieldTime() != null && !objCheklistEntry.getFieldTime().trim().equalsIgnoreCase(""))
						{
							// Date and time are joined with a space and read together as
							// "dd/MM/yyyy HH:mm", so the stored milliseconds include the chosen
							// hour and minute.
							String formatteddate = AppUtils.formatDate(objCheklistEntry.getFieldDate().trim() +" "+ objCheklistEntry.getFieldTime().trim(),"dd/MM/yyyy HH:mm", "yyyy-MM-dd HH:mm:SS");
			            	String finaldate = "Date(" +  f.parse(formatteddate).getTime() + ")";
			            	values.put("Answer", finaldate);
						}
						else
						{
							// With no time given, a date-time answer falls back to the date alone,
							// which gives midnight of that day.
							String formatteddate = AppUtils.formatDate(objCheklistEntry.getFieldDate().trim(),"dd/MM/yyyy", "yyyy-MM-dd HH:mm:SS");
			            	String finaldate = "Date(" +  f.parse(formatteddate).getTime() + ")";
			            	values.put("Answer", finaldate);
						}
					}
					else
					{
						values.put("Answer", "");
					}
					
				}
				else if(objCheklistEntry.getQuestionControlTypeID().equalsIgnoreCase(MULTISELECTION))
				{
					// Multi-select answers live in child rows handled by
					// AppChecklistEntryQuesMultipleHelper; the Answer column keeps only the joined
					// descriptions.
					AppChecklistEntryQuesMultipleHelper objMultiHelp = new AppChecklistEntryQuesMultipleHelper(context);
					if(objCheklistEntry.getMultiSelectId() != null && !objCheklistEntry.getMultiSelectId().equals("") )
					{

						// Existing child rows are deleted before new ones are written, so the
						// saved selection replaces the old one instead of adding to it.
						objMultiHelp.deleteChecklistCoreMultiple(objCheklistEntry.getCLEntryQuestionID());
						// IDs are split on "," and descriptions on ", " and paired by index. For
						// ids "a,b" and answer "Red, Blue", id a pairs with Red. If there are
						// fewer descriptions than IDs, the loop throws after the delete above, and
						// the outer catch skips the row update.
						String[] selectedIds = objCheklistEntry.getMultiSelectId().split(",");
						String[] selectedDes = objCheklistEntry.getAnswer().split(", ");

						// Uses the same "Date(<milliseconds>)" text format as the other stored
						// timestamps.
						Long currentsharedWithTime = System.currentTimeMillis();
						String curntTimeStamp = "Date("+currentsharedWithTime.toString()+")";

						ArrayList<ChecklistEntryQuesMultiple> LstObj = new ArrayList<>();
						for(int i=0;i<selectedIds.length;i++)
						{
							UUID CoreMultipleId = UUID.randomUUID();
							ChecklistEntryQuesMultiple objMultplecls = new ChecklistEntryQuesMultiple();
							objMultplecls.setChecklistEntryQuesMultipleID(CoreMultipleId + "");
							objMultplecls.setCheckListEntryQuesID(objCheklistEntry.getCLEntryQuestionID());
							objMultplecls.setCheckListFieldTypeValueID(selectedIds[i]);
							objMultplecls.setCLFieldTypeValueDescription(selectedDes[i]);
							objMultplecls.setCreatedBy(AppUtils.G_USERID);
							objMultplecls.setCreatedOn(curntTimeStamp);
							// New child rows are flagged for sync, just as this helper flags its
							// own rows.
							objMultplecls.setIsUpdated("1");
							LstObj.add(objMultplecls);
						}
						objMultiHelp.addCheckListTaskAnswerMultiple(LstObj);
						values.put("Answer", objCheklistEntry.getAnswer());
					}
					else
					{
						// An empty selection clears both the child rows and the stored answer.
						objMultiHelp.deleteChecklistCoreMultiple(objCheklistEntry.getCLEntryQuestionID());
						values.put("Answer", "");
					}
					
				}
				else
				{
					values.put("Answer", objCheklistEntry.getAnswer());
				}
				values.put("PhotoLocation", objCheklistEntry.getPhotoLocation());
				values.put("EntryComments", objCheklistEntry.getEntryComments());
				values.put("IsFlag", objCheklistEntry.getIsFlag());
				values.put("ModifiedBy", objCheklistEntry.getModifiedBy());
				values.put("ModifiedOn", objCheklistEntry.getModifiedOn());
				values.put("IsHidden", objCheklistEntry.getIsHidden());
				// The caller decides the sync flag. Passing "1" puts the row back in
				// getUpdatedChecklisEntryQuesList.
				values.put("IsUpdated", objCheklistEntry.getIsUpdated());
				// updating row
				rowId = db.update("ChecklistEntryQuestions", values, "CLEntryQuestionID=?", new String[]{String.valueOf(cheklistEntryQuesId)});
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
		
		/*Update Synched Checklist Entry Question*/
		public void updateSynchedChecklistEntryQues(ArrayList<ChecklistEntryQues> synchedList) {
			
			// Each question gets its own handle, update and close. A failure on one is logged and
			// the loop goes on to the next.
			for (ChecklistEntryQues data : synchedList) {
				SQLiteDatabase db = null;
				try {
					db = this.getWritableDatabase();
					ContentValues values = new ContentValues();
					// Clears the pending flag after upload, so getUpdatedChecklisEntryQuesList no
					// longer returns the row.
					values.put("IsUpdated", "0"); // not updated
					db.update("ChecklistEntryQuestions", values, "CLEntryQuestionID = ?", new String[]{String.valueOf(data.getCLEntryQuestionID())});
					try {
						db.close();
					} catch (Exception e) {
						Log.e(MODULE, TAG + ", Exception Occurs " + e);
					}
				}
				catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
		}
		
		/*Get checklist entry questions whose photo is still a local file*/
		public ArrayList<ChecklistEntryQues> getUpdateCheklistEntryQuesImagesList() {
			TAG = "getUpdateTaskTimeSheetImagesList";
			Log.d(MODULE, TAG);
			ArrayList<ChecklistEntryQues> checklistImages = new ArrayList<>();
			SQLiteDatabase db = null;
			try {
				String selectQuery = "SELECT * FROM ChecklistEntryQuestions WHERE (PhotoLocation LIKE '%sdcard%' OR PhotoLocation LIKE '%storage%') AND PhotoLocation NOT LIKE 'http://%' AND PhotoLocation NOT LIKE 'https://%'";
				Log.v(MODULE, TAG + " selectQuery " + selectQuery);
				db = this.getWritableDatabase();
				Cursor cursor = db.rawQuery(selectQuery, null);
				
				if (cursor.getCount() > 0) {
					
					if (cursor.moveToFirst()) {
						do {
							ChecklistEntryQues objCls = new ChecklistEntryQues();
							// Only the ID and photo path are filled, which is enough for an upload
							// step to send the file and call updateChecklistEntryQuestImageURL.
							objCls.setCLEntryQuestionID(cursor.getString(cursor.getColumnIndex("CLEntryQuestionID")));
							objCls.setPhotoLocation(cursor.getString(cursor.getColumnIndex("PhotoLocation")));
							checklistImages.add(objCls);
						} while (cursor.moveToNext());	
					}
				}
				if (cursor != null) {
					cursor.close();
				}
			}
			catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
			finally {
				try {
					db.close();
				} catch (Exception e) {
					Log.e(MODULE, TAG + ", Exception Occurs " + e);
				}
			}
			return checklistImages;
		}
		
		/* Update checklist entry question photo URL */
		public long updateChecklistEntryQuestImageURL(String checklistEntryQuesId, String strImageURL) {
			TAG = "updateTaskTimeSheetImageURL";
			Log.d(MODULE, TAG);
			long rowId =-1;
			try {
				SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				// Replaces the local path, so the row drops out of
				// getUpdateCheklistEntryQuesImagesList. IsUpdated is left unchanged.
				values.put("PhotoLocation", strImageURL);
				// updating row
				rowId = db.update("ChecklistEntryQuestions", values, "CLEntryQuestionID=?", new String[]{String.valueOf(checklistEntryQuesId)});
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
		
		
	// Builds the row values for each question without inserting them
	public void addChecklistEntryQuestion(ArrayList<ChecklistEntryQues> checklistentry) {
		TAG = "addChecklistEntryQuestion";
		Log.d(MODULE, TAG);
		SQLiteDatabase db = null;
		try {
			// A writable handle is still opened and closed even though no statement runs.
			db = this.getWritableDatabase();			
			for (int i = 0; i < checklistentry.size(); i++) {
				ContentValues values = new ContentValues();
				// A null ID throws here, which is caught and logged, as in the other add methods.
				values.put("CLEntryQuestionID", checklistentry.get(i).getCLEntryQuestionID().toLowerCase()); // CLEntryQuestionID
				values.put("CheckListEntryID", checklistentry.get(i).getCheckListEntryID().toLowerCase());
				values.put("CheckListHeaderID", checklistentry.get(i).getCheckListHeaderID().toLowerCase());
				values.put("CheckListQuestionID", checklistentry.get(i).getCheckListQuestionID().toLowerCase());
				values.put("RowNo", checklistentry.get(i).getRowNo());
				values.put("CheckListQuestion", checklistentry.get(i).getCheckListQuestion());
				values.put("Answer", checklistentry.get(i).getAnswer());
				values.put("AnswerIsMandatory", AppUtils.parseBooleanString(checklistentry.get(i).getAnswerIsMandatory()));
				values.put("PhotoLocation", checklistentry.get(i).getPhotoLocation());
				values.put("PhotoIsMandatory", AppUtils.parseBooleanString(checklistentry.get(i).getPhotoIsMandatory()));
				values.put("EntryComments", checklistentry.get(i).getEntryComments());
				values.put("CommentIsMandatory", AppUtils.parseBooleanString(checklistentry.get(i).getCommentIsMandatory()));
				values.put("IsFlag", AppUtils.parseBooleanString(checklistentry.get(i).getIsFlag()));
				values.put("IsHidden", AppUtils.parseBooleanString(checklistentry.get(i).getIsHidden()));
				values.put("IsDeleted", AppUtils.parseBooleanString(checklistentry.get(i).getIsDeleted()));
				values.put("CheckListRulesID", checklistentry.get(i).getCheckListRulesID().toLowerCase());
				values.put("CreatedBy", checklistentry.get(i).getCreatedBy().toLowerCase());
				values.put("CreatedOn", checklistentry.get(i).getCreatedOn());
				values.put("ModifiedBy", checklistentry.get(i).getModifiedBy().toLowerCase());
				values.put("ModifiedOn", checklistentry.get(i).getModifiedOn());
				values.put("QuestionControlTypeID", checklistentry.get(i).getQuestionControlTypeID());
				values.put("CheckListFieldID", checklistentry.get(i).getCheckListFieldID().toLowerCase());
				// Flagged as pending like addChecklistEntryQues, but these values are never
				// written, so the flag has no effect.
				values.put("IsUpdated", "1");
			}
		}
		catch (Exception e) {
			Log.e(MODULE, TAG + ", Exception Occurs " + e);
		}
		finally {
			try {
				db.close();
			} catch (Exception e) {
				Log.e(MODULE, TAG + ", Exception Occurs " + e);
			}
		}
	}
		
}
