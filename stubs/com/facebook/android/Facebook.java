// Stand-in for the Facebook Android client (sign-in in front of Facebook's Graph server), neither
// of which can be had here: signs in at once on this machine and keeps what is posted as files in
// a folder under java.io.tmpdir. Only the members the app calls.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.UUID;

public class Facebook {
	public static final String TOKEN = "access_token";
	public static final int FORCE_DIALOG_AUTH = -1;
	private static final int DEFAULT_AUTH_ACTIVITY_CODE = 32665;
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;

	private final File graph;
	private String accessToken;
	private long accessExpires;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
		graph = new File(System.getProperty("java.io.tmpdir"), "facebook-standin/" + appId);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	// An expiry of 0 never runs out.
	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		authorize(activity, permissions, DEFAULT_AUTH_ACTIVITY_CODE, listener);
	}

	// A code of 0 or more first tries single sign-on through the Facebook app; there is no such app
	// here, so every call falls to the sign-in dialog, which signs in at once.
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		listener.onComplete(new Bundle());
	}

	public String request(String graphPath) throws IOException {
		return request(graphPath, new Bundle(), "GET");
	}

	// POST keeps the "picture" bytes as the next numbered file under the path and answers its id;
	// GET answers the names held under the path. Without a valid session the answer is "false".
	public String request(String graphPath, Bundle params, String httpMethod) throws IOException {
		if (!isSessionValid()) {
			return "false";
		}
		File folder = new File(graph, graphPath);
		if (!"POST".equals(httpMethod)) {
			String[] held = folder.list();
			return new JSONArray(Arrays.asList(held == null ? new String[0] : held)).toString();
		}
		folder.mkdirs();
		String id = String.valueOf(folder.list().length + 1);
		try (FileOutputStream out = new FileOutputStream(new File(folder, id))) {
			out.write(params.getByteArray("picture"));
		}
		return "{\"id\":\"" + id + "\"}";
	}
}
