/*
 * Stand-in for the Play in-app billing helper's result (IabResult): a response code, 0 for
 * success, and its message.
 */
package com.obriza.invaders.game;

public class IabResult {

	static final int OK = 0;
	static final int USER_CANCELED = 1;

	final int response;
	final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
