/*
 * Forwards an error's tag, message and throwable to Android's error log.
 */
package app.update;

import android.util.Log;

public class Logger {
	public static void error(String tag, String message, Throwable e) {
		Log.e(tag, message, e);
	}
}
