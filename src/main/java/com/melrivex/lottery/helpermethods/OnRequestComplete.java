/*
 * Receives the outcome of a Connections request: the failure, if any, and the response body.
 */
package com.melrivex.lottery.helpermethods;

public interface OnRequestComplete {
	public void onRequestComplete(Exception e, String result);
}
