/*
 * Walks the cold start once with console output. Android log lines go to standard output, and the
 * splash runs until its delayed end. MainActivity then starts from the intent the splash sent, and
 * its permission request is answered as fully granted.
 */
package com.soldaren.test;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/**
 * The start, with Robolectric as the Android host: launches the app from its launcher, lets the
 * splash end, starts MainActivity and grants its permission request. Asserts nothing; run it with
 * mvn -B test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("splash shown");
		shadowOf(Looper.getMainLooper()).runToEndOfTasks();
		System.out.println("splash finished: " + splash.isFinishing());
		// getNextStartedActivity takes the splash's intent off the started queue, so MainActivity
		// receives the intent the splash built.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		System.out.println("MainActivity started");
		// Relies on MainActivity having asked; with no request this is null and the next line
		// throws.
		ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
		// Also granted on the app, so later permission checks agree with the answer delivered
		// below.
		shadowOf(app).grantPermissions(request.requestedPermissions);
		int[] granted = new int[request.requestedPermissions.length];
		Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
		main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
		// Runs the work that the permission answer posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
