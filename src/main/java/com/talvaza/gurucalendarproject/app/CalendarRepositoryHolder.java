package com.talvaza.gurucalendarproject.app;

import com.talvaza.gurucalendarproject.sync.ActivityRouter;

/**
 * Holds the one CalendarDataStore, built on the application context's content resolver.
 */
public class CalendarRepositoryHolder {
	static CalendarDataStore dataSource;

	public static synchronized CalendarDataStore getDataSource() {
		if (dataSource == null) {
			dataSource = new CalendarDataStore(ActivityRouter.getInstance().getContext().getContentResolver());
		}
		return dataSource;
	}
}
