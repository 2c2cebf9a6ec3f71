/*
 * Lists every stored user and, on a tap, opens EditUserFullDetails for that row. The tap reads the
 * email from the adapter's cursor at the tapped position and sends it as the email extra, along
 * with the list position as row_id. The cursor field backs the adapter for the life of the screen
 * and is closed in onDestroy. The options menu starts the same screens as the other activities.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.widget.Toast;

public class EditUser extends Activity {
	
	SimpleCursorAdapter dataAdapter;
	Cursor cursor;
	ListView lv ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_edituserdetails);
		
		lv= (ListView)findViewById(R.id.edituserdetailslist);


		DBHandler info=new DBHandler(this);
		info.open();
		// Becomes the adapter's data and is kept in a field so onDestroy can close it.
		cursor=info.fetchAllUsers();
		String[] columns= new String[] {
				DBHandler.KEY_FIRSTNAME, DBHandler.KEY_LASTNAME, DBHandler.KEY_EMAILADDRESS
		};
		
	
	dataAdapter = new SimpleCursorAdapter(this,R.layout.layout_editusernew, cursor,columns,
			new int[]{ R.id.firstname, R.id.lastname, R.id.emailaddress}, 0);
	
	
	lv.setAdapter(dataAdapter);
	lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
@Override
public void onItemClick(AdapterView<?> arg0, View arg1,
		int position, long arg3) {
	Cursor theCursor=((SimpleCursorAdapter)lv.getAdapter()).getCursor();
	// The tapped position indexes the adapter's cursor rows one to one.
	theCursor.moveToPosition(position);
	String selection=theCursor.getString(theCursor.getColumnIndex("first_name"));
	String e=theCursor.getString(theCursor.getColumnIndex("email_address"));
	Toast.makeText(EditUser.this,selection +" "+e+"  "+position, Toast.LENGTH_LONG).show();
	
	 Intent i=new Intent(EditUser.this, EditUserFullDetails.class);
	 
	 // row_id carries the zero-based list position, not the _id column: the first row sends 0.
	 i.putExtra("row_id", position);
	 // The email is the value that DBHandler.fetchByUserEmail and updateEntry match rows on.
	 i.putExtra("email", e);
	 startActivity(i);
	}
});
	
		info.close();
		
	}
	
	@Override
	protected void onDestroy() {
		// Releases the cursor the list has been reading.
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
			
			Intent i=new Intent(EditUser.this,AddUserDetails.class);
			startActivity(i);
			
			break;
		case R.id.viewuser:
			
			Intent i2=new Intent(EditUser.this,ViewUserDetails.class);
			startActivity(i2);
			
			break;
		case R.id.edituser:

			Intent i3=new Intent(EditUser.this,EditUser.class);
			startActivity(i3);

			break;
		case R.id.deleteuser:

			Intent i4=new Intent(EditUser.this,DeleteUser.class);
			startActivity(i4);

			break;
		case R.id.calander:

			Intent i5=new Intent(EditUser.this,ViewAllCalendarEvents.class);
			startActivity(i5);

			break;
		case R.id.settings:

			Intent i6=new Intent(EditUser.this,AllSettings.class);
			startActivity(i6);

			break;
		case R.id.rateus:
			// Opens this package's store page. An ActivityNotFoundException, thrown when nothing
			// handles the URI, becomes a toast.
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
