/*
 * Keeps one FeatureChecks in a static field and forwards each static query to it. setProvider must
 * run before any query.
 */
package com.talvaza.gurucalendarproject.provider;

/**
 * Static access point to the registered feature checks.
 *
 */
public class FeatureRegistry {

	/**
	 * Null until setProvider is called, so an earlier query throws NullPointerException; each
	 * later call replaces it.
	 */
	private static FeatureChecks checks;

	public static void setProvider(FeatureChecks checks) {
		FeatureRegistry.checks = checks;
	}

	public static boolean isSyncEnabled() {
		return checks.isSyncEnabled();
	}

	public static boolean isNotificationsEnabled() {
		return checks.isNotificationsEnabled();
	}

	public static boolean isReminderEnabled() {
		return checks.isReminderEnabled();
	}
}
