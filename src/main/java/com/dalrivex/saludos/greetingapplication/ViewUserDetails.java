/*
 * Lists every stored user from DBHandler.fetchAllUsers in a ListView and opens a detail screen for
 * the tapped row. The cursor is kept as a field because the SimpleCursorAdapter reads from it for
 * as long as the list is shown, and onDestroy closes it. A tap moves the adapter's cursor to that
 * row, reads its first name and email, and passes the email and list position on to
 * ViewUserFullDetails. Back press asks for confirmation, then sends the user to the home screen
 * and finishes.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;
import android.widget.Toast;

public class ViewUserDetails extends Activity {

	ListView lv;

	TextView tv1;
	/**
	 * Owned by this activity: created in onCreate, handed to the adapter, and closed in onDestroy.
	 */
	Cursor cursor;
	SimpleCursorAdapter dataAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_viewuserdetails);
		lv = (ListView) findViewById(R.id.viewuserdetailslist);
		tv1 = (TextView) findViewById(R.id.tvnofriends);
		DBHandler info = new DBHandler(ViewUserDetails.this);
		info.open();
		cursor = info.fetchAllUsers();
		// An empty result only sets the notice text; the adapter is still attached to the empty
		// cursor, so the list simply shows no rows.
		if (cursor.getCount() == 0) {
			tv1.setText("You have no Friends to show !! Please add friends from add user button in menu bar..");
		}

		// Column names and view ids pair by position: first_name goes to R.id.firstname, last_name
		// to R.id.lastname and email_address to R.id.emailaddress.
		String[] columns = new String[] { "first_name",
				"last_name", "email_address" };

		// the XML defined views which the data will be bound to
		int[] to = new int[] { R.id.firstname, R.id.lastname, R.id.emailaddress, };
		// Flags 0 means the adapter neither requeries nor registers a content observer, so the
		// list does not refresh by itself when the table changes.
		dataAdapter = new SimpleCursorAdapter(this, R.layout.layout_viewusernew,
				cursor, columns, to, 0);

		lv.setAdapter(dataAdapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// The click position equals the cursor row because the adapter maps rows one to
				// one; for example, tapping the third entry gives position 2 and
				// moveToPosition(2).
				Cursor theCursor = ((SimpleCursorAdapter) lv.getAdapter())
						.getCursor();
				// read the row that was clicked
				theCursor.moveToPosition(position);

				String selection = theCursor.getString(theCursor
						.getColumnIndex("first_name"));
				String e = theCursor.getString(theCursor
						.getColumnIndex("email_address"));
				Toast.makeText(ViewUserDetails.this,
						selection + " " + e + "  " + position, Toast.LENGTH_LONG)
						.show();
				Intent i = new Intent(ViewUserDetails.this,
						ViewUserFullDetails.class);
				// The list position travels as "row_id", while the email is what the detail screen
				// actually uses to look up the record.
				i.putExtra("row_id", position);
				i.putExtra("email", e);
				startActivity(i);
			}
		});
		info.close();
	}

	@Override
	protected void onDestroy() {
		// Closes the cursor the adapter was bound to; nothing in this activity may read it after
		// this point.
		cursor.close();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case R.id.adduser:
			Intent i = new Intent(this, AddUserDetails.class);
			startActivity(i);
			break;

		case R.id.viewuser:
			Intent i1 = new Intent(this, ViewUserDetails.class);

			startActivity(i1);
			break;
		case R.id.edituser:
			Intent i2 = new Intent(this, EditUser.class);
			startActivity(i2);
			break;
		case R.id.deleteuser:
			Intent i3 = new Intent(this, DeleteUser.class);
			startActivity(i3);
			break;
		case R.id.calander:
			Intent i4 = new Intent(this, ViewAllCalendarEvents.class);

			startActivity(i4);
			break;
		case R.id.settings:
			Intent i5 = new Intent(this, AllSettings.class);

			startActivity(i5);
			break;
		case R.id.rateus:

			Uri uri = Uri.parse("market://details?id=" + this.getPackageName());

			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);

			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Couldnt Launch Page !!",
						Toast.LENGTH_LONG).show();
			}
			break;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("Exit")
				.setMessage("Are you sure you want to Exit?")
				.setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {

								// Starting the home intent in a new task sends the user to the
								// launcher, and finish() then removes this screen; choosing No
								// just dismisses the dialog.
								Intent intent = new Intent(
										Intent.ACTION_MAIN);
								intent.addCategory(Intent.CATEGORY_HOME);
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
								finish();

							}

						}).setNegativeButton("No", null).show();

	}

}
