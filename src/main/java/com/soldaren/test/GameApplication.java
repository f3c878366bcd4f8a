/*
 * Application class that only runs QuickSdkApplication's own startup.
 */
package com.soldaren.test;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {

	@Override
	public void onCreate() {
		super.onCreate();
	}

}
