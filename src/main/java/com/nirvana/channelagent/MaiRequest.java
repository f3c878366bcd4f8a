/*
 * Immutable: the constructor sets all four final fields once and the getters only read them. No
 * value is checked, so a null name or a zero count passes through as given.
 */
package com.nirvana.channelagent;

/**
 * A purchase that the game asks the channel for.
 */
public class MaiRequest {
	private final String orderId;
	private final String productName;
	private final int count;
	private final double moneyAmount;

	public MaiRequest(String orderId, String productName, int count, double moneyAmount) {
		this.orderId = orderId;
		this.productName = productName;
		this.count = count;
		this.moneyAmount = moneyAmount;
	}

	public String GetOrderId() {
		return orderId;
	}

	public String GetProductName() {
		return productName;
	}

	public int Count() {
		return count;
	}

	public double GetMoneyAmount() {
		return moneyAmount;
	}
}
