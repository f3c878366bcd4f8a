/*
 * Joins the game to a sign-in and billing channel. Singleton() builds one QuickChannel on first
 * use and returns that same object afterwards. Game calls arrive at the abstract methods, and
 * results go back as UnitySendMessage calls that carry a method name and a string payload. Every
 * IActivityListener hook has an empty default here, so a channel overrides only the ones it needs.
 */
package com.nirvana.channelagent;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.nirvana.IActivityListener;
import com.soldaren.test.MainActivity;
import com.soldaren.test.QuickChannel;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channel agent that the game's scripts call through Singleton(); a channel implements the
 * calls, and the agent sends each result to the game object GAME_OBJECT.
 */
public abstract class Accessor implements IActivityListener {
	/**
	 * UnitySendMessage finds its receiver by GameObject name, so this must match the name of the
	 * object in the running scene.
	 */
	public static final String GAME_OBJECT = "ChannelAgent";
	private static Accessor singleton;

	/**
	 * Synchronized so that two first calls from different threads cannot build two channels; the
	 * concrete channel class is chosen only here.
	 */
	public static synchronized Accessor Singleton() {
		if (singleton == null) {
			singleton = new QuickChannel();
		}
		return singleton;
	}

	public void Init() {
	}

	public abstract void OnUserInfoGet(UserInfo userInfo);

	public abstract void Login();

	public abstract void Logout();

	public abstract void OnBehaviourTrigger(String behaviour);

	public abstract void BehaviourTriggerParam(String behaviour, String[] arg);

	public abstract void onCreate(Bundle savedInstanceState);

	public abstract String AgentId();

	public abstract void Charge(String orderId, String productName, int count);

	public abstract void FacebookActive(String message);

	public abstract void Mai(MaiRequest maiRequest);

	public abstract void onBackPressed();

	public abstract boolean onExitPressed();

	/** Asks the game for the player's role; the game answers through OnUserInfoGet. */
	public void GetUserInfo() {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "GetUserInfo", "");
	}

	/**
	 * Example: account "a1" with token "t" sends {"AccountId":"a1","Token":"t"}. With org.json a
	 * null value drops its key. put throws only for a null name or a non-finite number, and
	 * constant keys with string values never give either.
	 */
	public void LoginCallBack(LoginData loginData) {
		JSONObject json = new JSONObject();
		try {
			json.put("AccountId", loginData.accountId);
			json.put("Token", loginData.token);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "LoginCallBack", json.toString());
	}

	public void LogoutCallBack(String message) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "LogoutCallBack", message);
	}

	public void onMessageCallBack(String message) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, "onMessageCallBack", message);
	}

	/** Ends the game: finishes the main activity, then the process. */
	public void doExit() {
		// finish() only schedules the activity's end; killProcess then stops the whole process at
		// once, so no line after it runs.
		MainActivity.Get().finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// False reports the key as not used by this listener.
		return false;
	}
}
