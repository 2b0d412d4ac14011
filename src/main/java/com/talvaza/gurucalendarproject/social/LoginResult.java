package com.talvaza.gurucalendarproject.social;

/**
 * How a Facebook login ended, as FacebookManager reports it to SessionStateListener.
 */
public enum LoginResult {
	SUCCESS,
	CANCELLED,
	FAILED
}
