package stubs.providers;

import org.robolectric.Robolectric;

/** Registers the calendar and contacts provider stand-ins with Robolectric, for the start and the tests. */
public final class StandInProviders {
	private StandInProviders() {
	}

	public static void register() {
		Robolectric.setupContentProvider(CalendarProvider.class, CalendarProvider.AUTHORITY);
		Robolectric.setupContentProvider(ContactsProvider.class, ContactsProvider.AUTHORITY);
	}
}
