/*
 * Unity host activity that connects the QuickSDK channel to the game. onCreate registers the SDK
 * callbacks, initialises the SDK, reads the OAID, measures the display cutout inset for DeviceTool
 * and registers Accessor as a listener. Each lifecycle override calls the base class, then the
 * matching Sdk method where one exists, then every registered IActivityListener. SDK login, logout
 * and switch results become LoginData or logout calls on Accessor. A switched account waits in
 * static fields until Login() replays it.
 */
package com.soldaren.test;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.nirvana.IActivityListener;
import com.nirvana.channelagent.Accessor;
import com.nirvana.channelagent.LoginData;
import com.nirvana.nativeaccess.DeviceTool;
import com.nirvana.nativeaccess.DialogListener;
import com.nirvana.nativeaccess.DialogManager;
import com.nirvana.oaid.DeviceID;
import com.nirvana.oaid.DeviceIdentifier;
import com.nirvana.oaid.IGetter;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends UnityPlayerActivity {

	/**
	 * Tags the permission request made in onCreate so onRequestPermissionsResult can recognise its
	 * answer.
	 */
	private static final int REQUESTCODE = 2222;
	/**
	 * Static copy of the inherited mUnityPlayer, set in onCreate and returned by GetUnityPlayer;
	 * null before the first onCreate.
	 */
	private static UnityPlayer m_mUnityPlayer = null;
	public static String mOAID = "";

	public static void ListenActivityEvents(IActivityListener listener) {
		eventListeners.add(listener);
	}
	public static void UnListenActivityEvents(IActivityListener listener) {
		eventListeners.remove(listener);
	}
	/**
	 * Static, so it is shared by every instance; an ArrayList keeps duplicates, so a listener
	 * added twice is called twice and one remove drops only one copy.
	 */
	private static List<IActivityListener> eventListeners = new ArrayList<>();
	/**
	 * Cached activity returned by Get(); reset to null in onDestroy.
	 */
	private static Activity s_MainActivity = null;
	/**
	 * True after a successful account switch, until Login() replays m_loginData or a fresh login
	 * succeeds.
	 */
	private static Boolean m_bSwitch = false;

	/**
	 * Credentials of the account switched to, replayed by Login() instead of opening the SDK
	 * login.
	 */
	private static LoginData m_loginData = null;

	private static String ProductCode = "YOUR_PRODUCT_CODE";
	private static String ProductKey = "YOUR_PRODUCT_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Passing null instead of savedInstanceState starts the Unity base activity without
		// restoring saved state; the bundle still reaches Accessor further down.
		super.onCreate(null);

		QuickSDK.getInstance().setIsLandScape(true);

		initQkNotifiers();

		// Init runs here only when both permissions are already granted; if either is missing or
		// the check throws, both are requested and init waits for onRequestPermissionsResult.
		int permissionStatus = 0;
		try {
			permissionStatus = ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.READ_PHONE_STATE);
			if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
				permissionStatus = ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
				if (permissionStatus == PackageManager.PERMISSION_GRANTED) {
					Sdk.getInstance().init(MainActivity.this, ProductCode, ProductKey);
				} else {
					String[] permissions = {android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
					ActivityCompat.requestPermissions(MainActivity.this, permissions, REQUESTCODE);
				}
			} else {
				String[] permissions = {android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
				ActivityCompat.requestPermissions(MainActivity.this, permissions, REQUESTCODE);
			}
		} catch (Exception ex) {
			String[] permissions = {android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
			ActivityCompat.requestPermissions(MainActivity.this, permissions, REQUESTCODE);
		}

		Sdk.getInstance().onCreate(this);

		m_mUnityPlayer = mUnityPlayer;

		setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);

		// mOAID gets the synchronous value first; the async result is written to the same
		// mOAID and sent to Accessor with the "OAID_" prefix.
		if (DeviceID.supportedOAID(this)) {
			mOAID = DeviceIdentifier.getOAID(this);
			DeviceID.getOAID(this, new IGetter() {
				@Override
				public void onOAIDGetComplete(String result) {
					mOAID = result;
					Accessor.Singleton().onMessageCallBack("OAID_" + mOAID);
				}
				@Override
				public void onOAIDGetError(Exception error) {
					// On error mOAID keeps the synchronous value and nothing is sent to Accessor.
					Log.e("nirvana", "onCreate Async getOAID Error:" + error.getMessage());
				}
			});
		}

        //布局延伸到状态栏和导航栏下方
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

		// Cutout handling needs API 28; SHORT_EDGES lets the layout extend into a cutout on the
		// short edges of the screen.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(lp);
			getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
				@Override
				public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
					// The inset is computed only while DeviceTool.get_insetLeft() returns an empty
					// string; once a value is stored, later inset passes go straight to default
					// handling.
					if (DeviceTool.get_insetLeft().equals("")) {
						DisplayCutout cutout = insets.getDisplayCutout();
						int insetValue = 0;
						if (cutout != null) {
							// 默认取状态栏高度，有安全区域时改用安全区域
							Resources res = v.getResources();
							// The status-bar height from system resources is the starting value
							// and stays the result when every safe inset is 0.
							int resourceId = res.getIdentifier("status_bar_height", "dimen", "android");
							if (resourceId > 0) {
								insetValue = res.getDimensionPixelSize(resourceId);
							}
							List<Rect> rects = cutout.getBoundingRects();
							if (rects == null || rects.isEmpty()) {
								Log.e("nirvana", "rects == null || rects.isEmpty(), is not notch screen");
							} else {
								Log.e("nirvana", "rect size: " + rects.size());
								// The loop body never reads rect: it takes the first positive safe
								// inset in the order top, bottom, left, right, e.g. top 0, bottom
								// 0, left 88 gives 88.
								for (Rect rect : rects) {
									if (cutout.getSafeInsetTop() > 0) {
										insetValue = cutout.getSafeInsetTop();
										break;
									} else if (cutout.getSafeInsetBottom() > 0) {
										insetValue = cutout.getSafeInsetBottom();
										break;
									} else if (cutout.getSafeInsetLeft() > 0) {
										insetValue = cutout.getSafeInsetLeft();
										break;
									} else if (cutout.getSafeInsetRight() > 0) {
										insetValue = cutout.getSafeInsetRight();
										break;
									}
								}
							}
						} else {
							Log.e("nirvana", "cutout == null, is not a notch screen");
						}

						// Despite the setter's name, the stored value can come from any of the
						// four sides or from the status-bar height.
						DeviceTool.set_insetLeft(insetValue);
					}
					return v.onApplyWindowInsets(insets);
				}
			});
		}
		// Accessor receives the original bundle that super.onCreate was not given.
		Accessor.Singleton().onCreate(savedInstanceState);
		// Registers Accessor for the lifecycle events forwarded below, until onDestroy.
		this.ListenActivityEvents(Accessor.Singleton());

	}

	private void initQkNotifiers() {
		//设置初始化回调
		QuickSDK.getInstance().setInitNotifier( new InitNotifier() {
			@Override
			public void onSuccess() {
				System.out.println("---------------quick初始化成功");
			}

			@Override
			public void onFailed(String message, String trace) {
				System.out.println("---------------quick初始化失败");
			}
		});

		//设置登陆回调
		QuickSDK.getInstance().setLoginNotifier( new LoginNotifier() {
			@Override
			public void onSuccess(UserInfo info) {
				// A normal login clears any pending switch, so Login() will not later replay stale
				// switched credentials.
				m_bSwitch = false;
				LoginData l_data = new LoginData();
				l_data.SetAccountId(info.getUID());
				l_data.SetToken(info.getToken());
				Accessor.Singleton().LoginCallBack(l_data);
			}

			@Override
			public void onFailed(String message, String trace) {
				// Failure and cancel both show a dialog whose button starts Accessor's login
				// again, so the user is returned to login until it succeeds.
				DialogManager.showMessage("提示", "登录失败", "确定", new DialogListener()
				{
					@Override
					public void onClick()
					{
						Accessor.Singleton().Login();
					}
				});
			}

			@Override
			public void onCancel() {
				DialogManager.showMessage("提示", "登录取消", "确定", new DialogListener()
				{
					@Override
					public void onClick()
					{
						Accessor.Singleton().Login();
					}
				});
			}
		});

		//设置注销回调
		QuickSDK.getInstance().setLogoutNotifier( new LogoutNotifier() {
			//注销成功返回
			@Override
			public void onSuccess() {
				Accessor.Singleton().LogoutCallBack("注销账号");
			}

			//注销失败返回
			@Override
			public void onFailed(String message, String trace) {
			}
		});

		//设置切换账号回调
		QuickSDK.getInstance().setSwitchAccountNotifier( new SwitchAccountNotifier() {
			//切换成功获取用户信息
			@Override
			public void onSuccess(UserInfo userInfo) {
				// The new account is not logged in here: its credentials are stored, the flag is
				// set and the game is told to log out, so the game's next Login() delivers them
				// without the SDK login.
				LoginData l_data = new LoginData();
				l_data.SetAccountId(userInfo.getUID());
				l_data.SetToken(userInfo.getToken());

				m_bSwitch = true;
				m_loginData = l_data;

				Accessor.Singleton().LogoutCallBack("注销账号");
			}

			//切换失败返回
			@Override
			public void onFailed(String message, String trace) {
			}

			@Override
			public void onCancel() {
			}
		});

		QuickSDK.getInstance().setPayNotifier( new PayNotifier() {
			//支付成功返回
			@Override
			public void onSuccess(String orderID, String msg, String ext) {
			}

			//支付失败返回
			@Override
			public void onFailed(String orderID, String message, String trace) {
			}

			//支付取消返回
			@Override
			public void onCancel(String message) {
			}
		});

		QuickSDK.getInstance().setExitNotifier( new ExitNotifier() {
			//退出成功返回
			@Override
			public void onSuccess() {
				// Reached after the SDK's own exit flow succeeds; the exit itself is left to
				// Accessor.doExit.
				Accessor.Singleton().doExit();
			}

			@Override
			public void onFailed(String message, String trace) {
			}
		});
	}
	/**
	 * Replays a pending switch once: with m_bSwitch true and stored data, the data goes to
	 * LoginCallBack and the flag is cleared; otherwise the SDK login opens for the activity Get()
	 * returns.
	 */
	public void Login() {
		if (m_bSwitch == true && m_loginData != null)
		{
			m_bSwitch = false;
			Accessor.Singleton().LoginCallBack(m_loginData);
		}
		else
		{
			User.getInstance().login(MainActivity.Get());
		}
	}
	/**
	 * Lifecycle forwarding keeps one order: base class first, then the matching Sdk call, then
	 * every listener in registration order.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		Sdk.getInstance().onResume(this);

		for (IActivityListener listener : eventListeners) {
			listener.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Sdk.getInstance().onPause(this);

		for (IActivityListener listener : eventListeners) {
			listener.onPause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		Sdk.getInstance().onStop(this);

		for (IActivityListener listener : eventListeners) {
			listener.onStop();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		Sdk.getInstance().onStart(this);

		for (IActivityListener listener : eventListeners) {
			listener.onStart();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Sdk.getInstance().onRestart(this);

		for (IActivityListener listener : eventListeners) {
			listener.onRestart();
		}
	}

	/**
	 * Listeners receive onDestroy while Accessor is still registered, so it gets this event before
	 * being removed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Sdk.getInstance().onDestroy(this);

		for (IActivityListener listener : eventListeners) {
			listener.onDestroy();
		}
		// onCreate registers Accessor again, and Get() picks up the re-created activity.
		UnListenActivityEvents(Accessor.Singleton());
		SetMainActivity(null);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Sdk.getInstance().onNewIntent(intent);

		for (IActivityListener listener : eventListeners) {
			listener.onNewIntent(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);

		for (IActivityListener listener : eventListeners) {
			listener.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		for (IActivityListener listener : eventListeners) {
			listener.onConfigurationChanged(newConfig);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		for (IActivityListener listener : eventListeners) {
			listener.onRestoreInstanceState(savedInstanceState);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		for (IActivityListener listener : eventListeners) {
			listener.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}

		// Both branches init the SDK, so it is initialised once the dialog returns whether or not
		// permission was granted; an empty grantResults takes the else branch.
		switch (requestCode) {
			case REQUESTCODE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					Sdk.getInstance().init(MainActivity.this, ProductCode, ProductKey);
				} else {
					Sdk.getInstance().init(MainActivity.this, ProductCode, ProductKey);
				}
				break;
			default:
				break;
		}

	}

	/**
	 * Every listener is offered the key even after one consumes it; e.g. listeners returning
	 * false, true, false all run and the method returns true without the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bConsumed = false;
		for (IActivityListener listener : eventListeners) {
			if (listener.onKeyDown(keyCode, event)){
				bConsumed = true;
			}
		}

		if (bConsumed)
			return true;

		return super.onKeyDown(keyCode, event);
	}
	public static void SetMainActivity(Activity activity)
	{
		s_MainActivity = activity;
	}
	/**
	 * Returns the cached activity or, when none is cached, caches and returns
	 * UnityPlayer.currentActivity, which may itself be null.
	 */
	public static Activity Get()
	{
		if (s_MainActivity == null)
		{
			s_MainActivity = UnityPlayer.currentActivity;
		}
		return s_MainActivity;
	}
	/**
	 * Static access to the player stored in onCreate; null until the activity has been created.
	 */
	public static  UnityPlayer GetUnityPlayer()
	{
		return m_mUnityPlayer;
	}
}
