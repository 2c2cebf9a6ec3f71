// Stand-in for the Facebook Android client's DialogError: its sign-in dialog's failure.
package com.facebook.android;

public class DialogError extends Throwable {
}
