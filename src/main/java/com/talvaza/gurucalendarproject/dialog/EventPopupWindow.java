/*
 * Shows a popup listing the visible event instances of one Julian day next to a tapped day cell.
 * Callers construct it, call setDate to load the events, then showAt with the anchor view and the
 * cell's grid index. showAt configures the window, fills in the header and event rows, sizes the
 * popup from the screen, and places it above or below the anchor and left-, centre- or
 * right-aligned by the cell's column before choosing a matching animation. A tap on the date
 * header or the list calls onDismissed, which, when events exist, closes the popup and opens the
 * secondary activity for that day.
 */
package com.talvaza.gurucalendarproject.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.sync.ActivityRouter;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.TimeUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;

public class EventPopupWindow implements PopupWindow.OnDismissListener {

    /**
     * Horizontal alignment modes read by applyAnimation; showAt always sets one of the three
     * forced modes.
     */
    private static final int LAYOUT_FORCE_LEFT = 1;
    private static final int LAYOUT_FORCE_RIGHT = 2;
    private static final int LAYOUT_FORCE_CENTER = 3;
    private static final int LAYOUT_AUTO = 4;

    protected Context context;

    /**
     * Content view.
     */
    protected View contentView;
    /**
     * Optional window background; when null, configurePopup uses an empty BitmapDrawable.
     */
    protected Drawable background = null;

    protected PopupWindow popupWindow;
    protected WindowManager windowManager;
    private LayoutInflater inflater;
    private int layoutMode;
    /**
     * Day shown in the header and passed to the secondary activity; set by setDate.
     */
    private int julianDay;
    /**
     * Instances loaded by setDate; null or empty makes both populateEvents and onDismissed do
     * nothing.
     */
    private ArrayList<EventInstance> events;
    private DismissListener dismissListener;
    /**
     * Reset to false by showAt; onDismiss notifies dismissListener only while it is false.
     */
    private boolean dismissedByUser;

    public EventPopupWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutMode = LAYOUT_AUTO;

        // create popup content
        inflateLayout(LayoutResources.popup_eventwindow);

        // The loader instance is not kept; it is constructed before the ThemeColors values below
        // are read.
        new ThemeLoader(1, Color.BLACK, Color.WHITE);

        LinearLayout linearDate = (LinearLayout) contentView.findViewById(ResourceIds.layoutEventPopupDate);
        linearDate.setOnClickListener(new EventDateClickListener(this));

        LinearLayout linearEventList = (LinearLayout) contentView.findViewById(ResourceIds.layoutEventList);
        linearEventList.setOnClickListener(new EventListClickListener(this));

        TextView tvDay = (TextView) contentView.findViewById(ResourceIds.tvEventDate);
        tvDay.setTextColor(ThemeColors.popupDateTextColor);
        linearDate.setBackgroundColor(ThemeColors.popupDateBackgroundColor);

        linearEventList.setBackgroundColor(ThemeColors.popupEventListBackgroundColor);

    }

    /**
     * Chooses the animation style from layoutMode: when isAnchorAtBottom is true a PopUp style is
     * used, otherwise a PopDown style. showAt passes its onTop flag, so a popup shown above the
     * cell gets the PopUp variant. In LAYOUT_AUTO the choice compares the constant 100 with
     * screenWidth / 4, e.g. a width of 1080 gives 270, so the left styles are used; anchorLeft is
     * not read.
     */
    private void applyAnimation(int screenWidth, int anchorLeft, boolean isAnchorAtBottom) {
        switch (layoutMode) {
            case LAYOUT_FORCE_LEFT:
                popupWindow.setAnimationStyle(isAnchorAtBottom ? StyleResources.Animations_PopUpMenu_Left
                        : StyleResources.Animations_PopDownMenu_Left);
                break;

            case LAYOUT_FORCE_RIGHT:
                popupWindow.setAnimationStyle(isAnchorAtBottom ? StyleResources.Animations_PopUpMenu_Right
                        : StyleResources.Animations_PopDownMenu_Right);
                break;

            case LAYOUT_FORCE_CENTER:
                popupWindow.setAnimationStyle(isAnchorAtBottom ? StyleResources.Animations_PopUpMenu_Center
                        : StyleResources.Animations_PopDownMenu_Center);
                break;

            case LAYOUT_AUTO:
                // take auto decision
                if (100 <= (screenWidth / 4)) {
                    popupWindow.setAnimationStyle(isAnchorAtBottom ? StyleResources.Animations_PopUpMenu_Left
                            : StyleResources.Animations_PopDownMenu_Left);
                } else if (100 > (screenWidth / 4) && 100 < (screenWidth / 4) * 3) {
                    popupWindow.setAnimationStyle(isAnchorAtBottom ? StyleResources.Animations_PopUpMenu_Center
                            : StyleResources.Animations_PopDownMenu_Center);
                } else {
                    popupWindow.setAnimationStyle(isAnchorAtBottom ? StyleResources.Animations_PopDownMenu_Right
                            : StyleResources.Animations_PopDownMenu_Right);
                }
                break;
        }
    }

    /**
     * Sets the content view. Convenience method for {@link #setContentView(View)}.
     */
    public void inflateLayout(int layoutResID) {
        // Each call replaces contentView and creates a new PopupWindow around it.
        this.contentView = (ViewGroup) inflater.inflate(layoutResID, null);

        // The window must exist before setContentView runs, since that method calls popupWindow
        // directly; the width from getWidth is whatever the fresh view reports and is replaced in
        // configurePopup and showAt.
        popupWindow = new PopupWindow(contentView, contentView.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.setContentView(contentView);
    }

    /**
     * Resets the window before each show: it requires a content view, always sets a background
     * drawable, and overrides the constructor's focusable flag with false while letting outside
     * touches reach the window.
     */
    private void configurePopup() {
        if (contentView == null) {
            throw new IllegalStateException("setContentView was not called with a view to display.");
        }

        if (background == null) {
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        } else {
            popupWindow.setBackgroundDrawable(background);
        }

        popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(contentView);
    }

    /**
     * Fills the header with the day and appends one row per event: a 5 dp bar in the calendar's
     * colour, the time, and the title, each followed by a 1 px grey separator. Rows are appended
     * to whatever the list already holds; nothing is removed first.
     */
    private void populateEvents() {
        if (events == null || events.size() <= 0) {
            return;
        }

        // populate date in the header
        TextView tv = (TextView) contentView.findViewById(ResourceIds.tvEventDate);
        tv.setText(DateFormatter.formatMonthDay(TimeUtils.julianDayToMillis(julianDay)));

        // populate events layout
        LinearLayout eventLayout = (LinearLayout) contentView.findViewById(ResourceIds.layoutEventList);

        for (EventInstance event : events) {
            // extract event time
            String timeText = (event.allDay == 1) ? context.getString(StringResourceIds.allday) : DateFormatter
                    .formatTime12h(event.instanceBegin);
            String eventTitle = event.title;

            LinearLayout layoutEvent = new LinearLayout(context);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row fills the list width and
            // wraps its height.
            layoutEvent.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            layoutEvent.setOrientation(LinearLayout.HORIZONTAL);

            // color bar on the left side
            LinearLayout colorBar = new LinearLayout(context);
            int px = UiUtils.dpToPx(5);
            // Fixed width of 5 dp in pixels, full row height.
            colorBar.setLayoutParams(new LinearLayout.LayoutParams(px, -1));
            colorBar.setBackgroundColor(event.calendarColor);

            // this for defining a new column
            LinearLayout layoutData = new LinearLayout(context);
            layoutData.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

            // event time
            TextView textTime = new TextView(context);
            textTime.setText(timeText);
            textTime.setMinWidth(UiUtils.dpToPx(75));
            textTime.setTextColor(ThemeColors.popupEventTimeColor);
            textTime.setGravity(Gravity.CENTER_HORIZONTAL);
            // Padding and the title's minimum width below are raw pixels, not dp.
            textTime.setPadding(5, 5, 5, 5);

            // event title
            TextView textTitle = new TextView(context);
            textTitle.setText(eventTitle);
            textTitle.setMinWidth(150);
            textTitle.setTextColor(ThemeColors.popupEventTitleColor);
            textTitle.setPadding(5, 5, 5, 5);

            layoutEvent.addView(colorBar);
            layoutEvent.addView(textTime);
            layoutEvent.addView(textTitle);

            eventLayout.addView(layoutEvent);

            // horizontal line
            LinearLayout lineSeperator = new LinearLayout(context);
            // One pixel high, full width.
            lineSeperator.setLayoutParams(new LinearLayout.LayoutParams(-1, 1));
            lineSeperator.setBackgroundColor(0xFFE1E1E1);

            eventLayout.addView(lineSeperator);
        }

    }

    /**
     * PopupWindow.OnDismissListener callback; notifies dismissListener only when one is set and
     * dismissedByUser is false.
     */
    @Override
    public void onDismiss() {
        if (!dismissedByUser && dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    /**
     * Called by both click listeners; with no events the tap is ignored and the popup stays open.
     * Otherwise the popup closes and the activity class from ActivityRouter starts with the day
     * under the extra key "JULIANDAY".
     */
    protected void onDismissed() {
        if (events != null && events.size() > 0) {
            popupWindow.dismiss();

            Intent intent = new Intent(context, ActivityRouter.getInstance().getSecondaryActivityClass());
            intent.putExtra("JULIANDAY", julianDay);
            context.startActivity(intent);
        }
    }

    /**
     * Set event(s) on particular date.
     */
    public void setDate(int julianDay) {
        this.julianDay = julianDay;

        // find events for current date
        this.events = CalendarRepositoryHolder.getDataSource().getInstancesOnDayVisible(julianDay);
    }

    /**
     * Needs popupWindow to exist already, which inflateLayout ensures by creating it first.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;

        popupWindow.setContentView(contentView);
    }

    /**
     * position is the anchor cell's index in a seven-column grid: position % 7 is its column and
     * values under 14 are the first two rows. Width is the measured width clamped to 50–90% of the
     * screen, e.g. on 1080 px a 400 px content becomes 540 and a 1000 px content becomes 972 with
     * forcedResize set.
     */
    public void showAt(View anchor, int position) {
        configurePopup();

        populateEvents();

        // extract anchor coordinates
        int[] location = new int[2];
        // Any later dismissal counts as not user-made until something sets this flag.
        dismissedByUser = false;

        // get location of the anchor view and point
        anchor.getLocationOnScreen(location);
        Rect anchorRect = new Rect(location[0], location[1], location[0] + anchor.getWidth(), location[1]
                + anchor.getHeight());

        int anchorLeft = anchorRect.left;

        // measured size of the content
        contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int rootWidth = contentView.getMeasuredWidth();
        int rootHeight = contentView.getMeasuredHeight();

        // now, just need device dimensions
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        int xPos = (screenWidth - rootWidth) / 2;

        boolean onTop = true;
        int yPos = anchorRect.top - rootHeight;

        int popupWidth = rootWidth;
        boolean forcedResize = false;

        if (rootWidth < (0.5f * screenWidth)) {
            popupWidth = (int) (0.5f * screenWidth);
        } else if (rootWidth > (0.9f * screenWidth)) {
            popupWidth = (int) (0.9f * screenWidth);
            forcedResize = true;
        }

        popupWindow.setWidth(popupWidth);

        // check if popups height is greater than set limit
        LinearLayout outterLayout = (LinearLayout) contentView.findViewById(ResourceIds.layoutEventListOutter);
        // The limit scales 600 with the screen height, e.g. 1920 px gives 1920*600/1280 = 900;
        // taller content gets its outer list fixed at 600 px high.
        if (rootHeight > (screenHeight * 600) / 1280) {
            outterLayout.setLayoutParams(new LinearLayout.LayoutParams(-2, 600));
        }

        // Defaults to above the cell; goes below when the content is taller than the space above
        // the anchor or the cell is in the first two rows.
        if ((rootHeight > anchorRect.top) || (position < 14)) {
            // show popup below anchor
            yPos = anchorRect.bottom;
            onTop = false;
        }

        // column of the day decides the horizontal alignment
        if ((position % 7) == 3) {
            xPos = (anchor.getWidth() / 2) + anchorLeft - (popupWidth / 2);
            layoutMode = LAYOUT_FORCE_CENTER;
        } else if ((position % 7) < 3) {
            xPos = anchorLeft;
            layoutMode = LAYOUT_FORCE_LEFT;
        } else {
            xPos = anchorLeft - (popupWidth - anchor.getWidth());
            layoutMode = LAYOUT_FORCE_RIGHT;
        }

        // A clamped 90% popup is centred instead: 1080 px gives 108 / 2 = 54.
        if (forcedResize) {
            xPos = (int) ((0.1f * screenWidth) / 2);
        }

        // apply animation based on layout
        applyAnimation(screenWidth, anchorRect.centerX(), onTop);

        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, xPos, yPos);

    }
}
