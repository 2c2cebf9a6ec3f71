// Stand-in for the device's camera app: answers ACTION_IMAGE_CAPTURE by writing a solid-colour
// picture to the Uri named in EXTRA_OUTPUT and returning RESULT_OK. Not part of the app.
package device;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

public class Camera extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.rgb(230, 120, 30));
		try (OutputStream out = getContentResolver().openOutputStream(output)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
			setResult(RESULT_OK);
		} catch (IOException e) {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
