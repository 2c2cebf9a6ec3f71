// Stand-in for the device's calendar provider (authority com.android.calendar): only its events
// table, with the columns the app writes and reads, kept in SQLite. Not part of the app.
package device;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

public class CalendarProvider extends ContentProvider {
	private SQLiteOpenHelper helper;

	@Override
	public boolean onCreate() {
		helper = new SQLiteOpenHelper(getContext(), "calendar.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, "
						+ "title TEXT, organizer TEXT, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return helper.getReadableDatabase().query("events", projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, helper.getWritableDatabase().insert("events", null, values));
	}

	// content://com.android.calendar/events/ID deletes that event; the bare events Uri deletes by selection.
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		if (uri.getPathSegments().size() > 1) {
			selection = "_id = ?";
			selectionArgs = new String[] { uri.getLastPathSegment() };
		}
		return helper.getWritableDatabase().delete("events", selection, selectionArgs);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return helper.getWritableDatabase().update("events", values, selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
