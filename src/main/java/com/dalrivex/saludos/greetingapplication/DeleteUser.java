/*
 * Lists every stored user and deletes the one that is tapped after a Yes/No dialog. A tap reads
 * the first name, email and event name from the adapter's cursor, and confirmDelete asks the user.
 * On Yes, deleteuser removes the table row and every calendar event whose organizer is that email
 * and whose title is firstname(event name). refreshpage then rebuilds the list from a fresh
 * cursor. The activity owns the cursor field: refreshpage swaps it and onDestroy closes it.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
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

public class DeleteUser extends Activity {
	
	SimpleCursorAdapter dataAdapter;
	Cursor cursor;
	ListView lv ;
	TextView tv1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_deleteuserdetails);

		
		lv= (ListView)findViewById(R.id.deleteuserdetailslist);


		DBHandler info=new DBHandler(this);
		info.open();
		// Kept in a field so refreshpage and onDestroy can close it later.
		cursor=info.fetchAllUsers();
		String[] columns= new String[] {
				DBHandler.KEY_FIRSTNAME, DBHandler.KEY_LASTNAME, DBHandler.KEY_EMAILADDRESS
		};
		
	
	// Only first name, last name and email are shown. Flags 0 register no content observer, so the
	// list changes only when refreshpage builds a new adapter.
	dataAdapter = new SimpleCursorAdapter(this,R.layout.layout_deleteusernew, cursor,columns,
			new int[]{ R.id.firstname, R.id.lastname, R.id.emailaddress}, 0);
	
	
	lv.setAdapter(dataAdapter);
	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
@Override
public void onItemClick(AdapterView<?> arg0, View arg1,
		int position, long arg3) {
	Cursor theCursor=((SimpleCursorAdapter)lv.getAdapter()).getCursor();
	// List positions map one to one onto the cursor's rows.
	theCursor.moveToPosition(position);
	// Columns are looked up by name here. name_of_event is read even though the list does not show
	// it.
	final String selection=theCursor.getString(theCursor.getColumnIndex("first_name"));
	final String e=theCursor.getString(theCursor.getColumnIndex("email_address"));
	final String titleofevent=theCursor.getString(theCursor.getColumnIndex("name_of_event"));
	Toast.makeText(DeleteUser.this,selection +"Deleted:  "+e+" "+titleofevent, Toast.LENGTH_SHORT).show();
	
	// Nothing is removed yet; deletion waits for the dialog's Yes.
	confirmDelete(e,titleofevent,selection);
	
}
});
	
		info.close();
		

	}
	
	public void confirmDelete( final String email,final String title, final String firstname)
{
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
			DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		    @Override
		    public void onClick(DialogInterface dialog, int which) {
		        // One listener serves both buttons, and which tells them apart.
		        switch (which){
		        case DialogInterface.BUTTON_POSITIVE:
		            //Yes button clicked
		        	deleteuser(email,title,firstname);
		            break;

		        case DialogInterface.BUTTON_NEGATIVE:
		            //No button clicked
		        	Toast.makeText(DeleteUser.this, "User not deleted ", Toast.LENGTH_LONG).show();
		            break;
		        }
		    }
		};
		alert.setMessage("Are you sure to delete?").setPositiveButton("Yes", dialogClickListener).setNegativeButton("No",dialogClickListener).show();
}
	
	
	public void deleteuser(String email,String title,String firstname)
	{
		//removing items from database.................................
				DBHandler info=new DBHandler(this);
				info.open();
				info.deleteByUserEmail(email, title);
				
				
				//reading from calender entry and deleting items
				Uri CALENDAR_URI = Uri.parse("content://com.android.calendar/events");
				// All events on the device are fetched with every column, and the loop below picks
				// out the ones to remove.
				Cursor cursors = getContentResolver().query(CALENDAR_URI, null, null, null, null);
				if (cursors.moveToFirst()) {
					  
					
					  do {
					        
					        String emailorganizer = cursors.getString(cursors.getColumnIndex("organizer"));
					        String title1 = cursors.getString(cursors.getColumnIndex("title"));
					        String id=cursors.getString(cursors.getColumnIndex("_id"));
					       
					        // This toast fires once for each event that has neither an organizer
					        // nor a title, so it can appear several times.
					        if(emailorganizer==null && title1== null)
					        {
					        	Toast.makeText(this, "No such entry in Calender..May be already deleted!!", Toast.LENGTH_SHORT).show();
					        	
					        }
					        else if(emailorganizer != null && title1 != null
					        		&& emailorganizer.equals(email) && title1.equals(firstname+"("+title+")"))
					        {
					        	Uri uri = ContentUris.withAppendedId(CALENDAR_URI, Integer.parseInt(id));
					        	getContentResolver().delete(uri, null, null);
					        	 Toast.makeText(this,"Calender Entry also deleted!!", Toast.LENGTH_LONG).show();
					        }
					        
					  } while (cursors.moveToNext());
				
				}
				cursors.close();
				
				
				info.close();
				// Rebuilds the list now that the row is gone.
				refreshpage();
				
	}
	
	public void refreshpage()
	{
		DBHandler info=new DBHandler(this);
		info.open();
		// The old cursor is closed before the field is replaced, so only the newest list cursor
		// stays open.
		cursor.close();
		cursor=info.fetchAllUsers();
		String[] columns= new String[] {
				DBHandler.KEY_FIRSTNAME, DBHandler.KEY_LASTNAME, DBHandler.KEY_EMAILADDRESS
		};
		
	
	dataAdapter = new SimpleCursorAdapter(this,R.layout.layout_deleteusernew, cursor,columns,
			new int[]{ R.id.firstname, R.id.lastname, R.id.emailaddress}, 0);
	
	
	lv.setAdapter(dataAdapter);
		info.close();
	}

	@Override
	protected void onDestroy() {
		// Releases whichever cursor the list used last.
		cursor.close();
		super.onDestroy();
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
			
			Intent i=new Intent(DeleteUser.this,AddUserDetails.class);
			startActivity(i);
			
			break;
		case R.id.viewuser:
			
			Intent i2=new Intent(DeleteUser.this,ViewUserDetails.class);
			startActivity(i2);
			
			break;
		case R.id.edituser:

			Intent i3=new Intent(DeleteUser.this,EditUser.class);
			startActivity(i3);

			break;
		case R.id.deleteuser:

			Intent i4=new Intent(DeleteUser.this,DeleteUser.class);
			startActivity(i4);

			break;
		case R.id.calander:

			Intent i5=new Intent(DeleteUser.this,ViewAllCalendarEvents.class);
			startActivity(i5);

			break;
		case R.id.settings:

			Intent i6=new Intent(DeleteUser.this,AllSettings.class);
			startActivity(i6);

			break;
		case R.id.rateus:
			Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			
			try {
			    startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Couldnt Launch Page !!", Toast.LENGTH_LONG).show();
			}
			
			break;

		
		}
		// Every item is reported as handled.
		return true;
	}
	
}
