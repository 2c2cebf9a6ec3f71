/*
 * Uploads a picture read from a file path to the user's Facebook photos through the SDK's Facebook
 * class. onCreate reads the "path" extra, restores a saved token and expiry from private
 * SharedPreferences, loads the file into pic1 and encodes it as PNG bytes in byteArray, finishing
 * early if the load fails. share posts at once when the session is valid or starts a login whose
 * LoginDialogListener saves credentials and then posts. postToWall sends byteArray to "me/photos"
 * on a new thread and reports through showToast.
 */
package com.dalrivex.saludos.greetingapplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import java.io.ByteArrayOutputStream;
import java.io.File;

// for custom one
public class ShareOnFacebookCustom extends Activity {
	byte[] byteArray;
	String name;
	private static final String APP_ID = "YOUR_FACEBOOK_APP_ID";
	ImageView iv;
	/**
	 * Set from the "path" extra; stays null when the intent has no extras.
	 */
	private String impath;
	/**
	 * Non-null only if the file loaded; the empty catch below leaves it null on failure.
	 */
	Bitmap pic1;
	private static final String[] PERMISSIONS = new String[] {
			"user_photos",
			"publish_actions" };

	private Facebook facebook;
	/**
	 * Only checked for null before posting; it is never sent.
	 */
	private String messageToPost = "hi";
	private static final String TOKEN = "access_token";

	private static final String EXPIRES = "expires_in";

	/**
	 * Same preference file and keys as ShareOnFacebook, so both screens share one saved login.
	 */
	private static final String KEY = "facebook-credentials";

	public boolean saveCredentials(Facebook facebook) {
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences(KEY,
				Context.MODE_PRIVATE).edit();
		editor.putString(TOKEN, facebook.getAccessToken());
		editor.putLong(EXPIRES, facebook.getAccessExpires());
		return editor.commit();
	}

	/**
	 * A missing entry restores a null token and expiry 0; the returned flag is ignored by
	 * onCreate.
	 */
	public boolean restoreCredentials(Facebook facebook) {
		SharedPreferences sharedPreferences = getApplicationContext()
				.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		facebook.setAccessToken(sharedPreferences.getString(TOKEN, null));
		facebook.setAccessExpires(sharedPreferences.getLong(EXPIRES, 0));
		return facebook.isSessionValid();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			impath = extras.getString("path");

		}
		// Allow the network requests made on the main thread
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		// postToWall does not rest on permitAll: its requests run on a thread of their own.
		StrictMode.setThreadPolicy(policy);
		facebook = new Facebook(APP_ID);
		restoreCredentials(facebook);

		try {

			// The bitmap is loaded from the file at "path". A load failure closes the screen.
			File f = new File(impath);
			// The file is opened through the content resolver using a file Uri and decoded in
			// full.
			pic1 = MediaStore.Images.Media.getBitmap(getContentResolver(),
					Uri.fromFile(f));

			Toast.makeText(ShareOnFacebookCustom.this,
					"Keep Calm!! We are processing your image..",
					Toast.LENGTH_SHORT).show();

		} catch (Exception e) {
		}
		// The null check catches both a thrown load and a missing path, since both leave pic1
		// null.
		if (pic1 == null) {
			Toast.makeText(this, "Couldnt read the image !!", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Whatever the source format, the upload is re-encoded as PNG; quality 100 is ignored for
		// PNG.
		pic1.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byteArray = stream.toByteArray();
		// Hide Activity Title Bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Load our view
		setContentView(R.layout.layout_shareonfacebook);

	}

	public void doNotShare(View button) {
		finish();
	}

	public void share(View button) {
		// With a valid restored session no login dialog is shown at all.
		if (!facebook.isSessionValid()) {
			loginAndPostToWall();// login
		} else {
			postToWall();
		}
	}

	public void loginAndPostToWall() {
		facebook.authorize(this, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH,
				new LoginDialogListener());// set listener
	}

	/**
	 * onComplete stores the new token before posting; the other callbacks toast and finish.
	 */
	class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			saveCredentials(facebook);
			if (messageToPost != null) {
				postToWall();
			}
		}

		@Override
		public void onFacebookError(FacebookError error) {
			showToast("Authentication with Facebook failed!");
			finish();
		}

		@Override
		public void onError(DialogError error) {
			showToast("Authentication with Facebook failed!");
			finish();
		}

		@Override
		public void onCancel() {
			showToast("Authentication with Facebook cancelled!");
			finish();
		}
	}

	public void postToWall() {
		if (!facebook.isSessionValid()) {
			facebook.authorize(this, PERMISSIONS, new LoginDialogListener());
		}
		final Bundle parameters = new Bundle();
		parameters.putString(Facebook.TOKEN, facebook.getAccessToken());
		// The token and image bytes travel together as parameters of the single POST below.
		parameters.putByteArray("picture", byteArray);
		// The requests go over the network, so they run on a thread of their own.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					Log.d("in", "try");// graph request method
					facebook.request("me");
					String response = facebook.request("me/photos", // path
							parameters, // bundle
							"POST");// http method
					Log.d("Tests", "got response: " + response);

					// Any non-empty response other than "false" counts as posted; both outcomes
					// finish and open the details screen.
					if (response != null && !response.equals("")
							&& !response.equals("false")) {
						showToast("Message posted to your facebook wall!");
					} else {
						showToast("Blank response.");
					}
					finish();
					Intent i = new Intent(ShareOnFacebookCustom.this,
							ViewUserDetails.class);
					startActivity(i);
				} catch (Exception e) {
					showToast("Failed to post to wall!" + e.getMessage());// on fail
					// msg
					Log.d("in", "try" + e.toString());
					e.printStackTrace();
					// The failure path finishes without opening another screen.
					finish();

				}
			}
		}).start();
	}

	// Also called from postToWall's thread, so the toast is shown on the UI thread.
	private void showToast(final String message) {
		// Called from the posting thread too, so the toast is always made on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT)
						.show();
			}
		});
	}
}
