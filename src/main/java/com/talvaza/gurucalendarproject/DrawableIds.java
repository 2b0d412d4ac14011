/*
 * Declares a fixed table of 357 named int constants whose values form one unbroken ascending run,
 * from 2130837504 for the first to 2130837860 for the last. Only the first value is a literal;
 * every other constant is the constant on the line above plus one, so each value equals the base
 * plus the constant's zero-based position in the list. All are compile-time constants, which Java
 * copies into any class that reads them, so a changed value reaches a reader only when that reader
 * is recompiled. The class holds no mutable state and declares no methods, so nothing here depends
 * on call order.
 */
package com.talvaza.gurucalendarproject;

/**
 * Final, so it cannot be subclassed, and it has no instance fields or methods, so its use is
 * static access such as DrawableIds.icon. Each field is a static final int with a constant
 * initializer, which makes it a constant variable: reading one does not trigger initialization of
 * this class, and the names can serve as case labels in a switch. Because the values strictly
 * increase, no two labels taken from this table can collide in one switch.
 */
public final class DrawableIds {
    /**
     * Anchor of the whole run: each later initializer reaches back to this literal through a chain
     * of +1 steps, so changing it shifts every value by the same amount. For example, raising it
     * by 10 moves the last constant from 2130837860 to 2130837870. The base leaves 16645787 steps
     * of headroom below Integer.MAX_VALUE (2147483647), far more than the 356 increments the table
     * uses, so none of the additions can overflow.
     */
    public static final int abc_ic_menu_share_holo_dark = 2130837504;
    /**
     * Worked step of the chain: 2130837504 + 1 gives 2130837505 here. The initializer names the
     * previous field by its simple name, and Java rejects a static initializer that refers by
     * simple name to a field declared further down, so each line must stay below the one it
     * references; moving a line above its predecessor fails to compile rather than silently
     * changing a value.
     */
    public static final int abc_ic_menu_share_holo_light = abc_ic_menu_share_holo_dark + 1;
    /**
     * Starts a run of 112 consecutive constants sharing the abs__ prefix, ending with
     * abs__toast_frame; this one is two past the base, 2130837506. Deleting a line inside the run
     * leaves the following line naming a field that no longer exists, so a removal must also
     * repoint the next initializer at the constant above the removed one.
     */
    public static final int abs__ab_bottom_solid_dark_holo = abc_ic_menu_share_holo_light + 1;
    public static final int abs__ab_bottom_solid_inverse_holo = abs__ab_bottom_solid_dark_holo + 1;
    public static final int abs__ab_bottom_solid_light_holo = abs__ab_bottom_solid_inverse_holo + 1;
    public static final int abs__ab_bottom_transparent_dark_holo = abs__ab_bottom_solid_light_holo + 1;
    public static final int abs__ab_bottom_transparent_light_holo = abs__ab_bottom_transparent_dark_holo + 1;
    public static final int abs__ab_share_pack_holo_dark = abs__ab_bottom_transparent_light_holo + 1;
    public static final int abs__ab_share_pack_holo_light = abs__ab_share_pack_holo_dark + 1;
    public static final int abs__ab_solid_dark_holo = abs__ab_share_pack_holo_light + 1;
    public static final int abs__ab_solid_light_holo = abs__ab_solid_dark_holo + 1;
    public static final int abs__ab_solid_shadow_holo = abs__ab_solid_light_holo + 1;
    public static final int abs__ab_stacked_solid_dark_holo = abs__ab_solid_shadow_holo + 1;
    public static final int abs__ab_stacked_solid_light_holo = abs__ab_stacked_solid_dark_holo + 1;
    public static final int abs__ab_stacked_transparent_dark_holo = abs__ab_stacked_solid_light_holo + 1;
    public static final int abs__ab_stacked_transparent_light_holo = abs__ab_stacked_transparent_dark_holo + 1;
    public static final int abs__ab_transparent_dark_holo = abs__ab_stacked_transparent_light_holo + 1;
    public static final int abs__ab_transparent_light_holo = abs__ab_transparent_dark_holo + 1;
    public static final int abs__activated_background_holo_dark = abs__ab_transparent_light_holo + 1;
    public static final int abs__activated_background_holo_light = abs__activated_background_holo_dark + 1;
    public static final int abs__btn_cab_done_default_holo_dark = abs__activated_background_holo_light + 1;
    public static final int abs__btn_cab_done_default_holo_light = abs__btn_cab_done_default_holo_dark + 1;
    public static final int abs__btn_cab_done_focused_holo_dark = abs__btn_cab_done_default_holo_light + 1;
    public static final int abs__btn_cab_done_focused_holo_light = abs__btn_cab_done_focused_holo_dark + 1;
    public static final int abs__btn_cab_done_holo_dark = abs__btn_cab_done_focused_holo_light + 1;
    public static final int abs__btn_cab_done_holo_light = abs__btn_cab_done_holo_dark + 1;
    public static final int abs__btn_cab_done_pressed_holo_dark = abs__btn_cab_done_holo_light + 1;
    public static final int abs__btn_cab_done_pressed_holo_light = abs__btn_cab_done_pressed_holo_dark + 1;
    public static final int abs__cab_background_bottom_holo_dark = abs__btn_cab_done_pressed_holo_light + 1;
    public static final int abs__cab_background_bottom_holo_light = abs__cab_background_bottom_holo_dark + 1;
    public static final int abs__cab_background_top_holo_dark = abs__cab_background_bottom_holo_light + 1;
    public static final int abs__cab_background_top_holo_light = abs__cab_background_top_holo_dark + 1;
    public static final int abs__ic_ab_back_holo_dark = abs__cab_background_top_holo_light + 1;
    public static final int abs__ic_ab_back_holo_light = abs__ic_ab_back_holo_dark + 1;
    public static final int abs__ic_cab_done_holo_dark = abs__ic_ab_back_holo_light + 1;
    public static final int abs__ic_cab_done_holo_light = abs__ic_cab_done_holo_dark + 1;
    /**
     * Worked position: this is the 37th constant, so its value is the base plus 36, that is
     * 2130837540. Chaining a new line in anywhere above it would raise this value and every later
     * one by one, so a number saved before such an edit would afterwards match a different name.
     */
    public static final int abs__ic_clear = abs__ic_cab_done_holo_light + 1;
    public static final int abs__ic_clear_disabled = abs__ic_clear + 1;
    public static final int abs__ic_clear_holo_light = abs__ic_clear_disabled + 1;
    public static final int abs__ic_clear_normal = abs__ic_clear_holo_light + 1;
    public static final int abs__ic_clear_search_api_disabled_holo_light = abs__ic_clear_normal + 1;
    public static final int abs__ic_clear_search_api_holo_light = abs__ic_clear_search_api_disabled_holo_light + 1;
    public static final int abs__ic_commit_search_api_holo_dark = abs__ic_clear_search_api_holo_light + 1;
    public static final int abs__ic_commit_search_api_holo_light = abs__ic_commit_search_api_holo_dark + 1;
    public static final int abs__ic_go = abs__ic_commit_search_api_holo_light + 1;
    public static final int abs__ic_go_search_api_holo_light = abs__ic_go + 1;
    public static final int abs__ic_menu_moreoverflow_holo_dark = abs__ic_go_search_api_holo_light + 1;
    public static final int abs__ic_menu_moreoverflow_holo_light = abs__ic_menu_moreoverflow_holo_dark + 1;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = abs__ic_menu_moreoverflow_holo_light + 1;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = abs__ic_menu_moreoverflow_normal_holo_dark + 1;
    public static final int abs__ic_menu_share_holo_dark = abs__ic_menu_moreoverflow_normal_holo_light + 1;
    public static final int abs__ic_menu_share_holo_light = abs__ic_menu_share_holo_dark + 1;
    public static final int abs__ic_search = abs__ic_menu_share_holo_light + 1;
    public static final int abs__ic_search_api_holo_light = abs__ic_search + 1;
    public static final int abs__ic_voice_search = abs__ic_search_api_holo_light + 1;
    public static final int abs__ic_voice_search_api_holo_light = abs__ic_voice_search + 1;
    public static final int abs__item_background_holo_dark = abs__ic_voice_search_api_holo_light + 1;
    public static final int abs__item_background_holo_light = abs__item_background_holo_dark + 1;
    public static final int abs__list_activated_holo = abs__item_background_holo_light + 1;
    public static final int abs__list_divider_holo_dark = abs__list_activated_holo + 1;
    public static final int abs__list_divider_holo_light = abs__list_divider_holo_dark + 1;
    public static final int abs__list_focused_holo = abs__list_divider_holo_light + 1;
    public static final int abs__list_longpressed_holo = abs__list_focused_holo + 1;
    public static final int abs__list_pressed_holo_dark = abs__list_longpressed_holo + 1;
    public static final int abs__list_pressed_holo_light = abs__list_pressed_holo_dark + 1;
    public static final int abs__list_selector_background_transition_holo_dark = abs__list_pressed_holo_light + 1;
    public static final int abs__list_selector_background_transition_holo_light = abs__list_selector_background_transition_holo_dark + 1;
    public static final int abs__list_selector_disabled_holo_dark = abs__list_selector_background_transition_holo_light + 1;
    public static final int abs__list_selector_disabled_holo_light = abs__list_selector_disabled_holo_dark + 1;
    public static final int abs__list_selector_holo_dark = abs__list_selector_disabled_holo_light + 1;
    public static final int abs__list_selector_holo_light = abs__list_selector_holo_dark + 1;
    public static final int abs__menu_dropdown_panel_holo_dark = abs__list_selector_holo_light + 1;
    public static final int abs__menu_dropdown_panel_holo_light = abs__menu_dropdown_panel_holo_dark + 1;
    public static final int abs__progress_bg_holo_dark = abs__menu_dropdown_panel_holo_light + 1;
    public static final int abs__progress_bg_holo_light = abs__progress_bg_holo_dark + 1;
    public static final int abs__progress_horizontal_holo_dark = abs__progress_bg_holo_light + 1;
    public static final int abs__progress_horizontal_holo_light = abs__progress_horizontal_holo_dark + 1;
    public static final int abs__progress_medium_holo = abs__progress_horizontal_holo_light + 1;
    public static final int abs__progress_primary_holo_dark = abs__progress_medium_holo + 1;
    public static final int abs__progress_primary_holo_light = abs__progress_primary_holo_dark + 1;
    public static final int abs__progress_secondary_holo_dark = abs__progress_primary_holo_light + 1;
    public static final int abs__progress_secondary_holo_light = abs__progress_secondary_holo_dark + 1;
    public static final int abs__search_dropdown_dark = abs__progress_secondary_holo_light + 1;
    public static final int abs__search_dropdown_light = abs__search_dropdown_dark + 1;
    public static final int abs__spinner_48_inner_holo = abs__search_dropdown_light + 1;
    public static final int abs__spinner_48_outer_holo = abs__spinner_48_inner_holo + 1;
    public static final int abs__spinner_ab_default_holo_dark = abs__spinner_48_outer_holo + 1;
    public static final int abs__spinner_ab_default_holo_light = abs__spinner_ab_default_holo_dark + 1;
    public static final int abs__spinner_ab_disabled_holo_dark = abs__spinner_ab_default_holo_light + 1;
    public static final int abs__spinner_ab_disabled_holo_light = abs__spinner_ab_disabled_holo_dark + 1;
    public static final int abs__spinner_ab_focused_holo_dark = abs__spinner_ab_disabled_holo_light + 1;
    public static final int abs__spinner_ab_focused_holo_light = abs__spinner_ab_focused_holo_dark + 1;
    public static final int abs__spinner_ab_holo_dark = abs__spinner_ab_focused_holo_light + 1;
    public static final int abs__spinner_ab_holo_light = abs__spinner_ab_holo_dark + 1;
    public static final int abs__spinner_ab_pressed_holo_dark = abs__spinner_ab_holo_light + 1;
    public static final int abs__spinner_ab_pressed_holo_light = abs__spinner_ab_pressed_holo_dark + 1;
    public static final int abs__tab_indicator_ab_holo = abs__spinner_ab_pressed_holo_light + 1;
    public static final int abs__tab_selected_focused_holo = abs__tab_indicator_ab_holo + 1;
    public static final int abs__tab_selected_holo = abs__tab_selected_focused_holo + 1;
    public static final int abs__tab_selected_pressed_holo = abs__tab_selected_holo + 1;
    public static final int abs__tab_unselected_pressed_holo = abs__tab_selected_pressed_holo + 1;
    public static final int abs__textfield_search_default_holo_dark = abs__tab_unselected_pressed_holo + 1;
    public static final int abs__textfield_search_default_holo_light = abs__textfield_search_default_holo_dark + 1;
    public static final int abs__textfield_search_right_default_holo_dark = abs__textfield_search_default_holo_light + 1;
    public static final int abs__textfield_search_right_default_holo_light = abs__textfield_search_right_default_holo_dark + 1;
    public static final int abs__textfield_search_right_selected_holo_dark = abs__textfield_search_right_default_holo_light + 1;
    public static final int abs__textfield_search_right_selected_holo_light = abs__textfield_search_right_selected_holo_dark + 1;
    public static final int abs__textfield_search_selected_holo_dark = abs__textfield_search_right_selected_holo_light + 1;
    public static final int abs__textfield_search_selected_holo_light = abs__textfield_search_selected_holo_dark + 1;
    public static final int abs__textfield_searchview_holo_dark = abs__textfield_search_selected_holo_light + 1;
    public static final int abs__textfield_searchview_holo_light = abs__textfield_searchview_holo_dark + 1;
    public static final int abs__textfield_searchview_right_holo_dark = abs__textfield_searchview_holo_light + 1;
    public static final int abs__textfield_searchview_right_holo_light = abs__textfield_searchview_right_holo_dark + 1;
    /**
     * Closes the abs__ run at 2130837617 (base plus 113). The next line continues from this field,
     * so the order between groups of names is carried only by these references; there is no
     * separate counter and no gap reserved between groups.
     */
    public static final int abs__toast_frame = abs__textfield_searchview_right_holo_light + 1;
    /**
     * First constant after the abs__ run, at 2130837618; the rest of the table carries on the same
     * single sequence, one step per line.
     */
    public static final int action_copy_white = abs__toast_frame + 1;
    public static final int action_search = action_copy_white + 1;
    public static final int alarm_off_24 = action_search + 1;
    public static final int alarm_off_48 = alarm_off_24 + 1;
    public static final int alarm_off_64 = alarm_off_48 + 1;
    /**
     * Opens a run of five ambilwarna_ constants, 2130837623 through 2130837627. As everywhere in
     * this table, a value depends only on position in the chain, so renaming any of these fields
     * changes no number, while reordering them does.
     */
    public static final int ambilwarna_arrow_down = alarm_off_64 + 1;
    public static final int ambilwarna_arrow_right = ambilwarna_arrow_down + 1;
    public static final int ambilwarna_cursor = ambilwarna_arrow_right + 1;
    public static final int ambilwarna_hue = ambilwarna_cursor + 1;
    public static final int ambilwarna_target = ambilwarna_hue + 1;
    public static final int arrow_down = ambilwarna_target + 1;
    public static final int arrow_left = arrow_down + 1;
    public static final int arrow_up = arrow_left + 1;
    /**
     * Seven btn_check_ constants follow, from 2130837631 here to 2130837637 at
     * btn_check_on_pressed_holo_light.
     */
    public static final int btn_check_off_focused_holo_light = arrow_up + 1;
    public static final int btn_check_off_holo_light = btn_check_off_focused_holo_light + 1;
    public static final int btn_check_off_normal_holo_light = btn_check_off_holo_light + 1;
    public static final int btn_check_off_pressed_holo_light = btn_check_off_normal_holo_light + 1;
    public static final int btn_check_on_focused_holo_light = btn_check_off_pressed_holo_light + 1;
    public static final int btn_check_on_holo_light = btn_check_on_focused_holo_light + 1;
    public static final int btn_check_on_pressed_holo_light = btn_check_on_holo_light + 1;
    public static final int button_triangle = btn_check_on_pressed_holo_light + 1;
    /**
     * Worked value: base plus 135 gives 2130837639; short single-word names sit in the same chain
     * and get no value range of their own.
     */
    public static final int cancel = button_triangle + 1;
    public static final int check_check_highlight = cancel + 1;
    public static final int check_checked = check_check_highlight + 1;
    public static final int check_uncheck_highlight = check_checked + 1;
    public static final int check_unchecked = check_uncheck_highlight + 1;
    public static final int checkbox_empty = check_unchecked + 1;
    public static final int checkbox_full = checkbox_empty + 1;
    public static final int choice_selected = checkbox_full + 1;
    public static final int choice_unselected = choice_selected + 1;
    /**
     * Starts a block of 32 constants running from 2130837648 (base plus 144) to 2130837679. The
     * block is contiguous with its neighbours: its first value is the preceding value plus one,
     * and its last value plus one is where the next block begins.
     */
    public static final int com_facebook_button_blue = choice_unselected + 1;
    public static final int com_facebook_button_blue_focused = com_facebook_button_blue + 1;
    public static final int com_facebook_button_blue_normal = com_facebook_button_blue_focused + 1;
    public static final int com_facebook_button_blue_pressed = com_facebook_button_blue_normal + 1;
    public static final int com_facebook_button_check = com_facebook_button_blue_pressed + 1;
    public static final int com_facebook_button_check_off = com_facebook_button_check + 1;
    public static final int com_facebook_button_check_on = com_facebook_button_check_off + 1;
    public static final int com_facebook_button_grey_focused = com_facebook_button_check_on + 1;
    public static final int com_facebook_button_grey_normal = com_facebook_button_grey_focused + 1;
    public static final int com_facebook_button_grey_pressed = com_facebook_button_grey_normal + 1;
    public static final int com_facebook_close = com_facebook_button_grey_pressed + 1;
    public static final int com_facebook_inverse_icon = com_facebook_close + 1;
    public static final int com_facebook_list_divider = com_facebook_inverse_icon + 1;
    public static final int com_facebook_list_section_header_background = com_facebook_list_divider + 1;
    public static final int com_facebook_loginbutton_silver = com_facebook_list_section_header_background + 1;
    public static final int com_facebook_logo = com_facebook_loginbutton_silver + 1;
    public static final int com_facebook_picker_item_background = com_facebook_logo + 1;
    public static final int com_facebook_picker_list_focused = com_facebook_picker_item_background + 1;
    public static final int com_facebook_picker_list_longpressed = com_facebook_picker_list_focused + 1;
    public static final int com_facebook_picker_list_pressed = com_facebook_picker_list_longpressed + 1;
    public static final int com_facebook_picker_list_selector = com_facebook_picker_list_pressed + 1;
    public static final int com_facebook_picker_list_selector_background_transition = com_facebook_picker_list_selector + 1;
    public static final int com_facebook_picker_list_selector_disabled = com_facebook_picker_list_selector_background_transition + 1;
    public static final int com_facebook_picker_magnifier = com_facebook_picker_list_selector_disabled + 1;
    public static final int com_facebook_picker_top_button = com_facebook_picker_magnifier + 1;
    public static final int com_facebook_place_default_icon = com_facebook_picker_top_button + 1;
    public static final int com_facebook_profile_default_icon = com_facebook_place_default_icon + 1;
    public static final int com_facebook_profile_picture_blank_portrait = com_facebook_profile_default_icon + 1;
    public static final int com_facebook_profile_picture_blank_square = com_facebook_profile_picture_blank_portrait + 1;
    public static final int com_facebook_top_background = com_facebook_profile_picture_blank_square + 1;
    public static final int com_facebook_top_button = com_facebook_top_background + 1;
    public static final int com_facebook_usersettingsfragment_background_gradient = com_facebook_top_button + 1;
    /**
     * Starts 24 consecutive common_signin_btn_ constants spanning 2130837680 to 2130837703: the
     * first twelve carry icon in their names and the last twelve carry text.
     */
    public static final int common_signin_btn_icon_dark = com_facebook_usersettingsfragment_background_gradient + 1;
    public static final int common_signin_btn_icon_disabled_dark = common_signin_btn_icon_dark + 1;
    public static final int common_signin_btn_icon_disabled_focus_dark = common_signin_btn_icon_disabled_dark + 1;
    public static final int common_signin_btn_icon_disabled_focus_light = common_signin_btn_icon_disabled_focus_dark + 1;
    public static final int common_signin_btn_icon_disabled_light = common_signin_btn_icon_disabled_focus_light + 1;
    public static final int common_signin_btn_icon_focus_dark = common_signin_btn_icon_disabled_light + 1;
    public static final int common_signin_btn_icon_focus_light = common_signin_btn_icon_focus_dark + 1;
    public static final int common_signin_btn_icon_light = common_signin_btn_icon_focus_light + 1;
    public static final int common_signin_btn_icon_normal_dark = common_signin_btn_icon_light + 1;
    public static final int common_signin_btn_icon_normal_light = common_signin_btn_icon_normal_dark + 1;
    public static final int common_signin_btn_icon_pressed_dark = common_signin_btn_icon_normal_light + 1;
    public static final int common_signin_btn_icon_pressed_light = common_signin_btn_icon_pressed_dark + 1;
    /**
     * Begins the text half twelve steps after the icon half, so 2130837680 + 12 = 2130837692. Both
     * halves list the same twelve suffixes in the same order, which keeps each text name exactly
     * 12 above its icon counterpart, for example common_signin_btn_icon_pressed_light at
     * 2130837691 and common_signin_btn_text_pressed_light at 2130837703; an insertion inside only
     * one half would break that spacing.
     */
    public static final int common_signin_btn_text_dark = common_signin_btn_icon_pressed_light + 1;
    public static final int common_signin_btn_text_disabled_dark = common_signin_btn_text_dark + 1;
    public static final int common_signin_btn_text_disabled_focus_dark = common_signin_btn_text_disabled_dark + 1;
    public static final int common_signin_btn_text_disabled_focus_light = common_signin_btn_text_disabled_focus_dark + 1;
    public static final int common_signin_btn_text_disabled_light = common_signin_btn_text_disabled_focus_light + 1;
    public static final int common_signin_btn_text_focus_dark = common_signin_btn_text_disabled_light + 1;
    public static final int common_signin_btn_text_focus_light = common_signin_btn_text_focus_dark + 1;
    public static final int common_signin_btn_text_light = common_signin_btn_text_focus_light + 1;
    public static final int common_signin_btn_text_normal_dark = common_signin_btn_text_light + 1;
    public static final int common_signin_btn_text_normal_light = common_signin_btn_text_normal_dark + 1;
    public static final int common_signin_btn_text_pressed_dark = common_signin_btn_text_normal_light + 1;
    public static final int common_signin_btn_text_pressed_light = common_signin_btn_text_pressed_dark + 1;
    /**
     * Value 2130837704, base plus 200, the first constant after the 24-constant block above.
     */
    public static final int contact = common_signin_btn_text_pressed_light + 1;
    public static final int contact_icon = contact + 1;
    public static final int contacttoken_background = contact_icon + 1;
    public static final int contacttoken_default = contacttoken_background + 1;
    public static final int contacttoken_selected = contacttoken_default + 1;
    public static final int drawer_shadow = contacttoken_selected + 1;
    public static final int email = drawer_shadow + 1;
    public static final int expander_close_holo_light = email + 1;
    public static final int expander_ic_maximized = expander_close_holo_light + 1;
    public static final int expander_ic_minimized = expander_ic_maximized + 1;
    public static final int expander_open_holo_light = expander_ic_minimized + 1;
    public static final int facebook = expander_open_holo_light + 1;
    public static final int facebook_button_selector = facebook + 1;
    public static final int facebook_rounded_shape = facebook_button_selector + 1;
    public static final int facebook_rounded_shape_click = facebook_rounded_shape + 1;
    /**
     * Begins the longest run after the abs__ block: 57 ic_ constants from 2130837719 to
     * 2130837775, ending with ic_title_share_default.
     */
    public static final int ic_action_search = facebook_rounded_shape_click + 1;
    public static final int ic_add_calendar = ic_action_search + 1;
    public static final int ic_add_calendar_line = ic_add_calendar + 1;
    public static final int ic_add_task = ic_add_calendar_line + 1;
    public static final int ic_add_task_line = ic_add_task + 1;
    public static final int ic_alarm_holo_dark = ic_add_task_line + 1;
    public static final int ic_call = ic_alarm_holo_dark + 1;
    public static final int ic_check_on_disabled_holo_light = ic_call + 1;
    public static final int ic_column_selecter = ic_check_on_disabled_holo_light + 1;
    public static final int ic_compose = ic_column_selecter + 1;
    public static final int ic_compose_inverse = ic_compose + 1;
    public static final int ic_delete = ic_compose_inverse + 1;
    public static final int ic_drawer_dark = ic_delete + 1;
    public static final int ic_drawer_light = ic_drawer_dark + 1;
    public static final int ic_drawer_list = ic_drawer_light + 1;
    public static final int ic_drawer_list_selected = ic_drawer_list + 1;
    public static final int ic_drawer_settings = ic_drawer_list_selected + 1;
    public static final int ic_drawer_settings_selected = ic_drawer_settings + 1;
    public static final int ic_drawer_sync = ic_drawer_settings_selected + 1;
    public static final int ic_drawer_sync_selected = ic_drawer_sync + 1;
    public static final int ic_drive_starred_inactive = ic_drawer_sync_selected + 1;
    public static final int ic_input_add = ic_drive_starred_inactive + 1;
    /**
     * Worked value: base plus 237 gives 2130837741.
     */
    public static final int ic_launcher = ic_input_add + 1;
    public static final int ic_launcher_settings = ic_launcher + 1;
    public static final int ic_launcher_small = ic_launcher_settings + 1;
    public static final int ic_magnifying_glass = ic_launcher_small + 1;
    public static final int ic_map = ic_magnifying_glass + 1;
    public static final int ic_menu_colorpicker_holo_dark = ic_map + 1;
    public static final int ic_menu_colorpicker_holo_light = ic_menu_colorpicker_holo_dark + 1;
    public static final int ic_menu_compose_holo_dark = ic_menu_colorpicker_holo_light + 1;
    public static final int ic_menu_compose_holo_light = ic_menu_compose_holo_dark + 1;
    public static final int ic_menu_copy_holo_dark = ic_menu_compose_holo_light + 1;
    public static final int ic_menu_copy_holo_light = ic_menu_copy_holo_dark + 1;
    public static final int ic_menu_email_holo_dark = ic_menu_copy_holo_light + 1;
    public static final int ic_menu_email_holo_light = ic_menu_email_holo_dark + 1;
    public static final int ic_menu_today_no_date_holo_light = ic_menu_email_holo_light + 1;
    public static final int ic_menu_today_no_date_holo_light_disabled = ic_menu_today_no_date_holo_light + 1;
    public static final int ic_menu_trash_holo_dark = ic_menu_today_no_date_holo_light_disabled + 1;
    public static final int ic_menu_trash_holo_light = ic_menu_trash_holo_dark + 1;
    public static final int ic_plusone_medium_off_client = ic_menu_trash_holo_light + 1;
    public static final int ic_plusone_small_off_client = ic_plusone_medium_off_client + 1;
    public static final int ic_plusone_standard_off_client = ic_plusone_small_off_client + 1;
    public static final int ic_plusone_tall_off_client = ic_plusone_standard_off_client + 1;
    public static final int ic_recurrence_bubble_disabled = ic_plusone_tall_off_client + 1;
    /**
     * Holds 2130837763; the field recurrence_bubble_fill further down is a separate constant with
     * its own value, 2130837818, so the two names never compare equal.
     */
    public static final int ic_recurrence_bubble_fill = ic_recurrence_bubble_disabled + 1;
    public static final int ic_recurrence_bubble_outline = ic_recurrence_bubble_fill + 1;
    public static final int ic_recurrence_bubble_outline_disabled = ic_recurrence_bubble_outline + 1;
    public static final int ic_refresh = ic_recurrence_bubble_outline_disabled + 1;
    public static final int ic_refresh_inverse = ic_refresh + 1;
    public static final int ic_repeat_dark = ic_refresh_inverse + 1;
    /**
     * This field and ic_row_selector on the next line are separate constants with adjacent values,
     * 2130837769 and 2130837770; since comparison is by number, a check against one does not match
     * the other.
     */
    public static final int ic_row_selecter = ic_repeat_dark + 1;
    public static final int ic_row_selector = ic_row_selecter + 1;
    public static final int ic_search = ic_row_selector + 1;
    public static final int ic_search_inverse = ic_search + 1;
    public static final int ic_shortcut_bg = ic_search_inverse + 1;
    public static final int ic_sidebar_icons_done = ic_shortcut_bg + 1;
    public static final int ic_title_share_default = ic_sidebar_icons_done + 1;
    /**
     * Value 2130837776, one past the end of the ic_ run; icon, icon_check and icon_map precede the
     * icon_places_ group.
     */
    public static final int icon = ic_title_share_default + 1;
    public static final int icon_check = icon + 1;
    public static final int icon_map = icon_check + 1;
    /**
     * Nineteen icon_places_ constants, 2130837779 through 2130837797. Their values are
     * consecutive, so one can be reached from another by adding an offset, but any such arithmetic
     * holds only while no line is inserted or removed inside the run.
     */
    public static final int icon_places_airport = icon_map + 1;
    public static final int icon_places_art_gallery = icon_places_airport + 1;
    public static final int icon_places_bar = icon_places_art_gallery + 1;
    public static final int icon_places_cafe = icon_places_bar + 1;
    public static final int icon_places_camping = icon_places_cafe + 1;
    public static final int icon_places_dentist = icon_places_camping + 1;
    public static final int icon_places_doctor = icon_places_dentist + 1;
    public static final int icon_places_electronics = icon_places_doctor + 1;
    public static final int icon_places_generic_business = icon_places_electronics + 1;
    public static final int icon_places_geocode = icon_places_generic_business + 1;
    public static final int icon_places_government = icon_places_geocode + 1;
    public static final int icon_places_jewelry = icon_places_government + 1;
    public static final int icon_places_lodging = icon_places_jewelry + 1;
    public static final int icon_places_movies = icon_places_lodging + 1;
    public static final int icon_places_museum = icon_places_movies + 1;
    public static final int icon_places_restaurant = icon_places_museum + 1;
    public static final int icon_places_shopping = icon_places_restaurant + 1;
    public static final int icon_places_university = icon_places_shopping + 1;
    public static final int icon_places_worship_general = icon_places_university + 1;
    /**
     * Value 2130837794 plus 0? No: base plus 294 gives 2130837798, the first constant after the
     * icon_places_ group.
     */
    public static final int kakaostory = icon_places_worship_general + 1;
    public static final int kakaotalk = kakaostory + 1;
    public static final int leftarrow = kakaotalk + 1;
    public static final int location_icon = leftarrow + 1;
    public static final int longclick_finger = location_icon + 1;
    public static final int message = longclick_finger + 1;
    public static final int ninebg = message + 1;
    public static final int option_background = ninebg + 1;
    public static final int option_bg = option_background + 1;
    /**
     * Eleven quickaction_ constants, from 2130837807 here to 2130837817 at quickaction_top_frame.
     */
    public static final int quickaction_arrow_down = option_bg + 1;
    public static final int quickaction_arrow_up = quickaction_arrow_down + 1;
    public static final int quickaction_bottom_frame = quickaction_arrow_up + 1;
    public static final int quickaction_slider_background = quickaction_bottom_frame + 1;
    public static final int quickaction_slider_btn_normal = quickaction_slider_background + 1;
    public static final int quickaction_slider_btn_on = quickaction_slider_btn_normal + 1;
    public static final int quickaction_slider_btn_pressed = quickaction_slider_btn_on + 1;
    public static final int quickaction_slider_btn_selected = quickaction_slider_btn_pressed + 1;
    public static final int quickaction_slider_grip_left = quickaction_slider_btn_selected + 1;
    public static final int quickaction_slider_grip_right = quickaction_slider_grip_left + 1;
    public static final int quickaction_top_frame = quickaction_slider_grip_right + 1;
    public static final int recurrence_bubble_fill = quickaction_top_frame + 1;
    public static final int refresh = recurrence_bubble_fill + 1;
    public static final int rightarrow = refresh + 1;
    /**
     * Five roundcorner_ constants, 2130837817 plus one onward: 2130837821 through 2130837825.
     */
    public static final int roundcorner_event_bottom = rightarrow + 1;
    public static final int roundcorner_event_layout = roundcorner_event_bottom + 1;
    public static final int roundcorner_event_top = roundcorner_event_layout + 1;
    public static final int roundcorner_list_back_button = roundcorner_event_top + 1;
    public static final int roundcorner_widget = roundcorner_list_back_button + 1;
    /**
     * Nine selector_ constants, 2130837826 through 2130837834; the shadow_, shape_ and spinner_
     * names after them continue without a gap.
     */
    public static final int selector_button_click = roundcorner_widget + 1;
    public static final int selector_calendarlist_click = selector_button_click + 1;
    public static final int selector_checkbox_click = selector_calendarlist_click + 1;
    public static final int selector_common_checkbox = selector_checkbox_click + 1;
    public static final int selector_drawer_setting = selector_common_checkbox + 1;
    public static final int selector_initguide_button_click = selector_drawer_setting + 1;
    public static final int selector_spinner_button = selector_initguide_button_click + 1;
    public static final int selector_todocheckbox_click = selector_spinner_button + 1;
    public static final int selector_widget_button_click = selector_todocheckbox_click + 1;
    public static final int shadow_left = selector_widget_button_click + 1;
    public static final int shadow_right = shadow_left + 1;
    public static final int shape_button_clicked = shadow_right + 1;
    public static final int shape_calendarlist_normal = shape_button_clicked + 1;
    public static final int shape_initguide_button_clicked = shape_calendarlist_normal + 1;
    public static final int spinner_default_holo_light = shape_initguide_button_clicked + 1;
    public static final int spinner_disabled_holo_light = spinner_default_holo_light + 1;
    public static final int stared = spinner_disabled_holo_light + 1;
    /**
     * Five switch_thumb constants, 2130837843 through 2130837847.
     */
    public static final int switch_thumb = stared + 1;
    public static final int switch_thumb_activated_holo_light = switch_thumb + 1;
    public static final int switch_thumb_disabled_holo_light = switch_thumb_activated_holo_light + 1;
    public static final int switch_thumb_holo_light_v2 = switch_thumb_disabled_holo_light + 1;
    public static final int switch_thumb_pressed_holo_light = switch_thumb_holo_light_v2 + 1;
    /**
     * Value 2130837848, base plus 344.
     */
    public static final int test = switch_thumb_pressed_holo_light + 1;
    public static final int textfield_default_holo_light = test + 1;
    /**
     * Nine tutorial_ constants, 2130837850 through 2130837858; twitter follows at 2130837859.
     */
    public static final int tutorial_addevent = textfield_default_holo_light + 1;
    public static final int tutorial_anniversary = tutorial_addevent + 1;
    public static final int tutorial_longclick = tutorial_anniversary + 1;
    public static final int tutorial_notselected = tutorial_longclick + 1;
    public static final int tutorial_selected = tutorial_notselected + 1;
    public static final int tutorial_share = tutorial_selected + 1;
    public static final int tutorial_sync = tutorial_share + 1;
    public static final int tutorial_theme = tutorial_sync + 1;
    public static final int tutorial_widget = tutorial_theme + 1;
    public static final int twitter = tutorial_widget + 1;
    /**
     * Last and highest value, 2130837860, one past twitter. Its place at the end comes from its
     * initializer naming twitter, not from its name, which by spelling would fall among the other
     * com_ names. A constant appended after it should chain from this field to keep the run
     * unbroken and the values unique.
     */
    public static final int com_facebook_picker_default_separator_color = twitter + 1;
}
