/*
 * Three boolean feature queries that FeatureRegistry forwards to once an implementation is set.
 */
package com.talvaza.gurucalendarproject.provider;

public interface FeatureChecks {
	boolean isSyncEnabled();
	boolean isNotificationsEnabled();
	boolean isReminderEnabled();
}
