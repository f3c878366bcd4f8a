/*
 * Setters fill it and LoginCallBack reads the package-private fields; an unset field stays null.
 */
package com.nirvana.channelagent;

/**
 * The signed-in account that LoginCallBack hands to the game.
 */
public class LoginData {
	String accountId;
	String token;

	public void SetAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void SetToken(String token) {
		this.token = token;
	}
}
