/*
 * Holds the integer ids under which the app's dimension values are looked up, one public static
 * final int per name, listed alphabetically rather than by value. The class is final and has no
 * methods, so callers only read these fields. Most fields get their value where they are declared.
 * Seven are blank finals that the static block fills in when the class is first initialized.
 * Together the 85 values cover 2131296256 through 2131296340 with no gap and no repeat, so each
 * name maps to its own id.
 */
package com.talvaza.gurucalendarproject;

/**
 * Resource ids of the dimension values in package com.talvaza.gurucalendarproject.
 */

public final class DimensResourceIds {
/**
 * A field given a literal in its declaration is a compile-time constant, so javac copies the
 * number into every class that reads it. Those classes must be recompiled if a value here changes.
 */
public static final int abs__action_bar_default_height = 2131296257;
	public static final int abs__action_bar_icon_vertical_padding = 2131296258;
	public static final int abs__action_bar_subtitle_bottom_margin = 2131296262;
	public static final int abs__action_bar_subtitle_text_size = 2131296260;
	public static final int abs__action_bar_subtitle_top_margin = 2131296261;
	public static final int abs__action_bar_title_text_size = 2131296259;
	public static final int abs__action_button_min_width = 2131296263;
	/**
	 * The lowest id, 2131296256, belongs to this field even though it is eighth in the listing, so
	 * the order of declarations says nothing about the order of values.
	 */
	public static final int abs__config_prefDialogWidth = 2131296256;
	public static final int abs__dialog_min_width_major = 2131296269;
	public static final int abs__dialog_min_width_minor = 2131296270;
	public static final int abs__dropdownitem_icon_width = 2131296266;
	public static final int abs__dropdownitem_text_padding_left = 2131296264;
	public static final int abs__dropdownitem_text_padding_right = 2131296265;
	public static final int abs__search_view_preferred_width = 2131296268;
	public static final int abs__search_view_text_min_width = 2131296267;
	public static final int actionbar_button_min_width = 2131296322;
	public static final int actionbar_default_height = 2131296320;
	public static final int actionbar_height = 2131296326;
	public static final int actionbar_title_text_size = 2131296321;
	public static final int activity_horizontal_margin = 2131296323;
	public static final int activity_vertical_margin = 2131296324;
	public static final int ambilwarna_hsvHeight = 2131296303;
	public static final int ambilwarna_hsvWidth = 2131296304;
	public static final int ambilwarna_hueWidth = 2131296305;
	public static final int ambilwarna_spacer = 2131296306;
	public static final int ampm_label_size = 2131296290;
	public static final int ampm_left_padding = 2131296291;
	public static final int anniversary_menu_width = 2131296328;
	/**
	 * The thirteen com_facebook entries fill the unbroken run 2131296307 through 2131296319, and
	 * no other name in the class shares that range.
	 */
	public static final int com_facebook_loginview_compound_drawable_padding = 2131296315;
	public static final int com_facebook_loginview_padding_bottom = 2131296314;
	public static final int com_facebook_loginview_padding_left = 2131296311;
	public static final int com_facebook_loginview_padding_right = 2131296312;
	public static final int com_facebook_loginview_padding_top = 2131296313;
	public static final int com_facebook_loginview_text_size = 2131296316;
	public static final int com_facebook_picker_divider_width = 2131296308;
	public static final int com_facebook_picker_place_image_size = 2131296307;
	public static final int com_facebook_profilepictureview_preset_size_large = 2131296319;
	public static final int com_facebook_profilepictureview_preset_size_normal = 2131296318;
	public static final int com_facebook_profilepictureview_preset_size_small = 2131296317;
	public static final int com_facebook_usersettingsfragment_profile_picture_height = 2131296310;
	public static final int com_facebook_usersettingsfragment_profile_picture_width = 2131296309;
	/**
	 * This is a blank final with no initializer, so Java requires the static block to assign it
	 * exactly once. Because it is not a constant expression, its value is read at run time instead
	 * of being inlined, and it cannot be used as a switch case label.
	 */
	public static final int confirm_button_height;
	public static final int confirm_button_height_horizontal;
	public static final int date_picker_component_width = 2131296272;
	public static final int date_picker_header_height = 2131296273;
	public static final int date_picker_header_text_size = 2131296283;
	public static final int date_picker_view_animator_height = 2131296275;
	public static final int day_number_select_circle_radius;
	public static final int day_number_size;
	public static final int dialog_height = 2131296297;
	public static final int done_label_size = 2131296271;
	public static final int drawer_childitem_height = 2131296339;
	public static final int drawer_groupitem_height = 2131296338;
	public static final int drawer_sync_icon_size = 2131296340;
	public static final int drawer_width = 2131296337;
	public static final int event_menu_width = 2131296327;
	public static final int extra_time_label_margin = 2131296289;
	public static final int footer_height = 2131296301;
	public static final int googlemap_leftright_margin = 2131296334;
	public static final int header_height = 2131296293;
	public static final int left_side_width = 2131296298;
	public static final int minimum_margin_sides = 2131296295;
	public static final int minimum_margin_top_bottom = 2131296296;
	/**
	 * This field and the two after it are also set in the static block. Their ids, 2131296277,
	 * 2131296284 and 2131296276, sit among the literal-initialized values rather than in a
	 * separate range.
	 */
	public static final int month_day_label_text_size;
	public static final int month_label_size;
	public static final int month_list_item_header_height;
	public static final int month_list_item_padding = 2131296299;
	public static final int month_list_item_size = 2131296300;
	public static final int month_select_circle_radius = 2131296279;
	public static final int picker_dimen = 2131296294;
	public static final int recurrence_picker_height = 2131296335;
	public static final int recurrence_picker_width = 2131296336;
	public static final int selected_calendar_layout_height = 2131296274;
	public static final int selected_date_day_size = 2131296281;
	public static final int selected_date_month_size = 2131296282;
	public static final int selected_date_year_size = 2131296280;
	public static final int separator_padding = 2131296292;
	public static final int shadow_width = 2131296325;
	public static final int time_label_right_padding = 2131296302;
	public static final int time_label_size = 2131296288;
	public static final int toodledo_menu_width = 2131296329;
	public static final int tutorial_description = 2131296333;
	public static final int tutorial_title = 2131296332;
	public static final int year_label_height = 2131296286;
	public static final int year_label_text_size = 2131296287;

    static {
        // Each assignment here matches one blank final declared above. Leaving one out or
        // assigning one twice fails to compile, so these seven lines must stay in step with the
        // seven blank declarations.
        confirm_button_height = 2131296330;
        confirm_button_height_horizontal = 2131296331;
        day_number_select_circle_radius = 2131296278;
        day_number_size = 2131296285;
        month_day_label_text_size = 2131296277;
        month_label_size = 2131296284;
        // This is the last assignment. Once the block finishes, every field holds a distinct id,
        // for example 2131296276 here and 2131296277 for month_day_label_text_size.
        month_list_item_header_height = 2131296276;
    }
}
