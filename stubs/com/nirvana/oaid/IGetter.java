/*
 * Stand-in for the phone maker's advertising-id (OAID) service, a device service not here: the
 * receiver of the asynchronous answer.
 */
package com.nirvana.oaid;

public interface IGetter {
	void onOAIDGetComplete(String result);

	void onOAIDGetError(Exception error);
}
