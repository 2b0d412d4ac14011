/*
 * Draws a six-week month grid into a RemoteViews and then adds event entries to its cells. The
 * constructor maps the 42 cell positions, grid lines and padding strips to layout ids, and turns
 * the stored transparency, font and padding settings into fields. updateWidget sets the inherited
 * calendar to now and writes the header. It then calls drawMonth to number and colour every cell,
 * and queries event instances around today for the inherited populateEvents. The overridden hooks
 * take a cell index into the same 42-entry arrays that drawMonth fills, and write into the same
 * shared RemoteViews.
 */
package com.talvaza.gurucalendarproject.widget;

import android.content.Context;
import android.text.format.Time;
import android.view.View;
import android.widget.RemoteViews;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.app.MonthEventRenderer;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.MonthView;
import com.talvaza.gurucalendarproject.sync.MonthThemeColors;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.DateFormatter;

import java.util.Calendar;

/**
 * The calendar, events, dayOfMonth and spanDays fields used below are inherited from
 * MonthEventRenderer; this class supplies the drawing and the hook bodies.
 */
public class CalendarWidget extends MonthEventRenderer {

    /**
     * The caller supplies this RemoteViews and every update is recorded on it. Nothing in this
     * class applies it to a widget, so the caller has to push it after updateWidget returns.
     */
    final RemoteViews views;

    private int[] weekHeaderIds = new int[7];
    /**
     * Grid arrays are indexed by cell position 0–41, read row by row: row is index / 7 and column
     * is index % 7. That is why drawMonth compares index % 7 with the Sunday and Saturday columns.
     */
    private int[] cellIds = new int[42];
    private int[] dateLinearIds = new int[42];
    private int[] dateTextIds = new int[42];
    private int[] eventLinearIds = new int[42];
    /**
     * Eight horizontal lines and 56 vertical ones in seven groups of eight. drawMonth styles all
     * of them, then sets the visibility of the outer ones again.
     */
    private int[] horizontalLineIds = new int[8];
    private int[] verticalLineIds = new int[56];
    /**
     * Two halves of ten. Index i and index i + 10 are toggled together, so one setting pads both
     * opposite edges by the same amount.
     */
    private int[] paddingTopBottomIds = new int[20];
    private int[] paddingLeftRightIds = new int[20];

    /**
     * Alpha values already shifted into the top byte with the low 24 bits zero. For example, 155
     * becomes 155 << 24.
     */
    private int cellAlpha, lineAlpha;
    private int dateFontSize, eventFontSize;
    private int paddingTopBottom, paddingLeftRight;

    /**
     * Set by drawMonth. firstDayOffset is the grid index of the 1st (0–6) and daysInMonth is the
     * month's length, so the month fills indexes firstDayOffset through firstDayOffset +
     * daysInMonth - 1.
     */
    int daysInMonth, firstDayOffset;
    Context context;
    /**
     * Used to build the per-entry RemoteViews in onDayTitle and onDayEvent.
     */
    String packageName;

    /**
     * Reads every setting once, so a changed preference only takes effect when a new instance is
     * built.
     */
    public CalendarWidget(Context context, RemoteViews views) {
        super();

        this.context = context;
        this.views = views;

        // Must run before anything reads the id arrays, because drawMonth and every hook index
        // them.
        bindViews();

        // The stored value is a step where each unit removes 25 from full alpha, e.g. 4 gives 255
        // - 100 = 155 and 0 gives 255 (opaque). Step 10 would only reach 5, so it is forced to 0,
        // fully transparent.
        int temp = Preferences.getInt2("WIDGET_CELL_TRANSPARENT", 0);

        if (temp == 10) {
            cellAlpha = (temp = 0) << 24;
        } else {
            temp = 255 - (temp * 25);
            cellAlpha = temp << 24;
        }

        // Same step-to-alpha mapping, here for the grid lines.
        temp = Preferences.getInt2("WIDGET_LINE_TRANSPARENT", 0);

        if (temp == 10) {
            lineAlpha = (temp = 0) << 24;
        } else {
            temp = 255 - (temp * 25);
            lineAlpha = temp << 24;
        }

        // The reference is not kept, so the object is built only for what its constructor does. It
        // gets the two computed alphas and two opaque colours, and runs before drawMonth reads the
        // static MonthThemeColors values.
        new ThemeLoader(2, cellAlpha, 0xFF000000, lineAlpha, 0xFFFFFFFF);

        // Defaults 14 and 8 apply when nothing is stored. They are later passed to setTextSize,
        // which TextView treats as sp.
        dateFontSize = Preferences.getInt2("WIDGET_EVENT_DATE_FONTSIZE", 14);
        eventFontSize = Preferences.getInt2("WIDGET_EVENT_TITLE_FONTSIZE", 8);

        // Number of padding strips shown on each pair of opposite edges; 0 shows none.
        paddingTopBottom = Preferences.getInt2("WIDGET_PADDING_TOPBOTTOM", 0);
        paddingLeftRight = Preferences.getInt2("WIDGET_PADDING_LEFTRIGHT", 0);

        packageName = context.getPackageName();

    }

    /**
     * Fills the cells for the month containing calendar. It works only on clones, so the caller's
     * calendar is not moved. It leaves firstDayOffset, daysInMonth, dayOfMonth and spanDays set
     * for the event pass.
     */
    private void drawMonth(Calendar calendar) {

        // With 0 the weeks start on Sunday. Sunday's column is (7 - start) % 7 and Saturday's is
        // (6 - start) % 7, so start 0 gives columns 0 and 6, and start 1 gives 6 and 5.
        int startDayOfWeek = Preferences.getInt2("SETTING_STARTWEEK", 0);
        int sunPosition = (7 - startDayOfWeek) % 7;
        int satPosition = (6 - startDayOfWeek) % 7;

        // Shows the first n strips of each half and hides the rest. A setting of 10 or more shows
        // all ten; 0 or less hides all.
        for (int i = 0; i < 10; i++) {

            if (i < paddingTopBottom) {
                views.setViewVisibility(paddingTopBottomIds[i], View.VISIBLE);
                views.setViewVisibility(paddingTopBottomIds[i + 10], View.VISIBLE);
            } else {
                views.setViewVisibility(paddingTopBottomIds[i], View.GONE);
                views.setViewVisibility(paddingTopBottomIds[i + 10], View.GONE);
            }

            if (i < paddingLeftRight) {
                views.setViewVisibility(paddingLeftRightIds[i], View.VISIBLE);
                views.setViewVisibility(paddingLeftRightIds[i + 10], View.VISIBLE);
            } else {
                views.setViewVisibility(paddingLeftRightIds[i], View.GONE);
                views.setViewVisibility(paddingLeftRightIds[i + 10], View.GONE);
            }
        }

        // The label and both buttons get background 0 (transparent) so the bar colour on linearTop
        // shows through. All three share the top menu text colour.
        views.setInt(ResourceIds.linearTop, "setBackgroundColor", MonthThemeColors.topMenuBgColor);

        views.setInt(ResourceIds.tvMainDisplayYYMM, "setBackgroundColor", 0);
        views.setInt(ResourceIds.btnTopRefresh, "setBackgroundColor", 0);
        views.setInt(ResourceIds.btnTopSetting, "setBackgroundColor", 0);

        views.setTextColor(ResourceIds.tvMainDisplayYYMM, MonthThemeColors.topMenuColor);
        views.setTextColor(ResourceIds.btnTopRefresh, MonthThemeColors.topMenuColor);
        views.setTextColor(ResourceIds.btnTopSetting, MonthThemeColors.topMenuColor);

        Calendar tmpCal = (Calendar) calendar.clone();

        // Header columns use the same Sunday and Saturday positions as the cells below, so both
        // rows colour the same columns.
        for (int i = 0; i < 7; i++) {
            views.setTextViewText(weekHeaderIds[i], MonthView.weekdayRotations[startDayOfWeek][i % 7]);

            if (i == sunPosition) {
                views.setTextColor(weekHeaderIds[i], MonthThemeColors.titleSundayColor);
                views.setInt(weekHeaderIds[i], "setBackgroundColor", MonthThemeColors.titleSundayBgColor);
            } else if (i == satPosition) {
                views.setTextColor(weekHeaderIds[i], MonthThemeColors.titleSaturdayColor);
                views.setInt(weekHeaderIds[i], "setBackgroundColor", MonthThemeColors.titleSaturdayBgColor);
            } else {
                views.setTextColor(weekHeaderIds[i], MonthThemeColors.titleWeekdayColor);
                views.setInt(weekHeaderIds[i], "setBackgroundColor", MonthThemeColors.titleWeekdayBgColor);
            }
        }

        // Determine the cell for the 1st day of the month
        tmpCal.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting start + 1 gives the column of the
        // 1st. A month starting on Wednesday (4) with start 0 gives 3, and the previous month has
        // 30 days in this example. With start 4 the same month gives -1, which wraps to 6 below.
        firstDayOffset = tmpCal.get(Calendar.DAY_OF_WEEK) - (startDayOfWeek + 1);

        // Handle negative values
        if (firstDayOffset < 0) {
            firstDayOffset += 7;
        }

        // Determine the total number of days in the month
        tmpCal.add(Calendar.MONTH, 1);
        // From the 1st, one month forward then one day back lands on the month's last day, e.g. 1
        // Feb to 1 Mar to 28 or 29 Feb.
        tmpCal.add(Calendar.DATE, -1);
        daysInMonth = tmpCal.get(Calendar.DAY_OF_MONTH);

        // Determine the total number of days in the previous month
        tmpCal = (Calendar) calendar.clone();
        tmpCal.add(Calendar.MONTH, -1);
        // Setting day 1 after stepping back keeps the next month step on the 1st. From 31 Mar, -1
        // month clamps to 28 Feb, day 1 gives 1 Feb, +1 month gives 1 Mar, and -1 day gives 28
        // Feb.
        tmpCal.set(Calendar.DAY_OF_MONTH, 1);
        tmpCal.add(Calendar.MONTH, 1);
        tmpCal.add(Calendar.DATE, -1);
        int daysInPreviousMonth = tmpCal.get(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < firstDayOffset; i++) {

            // Counts back from the previous month's last day: with 30 days and offset 3, cells 0,
            // 1 and 2 show 28, 29 and 30.
            int date = daysInPreviousMonth - (firstDayOffset - i - 1);

            views.setTextViewText(dateTextIds[i], String.valueOf(date));
            // Leading cells take the empty-cell colours whatever their column, so no weekend
            // colouring is applied to them.
            views.setTextColor(dateTextIds[i], MonthThemeColors.emptyCellColor);
            views.setFloat(dateTextIds[i], "setTextSize", dateFontSize);

            views.setInt(cellIds[i], "setBackgroundColor", MonthThemeColors.emptyCellBgColor);
            // Event strip backgrounds are set to 0 (transparent) in the leading, month and
            // trailing loops alike.
            views.setInt(eventLinearIds[i], "setBackgroundColor", 0);
        }

        for (int i = 0; i < daysInMonth; i++) {

            views.setTextViewText(dateTextIds[i + firstDayOffset], String.valueOf(i + 1));
            views.setFloat(dateTextIds[i + firstDayOffset], "setTextSize", dateFontSize);

            // Column is the grid index mod 7; e.g. offset 3 puts the 4th at index 6, which is
            // Saturday's column when start is 0.
            if ((i + firstDayOffset) % 7 == sunPosition) {
                views.setTextColor(dateTextIds[i + firstDayOffset], MonthThemeColors.sundayCellColor);
                views.setInt(cellIds[i + firstDayOffset], "setBackgroundColor", MonthThemeColors.sundayCellBgColor);
            } else if ((i + firstDayOffset) % 7 == satPosition) {
                views.setTextColor(dateTextIds[i + firstDayOffset], MonthThemeColors.saturdayCellColor);
                views.setInt(cellIds[i + firstDayOffset], "setBackgroundColor", MonthThemeColors.saturdayCellBgColor);
            } else {
                views.setTextColor(dateTextIds[i + firstDayOffset], MonthThemeColors.weekdayCellColor);
                views.setInt(cellIds[i + firstDayOffset], "setBackgroundColor", MonthThemeColors.weekdayCellBgColor);
            }

            views.setInt(eventLinearIds[i + firstDayOffset], "setBackgroundColor", 0);
        }

        // Inherited fields. dayOfMonth gets the first previous-month date shown (30 - 3 + 1 = 28 in
        // the example above, 0 when the grid starts on the 1st), and spanDays the count of
        // trailing next-month cells.
        dayOfMonth = firstDayOffset > 0 ? daysInPreviousMonth - firstDayOffset + 1 : 0;
        // firstDayOffset is at most 6 and a month has at most 31 days, so at most 37 cells are
        // used. spanDays therefore lies between 5 (offset 6, 31 days) and 14 (offset 0, 28 days).
        spanDays = 42 - (firstDayOffset + daysInMonth);

        for (int i = firstDayOffset + daysInMonth; i < 42; i++) {
            // Next-month dates restart at 1 in the first free cell. Offset 3 and 30 days fill 33
            // cells, leaving cells 33–41 for dates 1–9.
            int date = i - (firstDayOffset + daysInMonth) + 1;

            views.setTextViewText(dateTextIds[i], String.valueOf(date));
            views.setTextColor(dateTextIds[i], MonthThemeColors.emptyCellColor);
            views.setFloat(dateTextIds[i], "setTextSize", dateFontSize);

            views.setInt(cellIds[i], "setBackgroundColor", MonthThemeColors.emptyCellBgColor);
            views.setInt(eventLinearIds[i], "setBackgroundColor", 0);
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        Calendar today = Calendar.getInstance();

        int todayYear = today.get(Calendar.YEAR);
        int todayMonth = today.get(Calendar.MONTH) + 1;
        int todayDate = today.get(Calendar.DATE);

        // Runs only when the shown month is the current one. The today colours replace the weekday
        // or weekend colours because they are written after them. Today's cell is offset + date -
        // 1, so offset 3 and the 15th give cell 17.
        if (year == todayYear && month == todayMonth) {

            views.setTextColor(dateTextIds[firstDayOffset + todayDate - 1], MonthThemeColors.todayCellColor);
            views.setInt(cellIds[firstDayOffset + todayDate - 1], "setBackgroundColor", MonthThemeColors.todayCellBgColor);
            views.setInt(eventLinearIds[firstDayOffset + todayDate - 1], "setBackgroundColor", 0);
        }

        // The default 1 shows the lines. Any other stored value makes them INVISIBLE, which keeps
        // their space in the layout, unlike GONE.
        int visible = Preferences.getInt2("WIDGET_CELL_VISIBLE", 1) == 1 ? View.VISIBLE : View.INVISIBLE;

        // Every grid line first takes the inner-line visibility, and the outline block below sets
        // the edges again. If the order were reversed, the inner setting would overwrite the
        // outline one.
        for (int i = 0; i < horizontalLineIds.length; i++) {
            views.setInt(horizontalLineIds[i], "setVisibility", visible);
            views.setInt(horizontalLineIds[i], "setBackgroundColor", MonthThemeColors.lineColor);
        }

        for (int i = 0; i < verticalLineIds.length; i++) {
            views.setInt(verticalLineIds[i], "setVisibility", visible);
            views.setInt(verticalLineIds[i], "setBackgroundColor", MonthThemeColors.lineColor);
        }

        views.setInt(ResourceIds.toplv, "setBackgroundColor", MonthThemeColors.lineColor);

        visible = Preferences.getInt2("WIDGET_OUTLINE_VISIBLE", 1) == 1 ? View.VISIBLE : View.INVISIBLE;

        // The outer edge is the first and last horizontal lines plus the first and last of each
        // group of eight vertical lines (00/07, 08/15 … 48/55), one pair for each of the seven
        // rows.
        views.setInt(ResourceIds.lh00, "setVisibility", visible);
        views.setInt(ResourceIds.lh07, "setVisibility", visible);
        views.setInt(ResourceIds.lv00, "setVisibility", visible);
        views.setInt(ResourceIds.lv07, "setVisibility", visible);
        views.setInt(ResourceIds.lv08, "setVisibility", visible);
        views.setInt(ResourceIds.lv15, "setVisibility", visible);
        views.setInt(ResourceIds.lv16, "setVisibility", visible);
        views.setInt(ResourceIds.lv23, "setVisibility", visible);
        views.setInt(ResourceIds.lv24, "setVisibility", visible);
        views.setInt(ResourceIds.lv31, "setVisibility", visible);
        views.setInt(ResourceIds.lv32, "setVisibility", visible);
        views.setInt(ResourceIds.lv39, "setVisibility", visible);
        views.setInt(ResourceIds.lv40, "setVisibility", visible);
        views.setInt(ResourceIds.lv47, "setVisibility", visible);
        views.setInt(ResourceIds.lv48, "setVisibility", visible);
        views.setInt(ResourceIds.lv55, "setVisibility", visible);

        views.setInt(ResourceIds.toplv, "setVisibility", visible);

    }

    /**
     * Maps each array index to its layout id. drawMonth and the hooks rely on index i naming the
     * same cell in cellIds, dateLinearIds, dateTextIds and eventLinearIds.
     */
    private void bindViews() {

        weekHeaderIds[0] = ResourceIds.top00;
        weekHeaderIds[1] = ResourceIds.top01;
        weekHeaderIds[2] = ResourceIds.top02;
        weekHeaderIds[3] = ResourceIds.top03;
        weekHeaderIds[4] = ResourceIds.top04;
        weekHeaderIds[5] = ResourceIds.top05;
        weekHeaderIds[6] = ResourceIds.top06;

        cellIds[0] = ResourceIds.cell00;
        cellIds[1] = ResourceIds.cell01;
        cellIds[2] = ResourceIds.cell02;
        cellIds[3] = ResourceIds.cell03;
        cellIds[4] = ResourceIds.cell04;
        cellIds[5] = ResourceIds.cell05;
        cellIds[6] = ResourceIds.cell06;
        cellIds[7] = ResourceIds.cell07;
        cellIds[8] = ResourceIds.cell08;
        cellIds[9] = ResourceIds.cell09;
        cellIds[10] = ResourceIds.cell10;
        cellIds[11] = ResourceIds.cell11;
        cellIds[12] = ResourceIds.cell12;
        cellIds[13] = ResourceIds.cell13;
        cellIds[14] = ResourceIds.cell14;
        cellIds[15] = ResourceIds.cell15;
        cellIds[16] = ResourceIds.cell16;
        cellIds[17] = ResourceIds.cell17;
        cellIds[18] = ResourceIds.cell18;
        cellIds[19] = ResourceIds.cell19;
        cellIds[20] = ResourceIds.cell20;
        cellIds[21] = ResourceIds.cell21;
        cellIds[22] = ResourceIds.cell22;
        cellIds[23] = ResourceIds.cell23;
        cellIds[24] = ResourceIds.cell24;
        cellIds[25] = ResourceIds.cell25;
        cellIds[26] = ResourceIds.cell26;
        cellIds[27] = ResourceIds.cell27;
        cellIds[28] = ResourceIds.cell28;
        cellIds[29] = ResourceIds.cell29;
        cellIds[30] = ResourceIds.cell30;
        cellIds[31] = ResourceIds.cell31;
        cellIds[32] = ResourceIds.cell32;
        cellIds[33] = ResourceIds.cell33;
        cellIds[34] = ResourceIds.cell34;
        cellIds[35] = ResourceIds.cell35;
        cellIds[36] = ResourceIds.cell36;
        cellIds[37] = ResourceIds.cell37;
        cellIds[38] = ResourceIds.cell38;
        cellIds[39] = ResourceIds.cell39;
        cellIds[40] = ResourceIds.cell40;
        cellIds[41] = ResourceIds.cell41;

        dateLinearIds[0] = ResourceIds.dateLinear00;
        dateLinearIds[1] = ResourceIds.dateLinear01;
        dateLinearIds[2] = ResourceIds.dateLinear02;
        dateLinearIds[3] = ResourceIds.dateLinear03;
        dateLinearIds[4] = ResourceIds.dateLinear04;
        dateLinearIds[5] = ResourceIds.dateLinear05;
        dateLinearIds[6] = ResourceIds.dateLinear06;
        dateLinearIds[7] = ResourceIds.dateLinear07;
        dateLinearIds[8] = ResourceIds.dateLinear08;
        dateLinearIds[9] = ResourceIds.dateLinear09;
        dateLinearIds[10] = ResourceIds.dateLinear10;
        dateLinearIds[11] = ResourceIds.dateLinear11;
        dateLinearIds[12] = ResourceIds.dateLinear12;
        dateLinearIds[13] = ResourceIds.dateLinear13;
        dateLinearIds[14] = ResourceIds.dateLinear14;
        dateLinearIds[15] = ResourceIds.dateLinear15;
        dateLinearIds[16] = ResourceIds.dateLinear16;
        dateLinearIds[17] = ResourceIds.dateLinear17;
        dateLinearIds[18] = ResourceIds.dateLinear18;
        dateLinearIds[19] = ResourceIds.dateLinear19;
        dateLinearIds[20] = ResourceIds.dateLinear20;
        dateLinearIds[21] = ResourceIds.dateLinear21;
        dateLinearIds[22] = ResourceIds.dateLinear22;
        dateLinearIds[23] = ResourceIds.dateLinear23;
        dateLinearIds[24] = ResourceIds.dateLinear24;
        dateLinearIds[25] = ResourceIds.dateLinear25;
        dateLinearIds[26] = ResourceIds.dateLinear26;
        dateLinearIds[27] = ResourceIds.dateLinear27;
        dateLinearIds[28] = ResourceIds.dateLinear28;
        dateLinearIds[29] = ResourceIds.dateLinear29;
        dateLinearIds[30] = ResourceIds.dateLinear30;
        dateLinearIds[31] = ResourceIds.dateLinear31;
        dateLinearIds[32] = ResourceIds.dateLinear32;
        dateLinearIds[33] = ResourceIds.dateLinear33;
        dateLinearIds[34] = ResourceIds.dateLinear34;
        dateLinearIds[35] = ResourceIds.dateLinear35;
        dateLinearIds[36] = ResourceIds.dateLinear36;
        dateLinearIds[37] = ResourceIds.dateLinear37;
        dateLinearIds[38] = ResourceIds.dateLinear38;
        dateLinearIds[39] = ResourceIds.dateLinear39;
        dateLinearIds[40] = ResourceIds.dateLinear40;
        dateLinearIds[41] = ResourceIds.dateLinear41;

        dateTextIds[0] = ResourceIds.tvDate00;
        dateTextIds[1] = ResourceIds.tvDate01;
        dateTextIds[2] = ResourceIds.tvDate02;
        dateTextIds[3] = ResourceIds.tvDate03;
        dateTextIds[4] = ResourceIds.tvDate04;
        dateTextIds[5] = ResourceIds.tvDate05;
        dateTextIds[6] = ResourceIds.tvDate06;
        dateTextIds[7] = ResourceIds.tvDate07;
        dateTextIds[8] = ResourceIds.tvDate08;
        dateTextIds[9] = ResourceIds.tvDate09;
        dateTextIds[10] = ResourceIds.tvDate10;
        dateTextIds[11] = ResourceIds.tvDate11;
        dateTextIds[12] = ResourceIds.tvDate12;
        dateTextIds[13] = ResourceIds.tvDate13;
        dateTextIds[14] = ResourceIds.tvDate14;
        dateTextIds[15] = ResourceIds.tvDate15;
        dateTextIds[16] = ResourceIds.tvDate16;
        dateTextIds[17] = ResourceIds.tvDate17;
        dateTextIds[18] = ResourceIds.tvDate18;
        dateTextIds[19] = ResourceIds.tvDate19;
        dateTextIds[20] = ResourceIds.tvDate20;
        dateTextIds[21] = ResourceIds.tvDate21;
        dateTextIds[22] = ResourceIds.tvDate22;
        dateTextIds[23] = ResourceIds.tvDate23;
        dateTextIds[24] = ResourceIds.tvDate24;
        dateTextIds[25] = ResourceIds.tvDate25;
        dateTextIds[26] = ResourceIds.tvDate26;
        dateTextIds[27] = ResourceIds.tvDate27;
        dateTextIds[28] = ResourceIds.tvDate28;
        dateTextIds[29] = ResourceIds.tvDate29;
        dateTextIds[30] = ResourceIds.tvDate30;
        dateTextIds[31] = ResourceIds.tvDate31;
        dateTextIds[32] = ResourceIds.tvDate32;
        dateTextIds[33] = ResourceIds.tvDate33;
        dateTextIds[34] = ResourceIds.tvDate34;
        dateTextIds[35] = ResourceIds.tvDate35;
        dateTextIds[36] = ResourceIds.tvDate36;
        dateTextIds[37] = ResourceIds.tvDate37;
        dateTextIds[38] = ResourceIds.tvDate38;
        dateTextIds[39] = ResourceIds.tvDate39;
        dateTextIds[40] = ResourceIds.tvDate40;
        dateTextIds[41] = ResourceIds.tvDate41;

        eventLinearIds[0] = ResourceIds.eventLinear00;
        eventLinearIds[1] = ResourceIds.eventLinear01;
        eventLinearIds[2] = ResourceIds.eventLinear02;
        eventLinearIds[3] = ResourceIds.eventLinear03;
        eventLinearIds[4] = ResourceIds.eventLinear04;
        eventLinearIds[5] = ResourceIds.eventLinear05;
        eventLinearIds[6] = ResourceIds.eventLinear06;
        eventLinearIds[7] = ResourceIds.eventLinear07;
        eventLinearIds[8] = ResourceIds.eventLinear08;
        eventLinearIds[9] = ResourceIds.eventLinear09;
        eventLinearIds[10] = ResourceIds.eventLinear10;
        eventLinearIds[11] = ResourceIds.eventLinear11;
        eventLinearIds[12] = ResourceIds.eventLinear12;
        eventLinearIds[13] = ResourceIds.eventLinear13;
        eventLinearIds[14] = ResourceIds.eventLinear14;
        eventLinearIds[15] = ResourceIds.eventLinear15;
        eventLinearIds[16] = ResourceIds.eventLinear16;
        eventLinearIds[17] = ResourceIds.eventLinear17;
        eventLinearIds[18] = ResourceIds.eventLinear18;
        eventLinearIds[19] = ResourceIds.eventLinear19;
        eventLinearIds[20] = ResourceIds.eventLinear20;
        eventLinearIds[21] = ResourceIds.eventLinear21;
        eventLinearIds[22] = ResourceIds.eventLinear22;
        eventLinearIds[23] = ResourceIds.eventLinear23;
        eventLinearIds[24] = ResourceIds.eventLinear24;
        eventLinearIds[25] = ResourceIds.eventLinear25;
        eventLinearIds[26] = ResourceIds.eventLinear26;
        eventLinearIds[27] = ResourceIds.eventLinear27;
        eventLinearIds[28] = ResourceIds.eventLinear28;
        eventLinearIds[29] = ResourceIds.eventLinear29;
        eventLinearIds[30] = ResourceIds.eventLinear30;
        eventLinearIds[31] = ResourceIds.eventLinear31;
        eventLinearIds[32] = ResourceIds.eventLinear32;
        eventLinearIds[33] = ResourceIds.eventLinear33;
        eventLinearIds[34] = ResourceIds.eventLinear34;
        eventLinearIds[35] = ResourceIds.eventLinear35;
        eventLinearIds[36] = ResourceIds.eventLinear36;
        eventLinearIds[37] = ResourceIds.eventLinear37;
        eventLinearIds[38] = ResourceIds.eventLinear38;
        eventLinearIds[39] = ResourceIds.eventLinear39;
        eventLinearIds[40] = ResourceIds.eventLinear40;
        eventLinearIds[41] = ResourceIds.eventLinear41;

        horizontalLineIds[0] = ResourceIds.lh00;
        horizontalLineIds[1] = ResourceIds.lh01;
        horizontalLineIds[2] = ResourceIds.lh02;
        horizontalLineIds[3] = ResourceIds.lh03;
        horizontalLineIds[4] = ResourceIds.lh04;
        horizontalLineIds[5] = ResourceIds.lh05;
        horizontalLineIds[6] = ResourceIds.lh06;
        horizontalLineIds[7] = ResourceIds.lh07;

        verticalLineIds[0] = ResourceIds.lv00;
        verticalLineIds[1] = ResourceIds.lv01;
        verticalLineIds[2] = ResourceIds.lv02;
        verticalLineIds[3] = ResourceIds.lv03;
        verticalLineIds[4] = ResourceIds.lv04;
        verticalLineIds[5] = ResourceIds.lv05;
        verticalLineIds[6] = ResourceIds.lv06;
        verticalLineIds[7] = ResourceIds.lv07;
        verticalLineIds[8] = ResourceIds.lv08;
        verticalLineIds[9] = ResourceIds.lv09;
        verticalLineIds[10] = ResourceIds.lv10;
        verticalLineIds[11] = ResourceIds.lv11;
        verticalLineIds[12] = ResourceIds.lv12;
        verticalLineIds[13] = ResourceIds.lv13;
        verticalLineIds[14] = ResourceIds.lv14;
        verticalLineIds[15] = ResourceIds.lv15;
        verticalLineIds[16] = ResourceIds.lv16;
        verticalLineIds[17] = ResourceIds.lv17;
        verticalLineIds[18] = ResourceIds.lv18;
        verticalLineIds[19] = ResourceIds.lv19;
        verticalLineIds[20] = ResourceIds.lv20;
        verticalLineIds[21] = ResourceIds.lv21;
        verticalLineIds[22] = ResourceIds.lv22;
        verticalLineIds[23] = ResourceIds.lv23;
        verticalLineIds[24] = ResourceIds.lv24;
        verticalLineIds[25] = ResourceIds.lv25;
        verticalLineIds[26] = ResourceIds.lv26;
        verticalLineIds[27] = ResourceIds.lv27;
        verticalLineIds[28] = ResourceIds.lv28;
        verticalLineIds[29] = ResourceIds.lv29;
        verticalLineIds[30] = ResourceIds.lv30;
        verticalLineIds[31] = ResourceIds.lv31;
        verticalLineIds[32] = ResourceIds.lv32;
        verticalLineIds[33] = ResourceIds.lv33;
        verticalLineIds[34] = ResourceIds.lv34;
        verticalLineIds[35] = ResourceIds.lv35;
        verticalLineIds[36] = ResourceIds.lv36;
        verticalLineIds[37] = ResourceIds.lv37;
        verticalLineIds[38] = ResourceIds.lv38;
        verticalLineIds[39] = ResourceIds.lv39;
        verticalLineIds[40] = ResourceIds.lv40;
        verticalLineIds[41] = ResourceIds.lv41;
        verticalLineIds[42] = ResourceIds.lv42;
        verticalLineIds[43] = ResourceIds.lv43;
        verticalLineIds[44] = ResourceIds.lv44;
        verticalLineIds[45] = ResourceIds.lv45;
        verticalLineIds[46] = ResourceIds.lv46;
        verticalLineIds[47] = ResourceIds.lv47;
        verticalLineIds[48] = ResourceIds.lv48;
        verticalLineIds[49] = ResourceIds.lv49;
        verticalLineIds[50] = ResourceIds.lv50;
        verticalLineIds[51] = ResourceIds.lv51;
        verticalLineIds[52] = ResourceIds.lv52;
        verticalLineIds[53] = ResourceIds.lv53;
        verticalLineIds[54] = ResourceIds.lv54;
        verticalLineIds[55] = ResourceIds.lv55;

        // Indexes 0–9 and 10–19 are the two halves that drawMonth toggles in pairs, as are the
        // left/right ids below.
        paddingTopBottomIds[0] = ResourceIds.paddingTopBottom00;
        paddingTopBottomIds[1] = ResourceIds.paddingTopBottom01;
        paddingTopBottomIds[2] = ResourceIds.paddingTopBottom02;
        paddingTopBottomIds[3] = ResourceIds.paddingTopBottom03;
        paddingTopBottomIds[4] = ResourceIds.paddingTopBottom04;
        paddingTopBottomIds[5] = ResourceIds.paddingTopBottom05;
        paddingTopBottomIds[6] = ResourceIds.paddingTopBottom06;
        paddingTopBottomIds[7] = ResourceIds.paddingTopBottom07;
        paddingTopBottomIds[8] = ResourceIds.paddingTopBottom08;
        paddingTopBottomIds[9] = ResourceIds.paddingTopBottom09;
        paddingTopBottomIds[10] = ResourceIds.paddingTopBottom10;
        paddingTopBottomIds[11] = ResourceIds.paddingTopBottom11;
        paddingTopBottomIds[12] = ResourceIds.paddingTopBottom12;
        paddingTopBottomIds[13] = ResourceIds.paddingTopBottom13;
        paddingTopBottomIds[14] = ResourceIds.paddingTopBottom14;
        paddingTopBottomIds[15] = ResourceIds.paddingTopBottom15;
        paddingTopBottomIds[16] = ResourceIds.paddingTopBottom16;
        paddingTopBottomIds[17] = ResourceIds.paddingTopBottom17;
        paddingTopBottomIds[18] = ResourceIds.paddingTopBottom18;
        paddingTopBottomIds[19] = ResourceIds.paddingTopBottom19;

        paddingLeftRightIds[0] = ResourceIds.paddingLeftRight00;
        paddingLeftRightIds[1] = ResourceIds.paddingLeftRight01;
        paddingLeftRightIds[2] = ResourceIds.paddingLeftRight02;
        paddingLeftRightIds[3] = ResourceIds.paddingLeftRight03;
        paddingLeftRightIds[4] = ResourceIds.paddingLeftRight04;
        paddingLeftRightIds[5] = ResourceIds.paddingLeftRight05;
        paddingLeftRightIds[6] = ResourceIds.paddingLeftRight06;
        paddingLeftRightIds[7] = ResourceIds.paddingLeftRight07;
        paddingLeftRightIds[8] = ResourceIds.paddingLeftRight08;
        paddingLeftRightIds[9] = ResourceIds.paddingLeftRight09;
        paddingLeftRightIds[10] = ResourceIds.paddingLeftRight10;
        paddingLeftRightIds[11] = ResourceIds.paddingLeftRight11;
        paddingLeftRightIds[12] = ResourceIds.paddingLeftRight12;
        paddingLeftRightIds[13] = ResourceIds.paddingLeftRight13;
        paddingLeftRightIds[14] = ResourceIds.paddingLeftRight14;
        paddingLeftRightIds[15] = ResourceIds.paddingLeftRight15;
        paddingLeftRightIds[16] = ResourceIds.paddingLeftRight16;
        paddingLeftRightIds[17] = ResourceIds.paddingLeftRight17;
        paddingLeftRightIds[18] = ResourceIds.paddingLeftRight18;
        paddingLeftRightIds[19] = ResourceIds.paddingLeftRight19;
    }

    /**
     * Rebuilds the widget for the current month: header text, then grid, then events. drawMonth
     * runs before populateEvents, so the inherited dayOfMonth and spanDays already hold this
     * month's values when it runs.
     */
    public void updateWidget() {
        calendar = Calendar.getInstance();

        String strYYMM = DateFormatter.formatNumericDate(calendar.getTimeInMillis());

        views.setTextViewText(ResourceIds.tvMainDisplayYYMM, strYYMM);

        drawMonth(calendar);

        Calendar minCal = (Calendar) calendar.clone();
        Calendar maxCal = (Calendar) calendar.clone();

        // A margin of 70 days on each side covers the whole grid. The first cell is at most 36
        // days before today (today the 31st, offset 6) and the last is at most 41 days after it
        // (today the 1st in cell 0).
        minCal.add(Calendar.DATE, -70);
        maxCal.add(Calendar.DATE, 70);

        final Time julianStart = new Time();
        julianStart.set(minCal.getTimeInMillis());
        // Each bound becomes a Julian day number using the local UTC offset. One Time object is
        // reused for both bounds, and toMillis(false) does not ignore daylight saving.
        int startDay = Time.getJulianDay(julianStart.toMillis(false), julianStart.gmtoff);
        julianStart.set(maxCal.getTimeInMillis());
        int endDay = Time.getJulianDay(julianStart.toMillis(false), julianStart.gmtoff);

        // The result replaces the inherited events list. When it is null or empty, no event pass
        // runs and the grid shows dates only.
        events = CalendarRepositoryHolder.getDataSource().queryInstanceLite(null, null, startDay, endDay);

        if (events != null && events.size() > 0) {
            // The renderer counts the grid from the 1st of the month shown.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            populateEvents();
        }
    }

    @Override
    protected void onDayCleared(int day) {
        // Recolours the date number of grid cell day with the holiday colour; the cell background
        // stays as drawMonth set it.
        views.setTextColor(dateTextIds[day], MonthThemeColors.holidayCellColor);
    }


    @Override
    protected void onDayTitle(int day, String title) {
        // Each call appends a new child to the cell's date row, so repeated titles stack.
        // String.valueOf turns a null title into the text "null".
        RemoteViews eventView = new RemoteViews(packageName, LayoutResources.widget_item_special);
        eventView.setTextViewText(ResourceIds.tvDate, String.valueOf(title));
        eventView.setTextColor(ResourceIds.tvDate, MonthThemeColors.weekdayCellColor);
        views.addView(dateLinearIds[day], eventView);
    }

    @Override
    protected void onDayEvent(int day, String name, int color, boolean hasTime, boolean isPast) {
        RemoteViews eventView = new RemoteViews(packageName, LayoutResources.widget_item_event);
        eventView.setTextViewText(ResourceIds.tvEvent, name);
        eventView.setTextColor(ResourceIds.tvEvent, color);
        // Entries use the event font size from the settings and stay on one line, so long names do
        // not grow the cell.
        eventView.setFloat(ResourceIds.tvEvent, "setTextSize", eventFontSize);
        eventView.setBoolean(ResourceIds.tvEvent, "setSingleLine", true);

        // Timed or past entries also get a tinted background; all other entries show coloured text
        // only.
        if (hasTime || isPast) {
            // Background is the event color with its alpha byte lowered
            int shiftColor = color - 0xAA000000;
            eventView.setInt(ResourceIds.tvEvent, "setBackgroundColor", shiftColor);
        }

        // Appended to the cell's event list; in this class only onPrepare empties that list.
        views.addView(eventLinearIds[day], eventView);
    }

    @Override
    protected void onPrepare() {
        // Clears every cell's event list and titles so those from an earlier draw into the same
        // RemoteViews are not stacked again.
        for (int i = 0; i < 42; i++) {
            views.removeAllViews(eventLinearIds[i]);
            views.removeAllViews(dateLinearIds[i]);
        }
    }
}
