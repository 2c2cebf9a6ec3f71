/*
 * Wraps one SQLite table of greeting users. Each row holds a first name, last name, email, event
 * date, event name and created date, all stored as text and declared not null. Callers must call
 * open() before any other method, because open builds the helper and stores the writable database
 * that every query uses, and they call close() when done. Lookups come back as String arrays,
 * fetchAllUsers returns a cursor for adapters and loops, and updates and deletes match rows by
 * email.
 */
package com.dalrivex.saludos.greetingapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHandler {
	/**
	 * Screens read cursors by position, so the column order used throughout matters: 0 is _id, 1
	 * first name, 3 email, 5 event name.
	 */
	public static final String KEY_ROWID = "_id";
	public static final String KEY_FIRSTNAME = "first_name";
	public static final String KEY_LASTNAME = "last_name";
	public static final String KEY_EMAILADDRESS = "email_address";
	public static final String KEY_DATEOFEVENT = "date_of_event";
	public static final String KEY_NAMEOFEVENT = "name_of_event";
	public static final String KEY_USERCREATEDDATE = "user_created_date";

	private static final String DATABASE_NAME = "GreetingUserDB";
	private static final String DATABASE_TABLE = "GreetingUserTable";
	private static final int DATABASE_VERSION = 1;

	private DBHelper ourHelper;
	private final Context ourContext;
	private SQLiteDatabase ourDatabase;

	public static class DBHelper extends SQLiteOpenHelper {

		public DBHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// SimpleCursorAdapter needs the _id column. All six data columns reject null.
			String sql = "CREATE TABLE " + DATABASE_TABLE + " (" + KEY_ROWID
					+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_FIRSTNAME
					+ " TEXT NOT NULL, " + KEY_LASTNAME + " TEXT NOT NULL, "
					+ KEY_EMAILADDRESS + " TEXT NOT NULL, " + KEY_DATEOFEVENT
					+ " TEXT NOT NULL, " + KEY_NAMEOFEVENT + " TEXT NOT NULL, "
					+ KEY_USERCREATEDDATE + " TEXT NOT NULL);";

			db.execSQL(sql);
		}

		/**
		 * Runs only when DATABASE_VERSION rises above an existing file's version, which cannot
		 * happen while it stays 1.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}

	// creating constructor
	public DBHandler(Context c) {
		ourContext = c;
	}

	public DBHandler open() {
		ourHelper = new DBHelper(ourContext);
		// On first use, getWritableDatabase creates the file and runs DBHelper.onCreate.
		ourDatabase = ourHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		ourHelper.close();
	}

	public long createEntry(String firstname, String lastname,
			String emailaddress, String dateofevent, String nameofevent,
			String usercreateddate) {
		ContentValues cv = new ContentValues();
		cv.put(KEY_FIRSTNAME, firstname);
		cv.put(KEY_LASTNAME, lastname);
		cv.put(KEY_EMAILADDRESS, emailaddress);
		cv.put(KEY_DATEOFEVENT, dateofevent);
		cv.put(KEY_NAMEOFEVENT, nameofevent);
		cv.put(KEY_USERCREATEDDATE, usercreateddate);
		// Returns the new row id, or -1 when the insert fails, for example when a NOT NULL column
		// receives null.
		return ourDatabase.insert(DATABASE_TABLE, null, cv);

	}
	
	public int updateEntry(String oldemail, String firstname, String lastname,
			String emailaddress, String dateofevent, String nameofevent,
			String usercreateddate) {
		ContentValues cv = new ContentValues();
		cv.put(KEY_FIRSTNAME, firstname);
		cv.put(KEY_LASTNAME, lastname);
		cv.put(KEY_EMAILADDRESS, emailaddress);
		cv.put(KEY_DATEOFEVENT, dateofevent);
		cv.put(KEY_NAMEOFEVENT, nameofevent);
		cv.put(KEY_USERCREATEDDATE, usercreateddate);
		// Every row whose email equals oldemail is rewritten, including its email, and the number
		// of changed rows is returned.
		String where=KEY_EMAILADDRESS+" = ?";
		String[] whereArgs={oldemail};
		return ourDatabase.update(DATABASE_TABLE, cv, where, whereArgs);

	}

	public String getData() {
		String columns[] = new String[] { KEY_ROWID, KEY_FIRSTNAME,
				KEY_LASTNAME, KEY_EMAILADDRESS, KEY_DATEOFEVENT,
				KEY_NAMEOFEVENT, KEY_USERCREATEDDATE };

		Cursor c = ourDatabase.query(DATABASE_TABLE, columns, null, null, null,
				null, null);
		// Rows are appended with no separator between them. An empty table returns the empty
		// string.
		String result = "";

		int iRow = c.getColumnIndex(KEY_ROWID);
		int iFirstName = c.getColumnIndex(KEY_FIRSTNAME);
		int iLastName = c.getColumnIndex(KEY_LASTNAME);
		int iEmailAddress = c.getColumnIndex(KEY_EMAILADDRESS);
		int iDateOfEvent = c.getColumnIndex(KEY_DATEOFEVENT);
		int iNameOfEvent = c.getColumnIndex(KEY_NAMEOFEVENT);
		int iUserCreatedDate = c.getColumnIndex(KEY_USERCREATEDDATE);

		// c.moveToFirst() takes the cursor to the first row of data
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
			result = result + c.getString(iRow) + "   "
					+ c.getString(iFirstName) + "    "
					+ c.getString(iLastName) + "    "
					+ c.getString(iEmailAddress) + "    "
					+ c.getString(iDateOfEvent) + "    "
					+ c.getString(iNameOfEvent) + "    "
					+ c.getString(iUserCreatedDate);

		}
		c.close();

		return result;

	}

	// returns first name, last name, the part of the event date after the
	// last '/' and the event name of the last stored user; nulls when none is stored
	public String[] fetchByDateOfEvent(String year) {

		String fn = null;
		String ln = null;
		String doe = null;
		String noe = null;

		String[] allValues = new String[4];
		Cursor c = this.fetchAllUsers();
		// Each pass overwrites the locals, so only the final row's values remain when the loop
		// ends.
		if (c.moveToFirst()) {
			do {
				fn = c.getString(1);
				ln = c.getString(2);

				doe = c.getString(4);
				noe = c.getString(5);

			} while (c.moveToNext());

		}
		String datefinal = null;
		if (doe != null) {
			// For a/b/c this yields c. With no slash, lastIndexOf returns -1 and the whole string
			// is kept.
			int inde=doe.lastIndexOf('/');
			datefinal=doe.substring(inde+1);
		}
		
		Log.d("values are:", fn + "  " + ln + "    " + datefinal + "  "
				+ noe);
		allValues[0] = fn;
		allValues[1] = ln;
		allValues[2] = datefinal;
		allValues[3] = noe;
		c.close();
		return allValues;
	}

	// delete all entries
	public boolean deleteAllUsers() {
		int doneDelete = 0;
		// A null where clause deletes every row and returns how many were removed.
		doneDelete = ourDatabase.delete(DATABASE_TABLE, null, null);

		Log.w("event", Integer.toString(doneDelete) + "   "
				+ String.valueOf(doneDelete));
		return doneDelete > 0;
	}

	public Cursor fetchAllUsers() {
		Cursor mCursor = ourDatabase.query(DATABASE_TABLE, new String[] { KEY_ROWID,
				KEY_FIRSTNAME, KEY_LASTNAME, KEY_EMAILADDRESS, KEY_DATEOFEVENT,
				KEY_NAMEOFEVENT, KEY_USERCREATEDDATE }, null, null, null, null,
				null);
		if (mCursor != null) {
			// The cursor starts on its first row. Callers that loop with moveToFirst reposition it
			// anyway.
			mCursor.moveToFirst();
		}
		return mCursor;
	}

	//delete user based on email address and event name
	public void deleteByUserEmail(String email, String title) {
		// Both email and event name must match, so a user stored with two events keeps the other
		// row.
		String query="DELETE FROM "+ DATABASE_TABLE + " WHERE "+KEY_EMAILADDRESS +" = ? AND " + KEY_NAMEOFEVENT +" = ?;";
		Log.d("query is", query);
		ourDatabase.execSQL(query, new Object[] { String.valueOf(email), String.valueOf(title) });
		Log.d("record", "deleted");
		
	}

	//fetch details by user email address
	public String[] fetchByUserEmail(String emailaddress) {

		String fn = null;
		String ln = null;
		String em = null;
		String doe = null;
		String noe = null;
		String ucd = null;
		String[] allValues = new String[6];
		String query="SELECT * FROM " + DATABASE_TABLE + " WHERE "+KEY_EMAILADDRESS +" = ?;";
		Log.d("query is", query);
		Cursor c=ourDatabase.rawQuery(query, new String[] { String.valueOf(emailaddress) });
		// When several rows share the email, the last one's values are returned. When none match,
		// all six entries stay null.
		if (c.moveToFirst()) {
			do {
				// SELECT * puts _id at index 0, so the data columns start at 1 in creation order.
				fn = c.getString(1);
				ln = c.getString(2);
				em = c.getString(3);
				doe = c.getString(4);
				noe = c.getString(5);
				ucd = c.getString(6);

			} while (c.moveToNext());

		}
		Log.d("values are:", fn + " " + ln + " " + em + " " + doe + " " + noe
				+ " " + ucd);
		allValues[0] = fn;
		allValues[1] = ln;
		allValues[2] = em;
		allValues[3] = doe;
		allValues[4] = noe;
		allValues[5] = ucd;
		c.close();
		return allValues;
	}
}
