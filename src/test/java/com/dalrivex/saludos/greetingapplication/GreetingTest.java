/*
 * Follows a friend's greeting from the details screen, through the default image grid or the
 * camera, to sharing by mail or on Facebook, comparing images by their top-left pixel. friend()
 * and tappedImage() build the shared starting points, while sendsByMail and postsToFacebook play
 * the receiving side and end each share by checking the return to ViewUserDetails. Posts land as
 * numbered files in POSTED, so postsToFacebook predicts the next file name before posting and
 * reads that file back.
 */
package com.dalrivex.saludos.greetingapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import device.Camera;

/**
 * Native graphics mode decodes drawables and PNG files into real pixels, which the colour
 * comparisons need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GreetingTest extends AppTest {
	/**
	 * Folder where the Facebook client class keeps photos posted to me/photos for this app id.
	 */
	static final File POSTED = new File(System.getProperty("java.io.tmpdir"),
			"facebook-standin/YOUR_FACEBOOK_APP_ID/me/photos");

	/** A friend whose event is Mothers Birthday, opened from the home list. */
	ViewUserFullDetails friend() throws Exception {
		add("Ann", "ann@example.com", "05/03/2027", 0);
		Activity home = home();
		tap(home, R.id.viewuserdetailslist, 0);
		return next(home, ViewUserFullDetails.class);
	}

	/** The third image of the friend's set, tapped on the default greeting grid. */
	ShareToOthers tappedImage() throws Exception {
		ViewUserFullDetails details = friend();
		details.findViewById(R.id.btnsenddefaut).performClick();
		SendDefaultGreeting grid = next(details, SendDefaultGreeting.class);
		GridView images = (GridView) grid.findViewById(R.id.gridview);
		// Mothers Birthday has 24 images, starting with hbmother1.
		assertEquals(24, images.getAdapter().getCount());
		assertEquals(R.drawable.hbmother1, images.getAdapter().getItem(0));
		// Position 2 is the third image, hbmother3, which the later checks expect.
		images.performItemClick(null, 2, 2);
		return next(grid, ShareToOthers.class);
	}

	int colour(int drawable) {
		// Top-left pixel of a drawable, used as the fingerprint of an image.
		return BitmapFactory.decodeResource(app.getResources(), drawable).getPixel(0, 0);
	}

	/** The mail app's side: the friend's email and SaludosGreetings.png, then any result goes home. */
	void sendsByMail(Activity share) throws Exception {
		File saved = new File(Environment.getExternalStorageDirectory(), "SaludosGreetings.png");
		// The share screen has already written the image to external storage before the send
		// button is pressed.
		assertTrue(saved.length() > 0);
		share.findViewById(R.id.btnsendemail).performClick();
		Intent chooser = shadowOf(share).getNextStartedActivityForResult().intent;
		// The chooser wraps the real SEND intent, which carries the recipient and the file.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("com.google.android.gm", mail.getPackage());
		assertArrayEquals(new String[] { "ann@example.com" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals(Uri.fromFile(saved), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		// A cancelled result is enough for the screen to move on to the home list.
		shadowOf(share).receiveResult(chooser, Activity.RESULT_CANCELED, null);
		next(share, ViewUserDetails.class);
	}

	/** Shares from the Facebook screen and answers the bytes posted to "me/photos". */
	byte[] postsToFacebook(Activity share) throws Exception {
		String[] before = POSTED.list();
		// Posts are numbered from 1, so with n files present the new post is file n+1.
		File post = new File(POSTED, String.valueOf(before == null ? 1 : before.length + 1));
		share.findViewById(R.id.btnshare).performClick();
		// The post runs off the main thread; wait for the toast it shows and the screen it opens.
		String posted = "Message posted to your facebook wall!";
		// Polls up to 200 times at 50 ms, about ten seconds, running posted main-thread work
		// between sleeps.
		for (int wait = 0; wait < 200 && !(ShadowToast.showedToast(posted)
				&& shadowOf(share).peekNextStartedActivity() != null); wait++) {
			Thread.sleep(50);
			idle();
		}
		assertTrue(ShadowToast.showedToast(posted));
		assertEquals(post.getName(), String.valueOf(POSTED.list().length));
		// Sign-in must have saved its access token in the facebook-credentials preferences.
		assertNotNull(share.getSharedPreferences("facebook-credentials", 0).getString("access_token", null));
		next(share, ViewUserDetails.class);
		return Files.readAllBytes(post.toPath());
	}

	@Test
	public void defaultGreetingShowsTheTappedImageOfTheEventsSet() throws Exception {
		ShareToOthers share = tappedImage();
		Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.imgView1)).getDrawable()).getBitmap();
		assertEquals(colour(R.drawable.hbmother3), shown.getPixel(0, 0));
	}

	@Test
	public void anEventWithNoImageSetIsReported() throws Exception {
		DBHandler db = new DBHandler(app).open();
		// Birthday has no image set, so SendDefaultGreeting, given only the email extra, shows the
		// missing-event toast.
		db.createEntry("Ann", "Lastname", "ann@example.com", "05/03/2027", "Birthday", "now");
		db.close();
		Robolectric.buildActivity(SendDefaultGreeting.class,
				new Intent().putExtra("email", "ann@example.com")).setup();
		assertEquals("Please check details.. Event is missing", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void defaultGreetingByEmail() throws Exception {
		ShareToOthers share = tappedImage();
		share.findViewById(R.id.btnEmail).performClick();
		ShareOnEmail email = next(share, ShareOnEmail.class);
		assertEquals("Ann", ((TextView) email.findViewById(R.id.etfn)).getText().toString());
		File saved = new File(Environment.getExternalStorageDirectory(), "SaludosGreetings.png");
		// The file saved for mail is the tapped image itself.
		assertEquals(colour(R.drawable.hbmother3), BitmapFactory.decodeFile(saved.getPath()).getPixel(0, 0));
		sendsByMail(email);
	}

	@Test
	public void defaultGreetingOnFacebook() throws Exception {
		ShareToOthers share = tappedImage();
		share.findViewById(R.id.btnFacebook).performClick();
		byte[] posted = postsToFacebook(next(share, ShareOnFacebook.class));
		// The posted bytes decode to the same image that was tapped.
		assertEquals(colour(R.drawable.hbmother3), BitmapFactory.decodeByteArray(posted, 0, posted.length).getPixel(0, 0));

		ShareOnFacebook declined = Robolectric.buildActivity(ShareOnFacebook.class,
				new Intent().putExtra("imagekey", R.drawable.hbmother3)).setup().get();
		// Declining finishes the screen.
		declined.findViewById(R.id.btndonotshare).performClick();
		assertTrue(declined.isFinishing());
	}

	@Test
	public void noPhotoClosesTheCustomShareScreens() throws Exception {
		add("Ann", "ann@example.com", "05/03/2027", 0);
		// Only the email extra is given, with no path, so each custom screen must give up with a
		// toast and finish.
		Intent noPath = new Intent().putExtra("ea", "ann@example.com");
		for (Class<? extends Activity> screen : new Class[] { ShareOnEmailCustom.class, ShareOnFacebookCustom.class }) {
			assertTrue(Robolectric.buildActivity(screen, noPath).setup().get().isFinishing());
			assertEquals("Couldnt read the image !!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void customGreetingByEmailAndFacebook() throws Exception {
		ViewUserFullDetails details = friend();
		details.findViewById(R.id.btnsendcustom).performClick();
		CameraGreeting camera = next(details, CameraGreeting.class);
		Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Camera device = Robolectric.buildActivity(Camera.class, new Intent(capture)).setup().get();
		// The camera activity's result code and intent are handed back to CameraGreeting as if the
		// capture had returned.
		shadowOf(camera).receiveResult(capture, shadowOf(device).getResultCode(), shadowOf(device).getResultIntent());

		ShareToOthersCustom share = next(camera, ShareToOthersCustom.class);
		// CameraGreeting passes the photo's file path and the friend's email on to the custom
		// share screen.
		String path = share.getIntent().getStringExtra("path");
		assertEquals(Color.rgb(230, 120, 30), BitmapFactory.decodeFile(path).getPixel(0, 0));
		assertEquals("ann@example.com", share.getIntent().getStringExtra("email"));

		share.findViewById(R.id.btnEmail).performClick();
		sendsByMail(next(share, ShareOnEmailCustom.class));
		share.findViewById(R.id.btnFacebook).performClick();
		byte[] posted = postsToFacebook(next(share, ShareOnFacebookCustom.class));
		// Here the test checks only that some image decodes from the post.
		assertNotNull(BitmapFactory.decodeByteArray(posted, 0, posted.length));
	}
}
