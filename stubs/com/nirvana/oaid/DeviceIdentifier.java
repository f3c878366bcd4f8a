/*
 * Stand-in for the phone maker's advertising-id (OAID) service, a device service not here: the id
 * is made once and kept for the process.
 */
package com.nirvana.oaid;

import android.content.Context;

import java.util.UUID;

public class DeviceIdentifier {
	private static String oaid;

	public static synchronized String getOAID(Context context) {
		if (oaid == null) {
			oaid = UUID.randomUUID().toString();
		}
		return oaid;
	}
}
