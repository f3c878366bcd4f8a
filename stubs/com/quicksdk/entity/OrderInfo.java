/*
 * Stand-in for the QuickSDK channel SDK, a sign-in and billing service not shipped here: an order
 * handed to Payment.
 */
package com.quicksdk.entity;

public class OrderInfo {
	public String cpOrderID;
	public String goodsName;
	public String goodsID;
	public String goodsDesc;
	public int count;
	public double amount;
	public String extrasParams;

	public void setCpOrderID(String cpOrderID) {
		this.cpOrderID = cpOrderID;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public void setGoodsDesc(String goodsDesc) {
		this.goodsDesc = goodsDesc;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setExtrasParams(String extrasParams) {
		this.extrasParams = extrasParams;
	}
}
