/*
 * Stand-in for the phone maker's advertising-id (OAID) service, a device service not here: every
 * device supports it, and the id is answered later on the main thread.
 */
package com.nirvana.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DeviceID {
	public static boolean supportedOAID(Context context) {
		return true;
	}

	public static void getOAID(Context context, IGetter getter) {
		new Handler(Looper.getMainLooper()).post(() -> getter.onOAIDGetComplete(DeviceIdentifier.getOAID(context)));
	}
}
