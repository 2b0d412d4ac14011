/*
 * Checks that RecurrenceRule parses RRULE text and writes it back, and that RecurrenceFormatter
 * turns rules into English repeat text using the application's resources.
 */
package com.talvaza.gurucalendarproject.recurrencepicker;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecurrenceRuleTest {

	private static RecurrenceRule parse(String rrule) {
		RecurrenceRule rule = new RecurrenceRule();
		rule.parse(rrule);
		return rule;
	}

	@Test
	public void parseAndToStringKeepTheRule() {
		// A leading RRULE: prefix is accepted, and BYDAY=-1FR splits into day FR with number -1.
		RecurrenceRule rule = parse("RRULE:FREQ=MONTHLY;INTERVAL=2;BYDAY=-1FR;BYSETPOS=1;COUNT=5");
		assertEquals(RecurrenceRule.MONTHLY, rule.freq);
		assertEquals(2, rule.interval);
		assertEquals(RecurrenceRule.FR, rule.byDay[0]);
		assertEquals(-1, rule.byDayNum[0]);
		// toString writes the parts in its own order (FREQ, COUNT, INTERVAL, BYDAY, BYSETPOS), not
		// in the input's order.
		assertEquals("FREQ=MONTHLY;COUNT=5;INTERVAL=2;BYDAY=-1FR;BYSETPOS=1", rule.toString());

		rule = parse("FREQ=WEEKLY;COUNT=3;UNTIL=20270101T000000Z");
		// When both COUNT and UNTIL are given, only UNTIL is written back.
		assertEquals("FREQ=WEEKLY;UNTIL=20270101T000000Z", rule.toString());
		rule.weekStart = RecurrenceRule.toWeekStart(1);
		// WKST appears only once weekStart is set; toWeekStart(1) yields MO here.
		assertEquals("FREQ=WEEKLY;UNTIL=20270101T000000Z;WKST=MO", rule.toString());
	}

	@Test
	public void formatterWritesTheRepeatText() {
		Context c = RuntimeEnvironment.getApplication();
		assertEquals("Daily", RecurrenceFormatter.format(c, c.getResources(), parse("FREQ=DAILY"), true));
		assertEquals("Every 2 weeks on Mon, Wed", RecurrenceFormatter.format(c, c.getResources(),
				parse("FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE"), true));
		assertEquals("Every weekday", RecurrenceFormatter.format(c, c.getResources(),
				parse("FREQ=WEEKLY;BYDAY=MO,TU,WE,TH,FR"), true));
		assertEquals("Monthly on the third Wednesday, for 4 times", RecurrenceFormatter.format(c, c.getResources(),
				parse("FREQ=MONTHLY;BYDAY=3WE;COUNT=4"), true));
		// With the last argument false, COUNT=4 adds no "for 4 times" ending, unlike the
		// third-Wednesday case above.
		assertEquals("Monthly on the last Sunday", RecurrenceFormatter.format(c, c.getResources(),
				parse("FREQ=MONTHLY;BYDAY=-1SU;COUNT=4"), false));
		assertEquals("Yearly, until March 5, 2027", RecurrenceFormatter.format(c, c.getResources(),
				parse("FREQ=YEARLY;UNTIL=20270305T000000Z"), true));
	}
}
