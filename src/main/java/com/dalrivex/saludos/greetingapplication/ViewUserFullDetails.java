/*
 * Shows one stored user's full record and lets the user pick a default or a custom greeting for
 * them. onCreate takes "email" and "row_id" from the launching intent, fetches the record by email
 * through DBHandler, fills six text views and keeps five of the values in fields. Each button
 * passes the stored email address on, one to SendDefaultGreeting and the other to CameraGreeting.
 * Back press returns to the list by starting ViewUserDetails anew and finishing this screen.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class ViewUserFullDetails extends Activity {

	TextView tvfn, tvln, tvemailaddress, tvdateofevent, tvnameofevent,
			tvusercreatedt;
	Button defaultgreet, customgreet;
	String firstname, lastname, emailaddress, dateofevent, nameofevent;
	int rownumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_viewuserfullsendcustomdefault);
		int position = 0;
		// Stays null if the intent has no extras, and is then passed to the lookup as is.
		String email = null;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			position = extras.getInt("row_id");
			email = extras.getString("email");
		}
		// list positions start at 0, row numbers at 1
		rownumber = position + 1;
		DBHandler info = new DBHandler(ViewUserFullDetails.this);
		info.open();
		// The record is read at indexes 0 to 5 below, so this lookup must return at least six
		// entries, one more than the share screens read.
		String[] allvalues = info.fetchByUserEmail(email);
		info.close();
		tvfn = (TextView) findViewById(R.id.tvfn);
		tvln = (TextView) findViewById(R.id.tvln);
		tvemailaddress = (TextView) findViewById(R.id.tvemailadd);
		tvdateofevent = (TextView) findViewById(R.id.tveventdate);
		tvnameofevent = (TextView) findViewById(R.id.tvnameevent);
		tvusercreatedt = (TextView) findViewById(R.id.tvusercreatedt);
		tvfn.setText(allvalues[0]);
		tvln.setText(allvalues[1]);
		tvemailaddress.setText(allvalues[2]);
		tvdateofevent.setText(allvalues[3]);
		tvnameofevent.setText(allvalues[4]);
		tvusercreatedt.setText(allvalues[5]);
		defaultgreet = (Button) findViewById(R.id.btnsenddefaut);
		customgreet = (Button) findViewById(R.id.btnsendcustom);
		firstname = allvalues[0];
		lastname = allvalues[1];
		emailaddress = allvalues[2];
		dateofevent = allvalues[3];
		nameofevent = allvalues[4];
		// Both buttons get the same background color resource, set in code so it replaces whatever
		// background the layout gives them.
		defaultgreet.setBackgroundColor(getResources().getColor(
				R.color.btn_logut_bg));
		customgreet.setBackgroundColor(getResources().getColor(
				R.color.btn_logut_bg));
		defaultgreet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(ViewUserFullDetails.this,
						SendDefaultGreeting.class);
				Bundle b = new Bundle();
				// Sends the email read back from the record at index 2, not the one received in
				// the intent, so both greeting screens receive the stored value.
				b.putString("email", emailaddress);
				i.putExtras(b);
				startActivity(i);
			}
		});
		customgreet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent i = new Intent(ViewUserFullDetails.this,
						CameraGreeting.class);
				Bundle b = new Bundle();
				b.putString("email", emailaddress);
				i.putExtras(b);
				startActivity(i);
			}
		});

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

		// Each known item starts its screen; other ids fall through and true is still returned.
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

			// The market: URI is built from this app's own package name, and a missing handler is
			// caught and reported with a toast.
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
		// Starts a fresh ViewUserDetails instead of returning to any existing one, and finish()
		// removes this screen so back does not return here.
		Intent i = new Intent(this, ViewUserDetails.class);
		startActivity(i);
		finish();
	}

}
