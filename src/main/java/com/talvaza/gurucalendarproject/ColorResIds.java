/*
 * Declares int constants named after colors and color-using widgets, such as text, background,
 * sign-in button, date picker and recurrence entries. The class holds only static final fields
 * with no methods or state. Names are listed alphabetically, not in value order.
 */
package com.talvaza.gurucalendarproject;

public final class ColorResIds
{
    /**
     * The 53 values are distinct and cover an unbroken run from 2131230720 to 2131230772, but they
     * are declared in name order. For example, abs__bright_foreground_disabled_holo_dark is
     * 2131230724 and is listed before abs__bright_foreground_holo_dark at 2131230722. Code that
     * relies on the order of these values must therefore compare the numbers, not the position in
     * this list.
     */
    public static final int abs__background_holo_dark = 2131230720;
    public static final int abs__background_holo_light = 2131230721;
    /**
     * Each abs__ name comes as a _dark and _light pair, and within every pair the _dark value is
     * one less than the _light value.
     */
    public static final int abs__bright_foreground_disabled_holo_dark = 2131230724;
    public static final int abs__bright_foreground_disabled_holo_light = 2131230725;
    public static final int abs__bright_foreground_holo_dark = 2131230722;
    public static final int abs__bright_foreground_holo_light = 2131230723;
    public static final int abs__primary_text_disable_only_holo_dark = 2131230761;
    public static final int abs__primary_text_disable_only_holo_light = 2131230762;
    public static final int abs__primary_text_holo_dark = 2131230763;
    public static final int abs__primary_text_holo_light = 2131230764;
    /**
     * Alert and date picker entries are not contiguous in value: alert_event_title (2131230758)
     * sorts after alert_event_other (2131230759) by name but has the smaller value.
     */
    public static final int alert_event_other = 2131230759;
    public static final int alert_event_title = 2131230758;
    public static final int alert_past_event = 2131230760;
    public static final int ampm_text_color = 2131230736;
    public static final int blue = 2131230731;
    public static final int calendar_header = 2131230734;
    public static final int circle_background = 2131230727;
    /**
     * The com_facebook constants take the values 2131230739 to 2131230745 between them, in an
     * order that differs from their alphabetical listing.
     */
    public static final int com_facebook_blue = 2131230741;
    public static final int com_facebook_loginview_text_color = 2131230745;
    public static final int com_facebook_picker_search_bar_background = 2131230739;
    public static final int com_facebook_picker_search_bar_text = 2131230740;
    public static final int com_facebook_usersettingsfragment_connected_shadow_color = 2131230743;
    public static final int com_facebook_usersettingsfragment_connected_text_color = 2131230742;
    public static final int com_facebook_usersettingsfragment_not_connected_text_color = 2131230744;
    public static final int common_action_bar_splitter = 2131230755;
    /**
     * Dark and light sign-in text states come in groups of four: default, pressed, disabled and
     * focused hold consecutive values in that order. For example, the dark group is 2131230746,
     * 2131230747, 2131230748 and 2131230749.
     */
    public static final int common_signin_btn_dark_text_default = 2131230746;
    public static final int common_signin_btn_dark_text_disabled = 2131230748;
    public static final int common_signin_btn_dark_text_focused = 2131230749;
    public static final int common_signin_btn_dark_text_pressed = 2131230747;
    public static final int common_signin_btn_default_background = 2131230754;
    public static final int common_signin_btn_light_text_default = 2131230750;
    public static final int common_signin_btn_light_text_disabled = 2131230752;
    public static final int common_signin_btn_light_text_focused = 2131230753;
    public static final int common_signin_btn_light_text_pressed = 2131230751;
    public static final int common_signin_btn_text_dark = 2131230765;
    public static final int common_signin_btn_text_light = 2131230766;
    public static final int darker_blue = 2131230732;
    public static final int date_picker_selector = 2131230767;
    public static final int date_picker_text_normal = 2131230733;
    public static final int date_picker_view_animator = 2131230735;
    public static final int date_picker_year_selector = 2131230768;
    public static final int done_text_color = 2131230769;
    public static final int done_text_color_disabled = 2131230730;
    public static final int done_text_color_normal = 2131230729;
    public static final int line_background = 2131230728;
    public static final int numbers_text_color = 2131230737;
    /**
     * The entries ending in text_color, selector or text_dark/text_light take the highest values,
     * 2131230761 and above.
     */
    public static final int recurrence_bubble_text_color = 2131230770;
    public static final int recurrence_bubble_text_normal = 2131230757;
    public static final int recurrence_normal_text_color = 2131230771;
    public static final int recurrence_picker_background = 2131230756;
    public static final int recurrence_spinner_text_color = 2131230772;
    public static final int transparent_black = 2131230738;
    public static final int white = 2131230726;
}
