/*
 * Splash screen on a white background; when the splash stops it starts MainActivity and finishes
 * itself.
 */
package com.soldaren.test;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {

	@Override
	public void onSplashStop() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	public int getBackgroundColor() {
		return Color.WHITE;
	}

}
