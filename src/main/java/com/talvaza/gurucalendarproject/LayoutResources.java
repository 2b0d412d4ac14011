/*
 * Maps 176 names to int constants whose values rise by one per line, with no gap, from 0x7f030000
 * to 0x7f0300af. The names run in ASCII order, so name order and value order agree throughout. All
 * values share the upper half 0x7f03, and no value repeats. Each field is a static final int with
 * a constant initializer, so the Java compiler copies the number into any class that reads it. A
 * changed value therefore reaches that code only after it is recompiled. The class holds no state
 * and no methods.
 */
package com.talvaza.gurucalendarproject;

/**
 * Being final, the class cannot be subclassed to add or shadow entries, and every use is a plain
 * static read or an inlined constant.
 */
public final class LayoutResources
{
    /**
     * This is the lowest value here, and each later line adds exactly one. A name's value is
     * therefore 0x7f030000 plus its zero-based position from this line: activity_main, the 31st
     * line, has index 30 and so is 0x7f03001e.
     */
    public static final int abs__action_bar_home = 0x7f030000;
    public static final int abs__action_bar_tab = 0x7f030001;
    public static final int abs__action_bar_tab_bar_view = 0x7f030002;
    public static final int abs__action_bar_title_item = 0x7f030003;
    public static final int abs__action_menu_item_layout = 0x7f030004;
    public static final int abs__action_menu_layout = 0x7f030005;
    public static final int abs__action_mode_bar = 0x7f030006;
    public static final int abs__action_mode_close_item = 0x7f030007;
    public static final int abs__activity_chooser_view = 0x7f030008;
    public static final int abs__activity_chooser_view_list_item = 0x7f030009;
    public static final int abs__list_menu_item_checkbox = 0x7f03000a;
    public static final int abs__list_menu_item_icon = 0x7f03000b;
    public static final int abs__list_menu_item_radio = 0x7f03000c;
    public static final int abs__popup_menu_item_layout = 0x7f03000d;
    public static final int abs__screen_action_bar = 0x7f03000e;
    public static final int abs__screen_action_bar_overlay = 0x7f03000f;
    public static final int abs__screen_simple = 0x7f030010;
    public static final int abs__screen_simple_overlay_action_mode = 0x7f030011;
    public static final int abs__search_dropdown_item_icons_2line = 0x7f030012;
    public static final int abs__search_view = 0x7f030013;
    public static final int abs__simple_dropdown_hint = 0x7f030014;
    /**
     * The activity_ run starts at 0x7f030015, right after the last abs__ entry at 0x7f030014,
     * because abs sorts before act. It ends at activity_tutorial, 0x7f030028, for twenty entries
     * in all.
     */
    public static final int activity_addmodifyevent = 0x7f030015;
    public static final int activity_anniversary = 0x7f030016;
    public static final int activity_anniversaryaddmodify = 0x7f030017;
    public static final int activity_appinfo = 0x7f030018;
    public static final int activity_calendarmanage = 0x7f030019;
    public static final int activity_colorsetting = 0x7f03001a;
    public static final int activity_daylistactivity = 0x7f03001b;
    public static final int activity_eventlistactivity = 0x7f03001c;
    public static final int activity_eventview = 0x7f03001d;
    public static final int activity_main = 0x7f03001e;
    public static final int activity_mapsearch = 0x7f03001f;
    public static final int activity_periodview = 0x7f030020;
    public static final int activity_reminder = 0x7f030021;
    public static final int activity_setting = 0x7f030022;
    public static final int activity_settingsync = 0x7f030023;
    public static final int activity_taskforecast = 0x7f030024;
    public static final int activity_todo = 0x7f030025;
    public static final int activity_todoaddmodify = 0x7f030026;
    public static final int activity_toodledologin = 0x7f030027;
    public static final int activity_tutorial = 0x7f030028;
    /**
     * Names without a shared prefix are placed purely by spelling. The three alert_ entries take
     * 0x29 to 0x2b, and ambilwarna_dialog follows at 0x2c.
     */
    public static final int alert_activity = 0x7f030029;
    public static final int alert_item = 0x7f03002a;
    public static final int alert_quick_response_item = 0x7f03002b;
    public static final int ambilwarna_dialog = 0x7f03002c;
    public static final int calendar_body = 0x7f03002d;
    public static final int calendar_view = 0x7f03002e;
    public static final int collapsible_edittext = 0x7f03002f;
    /**
     * The com_facebook_ run holds fourteen entries, 0x7f030030 to 0x7f03003d. It comes after
     * collapsible_edittext because col sorts before com, and before contact_person_layout because
     * com_ sorts before con.
     */
    public static final int com_facebook_friendpickerfragment = 0x7f030030;
    public static final int com_facebook_login_activity_layout = 0x7f030031;
    public static final int com_facebook_picker_activity_circle_row = 0x7f030032;
    public static final int com_facebook_picker_checkbox = 0x7f030033;
    public static final int com_facebook_picker_image = 0x7f030034;
    public static final int com_facebook_picker_list_row = 0x7f030035;
    public static final int com_facebook_picker_list_section_header = 0x7f030036;
    public static final int com_facebook_picker_search_box = 0x7f030037;
    public static final int com_facebook_picker_title_bar = 0x7f030038;
    public static final int com_facebook_picker_title_bar_stub = 0x7f030039;
    public static final int com_facebook_placepickerfragment = 0x7f03003a;
    public static final int com_facebook_placepickerfragment_list_row = 0x7f03003b;
    public static final int com_facebook_search_bar_layout = 0x7f03003c;
    public static final int com_facebook_usersettingsfragment = 0x7f03003d;
    public static final int contact_person_layout = 0x7f03003e;
    public static final int contact_token = 0x7f03003f;
    /**
     * custom_ entries fill 0x7f030040 to 0x7f030065. The customview_ entries follow at 0x66 and
     * 0x67 because the underscore, 0x5F in ASCII, sorts below the letter v.
     */
    public static final int custom_addressitem = 0x7f030040;
    public static final int custom_anniversaryheader = 0x7f030041;
    public static final int custom_anniversaryitem = 0x7f030042;
    public static final int custom_colorpicker_addfavoriteitem = 0x7f030043;
    public static final int custom_colorpicker_item = 0x7f030044;
    public static final int custom_common_listheader = 0x7f030045;
    public static final int custom_dayeventitem = 0x7f030046;
    /**
     * A name that extends another by a suffix sorts right after it. So custom_dayeventitem is
     * 0x7f030046 and custom_dayeventitem_swipe is 0x7f030047, and custom_taskitem and its _swipe
     * form likewise take 0x63 and 0x64.
     */
    public static final int custom_dayeventitem_swipe = 0x7f030047;
    public static final int custom_dayeventlistheader = 0x7f030048;
    public static final int custom_drawer_child_row = 0x7f030049;
    public static final int custom_drawer_group_row = 0x7f03004a;
    public static final int custom_drawer_item = 0x7f03004b;
    public static final int custom_drawer_sync = 0x7f03004c;
    public static final int custom_eventstringitem = 0x7f03004d;
    public static final int custom_forecast_eventitem_swipe = 0x7f03004e;
    public static final int custom_menucheck = 0x7f03004f;
    public static final int custom_menucolor = 0x7f030050;
    public static final int custom_menucolor_nodes = 0x7f030051;
    public static final int custom_menuheader = 0x7f030052;
    public static final int custom_menuimage = 0x7f030053;
    public static final int custom_menunormal = 0x7f030054;
    public static final int custom_menurecommend = 0x7f030055;
    public static final int custom_menuresult = 0x7f030056;
    public static final int custom_menuseek = 0x7f030057;
    public static final int custom_menusocial = 0x7f030058;
    public static final int custom_popupcalendarcolor = 0x7f030059;
    public static final int custom_popupcalendaritem = 0x7f03005a;
    public static final int custom_popupmenuitem = 0x7f03005b;
    public static final int custom_popupshareitem = 0x7f03005c;
    public static final int custom_recenteventitem = 0x7f03005d;
    public static final int custom_recenttodoitem = 0x7f03005e;
    public static final int custom_selectcalendaritem = 0x7f03005f;
    public static final int custom_settingcalendaritem = 0x7f030060;
    public static final int custom_settingheader = 0x7f030061;
    public static final int custom_slidingmenu_calendarview_item = 0x7f030062;
    public static final int custom_taskitem = 0x7f030063;
    public static final int custom_taskitem_swipe = 0x7f030064;
    public static final int custom_todoitem = 0x7f030065;
    public static final int customview_calendarswitcher = 0x7f030066;
    public static final int customview_eventtodoswitcher = 0x7f030067;
    /**
     * The five date_picker_ entries occupy 0x7f030068 to 0x7f03006c, ordered by the word after the
     * prefix: dialog, done_button, header_view, selected_date, view_animator.
     */
    public static final int date_picker_dialog = 0x7f030068;
    public static final int date_picker_done_button = 0x7f030069;
    public static final int date_picker_header_view = 0x7f03006a;
    public static final int date_picker_selected_date = 0x7f03006b;
    public static final int date_picker_view_animator = 0x7f03006c;
    /**
     * include_ holds twelve entries, 0x7f03006d to 0x7f030078. include_button_back comes before
     * include_button_input_layout and include_button_layout because back, input and layout sort in
     * that order.
     */
    public static final int include_button_back = 0x7f03006d;
    public static final int include_button_input_layout = 0x7f03006e;
    public static final int include_button_layout = 0x7f03006f;
    public static final int include_calendar_button_layout = 0x7f030070;
    public static final int include_confirmbuttons = 0x7f030071;
    public static final int include_daylist_date = 0x7f030072;
    public static final int include_drawerlayout = 0x7f030073;
    public static final int include_drawerlayout_task = 0x7f030074;
    public static final int include_help_text = 0x7f030075;
    public static final int include_taskforecastitem = 0x7f030076;
    public static final int include_topmenu_border = 0x7f030077;
    public static final int include_toptitle = 0x7f030078;
    public static final int inneralarm = 0x7f030079;
    public static final int list_recentevent = 0x7f03007a;
    public static final int list_todolist = 0x7f03007b;
    public static final int menu_item_event = 0x7f03007c;
    public static final int notification = 0x7f03007d;
    public static final int option_main = 0x7f03007e;
    public static final int option_main_item = 0x7f03007f;
    public static final int option_sub = 0x7f030080;
    /**
     * popup_ entries span nineteen consecutive values, 0x7f030081 for popup_anniversaryinfo
     * through 0x7f030093 for popup_welcome.
     */
    public static final int popup_anniversaryinfo = 0x7f030081;
    public static final int popup_calendar = 0x7f030082;
    public static final int popup_calendarcolor = 0x7f030083;
    public static final int popup_calendarinfo = 0x7f030084;
    public static final int popup_calendarname = 0x7f030085;
    public static final int popup_changehistory = 0x7f030086;
    public static final int popup_colorpicker = 0x7f030087;
    public static final int popup_confirmwindow = 0x7f030088;
    public static final int popup_datepicker = 0x7f030089;
    public static final int popup_eventwindow = 0x7f03008a;
    public static final int popup_help = 0x7f03008b;
    public static final int popup_inputtime = 0x7f03008c;
    public static final int popup_localcalendaradd = 0x7f03008d;
    public static final int popup_menuwindow = 0x7f03008e;
    public static final int popup_opensource = 0x7f03008f;
    public static final int popup_selectcalendar = 0x7f030090;
    public static final int popup_thanksto = 0x7f030091;
    public static final int popup_todoinfo = 0x7f030092;
    public static final int popup_welcome = 0x7f030093;
    /**
     * A name that is a prefix of another sorts first, so recurrencepicker is 0x94 and
     * recurrencepicker_end_text is 0x95.
     */
    public static final int recurrencepicker = 0x7f030094;
    public static final int recurrencepicker_end_text = 0x7f030095;
    public static final int recurrencepicker_freq_item = 0x7f030096;
    public static final int sherlock_spinner_dropdown_item = 0x7f030097;
    public static final int sherlock_spinner_item = 0x7f030098;
    public static final int slidingmenu_calendarview = 0x7f030099;
    public static final int slidingmenu_featureview = 0x7f03009a;
    public static final int time_header_label = 0x7f03009b;
    public static final int time_picker_dialog = 0x7f03009c;
    /**
     * The tutorial_ views sort by the spelled-out word, not by the count it names.
     * tutorial_eighth_view gets 0x7f03009d while tutorial_first_view gets 0x7f03009f, so stepping
     * through these by value does not visit them first to eighth.
     */
    public static final int tutorial_eighth_view = 0x7f03009d;
    public static final int tutorial_fifth_view = 0x7f03009e;
    public static final int tutorial_first_view = 0x7f03009f;
    public static final int tutorial_fourth_view = 0x7f0300a0;
    public static final int tutorial_second_view = 0x7f0300a1;
    public static final int tutorial_seventh_view = 0x7f0300a2;
    public static final int tutorial_sixth_view = 0x7f0300a3;
    public static final int tutorial_third_view = 0x7f0300a4;
    public static final int viewstub_eventview_birthday = 0x7f0300a5;
    public static final int viewstub_eventview_normal = 0x7f0300a6;
    public static final int viewstub_tutorial = 0x7f0300a7;
    /**
     * widget_ entries take 0x7f0300a8 to 0x7f0300ae, seven in all, just before the final
     * year_label_text_view.
     */
    public static final int widget_configure = 0x7f0300a8;
    public static final int widget_eventlist_event_item_date = 0x7f0300a9;
    public static final int widget_eventlist_event_item_event = 0x7f0300aa;
    public static final int widget_eventlist_view = 0x7f0300ab;
    public static final int widget_item_event = 0x7f0300ac;
    public static final int widget_item_special = 0x7f0300ad;
    public static final int widget_month_view = 0x7f0300ae;
    /**
     * This is the highest value here: 0x7f0300af is the 176th entry counting from 0x7f030000. A
     * new constant that must stay distinct from all others needs a value outside 0x7f030000 to
     * 0x7f0300af, such as 0x7f0300b0.
     */
    public static final int year_label_text_view = 0x7f0300af;
}
