/*
 * Shows the greeting image picked on the previous screen and hands it to one of two sharing
 * activities. onCreate reads the user email from the launching intent and loads that user's record
 * through DBHandler. It then shows the image at the given index of ImageAdapter.mThumbIds and
 * wires two buttons that each start a sharing activity. The record fields and the chosen index are
 * captured once in onCreate and reused by both click listeners, while the options menu routes to
 * the app's other screens.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

public class ShareToOthers extends Activity {

	/**
	 * Stays null when the intent carries no extras; it is the key used to look up the record
	 * below.
	 */
	String email = null;
	String fn, ln, ea, doe, noe;
	Button shareFB, shareEmail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_sendtoothers);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			email = extras.getString("email");
		}
		Log.d("user email is", email);
		DBHandler info = new DBHandler(ShareToOthers.this);
		info.open();
		// The array is read at indexes 0 to 4, so the lookup must return at least five entries;
		// index 2 is what the email button later forwards as "ea".
		String[] allvalues = info.fetchByUserEmail(email);
		info.close();
		fn = allvalues[0];
		ln = allvalues[1];
		ea = allvalues[2];
		doe = allvalues[3];
		noe = allvalues[4];
		Log.d("noe", noe);
		Log.d("noe", doe);
		Log.d("noe", ea);
		Log.d("noe", ln);
		Log.d("noe", fn);
		shareFB = (Button) findViewById(R.id.btnFacebook);
		shareEmail = (Button) findViewById(R.id.btnEmail);
		// index of the image chosen in the previous activity
		final int index = getIntent().getExtras().getInt("IndexOfImage");
		ImageView mImage = (ImageView) findViewById(R.id.imgView1);
		mImage.setImageResource(ImageAdapter.mThumbIds[index]);
		// The resource entry name is the bare name without package or type prefix; it is sent with
		// the email share as "imagename".
		final String name = getResources().getResourceEntryName(
				ImageAdapter.mThumbIds[index]);
		// Animation
		final Animation animAlpha = AnimationUtils.loadAnimation(this,
				R.anim.anim_alpha);
		Toast.makeText(ShareToOthers.this,
				"Keep Calm!! We are processing your image..", Toast.LENGTH_LONG)
				.show();
		shareFB.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(animAlpha);
				Intent i = new Intent(ShareToOthers.this, ShareOnFacebook.class);
				Bundle extras = new Bundle();
				// Passes the drawable resource id itself, not the index, so the receiver gets a
				// value it can load without ImageAdapter.
				extras.putInt("imagekey", ImageAdapter.mThumbIds[index]);
				i.putExtras(extras);
				startActivity(i);

			}
		});
		shareEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.startAnimation(animAlpha);
				Intent i = new Intent(ShareToOthers.this, ShareOnEmail.class);
				Bundle extras = new Bundle();
				extras.putString("ea", ea);
				extras.putString("imagename", name);
				extras.putInt("imagekey", ImageAdapter.mThumbIds[index]);
				i.putExtras(extras);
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

		// Each known item starts its screen; any other id falls through and true is still
		// returned, marking the selection as handled.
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

			// Builds a market: URI for this app's own package; if no installed app handles it, the
			// catch shows a toast instead of letting the exception escape.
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

}
