/*
 * Builds and shows the dialog inside runOnUiThread, so showMessage may be called from any thread
 * while the views are still made on the UI thread.
 */
package com.nirvana.nativeaccess;

import android.app.Activity;
import android.app.AlertDialog;

import com.soldaren.test.MainActivity;

/**
 * Shows messages to the player on the main activity.
 */
public class DialogManager {
	/** Shows a dialog with one button, which closes it and calls the listener. */
	public static void showMessage(String title, String message, String button, DialogListener listener) {
		// Get() must already return an activity; with null, the runOnUiThread call throws at once.
		final Activity activity = MainActivity.Get();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity)
						.setTitle(title)
						.setMessage(message)
						.setPositiveButton(button, (dialog, which) -> listener.onClick())
						.show();
			}
		});
	}
}
