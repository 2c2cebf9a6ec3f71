/*
 * Shows a stored contact's details next to a built-in drawable and mails that image to the
 * contact. onCreate reads the "ea" and "imagekey" extras, looks the record up by email through
 * DBHandler, fills the text views, shows the drawable and writes it as a PNG to a fixed file on
 * external storage, keeping that file's Uri in u. onClick sends u to ea through a chooser started
 * for a result, and onActivityResult then opens ViewUserDetails. The options menu opens the app's
 * other screens or its store page.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ShareOnEmail extends Activity implements View.OnClickListener {
	public File mFile;
	/**
	 * Request code for the chooser started in onClick; onActivityResult acts only when it comes
	 * back with this value.
	 */
	static final int EMAIL_SEND = 0;
	/**
	 * Filled by position from the row fetchByUserEmail returns; fn, ln, ea and noe are shown, ea
	 * is also the recipient in onClick, and doe is only logged.
	 */
	String fn, ln, ea, doe, noe;
	String email = null;
	/**
	 * Uri of the PNG written at the end of onCreate; onClick attaches whatever this holds.
	 */
	Uri u = null;
	TextView firstn, lastn, emailad, nameofev;
	Button btnsend;
	ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shareonemail);
		Bitmap bitmap;
		// Stays 0 when the intent has no extras; it is used below as a drawable resource id, so a
		// caller must pass an R.drawable id, not a position in a list.
		int key = 0;
		String imname = null;
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			email = extras.getString("ea");
			imname = extras.getString("imagename");
			key = extras.getInt("imagekey");
		}
		Log.d("user email is", email);
		Log.d("key of image is", String.valueOf(key));
		Log.d("name of image is2", imname);

		DBHandler info = new DBHandler(this);
		info.open();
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
		firstn = (TextView) findViewById(R.id.etfn);
		lastn = (TextView) findViewById(R.id.etln);
		emailad = (TextView) findViewById(R.id.etemailadd);
		nameofev = (TextView) findViewById(R.id.etnameevent);
		iv = (ImageView) findViewById(R.id.userimage);
		btnsend = (Button) findViewById(R.id.btnsendemail);
		firstn.setText(fn);
		lastn.setText(ln);
		emailad.setText(ea);
		nameofev.setText(noe);
		bitmap = BitmapFactory.decodeResource(this.getResources(), key);
		iv.setImageBitmap(bitmap);
		btnsend.setOnClickListener(this);

		Toast.makeText(ShareOnEmail.this,
				"Keep Calm!! It might take a while in sending greeting depending upon size of image", Toast.LENGTH_SHORT).show();

		// Write the shown image to external storage so it can be attached
		// The bitmap is read back from the view. The cast holds because setImageBitmap installs a
		// BitmapDrawable.
		Bitmap bitmap2 = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		String mPath = Environment.getExternalStorageDirectory().toString();
		// The name is fixed, and ShareOnEmailCustom writes the same name, so each visit to either
		// screen replaces the file the last one left.
		File file = new File(mPath, "SaludosGreetings" + ".png");
		if (file.exists())
			file.delete();
		file = new File(mPath, "SaludosGreetings" + ".png");

		try {
			OutputStream outStream = new FileOutputStream(file);
			// For PNG the quality argument of 100 is ignored, because the format is lossless.
			bitmap2.compress(Bitmap.CompressFormat.PNG, 100, outStream);
			outStream.flush();
			outStream.close();
			Log.d("path file", file.getAbsolutePath());
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "Couldnt save the image !!", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// Set only after the write succeeded; the failure path returns before reaching it.
		u = Uri.fromFile(file);
	}

	public void onClick(View v) {

		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("image/*");

		emailIntent.setPackage("com.google.android.gm");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { ea });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey!! Its Celebration Time !!");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "Bundle of Greetings for You.. "
				+ "(From Saludos Greetings)");
		emailIntent.putExtra(Intent.EXTRA_STREAM, u);
		startActivityForResult(
				Intent.createChooser(emailIntent, "Send email..."), EMAIL_SEND);
	}

	/**
	 * resultCode and data are not read, so the user details screen opens whether the mail went out
	 * or the chooser was backed out of.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == EMAIL_SEND) {
			Intent i = new Intent(ShareOnEmail.this, ViewUserDetails.class);
			startActivity(i);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every branch, including default, ends by returning true, so each item is reported as
		// handled.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.adduser:
			Intent i = new Intent(ShareOnEmail.this, AddUserDetails.class);
			startActivity(i);
			break;
		case R.id.viewuser:
			i = new Intent(ShareOnEmail.this, ViewUserDetails.class);
			startActivity(i);
			break;
		case R.id.edituser:
			i = new Intent(ShareOnEmail.this, EditUser.class);
			startActivity(i);
			break;
		case R.id.deleteuser:
			i = new Intent(ShareOnEmail.this, DeleteUser.class);
			startActivity(i);
			break;
		case R.id.calander:
			i = new Intent(ShareOnEmail.this, ViewAllCalendarEvents.class);
			startActivity(i);
			break;
		case R.id.settings:
			i = new Intent(ShareOnEmail.this, AllSettings.class);
			startActivity(i);
			break;

		case R.id.rateus:
			// The market: Uri points at this app's own listing; when no installed app handles it,
			// startActivity throws and a toast is shown instead.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(ShareOnEmail.this, "Couldnt Launch Page !!",
						Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
		return true;
	}

}
