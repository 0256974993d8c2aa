/*
 * Robolectric unit tests pin the static helpers of AppUtils: the date strings sent and stored, the
 * boolean flag form, the comparison of modified times, the positions of rows in spinner adapters,
 * and the insert and update SQL builders. The date and SQL tests check results in an in-memory
 * SQLite database, the same way the helpers' SQL reads them.
 */
package com.ixbevia.teamkonnect.apputil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.widget.ArrayAdapter;

import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

	@Test
	public void storedDatesAreReadBackByTheSqlAndTheParsers() throws Exception {
		// Truncated to whole seconds because GetDateTime has second precision; for example,
		// 1709647629456 becomes 1709647629000.
		long before = System.currentTimeMillis() / 1000 * 1000;
		String serverTime = AppUtils.GetDateTime();
		String stored = AppUtils.GetDateTime_Sqlite();
		// Taken after both calls, so both times fall between before and after.
		long after = System.currentTimeMillis();

		// GetDateTime is GMT yyyy-MM-dd HH:mm:ss, as SyncProcess parses it.
		SimpleDateFormat gmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		long parsed = gmt.parse(serverTime).getTime();
		assertTrue(parsed >= before && parsed <= after);

		// "Date(<ms>)" is what the helpers' SQL unpacks with substr(x,6,13).
		assertTrue(stored.matches("Date\\(\\d{13}\\)"));
		// A null path gives an in-memory database that lives only until close.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		// substr counts from 1, so positions 6 to 18 are the 13 digits after "Date(", and dividing
		// by 1000 gives seconds for unixepoch; for example, Date(1709647629000) yields 1709647629.
		Cursor c = db.rawQuery("SELECT datetime(substr(?,6,13)/1000,'unixepoch')", new String[]{stored});
		c.moveToFirst();
		// Java's substring(5, 18) takes the same 13 digits, counting from 0.
		assertEquals(gmt.format(Long.parseLong(stored.substring(5, 18))), c.getString(0));
		c.close();
		db.close();

		// Display forms of a sync time: GMT as stored, and in the device's zone; 18 characters
		// each, as the settings screen's spans expect.
		TimeZone saved = TimeZone.getDefault();
		try {
			// This zone is five and a half hours ahead of GMT, so the local form turns 14:07 into
			// 19:37; both forms drop the seconds.
			TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
			assertEquals("Mar 05, 2024 14:07", AppUtils.GetViewFormatDateTime("2024-03-05 14:07:09"));
			assertEquals("Mar 05, 2024 19:37", AppUtils.GetViewFormatDateTimeLocal("2024-03-05 14:07:09"));
		} finally {
			TimeZone.setDefault(saved);
		}
		assertEquals("2024-03-05 00:00:00",
				AppUtils.formatDate("05/03/2024", "dd/MM/yyyy", "yyyy-MM-dd HH:mm:ss"));
	}

	@Test
	public void parseBooleanStringStoresOneOnlyForTrueFlags() {
		// A flag is stored as "1" for "true" in any letter case and for "1".
		assertEquals("1", AppUtils.parseBooleanString("true"));
		assertEquals("1", AppUtils.parseBooleanString("True"));
		assertEquals("1", AppUtils.parseBooleanString("1"));
		assertEquals("0", AppUtils.parseBooleanString("false"));
		assertEquals("0", AppUtils.parseBooleanString("0"));
		// Anything else, including empty and null, is stored as "0".
		assertEquals("0", AppUtils.parseBooleanString(""));
		assertEquals("0", AppUtils.parseBooleanString(null));
	}

	@Test
	public void compareModifiedDatesIsTrueOnlyForNotificationsCoveredByTheLastSync() {
		// 2024-03-05 14:07:09 GMT = 1709647629000 ms
		assertTrue(AppUtils.compareModifiedDates("Date(1709647000000)", "2024-03-05 14:07:09"));
		// Equal times count as covered, and the "/Date(ms+0000)/" form is read as well.
		assertTrue(AppUtils.compareModifiedDates("/Date(1709647629000+0000)/", "2024-03-05 14:07:09"));
		// One second after the last sync is not covered.
		assertFalse(AppUtils.compareModifiedDates("Date(1709647630000)", "2024-03-05 14:07:09"));
		// Either argument may be plain GMT text or the "Date(ms)" form.
		assertTrue(AppUtils.compareModifiedDates("2024-03-05 14:00:00", "Date(1709647629000)"));
		// No sync yet: sync first.
		assertFalse(AppUtils.compareModifiedDates("Date(1709647000000)", ""));
	}

	@Test
	public void spinnerPositionsMatchTheAdaptersRows() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList<CommonClass> users = new ArrayList<CommonClass>(Arrays.asList(
				new CommonClass("A1B2", "Ann"), new CommonClass("c3d4", "Bob")));

		// With a placeholder row: the callers read list.get(position - 1).
		ArrayAdapter<String> adapter = AppUtils.SetSpinnerCommonClass(context, users);
		// The id matches while ignoring case ("C3D4" finds "c3d4") and gives index 1 plus 1 for
		// the placeholder, so 2.
		int pos = AppUtils.GetCommonClsSelectedPosition(users, "C3D4");
		assertEquals(3, adapter.getCount());
		assertEquals("Bob", adapter.getItem(pos));
		assertEquals("c3d4", users.get(pos - 1).getObjectId());
		// An unknown id gives 0, the placeholder row.
		assertEquals(0, AppUtils.GetCommonClsSelectedPosition(users, "missing"));

		// Without one: row i is list entry i.
		adapter = AppUtils.SetNewSpinnerCommonClass(context, users);
		// Without a placeholder the returned position is the list index itself.
		assertEquals("Bob", adapter.getItem(AppUtils.GetCommonClsSelectedPositionNew(users, "c3d4")));

		ArrayList<Country> countries = new ArrayList<Country>(Arrays.asList(
				new Country("1", "Ireland", "", "", "", "", "", "", "0"),
				new Country("2", "France", "", "", "", "", "", "", "0")));
		adapter = AppUtils.SetSpinnerCountryClass(context, countries);
		// The country position indexes its adapter directly, so "2" selects France.
		assertEquals("France", adapter.getItem(AppUtils.GetCountrySelectedPosition(countries, "2")));

		// The task manager's sort spinner has no placeholder (it reads lst_Sort.get(position)).
		ArrayList<TMSortByClass> sorts = new ArrayList<TMSortByClass>();
		sorts.add(new TMSortByClass("1", "Due Date", "1"));
		assertEquals("Due Date", AppUtils.SetSpinnerSortByClass(context, sorts).getItem(0));
	}

	@Test
	public void createInsertAndCreateUpdateBindInColumnOrder() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE historywall (HistoryWallID TEXT, ActionComments TEXT, IsDeleted TEXT)");
		String[] cols = {"HistoryWallID", "ActionComments", "IsDeleted"};

		// The statement has one parameter per column, in the order of cols, so insert binds 1 to 3
		// in that order.
		SQLiteStatement insert = db.compileStatement(AppUtils.createInsert("historywall", cols));
		insert.bindString(1, "hw1");
		insert.bindString(2, "first");
		insert.bindString(3, "0");
		insert.executeInsert();

		// The SET parameters come first in cols order (1 to 3), then the key column,
		// HistoryWallID, as parameter 4.
		SQLiteStatement update = db.compileStatement(AppUtils.createUpdate("historywall", cols, new String[]{"HistoryWallID"}));
		update.bindString(1, "hw1");
		update.bindString(2, "edited");
		update.bindString(3, "1");
		update.bindString(4, "hw1");
		// Exactly one row, the one whose key was bound last, is changed.
		assertEquals(1, update.executeUpdateDelete());

		Cursor c = db.rawQuery("SELECT ActionComments, IsDeleted FROM historywall", null);
		c.moveToFirst();
		assertEquals("edited", c.getString(0));
		assertEquals("1", c.getString(1));
		c.close();
		db.close();
	}
}
