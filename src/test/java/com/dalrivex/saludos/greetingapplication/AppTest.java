package com.dalrivex.saludos.greetingapplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import device.CalendarProvider;
import device.MediaProvider;

/** The host's part for the tests: the device's calendar and media providers, the app's start, and moving between screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final Uri EVENTS = Uri.parse("content://com.android.calendar/events");
	Context app;

	@Before
	public void registerDevice() {
		app = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
		Robolectric.setupContentProvider(MediaProvider.class, "media");
	}

	Activity home() throws Exception {
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the screen that from asked for last, checking that it is the expected one. */
	static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return expected.cast(start(intent));
	}

	static <T extends Activity> T menu(Activity from, int item, Class<T> expected) throws Exception {
		shadowOf(from).clickMenuItem(item);
		return next(from, expected);
	}

	/** Runs what a dialog's button posted. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void tap(Activity screen, int list, int position) {
		// The id is left out: asking the adapter for it would move its cursor to the row.
		((ListView) screen.findViewById(list)).performItemClick(null, position, 0);
	}

	/** Adds a friend from the home screen's menu; event is a position in the event-name array. */
	AddUserDetails add(String first, String email, String date, int event) throws Exception {
		AddUserDetails add = menu(home(), R.id.adduser, AddUserDetails.class);
		((EditText) add.findViewById(R.id.firstname)).setText(first);
		((EditText) add.findViewById(R.id.lastname)).setText("Lastname");
		((EditText) add.findViewById(R.id.emailaddress)).setText(email);
		((EditText) add.findViewById(R.id.dateofevent)).setText(date);
		((Spinner) add.findViewById(R.id.eventname)).setSelection(event);
		add.findViewById(R.id.btnAddUser).performClick();
		return add;
	}

	String[] friend(String email) {
		DBHandler db = new DBHandler(app).open();
		String[] row = db.fetchByUserEmail(email);
		db.close();
		return row;
	}

	Cursor events() {
		return app.getContentResolver().query(EVENTS, null, null, null, "_id");
	}
}
