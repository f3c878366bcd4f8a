/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service not shipped here: it keeps
 * the order and the role and answers unpaid, unless a test's own call set paid.
 */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
	private static final Payment instance = new Payment();
	public boolean paid;
	public OrderInfo order;
	public GameRoleInfo role;

	public static Payment getInstance() {
		return instance;
	}

	public void pay(Activity activity, OrderInfo order, GameRoleInfo role) {
		this.order = order;
		this.role = role;
		if (paid) {
			QuickSDK.getInstance().payNotifier.onSuccess(order.cpOrderID, "paid", order.extrasParams);
		} else {
			QuickSDK.getInstance().payNotifier.onFailed(order.cpOrderID, "unpaid", "");
		}
	}
}
