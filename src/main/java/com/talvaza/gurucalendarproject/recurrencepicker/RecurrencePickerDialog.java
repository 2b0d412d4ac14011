/*
 * Edits an event's recurrence with on-screen controls and returns it as RRULE text. setEvent has
 * to run before the view is built, because onCreateView reads the start date and the parsed rule
 * to label the monthly options and fill the controls. The switch and spinners only change what is
 * visible. Done makes buildRule assemble a new rule, passes it to the listener with its text (null
 * when the switch is off) and closes the dialog.
 */
package com.talvaza.gurucalendarproject.recurrencepicker;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.event.CalendarEvent;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Lets the user set how an event repeats: on or off, daily / weekly (on which weekdays) /
 * monthly (on the day of the month or on the nth weekday) / yearly, every n periods, and
 * forever, until a date or for a number of times. Done hands the RRULE (null when off) to the
 * OnRecurrenceSetListener.
 */
public class RecurrencePickerDialog extends DialogFragment implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener, DatePickerDialog.OnDateSetListener {
	/**
	 * Positions in the end spinner, in the order onCreateView adds the end labels, so the two must
	 * change together.
	 */
	static final int END_NEVER = 0;
	static final int END_BY_DATE = 1;
	static final int END_BY_COUNT = 2;
	/**
	 * Indexed by freq - DAILY, the same offset that maps the frequency spinner's position, so the
	 * order must follow the frequency labels: day, week, month, year.
	 */
	static final int[] UNIT_LABELS = { StringResourceIds.day, StringResourceIds.week, StringResourceIds.month, StringResourceIds.year };

	private FragmentManager fragmentManager;
	private OnRecurrenceSetListener listener;
	/**
	 * Read only by fillFromRule; buildRule starts from a fresh RecurrenceRule, so only what the
	 * controls show reaches the result.
	 */
	private final RecurrenceRule rule = new RecurrenceRule();
	private final Time startDate = new Time();
	private boolean repeating;
	/**
	 * Only its year, month and day are used; fillFromRule creates it, so it is null until the view
	 * exists.
	 */
	private Time untilDate;

	private CompoundButton repeatSwitch;
	private View optionsView;
	private Spinner freqSpinner;
	private EditText intervalField;
	private TextView intervalPostText;
	private LinearLayout weekGroup;
	/**
	 * Indexed by Time weekday (0 = Sunday), not by on-screen column.
	 */
	private final ToggleButton[] weekButtons = new ToggleButton[7];
	private View monthGroup;
	private RadioButton byDayOfMonthButton;
	private RadioButton byDayOfWeekButton;
	private Spinner endSpinner;
	private EditText endCountField;
	private TextView postEndCountText;
	private TextView endDateText;

	public RecurrencePickerDialog() {
	}

	public RecurrencePickerDialog(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	/** Reads the event's first start and its current rule (none for a one-time event). */
	public void setEvent(CalendarEvent event) {
		// Without a stored zone the device default is used, and the zone is set before set() so
		// the day fields are computed in it.
		startDate.timezone = StringUtils.isEmpty(event.timeZone) ? TimeZone.getDefault().getID() : event.timeZone;
		startDate.set(event.startTime);
		// an all-day event keeps its day in UTC, as it is stored
		if (event.allDay == 1) startDate.timezone = "UTC";
		// Follows the stored text, not the parse result, so a rule with an unrecognised FREQ still
		// counts as repeating and fillFromRule shows it as weekly.
		repeating = !StringUtils.isEmpty(event.recurrenceRule);
		rule.setStartDate(startDate);
		// parse clears every field except weekStart first, so a null rule leaves interval and
		// count at 0 and no BY parts.
		rule.parse(event.recurrenceRule);
	}

	public void setOnRecurrenceSetListener(OnRecurrenceSetListener listener) {
		this.listener = listener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getDialog() != null) {
			getDialog().setTitle(StringResourceIds.recurrence_dialog_title);
		}
		View view = inflater.inflate(LayoutResources.recurrencepicker, container, false);

		repeatSwitch = (CompoundButton) view.findViewById(ResourceIds.repeat_switch);
		optionsView = view.findViewById(ResourceIds.options);
		freqSpinner = (Spinner) view.findViewById(ResourceIds.freqSpinner);
		intervalField = (EditText) view.findViewById(ResourceIds.interval);
		((TextView) view.findViewById(ResourceIds.intervalPreText)).setText(StringResourceIds.repeat_every);
		intervalPostText = (TextView) view.findViewById(ResourceIds.intervalPostText);
		weekGroup = (LinearLayout) view.findViewById(ResourceIds.weekGroup);
		monthGroup = view.findViewById(ResourceIds.monthGroup);
		byDayOfMonthButton = (RadioButton) view.findViewById(ResourceIds.repeatMonthlyByNthDayOfMonth);
		byDayOfWeekButton = (RadioButton) view.findViewById(ResourceIds.repeatMonthlyByNthDayOfTheWeek);
		endSpinner = (Spinner) view.findViewById(ResourceIds.endSpinner);
		endCountField = (EditText) view.findViewById(ResourceIds.endCount);
		postEndCountText = (TextView) view.findViewById(ResourceIds.postEndCount);
		endDateText = (TextView) view.findViewById(ResourceIds.endDate);
		Button doneButton = (Button) view.findViewById(ResourceIds.done_button);

		ArrayList<String> freqLabels = new ArrayList<String>();
		freqLabels.add(getString(StringResourceIds.recurrence_freq_daily));
		freqLabels.add(getString(StringResourceIds.recurrence_freq_weekly));
		freqLabels.add(getString(StringResourceIds.recurrence_freq_monthly));
		freqLabels.add(getString(StringResourceIds.recurrence_freq_yearly));
		freqSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), LayoutResources.recurrencepicker_freq_item, freqLabels));

		ArrayList<String> endLabels = new ArrayList<String>();
		endLabels.add(getString(StringResourceIds.recurrence_end_continously));
		endLabels.add(getString(StringResourceIds.recurrence_end_date_label));
		endLabels.add(getString(StringResourceIds.recurrence_end_count_label));
		endSpinner.setAdapter(new ArrayAdapter<String>(getActivity(), LayoutResources.recurrencepicker_end_text, endLabels));

		// one toggle per weekday, starting at the user's first weekday
		int firstDay = Preferences.getInt2("SETTING_STARTWEEK", 0);
		// Buttons are added in display order but stored by weekday: with Monday (1) first, Monday
		// is added first and Sunday, index 0, last.
		for (int i = 0; i < 7; i++) {
			int day = (firstDay + i) % 7;
			ToggleButton button = new ToggleButton(getActivity());
			String label = getString(RecurrenceFormatter.SHORT_DAY_NAMES[day]);
			button.setText(label);
			button.setTextOn(label);
			button.setTextOff(label);
			weekGroup.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			weekButtons[day] = button;
		}

		// Both monthly options are labelled from the start date, not from the rule's own
		// BYMONTHDAY or BYDAY.
		int monthDay = startDate.monthDay;
		byDayOfMonthButton.setText(getString(StringResourceIds.repeat_on_day, monthDay));
		byDayOfWeekButton.setText(RecurrenceFormatter.nthDayString(startDate.weekDay, nthOfMonth()));

		fillFromRule();

		repeatSwitch.setOnCheckedChangeListener(this);
		freqSpinner.setOnItemSelectedListener(this);
		endSpinner.setOnItemSelectedListener(this);
		endDateText.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		// The listeners were attached after fillFromRule, so the filled state is applied here.
		updateVisibility();
		return view;
	}

	/** The week of the month of the start day: 1..4, or -1 when it is the last such weekday. */
	private int nthOfMonth() {
		// Example: the 15th gives (15 - 1) / 7 + 1 = 3, the third such weekday.
		int nth = (startDate.monthDay - 1) / 7 + 1;
		// The same weekday does not come again this month: the 25th of a 31-day month gives 32 >
		// 31, so -1, while the 24th gives 4.
		return startDate.monthDay + 7 > startDate.getActualMaximum(Time.MONTH_DAY) ? -1 : nth;
	}

	private void fillFromRule() {
		repeatSwitch.setChecked(repeating);
		// A non-repeating event, or a FREQ below DAILY or unknown (0), opens on weekly; DAILY (4)
		// then lands on position 0 and YEARLY (7) on 3.
		int freq = repeating && rule.freq >= RecurrenceRule.DAILY ? rule.freq : RecurrenceRule.WEEKLY;
		freqSpinner.setSelection(freq - RecurrenceRule.DAILY);
		intervalField.setText(String.valueOf(rule.interval > 1 ? rule.interval : 1));

		// toTimeDay turns each SU..SA bit back into a button index; otherwise the start's weekday
		// is checked as the weekly default.
		if (freq == RecurrenceRule.WEEKLY && rule.byDay.length > 0) {
			for (int i = 0; i < rule.byDay.length; i++) {
				weekButtons[RecurrenceRule.toTimeDay(rule.byDay[i])].setChecked(true);
			}
		} else {
			weekButtons[startDate.weekDay].setChecked(true);
		}
		// Only a monthly rule with BYDAY selects the nth-weekday option; everything else selects
		// the day of the month.
		boolean byWeekDay = freq == RecurrenceRule.MONTHLY && rule.byDay.length > 0;
		byDayOfWeekButton.setChecked(byWeekDay);
		byDayOfMonthButton.setChecked(!byWeekDay);

		untilDate = new Time();
		if (rule.until != null) {
			// the date of UNTIL in the event's time zone (a date alone as written), shown as a local date
			Time until = new Time();
			// Time.parse returns true only for a value ending in Z, so only a UTC UNTIL is shifted
			// into the event's zone before its date is taken.
			if (until.parse(rule.until)) {
				until.switchTimezone(startDate.timezone);
			}
			untilDate.set(until.monthDay, until.month, until.year);
			endSpinner.setSelection(END_BY_DATE);
		} else {
			// a month after the start is offered when the user picks an end date
			untilDate.set(startDate.monthDay, startDate.month + 1, startDate.year);
			untilDate.normalize(false);
			// Any COUNT above 0 selects the count choice; neither UNTIL nor COUNT means no end.
			endSpinner.setSelection(rule.count > 0 ? END_BY_COUNT : END_NEVER);
		}
		endCountField.setText(String.valueOf(rule.count > 0 ? rule.count : 5));
		endDateText.setText(formatUntil());
	}

	private String formatUntil() {
		return android.text.format.DateUtils.formatDateTime(getActivity(), untilDate.toMillis(false),
				android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_SHOW_YEAR);
	}

	private void updateVisibility() {
		// Hidden controls keep their values, and buildRule still reads them.
		optionsView.setVisibility(repeatSwitch.isChecked() ? View.VISIBLE : View.GONE);
		int freq = freqSpinner.getSelectedItemPosition() + RecurrenceRule.DAILY;
		intervalPostText.setText(UNIT_LABELS[freq - RecurrenceRule.DAILY]);
		weekGroup.setVisibility(freq == RecurrenceRule.WEEKLY ? View.VISIBLE : View.GONE);
		monthGroup.setVisibility(freq == RecurrenceRule.MONTHLY ? View.VISIBLE : View.GONE);
		int end = endSpinner.getSelectedItemPosition();
		endDateText.setVisibility(end == END_BY_DATE ? View.VISIBLE : View.GONE);
		endCountField.setVisibility(end == END_BY_COUNT ? View.VISIBLE : View.GONE);
		postEndCountText.setVisibility(end == END_BY_COUNT ? View.VISIBLE : View.GONE);
	}

	/**
	 * Blank, non-numeric or out-of-int-range text gives 1, and 0 or a negative number is raised to
	 * 1.
	 */
	private static int readNumber(EditText field) {
		try {
			return Math.max(1, Integer.parseInt(field.getText().toString().trim()));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	/** The rule the dialog shows. */
	RecurrenceRule buildRule() {
		RecurrenceRule result = new RecurrenceRule();
		result.setStartDate(startDate);
		result.freq = freqSpinner.getSelectedItemPosition() + RecurrenceRule.DAILY;
		result.interval = readNumber(intervalField);
		// Only weekly and monthly rules get BY parts; daily and yearly ones repeat from the start
		// date alone.
		if (result.freq == RecurrenceRule.WEEKLY) {
			result.weekStart = RecurrenceRule.toWeekStart(Preferences.getInt2("SETTING_STARTWEEK", 0));
			ArrayList<Integer> days = new ArrayList<Integer>();
			// Collected from Sunday to Saturday whatever the display order: Monday and Wednesday
			// checked give BYDAY=MO,WE.
			for (int day = 0; day < 7; day++) {
				if (weekButtons[day].isChecked()) {
					days.add(RecurrenceRule.toWeekStart(day));
				}
			}
			// With no button checked the start's weekday is used, so a weekly rule always has a
			// BYDAY.
			if (days.isEmpty()) {
				days.add(RecurrenceRule.toWeekStart(startDate.weekDay));
			}
			result.byDay = new int[days.size()];
			// The ordinals stay 0 (every such weekday), so toString writes no number before the
			// day names.
			result.byDayNum = new int[days.size()];
			for (int i = 0; i < days.size(); i++) {
				result.byDay[i] = days.get(i);
			}
		} else if (result.freq == RecurrenceRule.MONTHLY) {
			if (byDayOfWeekButton.isChecked()) {
				// A start on the third Tuesday gives BYDAY=3TU, on a last Tuesday -1TU.
				result.byDay = new int[] { RecurrenceRule.toWeekStart(startDate.weekDay) };
				result.byDayNum = new int[] { nthOfMonth() };
			} else {
				result.byMonthDay = new int[] { startDate.monthDay };
			}
		}
		int end = endSpinner.getSelectedItemPosition();
		if (end == END_BY_DATE) {
			// the whole chosen day is included
			Time until = new Time(startDate.timezone);
			// 23:59:59 of the chosen day in the event's zone: a day-10 end in a UTC+9 zone becomes
			// 14:59:59 UTC on day 10, and format2445 appends Z since the zone is then UTC.
			until.set(59, 59, 23, untilDate.monthDay, untilDate.month, untilDate.year);
			until.normalize(false);
			until.switchTimezone("UTC");
			result.until = until.format2445();
		} else if (end == END_BY_COUNT) {
			result.count = readNumber(endCountField);
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		if (v == endDateText) {
			// untilDate's month goes out unchanged and comes back unchanged in onDateSet, so both
			// sides use the same month base.
			DatePickerDialog datePicker = DatePickerDialog.newInstance(this, untilDate.year, untilDate.month, untilDate.monthDay);
			datePicker.show(fragmentManager != null ? fragmentManager : getFragmentManager(), "recurrence_end_date");
			return;
		}
		// Only endDateText and the Done button are registered here, so any other view is Done.
		RecurrenceRule result = buildRule();
		// With the switch off the listener still gets the built rule, but null text.
		String rrule = repeatSwitch.isChecked() ? result.toString() : null;
		if (listener != null) {
			listener.onRecurrenceChanged(rrule, result);
		}
		dismiss();
	}

	@Override
	public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
		untilDate.set(day, month, year);
		untilDate.normalize(false);
		endDateText.setText(formatUntil());
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		updateVisibility();
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		updateVisibility();
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
