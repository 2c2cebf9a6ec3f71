/*
 * Camera step of the greeting flow: it receives a user's email in the intent extras, loads that
 * user's row through DBHandler.fetchByUserEmail, and launches the system camera straight away. The
 * camera writes to a fixed file in the public Pictures folder. When the camera returns RESULT_OK,
 * onActivityResult passes the stored email and the picture's absolute path to ShareToOthersCustom.
 * imageFile is set in onCreate and read in onActivityResult, so it must be assigned before the
 * camera is started.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class CameraGreeting extends Activity {

	/**
	 * Request code that onActivityResult checks to recognize the camera's reply.
	 */
	private static final int CAMERA_REQUEST = 1888;
	public static int count = 0;
	private File imageFile;
	Uri outputFileUri = null;
	Bitmap bitmap = null;
	String fn, ln, ea, doe, noe;
    String email = null;
    
	public File getAlbumDir() {

		// The empty child name makes this the public Pictures folder itself, and mkdirs creates it
		// when it is missing.
		File storageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"");

		if (!storageDir.exists()) {
			storageDir.mkdirs();
		}

		return storageDir;
	}

	private File createImageFile() throws IOException {

		// Every capture uses the same file name, so a new picture replaces the previous one.
		String imageFileName = getAlbumDir().toString() + "/SaludosGreetings.png";
		File image = new File(imageFileName);
		return image;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_cameragreeting);

		Bundle extras = getIntent().getExtras();
	    if (extras != null) {
	    	this.email = extras.getString("email");
	    }
	    Log.d("user email is",email);
	
	    DBHandler info=new DBHandler(this);
		info.open();
		// The result order is first name, last name, email, event date, event name and created
		// date. Every entry is null when no row has this email.
		String allvalues[]=info.fetchByUserEmail(email);
		info.close();
		fn=allvalues[0];
		ln=allvalues[1];
		ea=allvalues[2];
		doe=allvalues[3];
		noe=allvalues[4];
		Log.d("noe",noe);
		Log.d("noe",doe);
		Log.d("noe",ea);
		Log.d("noe",ln);
		Log.d("noe",fn);
		
		 try {
             imageFile = createImageFile();
            
     } catch (Exception ex) {
     	Toast.makeText(this, "sime error", Toast.LENGTH_SHORT).show();
     	Log.d("error capture", ex.getMessage());
         } 
	
		
		Intent cameraIntent = new Intent(
				android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		
		// EXTRA_OUTPUT makes the camera write the full image to imageFile instead of returning it
		// in the result intent.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
		           Uri.fromFile(imageFile));
		startActivityForResult(cameraIntent, CAMERA_REQUEST);

	}

	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
			try {
				Toast.makeText(this, "in try", Toast.LENGTH_SHORT).show();

				Toast.makeText(this, "starting intent", Toast.LENGTH_SHORT).show();

				Intent i = new Intent(CameraGreeting.this,ShareToOthersCustom.class);
				// ea is the email column read from the database row, not the raw extra.
				i.putExtra("email", ea);
				i.putExtra("path",imageFile.getAbsolutePath());
				startActivity(i);
				
			} catch (Exception ex) {
				Log.d("prob", ex.getMessage());
			}
		}

	}

}
