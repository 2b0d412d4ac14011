/*
 * Builds a themed popup that shows one stored anniversary. The constructor inflates the layout,
 * colors it, loads the record by id through CalendarDao, turns it into display text with
 * EventHelper, and wires the two footer buttons. The confirm button dismisses the dialog and the
 * other button cancels it, each through a small listener class that holds this dialog. Whether the
 * cancel button shows is decided once in the constructor from showDelete. hideSubmit can remove it
 * afterwards, and cancelHidden records that it was removed.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.database.Anniversary;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.EventHelper;
import com.talvaza.gurucalendarproject.util.EventInfo;
import com.talvaza.gurucalendarproject.util.UiUtils;

public class AnniversaryInfoDialog extends Dialog {
	/**
	 * Id of the record passed to CalendarDao.getAnniversary; it is set once in the constructor.
	 */
	int anniversaryId;
	Context context;
	View contentView;
	/**
	 * True once hideSubmit has hidden the cancel button; it starts false and nothing in this class
	 * sets it back.
	 */
	boolean cancelHidden;

	public AnniversaryInfoDialog(Context context, int themeId,	int anniversaryId, boolean showDelete) {
		super(context, themeId);
		this.context = context;
		this.anniversaryId = anniversaryId;
		contentView = View.inflate(context, LayoutResources.popup_anniversaryinfo, null);
		cancelHidden = false;
		// setContentView must run before applyTheme, because applyTheme looks views up through the
		// dialog's own findViewById, which can only find views in installed content.
		setContentView(contentView);
		applyTheme();

		TextView tvTitle = (TextView)contentView.findViewById(ResourceIds.tvTitle);
		TextView tvOriginalDate = (TextView)contentView.findViewById(ResourceIds.tvOriginalDate);
		TextView tvCommingDate = (TextView)contentView.findViewById(ResourceIds.tvCommingDate);
		TextView tvMemo = (TextView)contentView.findViewById(ResourceIds.tvMemo);
		TextView tvLocation = (TextView)contentView.findViewById(ResourceIds.tvLocation);
		TextView tvDDay = (TextView)contentView.findViewById(ResourceIds.tvDDay);
		TextView tvRRuleType = (TextView)contentView.findViewById(ResourceIds.tvRRuleType);
		LinearLayout layoutCommingDate = (LinearLayout)contentView.findViewById(ResourceIds.layoutCommingDate);
		// Loads the record and derives the display fields; info carries the start and end dates as
		// time objects read through getTimeInMillis, plus prepared recurrence text and a day
		// count.
		Anniversary anni = CalendarDao.getAnniversary(anniversaryId);
		EventInfo info = EventHelper.buildEventInfo(context, anni);
		tvTitle.setText(info.title);
		tvOriginalDate.setText(DateFormatter.formatMonthDay(info.startDate.getTimeInMillis()));
		tvMemo.setText(info.description);
		tvLocation.setText(info.location);
		// the coming date is only shown for repeating anniversaries
		if (anni.repeatRule != null) {
			layoutCommingDate.setVisibility(View.VISIBLE);
			// For a repeating anniversary the next occurrence comes from info.endDate, formatted
			// as month and day just like the original date.
			tvCommingDate.setText(DateFormatter.formatMonthDay(info.endDate.getTimeInMillis()));
		} 
		else {
			layoutCommingDate.setVisibility(View.GONE);
		}
		
		tvRRuleType.setText(info.recurrenceText);
		// daysUntil is shown as plain digits via String.valueOf, e.g. 12 becomes "12"; no sign or
		// suffix is added.
		tvDDay.setText(String.valueOf(info.daysUntil));

		// The confirm-id button acts as the dismiss button and closes the popup without a cancel
		// event.
		LinearLayout btnDismiss = (LinearLayout)contentView.findViewById(ResourceIds.btnConfirm);
		btnDismiss.setOnClickListener(new AnniversaryDismissListener(this));

		// The cancel-id button, held as btnDelete, closes the dialog via cancel(), so an
		// OnCancelListener set by the caller is notified.
		LinearLayout btnDelete = (LinearLayout)contentView.findViewById(ResourceIds.btnCancel);
		btnDelete.setOnClickListener(new AnniversaryCancelListener(this));
		// The button is shown only when showDelete is set; hideSubmit can also remove it later.
		btnDelete.setVisibility(View.VISIBLE);
		// Hiding goes through hideSubmit rather than a direct visibility change, so cancelHidden
		// stays in step with the view.
		if (!showDelete) {
			hideSubmit();
		}
	}
	
	/**
	 * Removes the cancel button from the layout with GONE, so it takes no space, and records this
	 * in cancelHidden; calling it twice gives the same result as calling it once.
	 */
	public void hideSubmit() {
		((LinearLayout)contentView.findViewById(ResourceIds.btnCancel)).setVisibility(View.GONE);
		cancelHidden = true;
	}

	private void applyTheme() {
		// A ThemeLoader is built with 1, black and white before any ThemeColors field is read
		// below; the object itself is not stored.
		new ThemeLoader(1, Color.BLACK, Color.WHITE);

		LinearLayout layoutOutter = (LinearLayout)findViewById(ResourceIds.linearMain);
		layoutOutter.setBackgroundColor(ThemeColors.contentBackgroundColor);

		TextView titleText = (TextView)findViewById(ResourceIds.tvPopupTitle);
		titleText.setTextColor(ThemeColors.titleTextColor);
		titleText.setBackgroundColor(ThemeColors.titleBackgroundColor);

		View topBorder = findViewById(ResourceIds.linearTopBorder);
		topBorder.setBackgroundColor(ThemeColors.borderColor);

		((TextView)findViewById(ResourceIds.tvMenuTitle)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuOriginalDate)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuCommingDate)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuMemo)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuLocation)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuDDay)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMenuRRuleType)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvTitle)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvOriginalDate)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvCommingDate)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvMemo)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvLocation)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvDDay)).setTextColor(ThemeColors.contentTextColor);
		((TextView)findViewById(ResourceIds.tvRRuleType)).setTextColor(ThemeColors.contentTextColor);

		// The footer buttons are fetched here and given their pressed background last, after their
		// labels and the button area are colored.
		LinearLayout btnCancel = (LinearLayout)findViewById(ResourceIds.btnCancel);
		LinearLayout btnConfirm = (LinearLayout)findViewById(ResourceIds.btnConfirm);
		((TextView)findViewById(ResourceIds.tvCancel)).setTextColor(ThemeColors.buttonTextColor);
		((TextView)findViewById(ResourceIds.tvConfirm)).setTextColor(ThemeColors.buttonTextColor);

		// Both border strips share borderColor with the top border.
		findViewById(ResourceIds.linearBorder1).setBackgroundColor(ThemeColors.borderColor);
		findViewById(ResourceIds.linearBorder2).setBackgroundColor(ThemeColors.borderColor);

		((LinearLayout)findViewById(ResourceIds.linearButtonArea)).setBackgroundColor(ThemeColors.buttonAreaColor);

		UiUtils.applyPressedBackground(btnCancel);
		UiUtils.applyPressedBackground(btnConfirm);
	}
}
