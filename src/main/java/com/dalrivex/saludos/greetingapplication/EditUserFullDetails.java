/*
 * Loads one stored record, chosen by the email passed in the launching intent, into an edit form
 * and writes the changes back. onCreate reads the "email" extra, fetches a six-element array from
 * DBHandler and fills the text fields in order. onClick reads the fields and the spinner
 * selection, stamps the current time and updates the row keyed by the email captured at creation.
 * The options menu opens other screens or the app's store listing.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EditUserFullDetails extends Activity implements View.OnClickListener {

	/**
	 * Lookup key for the record, set once in onCreate; it stays null when the intent has no
	 * extras, and onClick reuses it even if the email text was edited.
	 */
	public String email;
	EditText etfirstname, etlastname, etemailaddress, etdateofevent,
			etusercreatedate, etnameofevent;
	Button btnUpdateUser;
	Spinner spinner1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_edituser);

		etfirstname = (EditText) findViewById(R.id.firstname);
		etlastname = (EditText) findViewById(R.id.lastname);
		etemailaddress = (EditText) findViewById(R.id.emailaddress);
		etdateofevent = (EditText) findViewById(R.id.dateofevent);
		etnameofevent = (EditText) findViewById(R.id.nameofevent);
		etusercreatedate = (EditText) findViewById(R.id.usercreatedate);
		btnUpdateUser = (Button) findViewById(R.id.btnUpdateUser);

		spinner1 = (Spinner) findViewById(R.id.eventname);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			email = extras.getString("email");
		}

		DBHandler info = new DBHandler(this);
		info.open();
		// Positions 0 to 5 hold first name, last name, email, event date, event name and creation
		// date, the order the setText calls below depend on.
		String[] allvalues = info.fetchByUserEmail(email);
		info.close();
		etfirstname.setText(allvalues[0]);
		etlastname.setText(allvalues[1]);
		etemailaddress.setText(allvalues[2]);
		etdateofevent.setText(allvalues[3]);
		etnameofevent.setText(allvalues[4]);
		etusercreatedate.setText(allvalues[5]);

		btnUpdateUser.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		boolean didItWork = true;
		try {
			String nfirstname = etfirstname.getText().toString();
			String nlastname = etlastname.getText().toString();
			String nemailaddress = etemailaddress.getText().toString();
			String ndateofevent = etdateofevent.getText().toString();
			// The event name is taken from the spinner selection, not from etnameofevent, which
			// onCreate fills but this method never reads.
			String nnameofevent = spinner1.getSelectedItem().toString();
			// Day name, day, month abbreviation, year and 24-hour time in the default locale; this
			// timestamp replaces the stored creation date on each update.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"EEE, dd MMM yyyy HH:mm:ss");
			Date date = new Date();
			String ncreateuserdate = dateFormat.format(date);

			DBHandler entry = new DBHandler(EditUserFullDetails.this);
			entry.open();
			entry.updateEntry(email, nfirstname, nlastname, nemailaddress,
					ndateofevent, nnameofevent, ncreateuserdate);
			// Only these five fields are cleared; etnameofevent keeps its text.
			etfirstname.setText("");
			etlastname.setText("");
			etemailaddress.setText("");
			etdateofevent.setText("");
			etusercreatedate.setText("");

			entry.close();
		} catch (Exception e) {
			// Any exception from reading the views, opening the database or updating lands here,
			// and setting the flag keeps the finally block from reporting success.
			didItWork = false;
			String error = e.toString();
			Dialog d = new Dialog(this);
			d.setTitle("Can not be added.. Sorry..");
			TextView tv = new TextView(this);
			tv.setText(error);
			d.setContentView(tv);
			d.show();
		} finally {
			// On success a dialog is shown and EditUser is started on top of this screen.
			if (didItWork) {
				Dialog d = new Dialog(this);
				d.setTitle("Friend Details");
				TextView tv = new TextView(this);
				tv.setText("Updated Successfully..");
				d.setContentView(tv);
				d.show();
				Intent i = new Intent(EditUserFullDetails.this, EditUser.class);
				startActivity(i);

			}
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The superclass result is ignored, so true is returned for every item, including IDs that
		// match no case.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.adduser:
			Intent i = new Intent(this, AddUserDetails.class);
			startActivity(i);
			break;

		case R.id.viewuser:
			Intent j = new Intent(this, ViewUserDetails.class);
			startActivity(j);
			break;

		case R.id.edituser:
			Intent k = new Intent(this, EditUser.class);
			startActivity(k);
			break;

		case R.id.deleteuser:
			Intent l = new Intent(this, DeleteUser.class);
			startActivity(l);
			break;

		case R.id.calander:
			Intent m = new Intent(this, ViewAllCalendarEvents.class);
			startActivity(m);
			break;

		case R.id.settings:
			Intent n = new Intent(this, AllSettings.class);
			startActivity(n);
			break;
		case R.id.rateus:
			// The market scheme needs an installed app that handles it; if none does, the
			// exception is caught and a toast is shown.
			final Uri uri = Uri.parse("market://details?id="+getPackageName());
		    final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		    try {
		        startActivity(goToMarket);
		    } catch (ActivityNotFoundException ignored) {
		        Toast.makeText(this, "Couldnt Launch Page !!", Toast.LENGTH_LONG).show();
		    }
		    break;
		}

		return true;
	}

}
