/*
 * Builds and runs the settings screen for one home-screen calendar widget, switching between a
 * month-grid menu and an agenda-list menu by a per-widget view type stored in Preferences.
 * onCreate reads the widget id from the launching intent, loads a theme, fills the option label
 * lists and builds a sectioned ListView. Every row carries a numeric id: ids below 100 belong to
 * the month menu and ids from 100 up to the agenda menu. The same id selects which picker opens,
 * which Preferences key is read for the row label or color swatch, and which key a chosen value is
 * written to. Only the view type key includes the widget id; every other key is shared.
 */
package com.talvaza.gurucalendarproject.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.dialog.ColorPickerDialog;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.sync.EventListThemeColors;
import com.talvaza.gurucalendarproject.sync.MonthThemeColors;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;

import java.util.ArrayList;

/**
 * Activity that edits widget appearance settings; the switch statements below must use the same
 * ids as the MenuItem2 rows built in buildBasicMenu and buildExtendedMenu.
 */
public class WidgetConfigureActivity extends Activity {
    /**
     * Application context taken in onCreate; it is not the activity itself.
     */
    Context context;
    /**
     * Self reference assigned in onCreate and passed as the owner of the PopupMenu and
     * ColorPickerDialog, so those pickers only work after onCreate has run.
     */
    WidgetConfigureActivity activity;
    ListView settingList;
    SectionedListAdapter adapter;

    /**
     * Copy of the stored WIDGET_VIEWTYPE_<widgetId> value (0 month, 1 agenda); restoreDefaults
     * uses it to choose which group of keys to reset, and onBasicValueSaved updates it when the
     * user switches type.
     */
    int widgetType;

    /**
     * Starts as INVALID_APPWIDGET_ID so that onCreate can tell when the intent carried no widget
     * id and close the screen.
     */
    int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    /**
     * Label lists are null until initOptionLists runs; the label methods index straight into them,
     * so they must be filled before any row label is drawn.
     */
    ArrayList<String> opacityOptions = null;
    ArrayList<String> paddingOptions = null;
    ArrayList<String> visibilityOptions = null;
    ArrayList<String> viewTypeOptions = null;
    ArrayList<String> periodOptions = null;

    /**
     * Paints the root layout and the settings list white; it needs the content view set first,
     * because findViewById returns null before setContentView.
     */
    private void setWhiteBackgrounds() {
        LinearLayout main = (LinearLayout)findViewById(ResourceIds.linearMain);
        main.setBackgroundColor(Color.WHITE);

        ListView listView = (ListView)findViewById(ResourceIds.listSetting);
        listView.setBackgroundColor(Color.WHITE);
    }

    /**
     * Fills the label lists; in each list the position is the value stored in Preferences, so the
     * order of the add calls is the stored encoding.
     */
    private void initOptionLists() {
        //뷰타입
        viewTypeOptions = new ArrayList<String>();
        // Index 0 is the month view and index 1 is the agenda view, matching the widgetType checks
        // elsewhere.
        viewTypeOptions.add(getString(StringResourceIds.notify_widget_month)); //0
        viewTypeOptions.add(getString(StringResourceIds.notify_widget_agenda)); //1

        //투명도 옵션 선택 옵션 0~10
        opacityOptions = new ArrayList<String>();
        // Eleven opacity labels, index 0 to 10, one per 10% step; a stored transparency of 4 shows
        // "40%", and only the two ends carry an extra word.
        opacityOptions.add("0%("+getString(StringResourceIds.opacity)+")"); //0
        opacityOptions.add("10%"); //1
        opacityOptions.add("20%"); //2
        opacityOptions.add("30%"); //3
        opacityOptions.add("40%"); //4
        opacityOptions.add("50%"); //5
        opacityOptions.add("60%"); //6
        opacityOptions.add("70%"); //7
        opacityOptions.add("80%"); //8
        opacityOptions.add("90%"); //9
        opacityOptions.add("100%("+getString(StringResourceIds.transparent)+")"); //10

        //보이기, 안보이기
        visibilityOptions = new ArrayList<String>();
        // Index 0 means hidden and index 1 means shown; most visibility keys default to 1.
        visibilityOptions.add(getString(StringResourceIds.invisible)); //0
        visibilityOptions.add(getString(StringResourceIds.visible));//1

        //패딩 옵션 선택 옵션
        paddingOptions = new ArrayList<String>();
        // Padding levels 0 to 10; index 0 shows the "none" string, and the others show the number
        // itself.
        paddingOptions.add(getString(StringResourceIds.none)); //0
        paddingOptions.add("1"); //1
        paddingOptions.add("2"); //2
        paddingOptions.add("3"); //3
        paddingOptions.add("4"); //4
        paddingOptions.add("5"); //5
        paddingOptions.add("6"); //6
        paddingOptions.add("7"); //7
        paddingOptions.add("8"); //8
        paddingOptions.add("9"); //9
        paddingOptions.add("10"); //10

        //일정표시기간
        periodOptions = new ArrayList<String>();
        // Nine display periods, index 0 to 8; showPeriodLabel falls back to index 3, the one-week
        // label, when nothing is stored.
        periodOptions.add(getString(StringResourceIds.oneday));//0
        periodOptions.add(getString(StringResourceIds.twoday));//1
        periodOptions.add(getString(StringResourceIds.threeday));//2
        periodOptions.add(getString(StringResourceIds.oneweek));//3
        periodOptions.add(getString(StringResourceIds.twoweeks));//4
        periodOptions.add(getString(StringResourceIds.threeweeks));//5
        periodOptions.add(getString(StringResourceIds.onemonth));//6
        periodOptions.add(getString(StringResourceIds.twomonths));//7
        periodOptions.add(getString(StringResourceIds.threemonths));//8
    }

    /**
     * Replaces the list adapter with a fresh SectionedListAdapter filled for the current stored
     * view type; it runs at start-up and again whenever the view type changes, so the whole menu
     * swaps at once.
     */
    private void setupSettingList() {
        settingList = (ListView)findViewById(ResourceIds.listSetting);
        adapter = new SectionedListAdapter(this);

        // Reads the per-widget key directly rather than the widgetType field; any value other than
        // 1 gets the month menu.
        int viewType = Preferences.getInt2("WIDGET_VIEWTYPE_"+widgetId, 0);
        if (viewType == 1) {
            buildExtendedMenu();
        } else {
            buildBasicMenu();
        }

        settingList.setAdapter(adapter);
        // A divider color is set, but with a height of 0 no divider space is drawn between rows.
        settingList.setDivider(new ColorDrawable(0xffe1e1e1));
        settingList.setDividerHeight(0);
        settingList.setHeaderDividersEnabled(false);
        settingList.setFooterDividersEnabled(false);
        // Row taps go to ItemClickListener, which is given this activity.
        settingList.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Month-grid menu. Rows built with a second argument of 2 are the ids that showOptionPicker
     * handles, rows with 3 are the ids in the color switches, and rows with 4 carry two extra
     * numbers.
     */
    private void buildBasicMenu() {
        ArrayList<MenuItem2> items;

        // Calendar Section
        items = new ArrayList<MenuItem2>();
        // Id 0 is the view type row; choosing a value for it ends in onBasicValueSaved, which
        // rebuilds this list.
        items.add(new MenuItem2(0, 2, getString(StringResourceIds.menu_viewtype), getString(StringResourceIds.menu_viewtype_des), 0, 0));
        items.add(new MenuItem2(1, 2, getString(StringResourceIds.menu_transparentbg), getString(StringResourceIds.menu_transparentbg_des), 0, 0));
        items.add(new MenuItem2(2, 2, getString(StringResourceIds.menu_transparentline), getString(StringResourceIds.menu_widget_transparentline_des), 0, 0));
        adapter.addSection(getString(StringResourceIds.calendar), new MenuAdapter(this, items));

        // Font Size Section
        items = new ArrayList<MenuItem2>();
        // The font size rows get literal values 14 and 8, the same numbers restoreDefaults writes
        // to WIDGET_EVENT_DATE_FONTSIZE and WIDGET_EVENT_TITLE_FONTSIZE; no stored value is read
        // here.
        items.add(new MenuItem2(29, 4, getString(StringResourceIds.menu_datefontsize), "", 25, 14));
        items.add(new MenuItem2(30, 4, getString(StringResourceIds.menu_titlefontsize), "", 25, 8));
        adapter.addSection(getString(StringResourceIds.fontsize), new MenuAdapter(this, items));

        // Margin Section
        items = new ArrayList<MenuItem2>();
        // Ids 6 and 7 map to the top/bottom and left/right padding keys in savePaddingPref and
        // showPaddingLabel.
        items.add(new MenuItem2(6, 2, getString(StringResourceIds.menu_topbottommargin), getString(StringResourceIds.menu_topbottommargin_des), 0, 0));
        items.add(new MenuItem2(7, 2, getString(StringResourceIds.menu_leftrightmargin), getString(StringResourceIds.menu_leftrightmargin_des), 0, 0));
        adapter.addSection(getString(StringResourceIds.margin), new MenuAdapter(this, items));

        // Line Section
        items = new ArrayList<MenuItem2>();
        // Id 3 maps to WIDGET_CELL_VISIBLE, id 4 to WIDGET_OUTLINE_VISIBLE, and id 5 to
        // WIDGET_LINE_COLOR.
        items.add(new MenuItem2(3, 2, getString(StringResourceIds.menu_dateline), getString(StringResourceIds.menu_widget_dateline_des), 0, 0));
        items.add(new MenuItem2(4, 2, getString(StringResourceIds.menu_widgetline), getString(StringResourceIds.menu_widgetline_des), 0, 0));
        items.add(new MenuItem2(5, 3, getString(StringResourceIds.menu_linecolor), getString(StringResourceIds.menu_linecolor_des), 0, 0));
        adapter.addSection(getString(StringResourceIds.line), new MenuAdapter(this, items));

        // Top Menu Section
        items = new ArrayList<MenuItem2>();
        items.add(new MenuItem2(8, 3, getString(StringResourceIds.menu_menufontcolor), getString(StringResourceIds.menu_menufontcolor_des), 0, 0));
        items.add(new MenuItem2(9, 3, getString(StringResourceIds.menu_menubg), getString(StringResourceIds.menu_menubg_des), 0, 0));
        adapter.addSection(getString(StringResourceIds.topmenu), new MenuAdapter(this, items));


        // Title Color Section
        items = new ArrayList<MenuItem2>();
        // Ids 10 to 15 are the weekday header text and background colors; they must stay in step
        // with the same ids in saveColorPref, showColorPicker and updateColorPreview.
        items.add(new MenuItem2(10, 3, getString(StringResourceIds.color_sundaytext), getString(StringResourceIds.color_topsundaytext_des), 0, 0));
        items.add(new MenuItem2(11, 3, getString(StringResourceIds.color_saturdaytext), getString(StringResourceIds.color_topsaturdaytext_des), 0, 0));
        items.add(new MenuItem2(12, 3, getString(StringResourceIds.color_weekdaytext), getString(StringResourceIds.color_topweekdaytext_des), 0, 0));
        items.add(new MenuItem2(13, 3, getString(StringResourceIds.color_sundaybg), getString(StringResourceIds.color_topsundaybg_des), 0, 0));
        items.add(new MenuItem2(14, 3, getString(StringResourceIds.color_saturdaybg), getString(StringResourceIds.color_topsaturdaybg_des), 0, 0));
        items.add(new MenuItem2(15, 3, getString(StringResourceIds.color_weekdaybg), getString(StringResourceIds.color_topweekdaybg_des), 0, 0));
        adapter.addSection(getString(StringResourceIds.topday_color), new MenuAdapter(this, items));



        // Date Color Section
        items = new ArrayList<MenuItem2>();
        // Ids 17 to 22 are the date cell text and background colors for Sunday, Saturday and
        // weekdays.
        items.add(new MenuItem2(17, 3, getString(StringResourceIds.color_sundaytext), getString(StringResourceIds.color_sundaytext_des), 0, 0));
        items.add(new MenuItem2(18, 3, getString(StringResourceIds.color_saturdaytext), getString(StringResourceIds.color_saturdaytext_des), 0, 0));
        items.add(new MenuItem2(19, 3, getString(StringResourceIds.color_weekdaytext), getString(StringResourceIds.color_weekdaytext_des), 0, 0));
        items.add(new MenuItem2(20, 3, getString(StringResourceIds.color_sundaybg), getString(StringResourceIds.color_sundaybg_des), 0, 0));
        items.add(new MenuItem2(21, 3, getString(StringResourceIds.color_saturdaybg), getString(StringResourceIds.color_saturdaybg_des), 0, 0));
        items.add(new MenuItem2(22, 3, getString(StringResourceIds.color_weekdaybg), getString(StringResourceIds.color_weekdaybg_des), 0, 0));
        adapter.addSection(getString(StringResourceIds.date_color), new MenuAdapter(this, items));

        // Other Color Section
        items = new ArrayList<MenuItem2>();
        // Ids 23 to 28 cover out-of-month cells, today and holidays, each as a text color followed
        // by a background color.
        items.add(new MenuItem2(23, 3, getString(StringResourceIds.color_outofboundtext), getString(StringResourceIds.color_outofboundtext_des), 0, 0));
        items.add(new MenuItem2(24, 3, getString(StringResourceIds.color_outofboundbg), getString(StringResourceIds.color_outofboundbg_des), 0, 0));
        items.add(new MenuItem2(25, 3, getString(StringResourceIds.color_todaytext), getString(StringResourceIds.color_todaytext_des), 0, 0));
        items.add(new MenuItem2(26, 3, getString(StringResourceIds.color_todaybg), getString(StringResourceIds.color_todaybg_des), 0, 0));
        items.add(new MenuItem2(27, 3, getString(StringResourceIds.color_holidaytext), getString(StringResourceIds.color_holidaytext_des), 0, 0));
        items.add(new MenuItem2(28, 3, getString(StringResourceIds.color_holidaybg), getString(StringResourceIds.color_holidaybg_des), 0, 0));
        adapter.addSection(getString(StringResourceIds.etcdate_color), new MenuAdapter(this, items));
    }

    /**
     * Handles a new view type from either menu (id 0 or 100): it stores it per widget, shows the
     * label on the tapped row, then rebuilds the list for the new type.
     */
    private void onBasicValueSaved(int id, int newValue, View v) {
        // The key includes widgetId, so each placed widget keeps its own view type.
        Preferences.putInt("WIDGET_VIEWTYPE_"+widgetId, newValue);
        // The label is set on the old row view before the rebuild throws that row away.
        showViewTypeLabel(id, v);

        // widgetType must follow the stored value so a later restoreDefaults resets the group of
        // keys matching the menu now shown.
        widgetType = newValue;
        setupSettingList();

        // Switching to the agenda type (1) also shows a confirm dialog that cannot be dismissed by
        // touching outside it; switching back to month shows nothing.
        if (newValue == 1) {
            String title = getString(StringResourceIds.confirm);
            String msg = getString(StringResourceIds.notify_widget_config);
            ConfirmDialog dlg = new ConfirmDialog(this, StyleResources.PopupTheme, title, msg, null, false, false);
            dlg.setCancelOnTouchOutside(false);
            dlg.show();
        }
    }

    /**
     * Agenda-list menu with ids 100 to 120. The font size rows read their current values from
     * Preferences, using the same defaults restoreDefaults writes.
     */
    private void buildExtendedMenu() {
        ArrayList<MenuItem2> items;

        // Calendar Section
        items = new ArrayList<MenuItem2>();
        // Id 100 is the view type row for this menu and is handled exactly like id 0.
        items.add(new MenuItem2(100, 2, getString(StringResourceIds.menu_viewtype), "위젯에 표시할 유형을 선택합니다.(월보기, 일정리스트)", 0, 0));
        // Id 119 is the display period row, and id 120 toggles whether event times are shown.
        items.add(new MenuItem2(119, 2, getString(StringResourceIds.menu_display_period), getString(StringResourceIds.menu_display_period_des), 0, 0));
        items.add(new MenuItem2(120, 2, getString(StringResourceIds.menu_visibletime), getString(StringResourceIds.menu_visibletime_des), 0, 0));//보이기, 안보이기

        // Ids 101 and 102 are the agenda background and line transparency, each stored as an index
        // into opacityOptions.
        items.add(new MenuItem2(101, 2, getString(StringResourceIds.menu_transparentbg), getString(StringResourceIds.menu_transparentbg_des), 0, 0));
        items.add(new MenuItem2(102, 2, getString(StringResourceIds.menu_transparentline), getString(StringResourceIds.menu_transparentline_des), 0, 0));

        adapter.addSection(getString(StringResourceIds.calendar), new MenuAdapter(this, items));

        // Line Section
        items = new ArrayList<MenuItem2>();
        // Ids 103 and 104 toggle the day line and vertical line, and ids 105 and 106 set their
        // colors.
        items.add(new MenuItem2(103, 2, getString(StringResourceIds.menu_dateline), getString(StringResourceIds.menu_dateline_des), 0, 0));

        items.add(new MenuItem2(104, 2, getString(StringResourceIds.menu_verticalline_visibility), getString(StringResourceIds.menu_verticalline_visibility_des), 0, 0));
        items.add(new MenuItem2(105, 3, getString(StringResourceIds.menu_datelinecolor), getString(StringResourceIds.menu_datelinecolor_des), 0, 0));
        items.add(new MenuItem2(106, 3, getString(StringResourceIds.menu_verticalline_color), getString(StringResourceIds.menu_verticalline_color_des), 0, 0));

        adapter.addSection(getString(StringResourceIds.line), new MenuAdapter(this, items));

        // Today Area Section
        int todayDateFontSize = Preferences.getInt2("WIDGET_EVENTLIST_DATE_FONTSIZE", 50);
        items = new ArrayList<MenuItem2>();
        // Ids 107 to 110 color the today area; the font size read just above uses default 50, the
        // same value restoreDefaults writes.
        items.add(new MenuItem2(107, 3, getString(StringResourceIds.menu_datecolor), getString(StringResourceIds.color_todaytext_des), 0, 0));
        items.add(new MenuItem2(108, 3, getString(StringResourceIds.menu_dayofweek_color), getString(StringResourceIds.menu_dayofweek_color_des), 0, 0));
        items.add(new MenuItem2(109, 3, getString(StringResourceIds.menu_yyyymm_color), getString(StringResourceIds.menu_yyyymm_color_des), 0, 0));
        items.add(new MenuItem2(110, 3, getString(StringResourceIds.color_datebg), getString(StringResourceIds.color_todaybg_des), 0, 0));

        items.add(new MenuItem2(111, 4, getString(StringResourceIds.menu_agenda_datefontsize), "", 70, todayDateFontSize));
        adapter.addSection(getString(StringResourceIds.today_area), new MenuAdapter(this, items));

        // Agenda Area Section
        int dateFontSize = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_DATE_FONTSIZE", 10);
        // Defaults 10, 10 and 17 here match the values restoreDefaults writes to the same three
        // keys.
        int timeFontSize = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TIME_FONTSIZE", 10);
        int fontSize = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TITLE_FONTSIZE", 17);

        items = new ArrayList<MenuItem2>();
        // Ids 112 to 115 are the event date, title, time and background colors.
        items.add(new MenuItem2(112, 3, getString(StringResourceIds.menu_agenda_datecolor), getString(StringResourceIds.menu_agenda_datecolor_des), 0, 0));
        items.add(new MenuItem2(113, 3, getString(StringResourceIds.menu_agenda_titlecolor), getString(StringResourceIds.menu_agenda_titlecolor_des), 0, 0));
        items.add(new MenuItem2(114, 3, getString(StringResourceIds.menu_agenda_timecolor), getString(StringResourceIds.menu_agenda_timecolor_des), 0, 0));

        items.add(new MenuItem2(115, 3, getString(StringResourceIds.menu_agenda_bg), getString(StringResourceIds.menu_agenda_bg_des), 0, 0));


        // Ids 116 to 118 are the event date, time and title font sizes, shown with the values read
        // above.
        items.add(new MenuItem2(116, 4, getString(StringResourceIds.menu_agenda_datefontsize), "", 70, dateFontSize));
        items.add(new MenuItem2(117, 4, getString(StringResourceIds.menu_agenda_timefontsize), "", 70, timeFontSize));
        items.add(new MenuItem2(118, 4, getString(StringResourceIds.menu_agenda_titlefontsize), "", 70, fontSize));
        adapter.addSection(getString(StringResourceIds.agenda_area), new MenuAdapter(this, items));
    }


    /**
     * Writes a picked color to the Preferences key for the given menu id, then repaints that row's
     * swatch; an id with no case stores nothing, but the swatch is still repainted.
     */
    private void saveColorPref(int id, int color, View v) {
        switch (id) {
            case 5:
                Preferences.putInt("WIDGET_LINE_COLOR", color);
                break;
            case 8:
                Preferences.putInt("WIDGET_TOPMENU_COLOR", color);
                break;
            case 9:
                Preferences.putInt("WIDGET_TOPMENU_BGCOLOR", color);
                break;
            case 10:
                Preferences.putInt("WIDGET_TITLE_SUNDAY_COLOR", color);
                break;
            case 11:
                Preferences.putInt("WIDGET_TITLE_SATURDAY_COLOR", color);
                break;
            case 12:
                Preferences.putInt("WIDGET_TITLE_WEEKDAY_COLOR", color);
                break;
            case 13:
                Preferences.putInt("WIDGET_TITLE_SUNDAY_BGCOLOR", color);
                break;
            case 14:
                Preferences.putInt("WIDGET_TITLE_SATURDAY_BGCOLOR", color);
                break;
            case 15:
                Preferences.putInt("WIDGET_TITLE_WEEKDAY_BGCOLOR", color);
                break;
            case 17:
                Preferences.putInt("WIDGET_SUNDAY_CELL_COLOR", color);
                break;
            case 18:
                Preferences.putInt("WIDGET_SATURDAY_CELL_COLOR", color);
                break;
            case 19:
                Preferences.putInt("WIDGET_WEEKDAY_CELL_COLOR", color);
                break;
            case 20:
                Preferences.putInt("WIDGET_SUNDAY_CELL_BGCOLOR", color);
                break;
            case 21:
                Preferences.putInt("WIDGET_SATURDAY_CELL_BGCOLOR", color);
                break;
            case 22:
                Preferences.putInt("WIDGET_WEEKDAY_CELL_BGCOLOR", color);
                break;
            case 23:
                Preferences.putInt("WIDGET_EMPTY_CELL_COLOR", color);
                break;
            case 24:
                Preferences.putInt("WIDGET_EMPTY_CELL_BGCOLOR", color);
                break;
            case 25:
                Preferences.putInt("WIDGET_TODAY_CELL_COLOR", color);
                break;
            case 26:
                Preferences.putInt("WIDGET_TODAY_CELL_BGCOLOR", color);
                break;
            case 27:
                Preferences.putInt("WIDGET_HOLIDAY_CELL_COLOR", color);
                break;
            case 28:
                Preferences.putInt("WIDGET_HOLIDAY_CELL_BGCOLOR", color);
                break;

            // Cases from 105 up are the agenda colors; ids 111 and 116 to 120 are not colors and
            // have no case.
            case 105://이벤트 리스트 dateline color
                Preferences.putInt("WIDGET_EVENTLIST_DAYLINE_COLOR", color);
                break;
            case 106://이벤트 리스트 verticalline color
                Preferences.putInt("WIDGET_EVENTLIST_VERTICALLINE_COLOR", color);
                break;
            case 107://date color
                Preferences.putInt("WIDGET_EVENTLIST_DATE_COLOR", color);
                break;
            case 108://dayofweek color
                Preferences.putInt("WIDGET_EVENTLIST_DAYOFWEEK_COLOR", color);
                break;
            case 109://yyyyMM color
                Preferences.putInt("WIDGET_EVENTLIST_YYYYMM_COLOR", color);
                break;
            case 110://date bg color
                Preferences.putInt("WIDGET_EVENTLIST_DATE_BGCOLOR", color);
                break;
            case 112://event date color
                Preferences.putInt("WIDGET_EVENTLIST_EVENT_DATE_COLOR", color);
                break;
            case 113://event title color
                Preferences.putInt("WIDGET_EVENTLIST_EVENT_TITLE_COLOR", color);
                break;
            case 114://event time color
                Preferences.putInt("WIDGET_EVENTLIST_EVENT_TIME_COLOR", color);
                break;
            case 115://event bg color
                Preferences.putInt("WIDGET_EVENTLIST_EVENT_BGCOLOR", color);
                break;
        }
        // The swatch is refreshed by reading the key back, so it shows exactly what was stored.
        updateColorPreview(id, v);
    }

    /**
     * Stores a transparency index from 0 to 10 for ids 1, 2, 101 and 102 and refreshes the row
     * label; any other id is ignored, so neither the store nor the label happens.
     */
    private void saveTransparencyPref(int id, int value, View v) {
        switch (id) {
            case 1:
                Preferences.putInt("WIDGET_CELL_TRANSPARENT", value);
                showTransparencyLabel(id, v);
                break;

            case 2:
                Preferences.putInt("WIDGET_LINE_TRANSPARENT", value);
                showTransparencyLabel(id, v);
                break;

            case 101:
                Preferences.putInt("WIDGET_EVENTLIST_CELL_TRANSPARENT", value);
                showTransparencyLabel(id, v);
                break;

            case 102:
                Preferences.putInt("WIDGET_EVENTLIST_LINE_TRANSPARENT", value);
                showTransparencyLabel(id, v);
                break;
        }
    }

    /**
     * Stores a visibility index, 0 hidden or 1 shown, for the five toggle ids and refreshes the
     * label; only ids 3 and 4 belong to the month menu.
     */
    private void saveVisibilityPref(int id, int value, View v) {
        switch (id) {
            case 3:
                Preferences.putInt("WIDGET_CELL_VISIBLE", value);
                showVisibilityLabel(id, v);
                break;

            case 4:
                Preferences.putInt("WIDGET_OUTLINE_VISIBLE", value);
                showVisibilityLabel(id, v);
                break;

            case 103:
                Preferences.putInt("WIDGET_EVENTLIST_VISIBLE_DAYLINE", value);
                showVisibilityLabel(id, v);
                break;
            case 104:
                Preferences.putInt("WIDGET_EVENTLIST_VISIBLE_VERTICALLINE", value);
                showVisibilityLabel(id, v);
                break;
            case 120:
                Preferences.putInt("WIDGET_EVENTLIST_EVENT_VISIBLE_TIME", value);
                showVisibilityLabel(id, v);
                break;
        }
    }

    /**
     * Only one period key exists, so id is used only to pass along to showPeriodLabel.
     */
    private void savePeriodPref(int id, int value, View v) {
        Preferences.putInt("WIDGET_EVENTLIST_EVENT_PERIOD", value);
        showPeriodLabel(id, v);
    }

    /**
     * Stores a padding index from 0 to 10 for id 6 (top/bottom) or id 7 (left/right) and refreshes
     * that row's label.
     */
    private void savePaddingPref(int id, int value, View v) {
        switch (id) {
            case 6:
                Preferences.putInt("WIDGET_PADDING_TOPBOTTOM", value);
                showPaddingLabel(id, v);
                break;

            case 7:
                Preferences.putInt("WIDGET_PADDING_LEFTRIGHT", value);
                showPaddingLabel(id, v);
                break;
        }
    }

    /**
     * Resets the keys of the menu type currently in widgetType and leaves the other type's keys
     * untouched; it is public so the reset button's listener can call it.
     */
    public void restoreDefaults() {
        if (widgetType == 1) {
            // The loader instance is not kept; it is created only for what its constructor does,
            // before the agenda theme colors are saved.
            new ThemeLoader(3);
            EventListThemeColors.saveColors();

            // These font size values match the fallbacks buildExtendedMenu reads, so a reset and a
            // first launch show the same sizes.
            Preferences.putInt("WIDGET_EVENTLIST_DATE_FONTSIZE", 50);


            Preferences.putInt("WIDGET_EVENTLIST_EVENT_DATE_FONTSIZE", 10);
            Preferences.putInt("WIDGET_EVENTLIST_EVENT_TIME_FONTSIZE", 10);
            Preferences.putInt("WIDGET_EVENTLIST_EVENT_TITLE_FONTSIZE", 17);

            // Transparency index 0 shows "0%" and visibility 1 shows the visible label; the event
            // time visibility and period keys are not written here, so they keep their stored
            // values.
            Preferences.putInt("WIDGET_EVENTLIST_CELL_TRANSPARENT", 0);
            Preferences.putInt("WIDGET_EVENTLIST_LINE_TRANSPARENT", 0);

            Preferences.putInt("WIDGET_EVENTLIST_VISIBLE_DAYLINE", 1);
            Preferences.putInt("WIDGET_EVENTLIST_VISIBLE_VERTICALLINE", 1);
        } else {
            // Month branch: theme 2 is loaded and its colors saved, mirroring the agenda branch
            // above.
            new ThemeLoader(2);
            MonthThemeColors.saveColors();

            // Paddings go to index 0 ("none"), the font sizes to the 14 and 8 the basic menu
            // shows, and both line toggles to visible.
            Preferences.putInt("WIDGET_PADDING_TOPBOTTOM", 0);
            Preferences.putInt("WIDGET_PADDING_LEFTRIGHT", 0);
            Preferences.putInt("WIDGET_EVENT_DATE_FONTSIZE", 14);
            Preferences.putInt("WIDGET_EVENT_TITLE_FONTSIZE", 8);
            Preferences.putInt("WIDGET_CELL_TRANSPARENT", 0);
            Preferences.putInt("WIDGET_LINE_TRANSPARENT", 0);
            Preferences.putInt("WIDGET_CELL_VISIBLE", 1);
            Preferences.putInt("WIDGET_OUTLINE_VISIBLE", 1);
        }

        // The adapter object stays the same; visible rows are only asked to redraw, and the list
        // is not rebuilt.
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens a popup listing the labels that fit the row id; the position the user picks is the
     * value later stored. defValue is not read here.
     */
    public void showOptionPicker(int id, int defValue, View v) {
        ArrayList<String> options = null;
        // The cases here must cover the same ids as dispatchValueSaved, because the index picked
        // from these labels is what that method stores.
        switch (id) {
            case 0:
                options = viewTypeOptions;
                break;
            case 100:
                options = viewTypeOptions;
                break;
            case 1:
            case 101:
            case 2:
            case 102: //transparent line
                options = opacityOptions;
                break;
            case 3:
            case 103:
            case 4:
            case 104://dayline or verticalline
            case 120: //event time visible
                options = visibilityOptions;
                break;
            case 6:
            case 7:
                options = paddingOptions;
                break;
            case 119:
                options = periodOptions;
                break;
        }

        //PopupMenu에서 보여줄 아이템 리스트
        PopupMenu menu = new PopupMenu(activity, false, true);
        // The callback gets this activity, the row id and the row view; those are the same inputs
        // dispatchValueSaved takes to store the choice and relabel the row.
        menu.setOnItemSelectedListener(new ValueSelectionCallback(this, id, v));
        menu.setItems(options);
        menu.setShowDelay(false);
        menu.show(v);
    }

    /**
     * Shows the stored per-widget view type on the row; id is ignored because both view type rows
     * read the same key.
     */
    public void showViewTypeLabel(int id, View v) {
        int viewType = Preferences.getInt2("WIDGET_VIEWTYPE_"+widgetId, 0);

        // Stored values 0 and 1 are the only valid indices into viewTypeOptions.
        String label = viewTypeOptions.get(viewType);
        TextView tvResult = (TextView) v.findViewById(ResourceIds.tvResult);
        tvResult.setText(label);
    }

    /**
     * Opens the color picker with the row's current color preselected: the stored value if
     * present, otherwise the loaded theme's default. Ids without a case start from black, and
     * requestId is not read.
     */
    public void showColorPicker(int menuId, int requestId, View v) {
        int selectedColor = Color.BLACK;
        switch (menuId) {
            case 5:
                selectedColor = Preferences.getInt2("WIDGET_LINE_COLOR", MonthThemeColors.lineColor);
                break;
            case 8:
                selectedColor = Preferences.getInt2("WIDGET_TOPMENU_COLOR", MonthThemeColors.topMenuColor);
                break;
            case 9:
                selectedColor = Preferences.getInt2("WIDGET_TOPMENU_BGCOLOR", MonthThemeColors.topMenuBgColor);
                break;
            case 10:
                selectedColor = Preferences.getInt2("WIDGET_TITLE_SUNDAY_COLOR", MonthThemeColors.titleSundayColor);
                break;
            case 11:
                selectedColor = Preferences.getInt2("WIDGET_TITLE_SATURDAY_COLOR", MonthThemeColors.titleSaturdayColor);
                break;
            case 12:
                selectedColor = Preferences.getInt2("WIDGET_TITLE_WEEKDAY_COLOR", MonthThemeColors.titleWeekdayColor);
                break;
            case 13:
                selectedColor = Preferences.getInt2("WIDGET_TITLE_SUNDAY_BGCOLOR", MonthThemeColors.titleWeekdayBgColor);
                break;
            case 14:
                selectedColor = Preferences.getInt2("WIDGET_TITLE_SATURDAY_BGCOLOR", MonthThemeColors.titleWeekdayBgColor);
                break;
            case 15:
                selectedColor = Preferences.getInt2("WIDGET_TITLE_WEEKDAY_BGCOLOR", MonthThemeColors.titleWeekdayBgColor);
                break;
            case 17:
                selectedColor = Preferences.getInt2("WIDGET_SUNDAY_CELL_COLOR", MonthThemeColors.sundayCellColor);
                break;
            case 18:
                selectedColor = Preferences.getInt2("WIDGET_SATURDAY_CELL_COLOR", MonthThemeColors.saturdayCellColor);
                break;
            case 19:
                selectedColor = Preferences.getInt2("WIDGET_WEEKDAY_CELL_COLOR", MonthThemeColors.weekdayCellColor);
                break;
            case 20:
                selectedColor = Preferences.getInt2("WIDGET_SUNDAY_CELL_BGCOLOR", MonthThemeColors.sundayCellBgColor);
                break;
            case 21:
                selectedColor = Preferences.getInt2("WIDGET_SATURDAY_CELL_BGCOLOR", MonthThemeColors.saturdayCellBgColor);
                break;
            case 22:
                selectedColor = Preferences.getInt2("WIDGET_WEEKDAY_CELL_BGCOLOR", MonthThemeColors.weekdayCellBgColor);
                break;
            case 23:
                selectedColor = Preferences.getInt2("WIDGET_EMPTY_CELL_COLOR", MonthThemeColors.emptyCellColor);
                break;
            case 24:
                selectedColor = Preferences.getInt2("WIDGET_EMPTY_CELL_BGCOLOR", MonthThemeColors.emptyCellBgColor);
                break;
            case 25:
                selectedColor = Preferences.getInt2("WIDGET_TODAY_CELL_COLOR", MonthThemeColors.todayCellColor);
                break;
            case 26:
                selectedColor = Preferences.getInt2("WIDGET_TODAY_CELL_BGCOLOR", MonthThemeColors.todayCellBgColor);
                break;
            case 27:
                selectedColor = Preferences.getInt2("WIDGET_HOLIDAY_CELL_COLOR", MonthThemeColors.holidayCellColor);
                break;
            case 28:
                selectedColor = Preferences.getInt2("WIDGET_HOLIDAY_CELL_BGCOLOR", MonthThemeColors.holidayCellBgColor);
                break;

            case 105:
                selectedColor = Preferences.getInt2("WIDGET_EVENTLIST_DAYLINE_COLOR", EventListThemeColors.dayLineColor);
                break;
            case 106:
                selectedColor = Preferences.getInt2("WIDGET_EVENTLIST_VERTICALLINE_COLOR", EventListThemeColors.verticalLineColor);
                break;
            case 107:
                selectedColor = Preferences.getInt2("WIDGET_EVENTLIST_DATE_COLOR", EventListThemeColors.dateColor);
                break;
            case 108:
                selectedColor = Preferences.getInt2("WIDGET_EVENTLIST_DAYOFWEEK_COLOR", EventListThemeColors.dayOfWeekColor);
                break;
            case 109:
                selectedColor = Preferences.getInt2("WIDGET_EVENTLIST_YYYYMM_COLOR", EventListThemeColors.yearMonthColor);
                break;
            case 110:
                selectedColor = Preferences.getInt2("WIDGET_EVENTLIST_DATE_BGCOLOR", EventListThemeColors.dateBgColor);
                break;

            case 112:
                selectedColor = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_DATE_COLOR", EventListThemeColors.eventDateColor);
                break;
            case 113:
                selectedColor = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TITLE_COLOR", EventListThemeColors.eventTitleColor);
                break;
            case 114:
                selectedColor = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TIME_COLOR", EventListThemeColors.eventTimeColor);
                break;
            case 115:
                selectedColor = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_BGCOLOR", EventListThemeColors.eventBgColor);
                break;
        }

        // setWidgetTarget passes the menu id and row view to the dialog; applyColor takes the same
        // pair when a color is to be saved.
        ColorPickerDialog dlg = new ColorPickerDialog(activity, StyleResources.PopupTheme, selectedColor, 2);
        dlg.setWidgetTarget(menuId, v);
        dlg.show();
    }

    /**
     * Paints the row's color swatch from the same key and theme fallback that showColorPicker
     * uses, so a new color id needs a matching case in saveColorPref, showColorPicker and here.
     */
    public void updateColorPreview(int id, View v) {
        int color = Color.BLACK;
        switch (id) {
            case 5:
                color = Preferences.getInt2("WIDGET_LINE_COLOR", MonthThemeColors.lineColor);
                break;
            case 8:
                color = Preferences.getInt2("WIDGET_TOPMENU_COLOR", MonthThemeColors.topMenuColor);
                break;
            case 9:
                color = Preferences.getInt2("WIDGET_TOPMENU_BGCOLOR", MonthThemeColors.topMenuBgColor);
                break;
            case 10:
                color = Preferences.getInt2("WIDGET_TITLE_SUNDAY_COLOR", MonthThemeColors.titleSundayColor);
                break;
            case 11:
                color = Preferences.getInt2("WIDGET_TITLE_SATURDAY_COLOR", MonthThemeColors.titleSaturdayColor);
                break;
            case 12:
                color = Preferences.getInt2("WIDGET_TITLE_WEEKDAY_COLOR", MonthThemeColors.titleWeekdayColor);
                break;
            case 13:
                color = Preferences.getInt2("WIDGET_TITLE_SUNDAY_BGCOLOR", MonthThemeColors.titleWeekdayBgColor);
                break;
            case 14:
                color = Preferences.getInt2("WIDGET_TITLE_SATURDAY_BGCOLOR", MonthThemeColors.titleWeekdayBgColor);
                break;
            case 15:
                color = Preferences.getInt2("WIDGET_TITLE_WEEKDAY_BGCOLOR", MonthThemeColors.titleWeekdayBgColor);
                break;
            case 17:
                color = Preferences.getInt2("WIDGET_SUNDAY_CELL_COLOR", MonthThemeColors.sundayCellColor);
                break;
            case 18:
                color = Preferences.getInt2("WIDGET_SATURDAY_CELL_COLOR", MonthThemeColors.saturdayCellColor);
                break;
            case 19:
                color = Preferences.getInt2("WIDGET_WEEKDAY_CELL_COLOR", MonthThemeColors.weekdayCellColor);
                break;
            case 20:
                color = Preferences.getInt2("WIDGET_SUNDAY_CELL_BGCOLOR", MonthThemeColors.sundayCellBgColor);
                break;
            case 21:
                color = Preferences.getInt2("WIDGET_SATURDAY_CELL_BGCOLOR", MonthThemeColors.saturdayCellBgColor);
                break;
            case 22:
                color = Preferences.getInt2("WIDGET_WEEKDAY_CELL_BGCOLOR", MonthThemeColors.weekdayCellBgColor);
                break;
            case 23:
                color = Preferences.getInt2("WIDGET_EMPTY_CELL_COLOR", MonthThemeColors.emptyCellColor);
                break;
            case 24:
                color = Preferences.getInt2("WIDGET_EMPTY_CELL_BGCOLOR", MonthThemeColors.emptyCellBgColor);
                break;
            case 25:
                color = Preferences.getInt2("WIDGET_TODAY_CELL_COLOR", MonthThemeColors.todayCellColor);
                break;
            case 26:
                color = Preferences.getInt2("WIDGET_TODAY_CELL_BGCOLOR", MonthThemeColors.todayCellBgColor);
                break;
            case 27:
                color = Preferences.getInt2("WIDGET_HOLIDAY_CELL_COLOR", MonthThemeColors.holidayCellColor);
                break;
            case 28:
                color = Preferences.getInt2("WIDGET_HOLIDAY_CELL_BGCOLOR", MonthThemeColors.holidayCellBgColor);
                break;

            case 105:
                color = Preferences.getInt2("WIDGET_EVENTLIST_DAYLINE_COLOR", EventListThemeColors.dayLineColor);
                break;
            case 106:
                color = Preferences.getInt2("WIDGET_EVENTLIST_VERTICALLINE_COLOR", EventListThemeColors.verticalLineColor);
                break;
            case 107:
                color = Preferences.getInt2("WIDGET_EVENTLIST_DATE_COLOR", EventListThemeColors.dateColor);
                break;
            case 108:
                color = Preferences.getInt2("WIDGET_EVENTLIST_DAYOFWEEK_COLOR", EventListThemeColors.dayOfWeekColor);
                break;
            case 109:
                color = Preferences.getInt2("WIDGET_EVENTLIST_YYYYMM_COLOR", EventListThemeColors.yearMonthColor);
                break;
            case 110:
                color = Preferences.getInt2("WIDGET_EVENTLIST_DATE_BGCOLOR", EventListThemeColors.dateBgColor);
                break;

            case 112:
                color = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_DATE_COLOR", EventListThemeColors.eventDateColor);
                break;
            case 113:
                color = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TITLE_COLOR", EventListThemeColors.eventTitleColor);
                break;
            case 114:
                color = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_TIME_COLOR", EventListThemeColors.eventTimeColor);
                break;
            case 115:
                color = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_BGCOLOR", EventListThemeColors.eventBgColor);
                break;
        }

        // The swatch is the linearColor view inside the row, so v must be a row view that contains
        // that id.
        LinearLayout picker = (LinearLayout) v.findViewById(ResourceIds.linearColor);
        picker.setBackgroundColor(color);
    }

    /**
     * Public entry for saving a picked color; it forwards to saveColorPref, which stores the color
     * and refreshes the swatch.
     */
    public void applyColor(int menuId, int color, View v) {
        saveColorPref(menuId, color, v);
    }

    /**
     * Turns a stored transparency index into its label, with 0 as the fallback, so an unset key
     * shows the "0%" label; any other id also shows index 0.
     */
    public void showTransparencyLabel(int id, View v) {
        int selected = 0;
        switch(id) {
            case 1:
                selected = Preferences.getInt2("WIDGET_CELL_TRANSPARENT", 0);
                break;
            case 2:
                selected = Preferences.getInt2("WIDGET_LINE_TRANSPARENT", 0);
                break;

            case 101:
                selected = Preferences.getInt2("WIDGET_EVENTLIST_CELL_TRANSPARENT", 0);
                break;
            case 102:
                selected = Preferences.getInt2("WIDGET_EVENTLIST_LINE_TRANSPARENT", 0);
                break;
        }

        // The stored value is used directly as a list index, so it must lie between 0 and 10.
        String label = opacityOptions.get(selected);
        TextView tvResult = (TextView) v.findViewById(ResourceIds.tvResult);
        tvResult.setText(label);
    }

    /**
     * Routes a value picked from an option popup to the matching save method by row id. The
     * argument order here is (value, id), while the save methods take (id, value).
     */
    public void dispatchValueSaved(int newValue, int id, View v) {
        switch (id) {
            // Both view type ids go to the same handler, which stores the type and rebuilds the
            // menu.
            case 0:
                onBasicValueSaved(id, newValue, v);
                break;
            case 100:
                onBasicValueSaved(id, newValue, v);
                break;

            // These four ids, and those in the groups below, are the same ids showOptionPicker
            // assigns to each label list, so a stored index always belongs to the list it was
            // chosen from.
            case 1:
            case 2:
            case 101:
            case 102:
                saveTransparencyPref(id, newValue, v);
                break;

            case 3:
            case 4:
            case 103:
            case 104:
            case 120:
                saveVisibilityPref(id, newValue, v);
                break;

            case 119:
                savePeriodPref(id, newValue, v);
                break;

            case 6:
            case 7:
                savePaddingPref(id, newValue, v);
                break;
        }
    }

    /**
     * Turns a stored visibility index into the hidden or visible label; an id with no case shows
     * index 0, the hidden label.
     */
    public void showVisibilityLabel(int id, View v) {
        int selected = 0;
        switch(id) {
            case 3:
                selected = Preferences.getInt2("WIDGET_CELL_VISIBLE", 1);
                break;
            case 4:
                selected = Preferences.getInt2("WIDGET_OUTLINE_VISIBLE", 1);
                break;

            case 103:
                selected = Preferences.getInt2("WIDGET_EVENTLIST_VISIBLE_DAYLINE", 1);
                break;

            case 104:
                selected = Preferences.getInt2("WIDGET_EVENTLIST_VISIBLE_VERTICALLINE", 1);
                break;

            case 120:
                // Event times fall back to 0, hidden, while the line toggles above fall back to 1,
                // visible.
                selected = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_VISIBLE_TIME", 0);
                break;
        }

        // Only indices 0 and 1 exist in visibilityOptions.
        String label = visibilityOptions.get(selected);
        TextView tvResult = (TextView) v.findViewById(ResourceIds.tvResult);
        tvResult.setText(label);
    }

    public void showPeriodLabel(int id, View v) {
        //EVENTLIST_EVENT_PERIOD
        int selected = Preferences.getInt2("WIDGET_EVENTLIST_EVENT_PERIOD", 3);

        // Fallback 3 gives the fourth entry, the one-week label; stored values must lie in 0 to 8.
        String label = periodOptions.get(selected);
        TextView tvResult = (TextView) v.findViewById(ResourceIds.tvResult);
        tvResult.setText(label);
    }

    /**
     * Turns a stored padding index into its label; fallback 0 shows the "none" string, and values
     * must lie in 0 to 10.
     */
    public void showPaddingLabel(int id, View v) {
        int selected = 0;
        switch(id) {
            case 6:
                selected = Preferences.getInt2("WIDGET_PADDING_TOPBOTTOM", 0);
                break;
            case 7:
                selected = Preferences.getInt2("WIDGET_PADDING_LEFTRIGHT", 0);
                break;
        }

        String label = paddingOptions.get(selected);
        TextView tvResult = (TextView) v.findViewById(ResourceIds.tvResult);
        tvResult.setText(label);
    }

    /**
     * Order matters here: the result is set to canceled before any early return, so leaving by
     * back or by a missing id reports cancellation to the widget host. The layout is set before
     * the views are looked up, and widgetType, the theme and the label lists are all ready before
     * the list is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Kept in the context field; none of the code here reads that field.
        context = getApplicationContext();

        // Set the result to CANCELED.
        setResult(RESULT_CANCELED);

        setContentView(LayoutResources.widget_configure);
        setWhiteBackgrounds();

        activity = this;
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        // An intent with no extras keeps widgetId at INVALID_APPWIDGET_ID, which the next check
        // treats as a missing id.
        if (extras != null) {
            widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If they gave us an intent without the widget id, just bail.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The result is still canceled at this point, so the screen closes without reporting a
            // configured widget.
            finish();
            return;
        }

        // Logs the widget id at error level under the "WIDGET" tag.
        Log.e("WIDGET", "ID: " + widgetId);

        // The confirm, cancel and default buttons are handed to listener objects built with this
        // activity; the reset listener can reach restoreDefaults, which is public.
        LinearLayout btnConfirm = (LinearLayout)findViewById(ResourceIds.btnConfirm);
        btnConfirm.setOnClickListener(new WidgetUpdateClickListener(this));

        LinearLayout cancelBtn = (LinearLayout)findViewById(ResourceIds.btnCancel);
        cancelBtn.setOnClickListener(new CancelClickListener(this));

        LinearLayout defaultBtn = (LinearLayout)findViewById(ResourceIds.btnDefault);
        defaultBtn.setOnClickListener(new ResetClickListener(this));

        // Read before the theme and the menu are set up, because both depend on it.
        widgetType = Preferences.getInt2("WIDGET_VIEWTYPE_" + widgetId, 0);
        // Locks this screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Theme 3 is used for the agenda type and theme 2 for the month type; this is the same
        // split restoreDefaults uses.
        if (widgetType == 1) {
            new ThemeLoader(3, Color.BLACK, Color.WHITE);
        } else {
            new ThemeLoader(2, Color.BLACK, Color.WHITE);
        }

        // The label lists must exist before setupSettingList, because rows show their values
        // through methods that index into them.
        initOptionLists();
        setupSettingList();
    }
}
