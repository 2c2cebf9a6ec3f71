/*
 * Shows a stored contact's details with a picture taken from a file and mails that picture to the
 * contact. onCreate reads the "ea" and "path" extras, fetches the record by email through
 * DBHandler, loads the file into pic1 and shows it, then writes it again as a PNG to a fixed file
 * on external storage and keeps its Uri in u. The screen finishes if the picture can't be read or
 * the PNG can't be written. onClick sends u to ea through a chooser started for a result, and
 * onActivityResult opens ViewUserDetails.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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

public class ShareOnEmailCustom extends Activity implements View.OnClickListener {
	public File mFile;
	/**
	 * Bitmap loaded from impath; since the catch around the load is empty, a null here is the only
	 * sign that loading failed.
	 */
	Bitmap pic1;
	static final int EMAIL_SEND = 0;
	String fn, ln, ea, doe, noe;
	String email = null;
	Uri u = null;
	/**
	 * File system path from the "path" extra; it is wrapped in a file Uri for the content
	 * resolver.
	 */
	String impath;
	TextView firstn, lastn, emailad, nameofev;
	Button btnsend;
	ImageView iv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_shareonemail);
		Bundle extras = getIntent().getExtras();
		
		if (extras != null) 
		{
			email = extras.getString("ea");
			impath = extras.getString("path");
		}
		Log.d("user email is", email);

		DBHandler info = new DBHandler(this);
		info.open();
		// The returned values are read by position: first name, last name, email address, doe,
		// event name.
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

		try {

			// Any failure to read the file closes the screen.
			File f = new File(impath);
			// The file Uri is resolved through the content resolver, which opens and decodes the
			// whole file at full size.
			pic1 = MediaStore.Images.Media.getBitmap(getContentResolver(),
					Uri.fromFile(f));
			iv.setImageBitmap(pic1);

		} catch (Exception e) {

		}
		// Reached with pic1 still null when getBitmap threw, so this is where a failed load is
		// reported and the screen closed.
		if (pic1 == null) {
			Toast.makeText(this, "Couldnt read the image !!", Toast.LENGTH_LONG).show();
			finish();
			return;
		}

		// Registered only after a picture loaded, so the send button is never wired on the
		// early-return path.
		btnsend.setOnClickListener(this);

		// Write the shown image to external storage so it can be attached
		// The bitmap is read back from the view rather than from pic1. The cast holds because
		// setImageBitmap ran above.
		Bitmap bitmap2 = ((BitmapDrawable) iv.getDrawable()).getBitmap();
		Toast.makeText(
				ShareOnEmailCustom.this,
				"Keep Calm!! It might take a while in sending greeting depending upon size of image",
				Toast.LENGTH_SHORT).show();
		String mPath = Environment.getExternalStorageDirectory().toString();
		// Same fixed name as ShareOnEmail, so both screens write to, and overwrite, one shared
		// file.
		File file = new File(mPath, "SaludosGreetings" + ".png");
		if (file.exists())
			file.delete();
		file = new File(mPath, "SaludosGreetings" + ".png");

		try {
			OutputStream outStream = new FileOutputStream(file);
			// Re-encoding as PNG means the attachment is a PNG even when the source file was
			// another format; the quality value 100 is ignored for PNG.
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

		// u stays null unless the write above succeeded.
		u = Uri.fromFile(file);
	}

	public void onClick(View v) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.setType("image/*");

		emailIntent.setPackage("com.google.android.gm");
		emailIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { ea });
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				"Hey!! Its Celebration Time !!");
		emailIntent.putExtra(Intent.EXTRA_TEXT, "Bundle of Greetings for You.. "
				+ "(From Saludos Greetings)");
		// The attachment is the saved copy named by u, not the file at impath.
		emailIntent.putExtra(Intent.EXTRA_STREAM, u);
		startActivityForResult(
				Intent.createChooser(emailIntent, "Send email..."), EMAIL_SEND);
	}

	/**
	 * Only the request code is checked; resultCode is not, so the details screen opens after any
	 * return from the chooser.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == EMAIL_SEND) {
			Intent i = new Intent(ShareOnEmailCustom.this, ViewUserDetails.class);
			startActivity(i);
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
		// All cases return true afterwards; the rate item catches ActivityNotFoundException when
		// no app handles the market: Uri.
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.adduser:
			Intent i = new Intent(ShareOnEmailCustom.this, AddUserDetails.class);
			startActivity(i);
			break;
		case R.id.viewuser:
			i = new Intent(ShareOnEmailCustom.this, ViewUserDetails.class);
			startActivity(i);
			break;
		case R.id.edituser:
			i = new Intent(ShareOnEmailCustom.this, EditUser.class);
			startActivity(i);
			break;
		case R.id.deleteuser:
			i = new Intent(ShareOnEmailCustom.this, DeleteUser.class);
			startActivity(i);
			break;
		case R.id.calander:
			i = new Intent(ShareOnEmailCustom.this, ViewAllCalendarEvents.class);
			startActivity(i);
			break;
		case R.id.settings:
			i = new Intent(ShareOnEmailCustom.this, AllSettings.class);
			startActivity(i);
			break;

		case R.id.rateus:
			Uri uri = Uri.parse("market://details?id=" + getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			try {
				startActivity(goToMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(ShareOnEmailCustom.this,
						"Couldnt Launch Page !!", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
		return true;
	}
}
