/*
 * Channel adapter that maps the game's Accessor calls onto QuickSDK. Login, logout, role reports
 * and payments are posted to the UI thread of the activity MainActivity.Get() returns, with login
 * going through MainActivity.Login so a switched account can be replayed. Role and order data are
 * built from the UserInfo last delivered to OnUserInfoGet.
 */
package com.soldaren.test;

import android.os.Bundle;

import com.nirvana.channelagent.Accessor;
import com.nirvana.channelagent.MaiRequest;
import com.nirvana.channelagent.UserInfo;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class QuickChannel extends Accessor {
	/**
	 * Set by OnUserInfoGet and read by OnBehaviourTrigger and Mai, which both need it set first.
	 */
	private UserInfo userInfo;

	@Override
	public void Init() {
		super.Init();
	}

	@Override
	public void OnUserInfoGet(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	@Override
	public void Login() {
		// The cast requires Get() to return a MainActivity.
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((MainActivity)MainActivity.Get()).Login();
			}
		});
	}
	@Override
	public void Logout() {
		MainActivity.Get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				User.getInstance().logout(MainActivity.Get());
			}
		});
		// Printed when the logout is posted, not when it finishes.
		System.out.println("游戏内点击登出");
	}
	@Override
	public void OnBehaviourTrigger(String behaviour) {
		GetUserInfo();
		System.out.println("behaviour: " + behaviour);
		System.out.println("userInfo: " + userInfo);
		// SelectServer and RoleLogout report nothing to the SDK.
		if (behaviour.equals("SelectServer") || behaviour.equals("RoleLogout")) {
		}
		else {
			boolean isCreateRole = behaviour.equals("CreateRole");

			GameRoleInfo _role = new GameRoleInfo();

			// Numbers are turned into strings by concatenation, e.g. a zone id 3 becomes "3".
			_role.setServerID("" + userInfo.GetZoneId());
			_role.setServerName(userInfo.GetZoneName());
			_role.setGameRoleName(userInfo.GetRoleName());
			_role.setGameRoleID("" + userInfo.GetRoleId());

			_role.setGameUserLevel("" + userInfo.GetRoleLevel());
			_role.setVipLevel("" + userInfo.GetVip());
			_role.setGameBalance("" + userInfo.GetDiamond());

			_role.setPartyName(userInfo.GetPartyName());
			_role.setRoleCreateTime("" + userInfo.GetRoleCreateTime());

			_role.setPartyId("1");
			_role.setGameRoleGender("");

			_role.setGameRolePower("" + userInfo.GetCurrency());
			_role.setPartyRoleId("");
			_role.setPartyRoleName("");
			_role.setProfessionId("");
			_role.setProfession(userInfo.GetProfession());
			_role.setFriendlist("无");

			MainActivity.Get().runOnUiThread( new Runnable() {
				@Override
				public void run() {
					// CreateRole reports the role twice: at once with false, then 50 ms later with
					// true from the scheduler thread, not the UI thread; shutdown() still lets
					// that delayed task run under the executor's default policy.
					if (isCreateRole) {
						ScheduledExecutorService ses = Executors.newScheduledThreadPool(1);
						User.getInstance().setGameRoleInfo(MainActivity.Get(), _role, false);
						ses.schedule(() -> {
							User.getInstance().setGameRoleInfo(MainActivity.Get(), _role, true);
						}, 50, TimeUnit.MILLISECONDS);
						ses.shutdown();
					} else {
						// Every other behaviour is reported once with false.
						User.getInstance().setGameRoleInfo(MainActivity.Get(), _role, false);
					}
				}
			});
		}
	}
	@Override
	public void BehaviourTriggerParam(String behaviour, String[] arg) {
		System.out.println("BehaviourTriggerParam: " + behaviour);
		System.out.println("arg: " + arg);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

	}

	@Override
	public String AgentId() {
		return "agent";
	}

	@Override
	public void Charge(String OrderId,String ProductName,int Count) {
		System.out.println("Charging: Order ID=" + OrderId + ", Product ID=" + ProductName + ", Count=" + Count);
	}
	@Override
	public void FacebookActive(String String) {
	}
	@Override
	public void Mai(MaiRequest maiRequest) {
		System.out.println("maiRequest: " + maiRequest);

		// Same role fields as OnBehaviourTrigger up to the creation time; party id, gender, power
		// and profession are not set.
		GameRoleInfo _role = new GameRoleInfo();

		_role.setServerID("" + userInfo.GetZoneId());
		_role.setServerName(userInfo.GetZoneName());
		_role.setGameRoleName(userInfo.GetRoleName());
		_role.setGameRoleID("" + userInfo.GetRoleId());

		_role.setGameUserLevel("" + userInfo.GetRoleLevel());
		_role.setVipLevel("" + userInfo.GetVip());
		_role.setGameBalance("" + userInfo.GetDiamond());

		_role.setPartyName(userInfo.GetPartyName());
		_role.setRoleCreateTime("" + userInfo.GetRoleCreateTime());

		OrderInfo _order = new OrderInfo();

		// A fresh id per call: a random UUID without its four hyphens, 32 hex characters.
		_order.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));
		_order.setGoodsName(maiRequest.GetProductName());
		_order.setCount(maiRequest.Count());
		_order.setAmount(maiRequest.GetMoneyAmount());
		// The product name doubles as goods id and description; the game's own order id travels in
		// the extras.
		_order.setGoodsID(maiRequest.GetProductName());
		//附带游戏订单号
		_order.setExtrasParams(maiRequest.GetOrderId());
		//商品描述信息
		_order.setGoodsDesc(maiRequest.GetProductName());

		MainActivity.Get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
    			Payment.getInstance().pay(MainActivity.Get(), _order, _role);
            }
        });
		
	}

	/**
	 * When the SDK shows its own exit dialog, Sdk.exit starts it and a successful exit reaches
	 * MainActivity's ExitNotifier, which calls Accessor.Singleton().doExit(); otherwise doExit
	 * runs at once.
	 */
	@Override
	public void onBackPressed() {
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(MainActivity.Get());
		} else {
			doExit();
		}
	}

	/**
	 * Runs the same exit path and always returns false.
	 */
	@Override
	public boolean onExitPressed() {
		onBackPressed();
		return false;
	}
}
