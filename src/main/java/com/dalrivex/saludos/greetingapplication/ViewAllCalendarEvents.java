/*
 * Queries the calendar provider's events table once in onCreate and binds titles and start times
 * to a two-line list, keeping the cursor open until onDestroy closes it.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lists every event of the device calendar with its title and its date.
 */
public class ViewAllCalendarEvents extends Activity {

	ListView lv;
	Cursor cursor;
	SimpleCursorAdapter dataAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_viewallcalendarevents);
		lv = (ListView) findViewById(R.id.calendareventslist);

		// _id is in the projection because SimpleCursorAdapter needs that column, even though it
		// is not shown.
		cursor = getContentResolver().query(
				Uri.parse("content://com.android.calendar/events"),
				new String[] { "_id", "title", "dtstart" }, null, null, null);
		dataAdapter = new SimpleCursorAdapter(this,
				android.R.layout.simple_list_item_2, cursor, new String[] {
						"title", "dtstart" }, new int[] { android.R.id.text1,
						android.R.id.text2 }, 0);
		// dtstart is stored in milliseconds; show it as the date that was entered.
		dataAdapter.setViewBinder(new SimpleCursorAdapter.ViewBinder() {
			@Override
			public boolean setViewValue(View view, Cursor c, int column) {
				// Returning false lets the adapter set the title on text1 itself, so only text2 is
				// formatted here; for example, a dtstart of local midnight on 14 November 2027
				// shows as 14/11/2027.
				if (view.getId() != android.R.id.text2) {
					return false;
				}
				((TextView) view).setText(new SimpleDateFormat("dd/MM/yyyy")
						.format(new Date(c.getLong(column))));
				return true;
			}
		});
		lv.setAdapter(dataAdapter);
	}

	@Override
	protected void onDestroy() {
		cursor.close();
		super.onDestroy();
	}

}
