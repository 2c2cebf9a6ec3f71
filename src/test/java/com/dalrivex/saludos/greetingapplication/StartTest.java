/*
 * Checks the app's first screens: the launcher opens ViewUserDetails with its no-friends message,
 * the back key asks to exit, and tapping a stored friend opens their full details.
 */
package com.dalrivex.saludos.greetingapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends AppTest {

	@Test
	public void launcherIsHomeWithNoFriendsAndBackGoesHome() throws Exception {
		Activity home = home();
		assertTrue(home instanceof ViewUserDetails);
		assertTrue(((TextView) home.findViewById(R.id.tvnofriends)).getText().toString()
				.startsWith("You have no Friends to show !!"));

		// Back shows an Exit dialog; yes must start a home-category intent and finish the screen.
		home.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(exit).getTitle());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertTrue(home.isFinishing());
	}

	@Test
	public void tappingAFriendShowsTheirDetails() throws Exception {
		add("Ann", "ann@example.com", "05/03/2027", 0);
		// Spinner position 1 is Fathers Birthday; Bob is the second row, so position 1 below opens
		// him.
		add("Bob", "bob@example.com", "14/11/2027", 1);
		Activity home = home();
		// With friends present, the no-friends text is empty.
		assertEquals("", ((TextView) home.findViewById(R.id.tvnofriends)).getText().toString());
		tap(home, R.id.viewuserdetailslist, 1);

		ViewUserFullDetails details = next(home, ViewUserFullDetails.class);
		String[] shown = new String[6];
		int[] views = { R.id.tvfn, R.id.tvln, R.id.tvemailadd, R.id.tveventdate, R.id.tvnameevent, R.id.tvusercreatedt };
		for (int k = 0; k < views.length; k++) {
			shown[k] = ((TextView) details.findViewById(views[k])).getText().toString();
		}
		assertEquals("Bob", shown[0]);
		assertEquals("bob@example.com", shown[2]);
		assertEquals("14/11/2027", shown[3]);
		assertEquals("Fathers Birthday", shown[4]);
		// The creation stamp is not fixed, so it is compared with the one stored in Bob's row.
		assertEquals(friend("bob@example.com")[5], shown[5]);
	}
}
