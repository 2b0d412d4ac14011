package com.talvaza.gurucalendarproject.provider;

import com.talvaza.gurucalendarproject.sync.ActivityRouter;

/**
 * The FeatureChecks that CalendarApplication installs. The edition follows the package name, as
 * MarketClickListener does: a name containing "gurucalendarpro" is the pro edition, which has
 * the local-calendar and export/import rows and no upgrade rows.
 */
public class ErrorReporter implements FeatureChecks {
	private final boolean proEdition;

	public ErrorReporter() {
		proEdition = ActivityRouter.getInstance().getContext().getPackageName().contains("gurucalendarpro");
	}

	@Override
	public boolean isSyncEnabled() {
		return !proEdition;
	}

	@Override
	public boolean isNotificationsEnabled() {
		return proEdition;
	}

	@Override
	public boolean isReminderEnabled() {
		return proEdition;
	}
}
