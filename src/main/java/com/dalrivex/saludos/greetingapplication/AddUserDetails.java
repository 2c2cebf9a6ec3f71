/*
 * Reads the form on a button tap, parses the event date, saves the friend through DBHandler, and
 * then inserts a one-hour event into the device calendar through its content provider. onCreate
 * wires the button to onClick, which does all of the work on the main thread. A single flag
 * decides how it ends: any exception shows its text in a dialog and starts nothing, while a run
 * with no exception shows a success dialog and opens ViewUserDetails.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Screen that stores a new friend with the event, and puts that event on the device calendar.
 */
public class AddUserDetails extends Activity implements View.OnClickListener {

	EditText etfirstname, etlastname, etemailaddress, etdateofevent;
	Button btnAddUser;
	Spinner spinner1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_adduser);

		etfirstname = (EditText) findViewById(R.id.firstname);
		etlastname = (EditText) findViewById(R.id.lastname);
		etemailaddress = (EditText) findViewById(R.id.emailaddress);
		etdateofevent = (EditText) findViewById(R.id.dateofevent);
		btnAddUser = (Button) findViewById(R.id.btnAddUser);

		spinner1 = (Spinner) findViewById(R.id.eventname);

		btnAddUser.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		boolean didItWork = true;
		try {
			String nfirstname = etfirstname.getText().toString();
			String nlastname = etlastname.getText().toString();
			String nemailaddress = etemailaddress.getText().toString();
			String ndateofevent = etdateofevent.getText().toString();
			String nnameofevent = spinner1.getSelectedItem().toString();
			// Throws before anything is stored when the date is not dd/mm/yyyy.
			Date eventdate = new SimpleDateFormat("dd/MM/yyyy").parse(ndateofevent);
			// Creation stamp kept with the row, in the device's default time zone, such as "Fri,
			// 05 Mar 2027 14:30:00".
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"EEE, dd MMM yyyy HH:mm:ss");
			Date date = new Date();
			String ncreateuserdate = dateFormat.format(date);

			// The row is written before the calendar insert, so if the insert throws, the row
			// stays and the failure dialog still shows.
			DBHandler entry = new DBHandler(AddUserDetails.this);
			entry.open();
			entry.createEntry(nfirstname, nlastname, nemailaddress,
					ndateofevent, nnameofevent, ncreateuserdate);
			entry.close();

			// DeleteUser finds this entry again by organizer and title.
			ContentValues event = new ContentValues();
			event.put("calendar_id", 1);
			event.put("title", nfirstname + "(" + nnameofevent + ")");
			event.put("organizer", nemailaddress);
			// The parsed date is local midnight, so 05/03/2027 starts at 00:00 that day, and dtend
			// adds 3,600,000 ms for an end at 01:00.
			event.put("dtstart", eventdate.getTime());
			event.put("dtend", eventdate.getTime() + 60 * 60 * 1000);
			event.put("eventTimezone", TimeZone.getDefault().getID());
			getContentResolver().insert(
					Uri.parse("content://com.android.calendar/events"), event);
		} catch (Exception e) {
			didItWork = false;
			String error = e.toString();
			Dialog d = new Dialog(this);
			d.setTitle("Can not be added.. Sorry..");
			TextView tv = new TextView(this);
			tv.setText(error);
			d.setContentView(tv);
			d.show();
		} finally {
			// The finally block runs after the catch too, so the flag keeps the success dialog and
			// the navigation to the path where nothing threw.
			if (didItWork) {
				Dialog d = new Dialog(this);
				d.setTitle("Friend Details");
				TextView tv = new TextView(this);
				tv.setText("Added Successfully..");
				d.setContentView(tv);
				d.show();
				Intent i = new Intent(AddUserDetails.this, ViewUserDetails.class);
				startActivity(i);
			}
		}

	}

}
