/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service not shipped here.
 */
package com.quicksdk.notifier;

public interface PayNotifier {
	void onSuccess(String orderID, String message, String ext);

	void onFailed(String orderID, String message, String trace);

	void onCancel(String message);
}
