/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service not shipped here.
 */
package com.quicksdk.notifier;

public interface LogoutNotifier {
	void onSuccess();

	void onFailed(String message, String trace);
}
