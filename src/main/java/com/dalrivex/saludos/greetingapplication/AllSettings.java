/*
 * Settings screen whose reset button wipes the app's data in two stages. First it walks every
 * stored user row from DBHandler and deletes the matching events from the device calendar
 * provider. Then it deletes all rows from the user table. The calendar pass must run first,
 * because the organizer and title it matches on are read from those same rows. The options menu,
 * shared with the other screens, starts one activity per item or opens the store page for this
 * package.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class AllSettings extends Activity implements View.OnClickListener {
	Button btnreset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_allsettings);

		btnreset=(Button)findViewById(R.id.btnreset);
		// The activity is its own listener, so the onClick below is the reset action.
		btnreset.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
//delete calander entry........................................
		DBHandler info=new DBHandler(this);
		// open() must come before any query. The one handle serves both the calendar pass and the
		// table delete, and it is closed only after both are done.
		info.open();
Uri eventsUri = Uri.parse("content://com.android.calendar/events");
ContentResolver cr = getContentResolver();
// only the events this app made: a friend's email as organizer and first name(event) as title
Cursor users = info.fetchAllUsers();
for (users.moveToFirst(); !users.isAfterLast(); users.moveToNext()) {
// Row columns follow fetchAllUsers order: index 1 is first name, 3 is email and 5 is event name. A
// row with first name Ana and event Birthday matches events on calendar 1 whose organizer equals
// the stored email and whose title is Ana(Birthday).
Cursor cursor = cr.query(eventsUri,  
    new String[] { "_id" }, "calendar_id=1 AND organizer=? AND title=?",  
    new String[] { users.getString(3), users.getString(1) + "(" + users.getString(5) + ")" }, null);
while (cursor.moveToNext()) {  
    final long eventId = cursor.getLong(cursor.getColumnIndex("_id"));  
     // Each match is deleted through its own id-appended URI. A user with no matching event leaves
     // the loop body unrun.
     cr.delete(   
        ContentUris.withAppendedId(eventsUri, eventId), null, null);  
}  
cursor.close();
}
users.close();
		// This toast shows whether or not any event was actually deleted.
		Toast.makeText(getApplicationContext(), "Calendar Cleared!", Toast.LENGTH_SHORT).show();
		
//clear database.........................................
		boolean delete=info.deleteAllUsers();
		// deleteAllUsers returns true only when at least one row was removed, so an empty table
		// gives the second message.
		if(delete)
		{
			Toast.makeText(this, "All entries cleared !!", Toast.LENGTH_SHORT).show();
		}
		else{
		
			Toast.makeText(this, "No entries present !!", Toast.LENGTH_SHORT).show();
		}
		info.close();
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		
		case R.id.adduser:
			
			Intent i=new Intent(AllSettings.this,AddUserDetails.class);
			startActivity(i);
			
			break;
		case R.id.viewuser:
			
			Intent i2=new Intent(AllSettings.this,ViewUserDetails.class);
			startActivity(i2);
			
			break;
		case R.id.edituser:

			Intent i3=new Intent(AllSettings.this,EditUser.class);
			startActivity(i3);

			break;
		case R.id.deleteuser:

			Intent i4=new Intent(AllSettings.this,DeleteUser.class);
			startActivity(i4);

			break;
		case R.id.calander:

			Intent i5=new Intent(AllSettings.this,ViewAllCalendarEvents.class);
			startActivity(i5);

			break;
		case R.id.settings:

			Intent i6=new Intent(AllSettings.this,AllSettings.class);
			startActivity(i6);

			break;
		case R.id.rateus:
			// Opens this package's store page. If nothing handles the URI, the
			// ActivityNotFoundException is caught and shown as a toast.
			Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			
			try {
			    startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Couldnt Launch Page !!", Toast.LENGTH_LONG).show();
			}
			break;
	
		
		}
		// Every item, matched or not, is reported as handled.
		return true;
	}
}
