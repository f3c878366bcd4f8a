/*
 * Lets a component follow the activity's lifecycle, results, intents, configuration and key
 * presses without subclassing it; only onKeyDown returns a value.
 */
package com.nirvana;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Receives the Activity events that MainActivity forwards to each registered listener.
 */
public interface IActivityListener {
	void onResume();

	void onPause();

	void onStop();

	void onStart();

	void onRestart();

	void onDestroy();

	void onNewIntent(Intent intent);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onConfigurationChanged(Configuration newConfig);

	void onRestoreInstanceState(Bundle savedInstanceState);

	/**
	 * As in Android, grantResults[i] answers permissions[i], so both arrays have the same length.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

	/** Returns true when the key is consumed. */
	boolean onKeyDown(int keyCode, KeyEvent event);
}
