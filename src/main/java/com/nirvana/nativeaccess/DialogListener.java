/*
 * Has a single method, so callers may pass a lambda.
 */
package com.nirvana.nativeaccess;

/**
 * Called when the dialog's button is pressed.
 */
public interface DialogListener {
	void onClick();
}
