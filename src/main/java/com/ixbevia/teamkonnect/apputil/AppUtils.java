package com.ixbevia.teamkonnect.apputil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.ArrayAdapter;

import com.ixbevia.teamkonnect.MyApplication;
import com.ixbevia.teamkonnect.R;
import com.ixbevia.teamkonnect.classes.CommonClass;
import com.ixbevia.teamkonnect.classes.Country;
import com.ixbevia.teamkonnect.classes.County;
import com.ixbevia.teamkonnect.classes.CustomerType;
import com.ixbevia.teamkonnect.classes.Postcode;
import com.ixbevia.teamkonnect.database.DatabaseHelper;
import com.ixbevia.teamkonnect.database.classes.TMFilterTypeClass;
import com.ixbevia.teamkonnect.database.classes.TMSortByClass;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * App-wide state and helpers: the logged-in user's globals, the one preferences file, the date
 * formats used by the SQL and the server, spinner adapters with their position lookups, dialogs
 * and the connectivity check.
 */
public class AppUtils {
	public static final String MODULE = "AppUtils";
	public static String TAG = "";

	// Logged-in user; "NA" until ActivitySplash or a service reads them from the preferences.
	public static String G_USERID = "NA";
	public static String G_SITE_URL = "NA";
	public static String G_USERTYPE = "NA";
	public static String G_USERNAME = "NA";
	// The all-zero id means "no category".
	public static String G_CATEGORYID = "00000000-0000-0000-0000-000000000000";
	public static String WS_SIGNATURE_REQUIRED = "NO";

	// Server time, always GMT: sync stamps and upload-queue rows.
	public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
	// Display form of a sync time; 18 characters, as the settings screen's spans expect.
	public static final String VIEW_DATE_FORMAT = "MMM dd, yyyy HH:mm";
	// Placeholder row of the spinners whose position 0 is not a list entry.
	public static final String SPINNER_PLACEHOLDER = "Select";

	/**
	 * Always the default preferences of the application context, whatever context the caller
	 * holds, so every screen and service reads and writes the same file.
	 */
	public static SharedPreferences getAppPreference() {
		return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
	}

	/**
	 * Unlike isNetworkAvail, this is also true while a connection is still being set up; with no
	 * active network (for example airplane mode) both give false.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnectedOrConnecting();
	}

	public static boolean isNetworkAvail(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// True only once the active network is fully connected.
		return netInfo != null && netInfo.isConnected();
	}

	// ----------------------------------------------------------------------------------------
	// Dialogs
	// ----------------------------------------------------------------------------------------

	public static void showAlert(Context context, String title, String msg) {
		// Type 0 gives the information icon.
		showAlert(context, title, msg, 0);
	}

	/** Alert with an OK button; type 2 marks a warning, anything else is information. */
	public static void showAlert(Context context, String title, String msg, int type) {
		new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(msg)
				.setIcon(type == 2 ? android.R.drawable.ic_dialog_alert : android.R.drawable.ic_dialog_info)
				.setPositiveButton("OK", null)
				.show();
	}

	public static void showDialog(Context context, String msg) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.app_name)
				.setMessage(msg)
				.setPositiveButton("OK", null)
				.show();
	}

	/** Message whose only button runs the listener; it can't be dismissed otherwise. */
	public static void showDialogOKOnly(Context context, String msg, DialogInterface.OnClickListener okListener) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.app_name)
				.setMessage(msg)
				.setCancelable(false)
				.setPositiveButton("OK", okListener)
				.show();
	}

	public static Drawable GetDrawable(int resId, Context context) {
		return ContextCompat.getDrawable(context, resId);
	}

	// ----------------------------------------------------------------------------------------
	// Values
	// ----------------------------------------------------------------------------------------

	/** Flags are stored as "1" for "true"/"1" and "0" for anything else (queries test IsDeleted = 0). */
	public static String parseBooleanString(String value) {
		// Trimmed and case-insensitive: " TRUE " and "1" give "1"; null, "", "yes" and "2" give
		// "0".
		if (value != null && (value.trim().equalsIgnoreCase("true") || value.trim().equals("1")))
			return "1";
		return "0";
	}

	public static String createUniqueId() {
		return UUID.randomUUID().toString();
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getFileNameFromURL(String url) {
		// The text after the last '/'. A URL without '/' comes back whole, one ending in '/' gives
		// "", and a query stays on: "a/b.pdf?x=1" gives "b.pdf?x=1".
		return url.substring(url.lastIndexOf('/') + 1);
	}

	/** Opens a local file in whatever app handles its type. */
	public static Intent getAllFileIntent(String filePath) {
		File file = new File(filePath);
		String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.US));
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Lets the intent be started from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
		return intent;
	}

	/** Copies the app database to <external storage>/<app_name>_TeamKonnect.sqlite and returns that path. */
	public static String copyAppDbToExternalStorage(Context context) throws IOException {
		// The helper is created only to read the database name.
		File src = context.getDatabasePath(new DatabaseHelper(context).getDatabaseName());
		// A file of the same name is overwritten.
		File dst = new File(Environment.getExternalStorageDirectory(),
				context.getResources().getString(R.string.app_name) + "_TeamKonnect.sqlite");
		InputStream in = new FileInputStream(src);
		OutputStream out = new FileOutputStream(dst);
		try {
			byte[] buf = new byte[8192];
			int len;
			// read returns -1 at the end of the file, which stops the loop.
			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);
		} finally {
			in.close();
			out.close();
		}
		return dst.getAbsolutePath();
	}

	/** INSERT INTO table (c1,..,cn) VALUES (?,..,?): binds 1..n in column order. */
	public static String createInsert(String table, String[] columns) {
		// Example: ("Task", {"A","B"}) gives "INSERT INTO Task (A,B) VALUES (?,?)".
		StringBuilder cols = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < columns.length; i++) {
			if (i > 0) {
				cols.append(",");
				marks.append(",");
			}
			cols.append(columns[i]);
			marks.append("?");
		}
		return "INSERT INTO " + table + " (" + cols + ") VALUES (" + marks + ")";
	}

	/** UPDATE table SET c1=?,..,cn=? WHERE w1=? AND ..: the SET columns bind first, then the WHERE ones. */
	public static String createUpdate(String table, String[] columns, String[] whereColumns) {
		// Example: ("Task", {"A","B"}, {"Id"}) gives "UPDATE Task SET A=?,B=? WHERE Id=?", bound
		// as A, B, Id.
		StringBuilder sql = new StringBuilder("UPDATE " + table + " SET ");
		for (int i = 0; i < columns.length; i++)
			sql.append(i > 0 ? "," : "").append(columns[i]).append("=?");
		sql.append(" WHERE ");
		for (int i = 0; i < whereColumns.length; i++)
			sql.append(i > 0 ? " AND " : "").append(whereColumns[i]).append("=?");
		return sql.toString();
	}

	// ----------------------------------------------------------------------------------------
	// Dates
	// ----------------------------------------------------------------------------------------

	private static SimpleDateFormat gmtFormat(String pattern) {
		// A new instance on every call, because SimpleDateFormat holds mutable state and is not
		// thread-safe. Locale.US keeps month names and digits in ASCII whatever the device
		// language.
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		return sdf;
	}

	/** Current time in GMT as yyyy-MM-dd HH:mm:ss, the form the server and the sync stamps use. */
	public static String GetDateTime() {
		return gmtFormat(SERVER_DATE_FORMAT).format(new Date());
	}

	/** Current time in the stored form "Date(<epoch ms>)" that the SQL reads with substr(x,6,13). */
	public static String GetDateTime_Sqlite() {
		// Example: "Date(1500000000000)"; substr(x,6,13) starts at the 6th character and reads the
		// 13 digits, which holds only while the millisecond value has 13 digits.
		return "Date(" + System.currentTimeMillis() + ")";
	}

	public static String GetDateTime_filename() {
		// Device time zone; no colons, so the result can go into a file name.
		return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
	}

	public static String getDateTime_Call() {
		return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(new Date());
	}

	public static String getLocalTime() {
		// Same pattern as GetDateTime, but in the device's time zone rather than GMT.
		return new SimpleDateFormat(SERVER_DATE_FORMAT, Locale.US).format(new Date());
	}

	/** A GMT yyyy-MM-dd HH:mm:ss time (a sync stamp) for display, still in GMT. */
	public static String GetViewFormatDateTime(String gmtDateTime) throws ParseException {
		// Example: "2017-07-14 02:40:00" gives "Jul 14, 2017 02:40".
		return gmtFormat(VIEW_DATE_FORMAT).format(gmtFormat(SERVER_DATE_FORMAT).parse(gmtDateTime));
	}

	/** The same, shown in the device's time zone. */
	public static String GetViewFormatDateTimeLocal(String gmtDateTime) throws ParseException {
		// Parsed as GMT, formatted in the device's default zone, so the shown hour moves by the
		// device's offset.
		return new SimpleDateFormat(VIEW_DATE_FORMAT, Locale.US).format(gmtFormat(SERVER_DATE_FORMAT).parse(gmtDateTime));
	}

	public static String formatDate(String value, String fromPattern, String toPattern) throws ParseException {
		// Both formats use the device zone, so no zone shift happens. The value must start with
		// fromPattern or ParseException is thrown; trailing text is ignored.
		Date date = new SimpleDateFormat(fromPattern, Locale.US).parse(value);
		return new SimpleDateFormat(toPattern, Locale.US).format(date);
	}

	public static Calendar dateToCalendar(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal;
	}

	/** Epoch ms of a "Date(<ms>)" (or "/Date(<ms>)/") value or of a GMT yyyy-MM-dd HH:mm:ss time. */
	private static long toMillis(String value) throws ParseException {
		String v = value.trim();
		int start = v.indexOf("Date(");
		if (start >= 0) {
			// Example: "/Date(1500000000000+0000)/" gives "1500000000000+0000" here. Without a ')'
			// after "Date(" this throws, and compareModifiedDates returns false.
			String ms = v.substring(start + 5, v.indexOf(')', start));
			// WCF may append a zone offset ("Date(1500000000000+0000)"); the ms part is UTC already.
			int sign = Math.max(ms.indexOf('+', 1), ms.indexOf('-', 1));
			return Long.parseLong(sign > 0 ? ms.substring(0, sign) : ms);
		}
		return gmtFormat(SERVER_DATE_FORMAT).parse(v).getTime();
	}

	/**
	 * True when the notification is not newer than the previous sync, so its data is already
	 * local and the task can open straight away. An empty or unreadable date gives false, so a
	 * sync runs first.
	 */
	public static boolean compareModifiedDates(String notificationDate, String prevSyncDate) {
		TAG = "compareModifiedDates";
		try {
			// A null date throws at trim() and lands in the catch, so it also gives false.
			return toMillis(notificationDate) <= toMillis(prevSyncDate);
		} catch (Exception e) {
			Log.e(MODULE, TAG + " Exception Occurs : " + e);
			return false;
		}
	}

	// ----------------------------------------------------------------------------------------
	// Spinners. The Set*Class adapters marked "placeholder" show SPINNER_PLACEHOLDER at 0, so
	// list entry i is spinner row i + 1 and their Get*SelectedPosition lookups count that row.
	// A lookup that finds nothing returns 0.
	// ----------------------------------------------------------------------------------------

	private static ArrayAdapter<String> spinnerAdapter(Context context, ArrayList<String> items) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		return adapter;
	}

	/** Reads one text field of a spinner entry (java.util.function needs API 24). */
	private interface Field<T> {
		String of(T obj);
	}

	/** The spinner rows of list: the name of each entry, after SPINNER_PLACEHOLDER if placeholder. */
	private static <T> ArrayList<String> names(ArrayList<T> list, boolean placeholder, Field<T> name) {
		ArrayList<String> items = new ArrayList<String>();
		if (placeholder)
			items.add(SPINNER_PLACEHOLDER);
		for (T obj : list)
			items.add(name.of(obj));
		return items;
	}

	/** Placeholder. */
	public static ArrayAdapter<String> SetSpinnerCommonClass(Context context, ArrayList<CommonClass> list) {
		return spinnerAdapter(context, names(list, true, CommonClass::getObjName));
	}

	/** No placeholder: row i is list entry i (the lists bring their own "Select ..." entry). */
	public static ArrayAdapter<String> SetNewSpinnerCommonClass(Context context, ArrayList<CommonClass> list) {
		return spinnerAdapter(context, names(list, false, CommonClass::getObjName));
	}

	/** No placeholder: the filter lists start with their own "Select ..." entry. */
	public static ArrayAdapter<String> SetFilterSpinnerCommonClass(Context context, ArrayList<CommonClass> list) {
		return spinnerAdapter(context, names(list, false, CommonClass::getObjName));
	}

	public static ArrayAdapter<String> SetSpinnerAdapter(Context context, ArrayList<String> list) {
		// Copied, so the adapter's own add or clear never changes the caller's list.
		return spinnerAdapter(context, new ArrayList<String>(list));
	}

	/** Placeholder. */
	public static ArrayAdapter<String> SetSpinnerCountryClass(Context context, ArrayList<Country> list) {
		return spinnerAdapter(context, names(list, true, Country::getCountryName));
	}

	/** Placeholder. */
	public static ArrayAdapter<String> SetSpinnerCountyClass(Context context, ArrayList<County> list) {
		return spinnerAdapter(context, names(list, true, County::getCountyName));
	}

	/** Placeholder. */
	public static ArrayAdapter<String> SetSpinnerCustomerTypeClass(Context context, ArrayList<CustomerType> list) {
		return spinnerAdapter(context, names(list, true, CustomerType::getCustomerTypeName));
	}

	/** Placeholder. */
	public static ArrayAdapter<String> SetSpinnerPostcodeClass(Context context, ArrayList<Postcode> list) {
		return spinnerAdapter(context, names(list, true, Postcode::getPostCode));
	}

	/** Placeholder (the task manager reads Lst_Filter.get(position - 1)). */
	public static ArrayAdapter<String> SetSpinnerFilterTypeClass(Context context, ArrayList<TMFilterTypeClass> list) {
		return spinnerAdapter(context, names(list, true, TMFilterTypeClass::getFilterName));
	}

	/** No placeholder (the task manager reads lst_Sort.get(position)). */
	public static ArrayAdapter<String> SetSpinnerSortByClass(Context context, ArrayList<TMSortByClass> list) {
		return spinnerAdapter(context, names(list, false, TMSortByClass::getSortByName));
	}

	/** Spinner row of the entry whose id is id: its list index plus offset (the placeholder); 0 when not found. */
	private static <T> int position(ArrayList<T> list, String id, Field<T> idOf, int offset) {
		// The first match wins. Ids compare ignoring case, and a null id matches nothing.
		for (int i = 0; i < list.size(); i++) {
			if (idOf.of(list.get(i)).equalsIgnoreCase(id))
				return i + offset;
		}
		// For offset 1 this is the placeholder row. For offset 0 it is also the first entry's row,
		// so "not found" and "first entry" look the same.
		return 0;
	}

	/** Row of id in a SetSpinnerCommonClass spinner (placeholder counted); 0 when not found. */
	public static int GetCommonClsSelectedPosition(ArrayList<CommonClass> list, String id) {
		return position(list, id, CommonClass::getObjectId, 1);
	}

	/** Row of id in a SetNewSpinnerCommonClass spinner (no placeholder); 0 when not found. */
	public static int GetCommonClsSelectedPositionNew(ArrayList<CommonClass> list, String id) {
		return position(list, id, CommonClass::getObjectId, 0);
	}

	public static int GetCountrySelectedPosition(ArrayList<Country> list, String id) {
		// Example: list [A, B] and B's id give row 2, because row 0 is the placeholder.
		return position(list, id, Country::getCountryID, 1);
	}

	public static int GetCountySelectedPosition(ArrayList<County> list, String id) {
		return position(list, id, County::getCountyId, 1);
	}

	public static int GetCustomerTypeSelectedPosition(ArrayList<CustomerType> list, String id) {
		return position(list, id, CustomerType::getCustomerTypeId, 1);
	}

	public static int GetPostcodeSelectedPosition(ArrayList<Postcode> list, String id) {
		return position(list, id, Postcode::getID, 1);
	}
}
