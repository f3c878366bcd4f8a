/*
 * Drives the app under Robolectric: each test launches MainActivity, acts through the channel
 * agent or QuickSDK's classes, then checks what those classes or the game received. Messages to
 * the game are read back from log lines under the tag "Unity", shaped "ChannelAgent.<method>:
 * <payload>". The agent, QuickSDK's singletons, DeviceTool and MainActivity's listener list all
 * outlive a test, so each test resets or counts from the state it reads.
 */
package com.soldaren.test;

import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Process;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;

import com.nirvana.IActivityListener;
import com.nirvana.channelagent.Accessor;
import com.nirvana.channelagent.MaiRequest;
import com.nirvana.channelagent.UserInfo;
import com.nirvana.nativeaccess.DeviceTool;
import com.nirvana.oaid.DeviceIdentifier;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** What the app does, through MainActivity and QuickChannel as the program joins them. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Singleton() builds the agent only once, so this is the same object the app registers and
	 * calls.
	 */
	private final Accessor agent = Accessor.Singleton();

	/** Starts MainActivity; statics kept from an earlier test's activity are let go. */
	private static ActivityController<MainActivity> launch() {
		MainActivity.SetMainActivity(null);
		// setup() runs create, start, postCreate, resume and visible, so the activity is resumed
		// on return.
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	private static MainActivity start() {
		return launch().get();
	}

	/** What the game was sent under this method name, in order. */
	private static List<String> sent(String method) {
		// Example: "LoginCallBack" gives the prefix "ChannelAgent.LoginCallBack: ". The trailing
		// ": " keeps sent("Login") from matching it, and only the text after the prefix is kept.
		String prefix = Accessor.GAME_OBJECT + "." + method + ": ";
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			if (item.msg.startsWith(prefix)) {
				messages.add(item.msg.substring(prefix.length()));
			}
		}
		return messages;
	}

	private static String accountId(String loginMessage) throws Exception {
		// getString throws when the key is missing, so a login sent with a null account id fails
		// the calling test.
		return new JSONObject(loginMessage).getString("AccountId");
	}

	/**
	 * Only zone id, zone name, role name and role id are set; every other field keeps 0 or null.
	 */
	private void giveRole() {
		UserInfo info = new UserInfo();
		info.SetZoneId(3);
		info.SetZoneName("S3");
		info.SetRoleName("Hero");
		info.SetRoleId(42);
		agent.OnUserInfoGet(info);
	}

	@Test
	public void splashOpensMainActivityAndFinishes() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertNull(shadowOf(splash).getNextStartedActivity());
		// runToEndOfTasks moves the paused main looper's clock on until no task is left, so the
		// splash's delayed end runs here.
		shadowOf(getMainLooper()).runToEndOfTasks();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void sdkIsInitialisedAtOnceWithBothPermissionsElseOnTheAnswer() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE);
		MainActivity granted = start();
		assertSame(granted, Sdk.getInstance().initActivity);
		assertNull(shadowOf(granted).getLastRequestedPermission());

		shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE);
		MainActivity asked = start();
		// Sdk still holds the first test activity, so this shows that the second launch did not
		// initialise.
		assertNotSame(asked, Sdk.getInstance().initActivity);
		ShadowActivity.PermissionsRequest request = shadowOf(asked).getLastRequestedPermission();
		// READ_PHONE_STATE stays granted from the first half, yet the request is expected to name
		// both permissions, in this order.
		assertArrayEquals(new String[] {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
		int denied = PackageManager.PERMISSION_DENIED;
		// Both answers are denials, and initialisation is still expected, so the answer's content
		// never blocks the SDK.
		asked.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {denied, denied});
		assertSame(asked, Sdk.getInstance().initActivity);
	}

	@Test
	public void oaidAnswerIsKeptAndSentToTheGame() {
		MainActivity activity = start();
		// DeviceIdentifier keeps one id per process, so asking again yields the id the app
		// received.
		assertEquals(DeviceIdentifier.getOAID(activity), MainActivity.mOAID);
		assertEquals(List.of("OAID_" + MainActivity.mOAID), sent("onMessageCallBack"));
	}

	/** Lets the first window insets pass measure again, then applies one with this cutout. */
	private static String inset(View decor, DisplayCutout cutout) throws Exception {
		Field kept = DeviceTool.class.getDeclaredField("insetLeft");
		kept.setAccessible(true);
		// The field is static, so set() is given null for the instance.
		kept.set(null, "");
		decor.dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(cutout).build());
		return DeviceTool.get_insetLeft();
	}

	@Test
	public void cutoutInsetIsMeasuredOnTheFirstPassOnly() throws Exception {
		View decor = start().getWindow().getDecorView();
		Resources res = decor.getResources();
		// The framework's status_bar_height dimension in pixels, found by name in the android
		// package.
		int statusBar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"));
		List<Rect> notch = List.of(new Rect(0, 0, 80, 100));
		// A left safe inset of 80 with one bounding rect gives "80". With no rects, the status bar
		// height is expected instead. With no cutout, "0" is expected.
		assertEquals("80", inset(decor, new DisplayCutout(new Rect(80, 0, 0, 0), notch)));
		assertEquals("" + statusBar, inset(decor, new DisplayCutout(new Rect(80, 0, 0, 0), List.of())));
		assertEquals("0", inset(decor, null));
		// There is no reset before this pass, so the kept "0" must survive a cutout with a top
		// inset of 50: only the first pass after a reset measures.
		decor.dispatchApplyWindowInsets(new WindowInsets.Builder().setDisplayCutout(new DisplayCutout(new Rect(0, 50, 0, 0), notch)).build());
		assertEquals("0", DeviceTool.get_insetLeft());
	}

	@Test
	public void loginFailureAndCancelAreRetriedFromTheDialog() throws Exception {
		start();
		// User.login signs in a fresh random user, so the first login must reach the game with a
		// non-empty account id.
		agent.Login();
		assertFalse(accountId(sent("LoginCallBack").get(0)).isEmpty());
		// A failure comes first, then a cancel; each round must show the same dialog, with a
		// message that differs between the two.
		for (boolean cancelled : new boolean[] {false, true}) {
			User.getInstance().failNextLogin(cancelled);
			agent.Login();
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("提示", shadowOf(dialog).getTitle());
			assertEquals(cancelled ? "登录取消" : "登录失败", shadowOf(dialog).getMessage());
			assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
			// Counted just before the click, so the check below sees exactly the one retried
			// login. That retry succeeds because failNextLogin affects only one login.
			int logins = sent("LoginCallBack").size();
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// The dialog delivers its click and its dismissal as main-looper messages, and idle()
			// runs them before the checks.
			shadowOf(getMainLooper()).idle();
			assertFalse(dialog.isShowing());
			assertEquals(logins + 1, sent("LoginCallBack").size());
		}
	}

	@Test
	public void switchedAccountIsHandedOnOnceWithoutSignIn() throws Exception {
		start();
		// Fires the switch the way the SDK's own account screen would; the game is expected to get
		// one logout message.
		QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(new com.quicksdk.entity.UserInfo("switched", "t2"));
		assertEquals(List.of("注销账号"), sent("LogoutCallBack"));
		agent.Login();
		// The first Login hands over the switched account without signing in. The second signs in
		// a new user, so the switched account is used once only.
		agent.Login();
		List<String> logins = sent("LoginCallBack");
		assertEquals("switched", accountId(logins.get(0)));
		assertEquals("t2", new JSONObject(logins.get(0)).getString("Token"));
		assertNotEquals("switched", accountId(logins.get(1)));
	}

	@Test
	public void logoutReachesTheGame() {
		start();
		agent.Logout();
		assertEquals(List.of("注销账号"), sent("LogoutCallBack"));
	}

	@Test
	public void roleIsReportedExceptOnSelectServerAndRoleLogout() throws Exception {
		start();
		giveRole();
		List<Map.Entry<GameRoleInfo, Boolean>> roles = User.getInstance().roles;
		// Cleared after giveRole, so only reports caused by the triggers below are counted.
		roles.clear();
		agent.OnBehaviourTrigger("SelectServer");
		agent.OnBehaviourTrigger("RoleLogout");
		assertTrue(roles.isEmpty());
		agent.OnBehaviourTrigger("EnterGame");
		agent.OnBehaviourTrigger("CreateRole");
		// Polls because reports may arrive after the triggers return: at most 500 rounds of 10 ms,
		// that is 5 s, ending early once three exist. Fewer than three fail the flag check.
		for (int i = 0; i < 500 && roles.size() < 3; i++) {
			Thread.sleep(10);
		}
		List<Boolean> flags = new ArrayList<>();
		for (Map.Entry<GameRoleInfo, Boolean> role : roles) {
			flags.add(role.getValue());
		}
		// Two triggers are expected to give three reports: two with the flag false, then one with
		// it true.
		assertEquals(List.of(false, false, true), flags);
		GameRoleInfo role = roles.get(0).getKey();
		// Numbers arrive as text: zone 3 becomes "3" and role id 42 becomes "42".
		assertEquals(List.of("3", "S3", "Hero", "42"), List.of(role.serverID, role.serverName, role.gameRoleName, role.gameRoleID));
	}

	@Test
	public void paymentHandsTheOrderAndTheRoleToTheSdk() {
		start();
		giveRole();
		agent.Mai(new MaiRequest("game-7", "gems", 2, 6.0));
		OrderInfo order = Payment.getInstance().order;
		// A fresh 32-character lowercase hex id, not the game's "game-7", becomes the SDK order
		// id; the game's id travels in extrasParams.
		assertTrue(order.cpOrderID.matches("[0-9a-f]{32}"));
		assertEquals(List.of("gems", "gems", "gems", "game-7"), List.of(order.goodsName, order.goodsID, order.goodsDesc, order.extrasParams));
		assertEquals(2, order.count);
		assertEquals(6.0, order.amount, 0);
		assertEquals("Hero", Payment.getInstance().role.gameRoleName);
	}

	@Test
	public void exitEndsTheGameWithOrWithoutTheSdkDialog() {
		for (boolean sdkDialog : new boolean[] {true, false}) {
			QuickSDK.getInstance().showExitDialog = sdkDialog;
			// ShadowProcess only records kills, so each round clears the record to prove its own
			// kill.
			ShadowProcess.clearKilledProcesses();
			MainActivity activity = start();
			// Both rounds expect false, a finishing activity and a killed process, which matches
			// what doExit does.
			assertFalse(agent.onExitPressed());
			assertTrue(activity.isFinishing());
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		}
	}

	@Test
	public void lifecycleReachesListenersUntilRemoved() throws Exception {
		List<String> events = new ArrayList<>();
		IActivityListener listener = (IActivityListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IActivityListener.class}, (proxy, method, args) -> {
					// List removal and Collections.frequency call equals on the proxy. Answering
					// by identity keeps equals out of the events and avoids returning null for a
					// boolean, which would throw.
					if (method.getName().equals("equals")) {
						return proxy == args[0];
					}
					events.add(method.getName());
					// True for onKeyDown makes the listener consume the key; null serves the void
					// methods.
					return method.getName().equals("onKeyDown") ? true : null;
				});
		Field field = MainActivity.class.getDeclaredField("eventListeners");
		field.setAccessible(true);
		List<?> listeners = (List<?>) field.get(null);
		// Counted before launch; the end check expects a launch and a destroy to leave the agent's
		// count as it was.
		int agents = Collections.frequency(listeners, agent);
		ActivityController<MainActivity> controller = launch();
		MainActivity activity = controller.get();
		// Registered after setup(), so onCreate, onStart and the first onResume never reach it.
		MainActivity.ListenActivityEvents(listener);
		// restart() calls onRestart and then onStart, which is why both appear in that order.
		controller.pause().stop().restart().resume().newIntent(new Intent());
		activity.onConfigurationChanged(new Configuration());
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		MainActivity.UnListenActivityEvents(listener);
		// The listener is removed first, so this pause, stop and destroy must not be recorded, and
		// the same key afterwards goes unused.
		controller.pause().stop().destroy();
		assertEquals(agents, Collections.frequency(listeners, agent));
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
		assertEquals(List.of("onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent", "onConfigurationChanged",
				"onKeyDown"), events);
	}

	@Test
	public void gameFindsTheActivityAndThePlayer() {
		ActivityController<MainActivity> controller = launch();
		assertSame(controller.get(), MainActivity.Get());
		// recreate() builds a new instance, and Get() is expected to follow it.
		controller.recreate();
		MainActivity activity = controller.get();
		assertSame(activity, MainActivity.Get());
		// The player view is expected to sit directly under the window's content frame.
		assertSame(activity.getWindow().findViewById(android.R.id.content), MainActivity.GetUnityPlayer().getParent());
		Activity other = Robolectric.buildActivity(Activity.class).get();
		// SetMainActivity replaces whatever Get() returned, even with an activity that is not a
		// MainActivity.
		MainActivity.SetMainActivity(other);
		assertSame(other, MainActivity.Get());
	}
}
