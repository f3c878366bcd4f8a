/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service not shipped here: login
 * signs in a made-up user unless a test asked the next one to fail or be cancelled; the roles it
 * is handed are kept.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class User {
	private static final User instance = new User();
	/** Each role handed to setGameRoleInfo, with its flag, in order. */
	public final List<Map.Entry<GameRoleInfo, Boolean>> roles = Collections.synchronizedList(new ArrayList<>());
	/** Null: the next login succeeds; else it fails, or is cancelled when true. */
	private Boolean nextLoginCancelled;

	public static User getInstance() {
		return instance;
	}

	public void failNextLogin(boolean cancelled) {
		nextLoginCancelled = cancelled;
	}

	public void login(Activity activity) {
		Boolean cancelled = nextLoginCancelled;
		nextLoginCancelled = null;
		if (cancelled == null) {
			QuickSDK.getInstance().loginNotifier.onSuccess(new UserInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
		} else if (cancelled) {
			QuickSDK.getInstance().loginNotifier.onCancel();
		} else {
			QuickSDK.getInstance().loginNotifier.onFailed("login failed", "");
		}
	}

	public void logout(Activity activity) {
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo role, boolean isCreateRole) {
		roles.add(new AbstractMap.SimpleEntry<>(role, isCreateRole));
	}
}
