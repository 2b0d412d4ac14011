/*
 * Popup that shows one calendar's details. The constructor only inflates and installs the layout.
 * init() must run afterwards to read the calendar from the repository, fill the text views, pick
 * the swatch color and wire the dismiss and cancel buttons. The swatch uses the color of a
 * CalendarDao record when one exists for the same id, and otherwise the repository CalendarInfo
 * color.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.CalendarUtils;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.database.CalendarDao;
import com.talvaza.gurucalendarproject.util.UiUtils;

public class CalendarInfoDialog extends Dialog {
	int calendarId;
	Context context;
	View contentView;
	boolean cancelHidden;

	public CalendarInfoDialog(Context context, int themeId, int calendarId) {
		super(context, themeId);
		this.context = context;
		this.calendarId = calendarId;
		contentView = View.inflate(context,	LayoutResources.popup_calendarinfo, null);
		cancelHidden = false;
		setContentView(contentView);
	}

	/**
	 * Fills the views from the calendar's record; callers run it once before show().
	 */
	public void init() {
		// Read from the data source first; its fields supply the name, access level, time zone and
		// account.
		CalendarInfo calInfo = CalendarRepositoryHolder.getDataSource().getCalendarById(calendarId);
		
		TextView title = (TextView)contentView.findViewById(ResourceIds.tvTitle);
		TextView displayName = (TextView)contentView.findViewById(ResourceIds.tvDisplayName);
		TextView access = (TextView)contentView.findViewById(ResourceIds.tvAccessLevel);
		TextView timezone = (TextView)contentView.findViewById(ResourceIds.tvTimeZone);
		TextView owner = (TextView)contentView.findViewById(ResourceIds.tvAccount);
		Button btnColor = (Button)contentView.findViewById(ResourceIds.btnColor);
		// The access level is a raw value that CalendarUtils turns into a label before display.
		String accessStr = CalendarUtils.getAccessLevelLabel(calInfo.accessLevel);

		displayName.setText(calInfo.displayName);
		access.setText(accessStr);
		timezone.setText(calInfo.timeZone);
		owner.setText(calInfo.accountName); 
		int color = calInfo.color;
		// A second lookup by the same id, returning a different CalendarInfo type from the
		// database package, which is why the full name is used.
		com.talvaza.gurucalendarproject.database.CalendarInfo cal = CalendarDao.getCalendar(calendarId);
		
		// a locally stored color overrides the calendar's own color
		if(cal != null) {
			color = cal.color;
		}
		
		btnColor.setBackgroundColor(color);
		// The title width is 80% of the screen width, truncated to int: for example, 1080 px gives
		// 864.
		title.setWidth((int)(UiUtils.getScreenWidth() * 0.8f));

		LinearLayout btnDismiss = (LinearLayout)contentView.findViewById(ResourceIds.btnConfirm);
		btnDismiss.setOnClickListener(new CalendarDismissListener(this));

		LinearLayout btnDelete = (LinearLayout)contentView.findViewById(ResourceIds.btnCancel);
		btnDelete.setOnClickListener(new CalendarCancelListener(this));
		btnDelete.setVisibility(View.VISIBLE);
	}

	/**
	 * Hides the cancel button with GONE and sets cancelHidden; init sets the button VISIBLE, so
	 * this has a lasting effect only when called after init.
	 */
	public void hideSubmit() {
		((LinearLayout)contentView.findViewById(ResourceIds.btnCancel)).setVisibility(View.GONE);
		cancelHidden = true;
	}
}
