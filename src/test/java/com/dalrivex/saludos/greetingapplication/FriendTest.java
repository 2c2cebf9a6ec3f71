/*
 * Drives the friend screens end to end through AppTest's helpers: adding, rejecting a bad date,
 * resetting, listing calendar events, editing and deleting, plus the home menu. Each test builds
 * its friends with add(), then checks both the DBHandler rows and the calendar provider's events.
 * Row arrays from friend() hold first name, last name, email, event date, event name and creation
 * stamp at indexes 0 to 5.
 */
package com.dalrivex.saludos.greetingapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class FriendTest extends AppTest {

	@Test
	public void addingAFriendStoresTheRowAndItsCalendarEvent() throws Exception {
		// Spinner position 4 is Mothers Day, and the stored row keeps the date text exactly as
		// typed.
		AddUserDetails add = add("Ann", "ann@example.com", "05/03/2027", 4);
		String[] row = friend("ann@example.com");
		assertEquals("Ann", row[0]);
		assertEquals("05/03/2027", row[3]);
		assertEquals("Mothers Day", row[4]);
		// next() fails unless the add screen's last started activity is ViewUserDetails, which
		// confirms the success path.
		next(add, ViewUserDetails.class);

		Cursor c = events();
		assertTrue(c.moveToFirst());
		assertEquals("Ann(Mothers Day)", c.getString(c.getColumnIndex("title")));
		assertEquals("ann@example.com", c.getString(c.getColumnIndex("organizer")));
		// calendar_id 1 is the value the add screen always writes.
		assertEquals(1, c.getInt(c.getColumnIndex("calendar_id")));
		assertEquals(1, c.getCount());
	}

	@Test
	public void aDateThatDoesNotParseAddsNothing() throws Exception {
		AddUserDetails add = add("Ann", "ann@example.com", "next March", 0);
		assertEquals("Can not be added.. Sorry..", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
		// A missing email gives back an array whose first entry is null, not null itself.
		assertNull(friend("ann@example.com")[0]);
		assertEquals(0, events().getCount());
		// A failed add opens no other screen.
		assertNull(shadowOf(add).getNextStartedActivity());
	}

	@Test
	public void resetClearsTheAppsEventsAndFriends() throws Exception {
		add("Ann", "ann@example.com", "05/03/2027", 0);
		ContentValues dentist = new ContentValues();
		dentist.put("calendar_id", 1);
		dentist.put("title", "Dentist");
		dentist.put("organizer", "me@example.com");
		// An event with a different organizer, which reset must leave in place.
		app.getContentResolver().insert(EVENTS, dentist);
		AllSettings settings = menu(home(), R.id.settings, AllSettings.class);
		settings.findViewById(R.id.btnreset).performClick();
		Cursor c = events();
		assertTrue(c.moveToFirst());
		assertEquals("Dentist", c.getString(c.getColumnIndex("title")));
		assertEquals(1, c.getCount());
		assertNull(friend("ann@example.com")[0]);
		assertTrue(ShadowToast.showedToast("All entries cleared !!"));
		// With no friends left, a date search for 2027 answers four nulls.
		assertArrayEquals(new String[4], new DBHandler(app).open().fetchByDateOfEvent("2027"));

		// A second reset, with nothing stored, reports that instead.
		settings.findViewById(R.id.btnreset).performClick();
		assertEquals("No entries present !!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void calendarListsEachEventWithItsDate() throws Exception {
		add("Ann", "ann@example.com", "05/03/2027", 0);
		// Spinner position 12 is Christmas; the second list row shows its title and dtstart
		// formatted back to the typed date.
		add("Bob", "bob@example.com", "14/11/2027", 12);
		ListView list = (ListView) menu(home(), R.id.calander, ViewAllCalendarEvents.class)
				.findViewById(R.id.calendareventslist);
		assertEquals(2, list.getAdapter().getCount());
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("Bob(Christmas)", ((TextView) second.findViewById(android.R.id.text1)).getText().toString());
		assertEquals("14/11/2027", ((TextView) second.findViewById(android.R.id.text2)).getText().toString());
	}

	@Test
	public void editingUpdatesTheTappedFriend() throws Exception {
		add("Ann", "ann@example.com", "05/03/2027", 0);
		add("Bob", "bob@example.com", "14/11/2027", 1);
		DBHandler db = new DBHandler(app).open();
		// Sets Bob's creation stamp to a known value so the check below proves the screen's update
		// rewrote it.
		db.updateEntry("bob@example.com", "Bob", "Lastname", "bob@example.com", "14/11/2027", "Fathers Birthday", "old");
		db.close();

		EditUser list = menu(home(), R.id.edituser, EditUser.class);
		// Rows list in the order added, so position 1 is Bob.
		tap(list, R.id.edituserdetailslist, 1);
		EditUserFullDetails edit = next(list, EditUserFullDetails.class);
		assertEquals("bob@example.com", ((EditText) edit.findViewById(R.id.emailaddress)).getText().toString());
		((EditText) edit.findViewById(R.id.lastname)).setText("Smith");
		((Spinner) edit.findViewById(R.id.eventname)).setSelection(16);
		edit.findViewById(R.id.btnUpdateUser).performClick();

		String[] bob = friend("bob@example.com");
		assertEquals("Smith", bob[1]);
		assertEquals("Anniversary", bob[4]);
		assertNotEquals("old", bob[5]);
		// Ann's row is untouched, so the update hit only the tapped email.
		assertEquals("Lastname", friend("ann@example.com")[1]);
		next(edit, EditUser.class);
	}

	@Test
	public void deletingRemovesTheTappedFriendOnlyOnYes() throws Exception {
		add("Ann", "ann@example.com", "05/03/2027", 0);
		add("Bob", "bob@example.com", "14/11/2027", 1);
		DeleteUser delete = menu(home(), R.id.deleteuser, DeleteUser.class);
		tap(delete, R.id.deleteuserdetailslist, 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming runs through the dialog's posted click, hence idle() before checking that
		// Bob's row and his calendar event are gone and that the list shrank.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(friend("bob@example.com")[0]);
		Cursor c = events();
		assertTrue(c.moveToFirst());
		assertEquals("Ann(Mothers Birthday)", c.getString(c.getColumnIndex("title")));
		assertEquals(1, c.getCount());
		assertEquals(1, ((ListView) delete.findViewById(R.id.deleteuserdetailslist)).getAdapter().getCount());

		tap(delete, R.id.deleteuserdetailslist, 0);
		// Declining leaves Ann in place and shows the not-deleted toast.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("User not deleted ", ShadowToast.getTextOfLatestToast());
		assertEquals("Ann", friend("ann@example.com")[0]);
	}

	@Test
	public void eachMenuItemOpensItsScreen() throws Exception {
		Activity home = home();
		Menu menu = new RoboMenu(home);
		home.onCreateOptionsMenu(menu);
		Class<?>[] screens = { AddUserDetails.class, ViewUserDetails.class, EditUser.class, DeleteUser.class,
				ViewAllCalendarEvents.class, AllSettings.class };
		// There is one more item than screens; the last one opens a store page.
		assertEquals(screens.length + 1, menu.size());
		for (int k = 0; k < screens.length; k++) {
			home.onOptionsItemSelected(menu.getItem(k));
			assertEquals(screens[k].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// No store app on this device.
		shadowOf(home.getApplication()).checkActivities(true);
		home.onOptionsItemSelected(menu.getItem(screens.length));
		assertEquals("Couldnt Launch Page !!", ShadowToast.getTextOfLatestToast());
	}
}
