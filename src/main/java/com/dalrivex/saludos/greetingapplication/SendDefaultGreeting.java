/*
 * Shows a grid of greeting-card images picked by the event stored for one user, and passes the
 * tapped image on for sharing. onCreate reads an "email" extra and loads that user's record
 * through DBHandler into five fields. It then builds one local array of drawable ids per event,
 * and the array whose event name matches goes to an ImageAdapter on the grid. Tapping a cell
 * starts ShareToOthers with the cell position and the same email. The options menu opens the user,
 * calendar and settings screens, or the store page for this app's package.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

public class SendDefaultGreeting extends Activity {
	
	/**
	 * Filled from the user's database record in onCreate. Of these, only eventName steers
	 * behaviour, by choosing the image set; the other four are only written to the log.
	 */
	String firstName,lastName,emailAddress,dateOfEvent,eventName;
	TextView textView;
	/**
	 * Stays null unless the launching intent carries an "email" extra. The click listener reads
	 * this field, so the same value is forwarded to ShareToOthers.
	 */
	String email = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_senddefaultgreeting);
		
		// getExtras() returns null when the intent carries no extras at all, so the check keeps
		// the lookup from being called on null.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			email = extras.getString("email");
		}
		
		Log.d("user email is",email);
		
		// The handler is opened before the query and closed straight after it; only the returned
		// String array is used once it is closed.
		DBHandler info = new DBHandler(this);
		info.open();
		String[] allvalues = info.fetchByUserEmail(email);
		info.close();
		// The record is read by position, so fetchByUserEmail must return at least five values in
		// the order first name, last name, email address, event date, event name. A shorter array
		// throws ArrayIndexOutOfBoundsException here.
		firstName =allvalues[0];
		lastName=allvalues[1];
		emailAddress =allvalues[2];
		dateOfEvent=allvalues[3];
		eventName=allvalues[4];
		
		// All five logs share the tag "noe", which makes it easy to filter them together when
		// checking which record was loaded.
		Log.d("noe",eventName);
		Log.d("noe",dateOfEvent);
		Log.d("noe",emailAddress);
		Log.d("noe",lastName);
		Log.d("noe",firstName);
		
		
		// Every image array is a local built afresh on each onCreate. The order of entries fixes
		// which image sits at which grid position, and that position is all the click handler
		// sends on. Reordering an array changes what a given tap refers to.
		Integer[] motherdayImages ={
				R.drawable.mimage1,
				R.drawable.mimage2,
				R.drawable.mimage3,
				R.drawable.mimage4,
				R.drawable.mimage5,
				R.drawable.mimage6,
				R.drawable.mimage7,
				R.drawable.mimage8,
				R.drawable.mimage9,
				R.drawable.mimage10,
				R.drawable.mimage11,
				R.drawable.mimage12,
				R.drawable.mimage13,
				R.drawable.mimage14,
				R.drawable.mimage15,
				R.drawable.mimage16,
				R.drawable.mimage17,
				R.drawable.mimage18,
				R.drawable.mimage19,
				R.drawable.mimage20,
				R.drawable.mimage21
			};
		
		

		Integer[] fatherdayImages ={
				R.drawable.fimage1,
				R.drawable.fimage2,
				R.drawable.fimage3,
				R.drawable.fimage4,
				R.drawable.fimage5,
				R.drawable.fimage6,
				R.drawable.fimage7,
				R.drawable.fimage8,
				R.drawable.fimage9,
				R.drawable.fimage10,
				R.drawable.fimage10,
				R.drawable.fimage11,
				R.drawable.fimage12,
				R.drawable.fimage13,
				R.drawable.fimage14,
				R.drawable.fimage15,
				R.drawable.fimage16,
				R.drawable.fimage17,
				R.drawable.fimage18,
				R.drawable.fimage19,
				R.drawable.fimage20,
				R.drawable.fimage21,
				R.drawable.fimage22,
				R.drawable.fimage23,
				R.drawable.fimage24,
				R.drawable.fimage25,
				R.drawable.fimage26,
				R.drawable.fimage27
				};

		
		Integer[] brotherdayImages ={
				R.drawable.bimage1,
				R.drawable.bimage2,
				R.drawable.bimage3,
				R.drawable.bimage4
				};

		
		Integer[] sisterdayImages ={
				R.drawable.simage1,
				R.drawable.simage2,
				R.drawable.simage3,
				R.drawable.simage4,
				R.drawable.simage5,
				R.drawable.simage6,
				R.drawable.simage7,
				R.drawable.simage8,
				R.drawable.simage9,
				R.drawable.simage10,
				R.drawable.simage11,
				R.drawable.simage13,
				R.drawable.simage14,
				R.drawable.simage15,
				R.drawable.simage16,
				R.drawable.simage17,
				R.drawable.simage18,
				R.drawable.simage19,
				R.drawable.simage20,

				};
		// A comma after the last entry, as here and in several other arrays, is legal in a Java
		// array initializer and adds no element.
		Integer[] motherbirthdayImages={
				R.drawable.hbmother1,
				R.drawable.hbmother2,
				R.drawable.hbmother3,
				R.drawable.hbmother4,
				R.drawable.hbmother5,
				R.drawable.hbmother6,
				R.drawable.hbmother7,
				R.drawable.hbmother9,
				R.drawable.hbmother10,
				R.drawable.hbmother11,
				R.drawable.hbmother12,
				R.drawable.hbmother13,
				R.drawable.hbmother14,
				R.drawable.hbmother15,
				R.drawable.hbmother16,
				R.drawable.hbmother17,
				R.drawable.hbmother19,
				R.drawable.hbmother20,
				R.drawable.hbmother21,
				R.drawable.hbmother22,
				R.drawable.hbmother23,
				R.drawable.hbmother24,
				R.drawable.hbmother25,
				R.drawable.hbmother26,
		};
		Integer[] fatherbirthdayImages={
				R.drawable.hbfather1,
				R.drawable.hbfather2,
				R.drawable.hbfather3,
				R.drawable.hbfather4,
				R.drawable.hbfather5,
				R.drawable.hbfather6,
				R.drawable.hbfather7,
				R.drawable.hbfather8,
				R.drawable.hbfather9,
				R.drawable.hbfather10,
				R.drawable.hbfather11,
				R.drawable.hbfather12,
				R.drawable.hbfather13,
				R.drawable.hbfather14,
				R.drawable.hbfather15,
				R.drawable.hbfather16

		};
		Integer[] brotherbirthdayImages={
				R.drawable.hbbrother1,
				R.drawable.hbbrother2,
				R.drawable.hbbrother3,
				R.drawable.hbbrother4,
				R.drawable.hbbrother5,
				R.drawable.hbbrother6,
				R.drawable.hbbrother7,
				R.drawable.hbbrother8,
				R.drawable.hbbrother9,
				R.drawable.hbbrother10,
				R.drawable.hbbrother15

		};
		Integer[] sisterbirthdayImages={
				R.drawable.hbsister2,
				R.drawable.hbsister3,
				R.drawable.hbsister4,
				R.drawable.hbsister5,
				R.drawable.hbsister7,
				R.drawable.hbsister8,
				R.drawable.hbsister9,
				R.drawable.hbsister10,
				R.drawable.hbsister11,
				R.drawable.hbsister12,
				R.drawable.hbsister13,
				R.drawable.hbsister14,
				R.drawable.hbsister15,

		};

		Integer[] makarsankrantImages={
				R.drawable.ms1,
				R.drawable.ms2,
				R.drawable.ms3,
				R.drawable.ms4,
				R.drawable.ms5,
				R.drawable.ms6,
				R.drawable.ms7,
				R.drawable.ms8,
				R.drawable.ms9,
				R.drawable.ms10,
				R.drawable.ms11,
				R.drawable.ms12,
				R.drawable.ms13,
				R.drawable.ms14,

		};

		Integer[] holiImages={
				R.drawable.holi2,
				R.drawable.holi3,
				R.drawable.holi4,
				R.drawable.holi5,
				R.drawable.holi6,
				R.drawable.holi7,
				R.drawable.holi10,
				R.drawable.holi11,
				R.drawable.holi12,
				R.drawable.holi13,
				R.drawable.holi14,
				R.drawable.holi15,
				R.drawable.holi16,
				R.drawable.holi17,
				R.drawable.holi18,
				R.drawable.holi19,
				R.drawable.holi20,
				R.drawable.holi22,
				R.drawable.holi23,
		};
		
		Integer[] diwaliImages={
				R.drawable.diwali1,
				R.drawable.diwali2,
				R.drawable.diwali3,
				R.drawable.diwali4,
				R.drawable.diwali5,
				R.drawable.diwali6,
				R.drawable.diwali8,
				R.drawable.diwali9,
				R.drawable.diwali10,
				R.drawable.diwali11,
				R.drawable.diwali12,
				R.drawable.diwali13,
				R.drawable.diwali14,
				R.drawable.diwali15,
				R.drawable.diwali16,
				R.drawable.diwali17,
				R.drawable.diwali18,
				R.drawable.diwali19,
				R.drawable.diwali20,
				R.drawable.diwali21,
				R.drawable.diwali22,
				R.drawable.diwali23,
				R.drawable.diwali25
				

		};		
		
		Integer[] navratriImages={
				R.drawable.nav1,
				R.drawable.nav2,
				R.drawable.nav3,
				R.drawable.nav4,
				R.drawable.nav5,
				R.drawable.nav6,
				R.drawable.nav7,
				R.drawable.nav8,
				R.drawable.nav9,
				R.drawable.nav10,
				R.drawable.nav11,
				R.drawable.nav12,
				R.drawable.nav13,
				R.drawable.nav14,
				R.drawable.nav15

		};
		Integer[] christmasImages={
				R.drawable.c1,
				R.drawable.c2,
				R.drawable.c3,
				R.drawable.c4,
				R.drawable.c5,
				R.drawable.c6,
				R.drawable.c7,
				R.drawable.c8,
				R.drawable.c9,
				R.drawable.c10,
				R.drawable.c11,
				R.drawable.c12,
				R.drawable.c13,
				R.drawable.c14,
				R.drawable.c15,
				R.drawable.c16,
				R.drawable.c17,
				R.drawable.c18,
				R.drawable.c19,
				R.drawable.c20


		};
		
		Integer[] easterImages={
				R.drawable.easter1,
				R.drawable.easter2,
				R.drawable.easter3,
				R.drawable.easter4,
				R.drawable.easter5,
				R.drawable.easter6,
				R.drawable.easter7,
				R.drawable.easter8,
				R.drawable.easter9,
				R.drawable.easter10,
				R.drawable.easter11,
				R.drawable.easter12,
				R.drawable.easter13,
				R.drawable.easter14,
				R.drawable.easter15,
				R.drawable.easter16,
				R.drawable.easter17,
				R.drawable.easter18,
				R.drawable.easter19,
				R.drawable.easter20,
				R.drawable.easter21,
				R.drawable.easter22,
				R.drawable.easter23,
				R.drawable.easter24,
				R.drawable.easter25,

		};
		
		Integer[] halloweenImages={
				R.drawable.hallo1,
				R.drawable.hallo2,
				R.drawable.hallo3,
				R.drawable.hallo4,
				R.drawable.hallo5,
				R.drawable.hallo6,
				R.drawable.hallo7,
				R.drawable.hallo8,
				R.drawable.hallo9,
				R.drawable.hallo10,
				R.drawable.hallo11

		};
		
		Integer[] womensdayImages={
				R.drawable.womenda2,
				R.drawable.womenday1,
				R.drawable.womenda2,
				R.drawable.womenda3,
				R.drawable.womenda4,
				R.drawable.womenda5,
				R.drawable.womenda6,
				R.drawable.womenda7,
				R.drawable.womenda8,
				R.drawable.womenda9,
				R.drawable.womenda10,
				R.drawable.womenda11,
				R.drawable.womenda12,
				R.drawable.womenda13,
				R.drawable.womenda14,
				R.drawable.womenda15,
				R.drawable.womenda16,
				R.drawable.womenda17,
				R.drawable.womenda18,
				R.drawable.womenda19,
				R.drawable.womenda20,
				R.drawable.womenda21,
				R.drawable.womenda22,
				R.drawable.womenda23,
				R.drawable.womenda24,
				R.drawable.womenda25,
				R.drawable.womenda26,
				R.drawable.womenda27,
				R.drawable.womenda28,
				R.drawable.womenda29




		};
		
		Integer[] anniversaryImages={
				R.drawable.anniv1,
				R.drawable.anniv2,
				R.drawable.anniv3,
				R.drawable.anniv4,
				R.drawable.anniv5,
				R.drawable.anniv6,
				R.drawable.anniv7,
				R.drawable.anniv8,
				R.drawable.anniv9,
				R.drawable.anniv10,
				R.drawable.anniv11,
				R.drawable.anniv12,
				R.drawable.anniv13,
				R.drawable.anniv14,
				R.drawable.anniv15,
				R.drawable.anniv16,
				R.drawable.anniv17,
				R.drawable.anniv19,
				R.drawable.anniv20,
				R.drawable.anniv21,
				R.drawable.anniv22,
				R.drawable.anniv23,
				R.drawable.anniv24,
				R.drawable.anniv26,
				R.drawable.anniv27

		};

		
		Integer[] thanksgivingImages={
				R.drawable.tg1,
				R.drawable.tg2,
				R.drawable.tg4,
				R.drawable.tg7,
				R.drawable.tg8,
				R.drawable.tg9,
				R.drawable.tg10,
				R.drawable.tg11,
				R.drawable.tg12,
				R.drawable.tg13,
				R.drawable.tg14,
				R.drawable.tg15

		};
		
		
		Integer[] friendbirthdayImages={
				R.drawable.hbgeneral1,
				R.drawable.hbgeneral2,
				R.drawable.hbgeneral3,
				R.drawable.hbgeneral4,
				R.drawable.hbgeneral5,
				R.drawable.hbgeneral6,
				R.drawable.hbgeneral7,
				R.drawable.hbgeneral8,
				R.drawable.hbgeneral9,
				R.drawable.hbgeneral10,
				R.drawable.hbgeneral11
		};
		
		
		Integer[] valentinesImages={
				R.drawable.v1,
				R.drawable.v2,
				R.drawable.v3,
				R.drawable.v4,
				R.drawable.v6,
				R.drawable.v7,
				R.drawable.v8,
				R.drawable.v9,
				R.drawable.v10,
				R.drawable.v11,
				R.drawable.v12,
				R.drawable.v13,
				R.drawable.v14,
				R.drawable.v15,
				R.drawable.v16,
				R.drawable.v17,
				R.drawable.v18,
				R.drawable.v19

		};
		
		// The layout set above must contain a view with id gridview. Otherwise findViewById
		// returns null and the setAdapter calls below fail.
		GridView gridview = (GridView) findViewById(R.id.gridview);
		
		// Pick the image set matching the stored event name
		if(eventName.equals("Mothers Birthday")){
			// Matching uses String.equals, so the stored event name must match the literal
			// exactly, including case, spaces and the slash in "Holi / Dhuleti". For example,
			// "diwali" in lower case matches no branch and ends at the toast. The branches are
			// tested top to bottom, and the first match wins.
			gridview.setAdapter(new ImageAdapter(this, motherbirthdayImages));
		}
		else if(eventName.equals("Fathers Birthday")){
			gridview.setAdapter(new ImageAdapter(this, fatherbirthdayImages));
		}
		else if(eventName.equals("Brothers Birthday")){
			gridview.setAdapter(new ImageAdapter(this, brotherbirthdayImages));
		}
		else if(eventName.equals("Sisters Birthday")){
			gridview.setAdapter(new ImageAdapter(this, sisterbirthdayImages));
		}
		else if(eventName.equals("Mothers Day")){
			// Each branch wraps the chosen array in a new ImageAdapter together with this Activity
			// as context, so the grid shows exactly that array's entries in their listed order.
			gridview.setAdapter(new ImageAdapter(this, motherdayImages));
		}
		else if(eventName.equals("Sisters Day")){
			gridview.setAdapter(new ImageAdapter(this, sisterdayImages));
		}
		else if(eventName.equals("Brothers Day")){
			gridview.setAdapter(new ImageAdapter(this, brotherdayImages));
		}
		else if(eventName.equals("Fathers Day")){
			gridview.setAdapter(new ImageAdapter(this, fatherdayImages));
		}
		else if(eventName.equals("Fathers Birthday")){
			gridview.setAdapter(new ImageAdapter(this, fatherbirthdayImages));
		}
		else if(eventName.equals("Makar Shankranti")){
			// The literal here is "Makar Shankranti", while the array name is spelled differently.
			// Only the string literal takes part in matching.
			gridview.setAdapter(new ImageAdapter(this, makarsankrantImages));
		}
		else if(eventName.equals("Holi / Dhuleti")){
			gridview.setAdapter(new ImageAdapter(this, holiImages));
		}
		else if(eventName.equals("Diwali")){
			gridview.setAdapter(new ImageAdapter(this, diwaliImages));
		}
		else if(eventName.equals("Navratri")){
			gridview.setAdapter(new ImageAdapter(this, navratriImages));
		}
		else if(eventName.equals("Christmas")){
			gridview.setAdapter(new ImageAdapter(this, christmasImages));
		}
		else if(eventName.equals("Easter Day")){
			gridview.setAdapter(new ImageAdapter(this, easterImages));
		}
		else if(eventName.equals("Halloween")){
			gridview.setAdapter(new ImageAdapter(this, halloweenImages));
		}
		else if(eventName.equals("Womens Day")){
			// Selects the women's day set. Its images appear in the grid in the order the array
			// lists them.
			gridview.setAdapter(new ImageAdapter(this, womensdayImages));
		}
		else if(eventName.equals("Anniversary")){
			gridview.setAdapter(new ImageAdapter(this, anniversaryImages));
		}
		else if(eventName.equals("Thanks Giving Day")){
			gridview.setAdapter(new ImageAdapter(this, thanksgivingImages));
		}
		else if(eventName.equals("Friends Birthday")){
			gridview.setAdapter(new ImageAdapter(this, friendbirthdayImages));
		}
		else if(eventName.equals("Valentines Day")){
			// This is the last named event. Any event name not matched by a branch above falls to
			// the else that follows.
			gridview.setAdapter(new ImageAdapter(this, valentinesImages));
		}
		else{
			// No adapter is set on this path, so the grid stays empty and the click listener below
			// never fires.
			Toast.makeText(this, "Please check details.. Event is missing", Toast.LENGTH_SHORT).show();
		}
		
		
		// The listener is registered on every path through onCreate, including the one that leaves
		// the grid without an adapter.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        @Override
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	            // The explicit intent names ShareToOthers directly. That activity must therefore
	            // be declared in the app manifest, or startActivity fails.
	            Intent i = new Intent(SendDefaultGreeting.this,ShareToOthers.class);
	            // position is the zero-based index within the array given to the adapter. For
	            // "Brothers Day", brotherdayImages has four entries, so the position is 0 to 3.
	            // Only this index travels in the intent, not the drawable id, so the receiving
	            // screen has to resolve the index on its own.
	            i.putExtra("IndexOfImage", position);
	            // Forwards the email this screen was opened with, which may be null if none was
	            // supplied.
	            i.putExtra("email", email);
	            // The new screen is started on top of this one without finish(), so pressing back
	            // returns to the grid.
	            startActivity(i);  
	        }
	    });
		
		
	}

	/**
	 * Inflates R.menu.menu into the given menu. The ids it defines must include the ones handled
	 * in onOptionsItemSelected for those items to do anything.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		// Returning true tells the framework to show the inflated menu; returning false would hide
		// it.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The superclass result is ignored, and this method decides its own return value below.
		super.onOptionsItemSelected(item);
		
		// Each case starts the named screen on top of this one without finishing this Activity. An
		// item id with no matching case does nothing.
		switch (item.getItemId()) {
		case R.id.adduser:
			Intent i = new Intent(this,AddUserDetails.class); 
			startActivity(i); 
			break;
		case R.id.viewuser:
			Intent viewu = new Intent(this,ViewUserDetails.class); 
			startActivity(viewu); 
			break;
		case R.id.edituser:
			Intent edituser = new Intent(this,EditUser.class); 
			startActivity(edituser);   
			break;
		case R.id.deleteuser:
			Intent deletuser = new Intent(this,DeleteUser.class); 
			startActivity(deletuser); 
			break;
		case R.id.calander:
			Intent calender = new Intent(this,ViewAllCalendarEvents.class); 
			startActivity(calender); 
			break;
		case R.id.settings:
			Intent allsetting = new Intent(this,AllSettings.class); 
			startActivity(allsetting); 
			break;
		case R.id.rateus:
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
	        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
	        // A device with no app that handles the market scheme makes startActivity throw
	        // ActivityNotFoundException. The catch turns that into a long toast so the tap does
	        // not crash the screen.
	        try {
	            startActivity(goToMarket);
	        } catch (ActivityNotFoundException e) {
	            Toast.makeText(this, "Couldnt Launch Page !!", Toast.LENGTH_LONG).show();
	        }
			break;
		}
		

		// Returns true for every item, including ids that no case handled, so the framework treats
		// each selection as consumed.
		return true;
	}
	
	
}
