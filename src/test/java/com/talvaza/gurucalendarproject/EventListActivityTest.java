/*
 * A single test drives the agenda screen over one month, holding three events in two calendars,
 * with the h1500dp screen configuration. It checks grouping by day, filtering by calendar, search,
 * deletion from the multi-choice action mode, and that a pause and resume reloads changes made
 * directly in the data source. rowText builds a row's view straight from the adapter and reads one
 * of its texts.
 */
package com.talvaza.gurucalendarproject;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.Calendar;

import android.content.Intent;
import android.graphics.Color;
import android.view.ActionMode;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.CalendarUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class EventListActivityTest {

	static String rowText(EventListActivity agenda, int position, int id) {
		return ((TextView) agenda.eventListView.getAdapter().getView(position, null, agenda.eventListView).findViewById(id)).getText().toString();
	}

	@Test
	public void agendaGroupsByDayFiltersSearchesDeletesAndReloads() throws Exception {
		stubs.providers.StandInProviders.register();
		int work = CalendarManager.getInstance().createCalendar("work", "Work", Color.BLUE);
		int home = CalendarManager.getInstance().createCalendar("home", "Home", Color.RED);
		CalendarDataStore store = CalendarRepositoryHolder.getDataSource();
		EventDetailTest.addEvent(store, work, "Budget meeting", 10, null);
		EventDetailTest.addEvent(store, home, "Dentist", 10, null);
		// Day 10 gets two events in different calendars, day 11 one.
		int lunch = EventDetailTest.addEvent(store, work, "Team lunch", 11, null);

		// as MainActivity.openEventList sends it, for the month's range
		Calendar start = Calendar.getInstance();
		start.set(2027, 2, 1, 0, 0, 0);
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.MONTH, 1);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class);
		intent.putExtra("MODE", 1);
		intent.putExtra("STARTDATE", start.getTimeInMillis());
		intent.putExtra("ENDDATE", end.getTimeInMillis());
		ActivityController<EventListActivity> controller = Robolectric.buildActivity(EventListActivity.class, intent).setup().visible();
		EventListActivity agenda = controller.get();

		ListAdapter rows = agenda.eventListView.getAdapter();
		// Five rows: a day row before each day's events, so day 10 fills positions 0 to 2 and day
		// 11 positions 3 and 4.
		assertEquals(5, rows.getCount());
		assertEquals("Budget meeting", rowText(agenda, 1, ResourceIds.tvDayListTitle));
		assertEquals("Dentist", rowText(agenda, 2, ResourceIds.tvDayListTitle));
		assertEquals("Team lunch", rowText(agenda, 4, ResourceIds.tvDayListTitle));

		NavigationListener filter = new NavigationListener(agenda, CalendarUtils.getCalendarItems(true));
		// Item 2 leaves two rows, a day row and one event, matching the calendar that holds a
		// single event; item 0 brings every calendar back.
		filter.onNavigationItemSelected(2, 2);
		assertEquals(2, agenda.eventListView.getAdapter().getCount());
		filter.onNavigationItemSelected(0, 0);

		SearchExpandListener2 search = new SearchExpandListener2(agenda);
		search.onMenuItemActionExpand(null);
		agenda.onQueryTextChange("lunch");
		// The query keeps one event and its day row, and collapsing the search restores all five
		// rows.
		assertEquals(2, agenda.eventListView.getAdapter().getCount());
		search.onMenuItemActionCollapse(null);
		assertEquals(5, agenda.eventListView.getAdapter().getCount());

		ShadowLooper.idleMainLooper();
		agenda.eventListView.setItemChecked(1, true);
		// The action mode and its callback are private fields of the list view, read by reflection
		// so the delete item can be clicked as the action bar would.
		ActionMode mode = ReflectionHelpers.getField(agenda.eventListView, "mChoiceActionMode");
		ActionMode.Callback callback = ReflectionHelpers.getField(agenda.eventListView, "mMultiChoiceModeCallback");
		callback.onActionItemClicked(mode, mode.getMenu().findItem(ResourceIds.menu_delete));
		EventDetailTest.confirm();
		// The deletion lands later, so the test polls up to 250 times with 20 ms sleeps, about 5
		// seconds, until the count leaves 5.
		for (int i = 0; i < 250 && agenda.eventListView.getAdapter().getCount() == 5; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		assertEquals(4, agenda.eventListView.getAdapter().getCount());

		store.deleteEvent(lunch);
		// Pause and resume must reload: only day 10 with its remaining event is left, 2 rows.
		controller.pause().resume();
		assertEquals(2, agenda.eventListView.getAdapter().getCount());
		assertEquals("Dentist", rowText(agenda, 1, ResourceIds.tvDayListTitle));

		// an event on the range's last days is listed too
		EventDetailTest.addEvent(store, home, "Party", 31, null);
		controller.pause().resume();
		// Day 10 and day 31 each give a day row and one event, so the new event sits at position
		// 3.
		assertEquals(4, agenda.eventListView.getAdapter().getCount());
		assertEquals("Party", rowText(agenda, 3, ResourceIds.tvDayListTitle));
	}
}
