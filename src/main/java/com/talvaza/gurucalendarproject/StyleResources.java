/*
 * Maps 148 names to int constants that together use every value from 0x7f0c0000 to 0x7f0c0093
 * exactly once, all with the upper half 0x7f0c. From the top through widget_topbottom_padding, the
 * lines are in ASCII name order while their values jump around the range. The lines from
 * Animations on follow neither name nor value order. Finding the name for a given value therefore
 * needs a scan of the whole class, not a position count. Each field is a compile-time constant
 * copied into readers, so a changed value reaches them only after recompiling.
 */
package com.talvaza.gurucalendarproject;

/**
 * The class is final and holds only fields, so reading a name yields its fixed number with no
 * lookup and no setup.
 */
public final class StyleResources
{
    /**
     * Name order and value order differ even among neighbours. By name, BorderLine, Button,
     * EditText, ItemText take 0x64, 0x62, 0x63, 0x61, while by value ItemText comes first.
     */
    public static final int AddEvent_BorderLine = 0x7f0c0064;
    public static final int AddEvent_Button = 0x7f0c0062;
    public static final int AddEvent_EditText = 0x7f0c0063;
    public static final int AddEvent_ItemText = 0x7f0c0061;
    /**
     * AppBaseTheme and AppTheme hold consecutive values, 0x59 and 0x5a. PopupTheme, two lines
     * later, jumps to 0x60.
     */
    public static final int AppBaseTheme = 0x7f0c0059;
    public static final int AppTheme = 0x7f0c005a;
    public static final int PopupTheme = 0x7f0c0060;
    /**
     * The triple-underscore Sherlock___ names are spread across the range, from 0x7f0c0001 for its
     * ActionBar entry to 0x7f0c0053 for its Theme_DarkActionBar entry. By value they are
     * interleaved with the Widget_Sherlock_ and Theme_Sherlock names that sort far from them.
     */
    public static final int Sherlock___TextAppearance_Small = 0x7f0c0046;
    public static final int Sherlock___Theme = 0x7f0c0051;
    public static final int Sherlock___Theme_DarkActionBar = 0x7f0c0053;
    public static final int Sherlock___Theme_Light = 0x7f0c0052;
    public static final int Sherlock___Widget_ActionBar = 0x7f0c0001;
    public static final int Sherlock___Widget_ActionMode = 0x7f0c0016;
    public static final int Sherlock___Widget_ActivityChooserView = 0x7f0c001e;
    public static final int Sherlock___Widget_Holo_DropDownItem = 0x7f0c0029;
    public static final int Sherlock___Widget_Holo_ListView = 0x7f0c0026;
    public static final int Sherlock___Widget_Holo_Spinner = 0x7f0c0023;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 0x7f0c0033;
    /**
     * The 26 TextAppearance_Sherlock entries, together with Sherlock___TextAppearance_Small at
     * 0x46, fill 0x7f0c0036 to 0x7f0c0050 exactly, though in scrambled order.
     * TextAppearance_Sherlock itself is 0x4a, mid-span.
     */
    public static final int TextAppearance_Sherlock = 0x7f0c004a;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 0x7f0c004e;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 0x7f0c0050;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 0x7f0c004f;
    public static final int TextAppearance_Sherlock_Light_Small = 0x7f0c0048;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 0x7f0c0041;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 0x7f0c0043;
    public static final int TextAppearance_Sherlock_SearchResult = 0x7f0c004b;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 0x7f0c004d;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 0x7f0c004c;
    public static final int TextAppearance_Sherlock_Small = 0x7f0c0047;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 0x7f0c0036;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 0x7f0c0039;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 0x7f0c003a;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 0x7f0c0037;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 0x7f0c0038;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 0x7f0c003d;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 0x7f0c003e;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 0x7f0c003b;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 0x7f0c003c;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 0x7f0c0049;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 0x7f0c0045;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 0x7f0c003f;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 0x7f0c0040;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 0x7f0c0042;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 0x7f0c0044;
    /**
     * Theme_Sherlock is 0x54 and Theme_Sherlock_Light_DarkActionBar is 0x56. The value between
     * them, 0x55, belongs to Theme_Sherlock_Light on the last line.
     */
    public static final int Theme_Sherlock = 0x7f0c0054;
    public static final int Theme_Sherlock_Light_DarkActionBar = 0x7f0c0056;
    public static final int Theme_Sherlock_Light_NoActionBar = 0x7f0c0058;
    public static final int Theme_Sherlock_NoActionBar = 0x7f0c0057;
    /**
     * Widget holds 0x7f0c0000, the lowest value here, with a zero low half; no other entry shares
     * it.
     */
    public static final int Widget = 0x7f0c0000;
    /**
     * By value, each dark Widget_Sherlock_ entry sits beside its Light forms: ActionBar 0x02 and
     * Solid 0x03, then Light_ActionBar through Light_ActionBar_Solid_Inverse at 0x04 to 0x06, then
     * TabView 0x07 with its Light forms at 0x08 and 0x09. By name, the Light entries are grouped
     * further down instead.
     */
    public static final int Widget_Sherlock_ActionBar = 0x7f0c0002;
    public static final int Widget_Sherlock_ActionBar_Solid = 0x7f0c0003;
    public static final int Widget_Sherlock_ActionBar_TabBar = 0x7f0c000a;
    public static final int Widget_Sherlock_ActionBar_TabText = 0x7f0c000d;
    public static final int Widget_Sherlock_ActionBar_TabView = 0x7f0c0007;
    public static final int Widget_Sherlock_ActionButton = 0x7f0c0010;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 0x7f0c0012;
    public static final int Widget_Sherlock_ActionButton_Overflow = 0x7f0c0014;
    public static final int Widget_Sherlock_ActionMode = 0x7f0c0017;
    public static final int Widget_Sherlock_ActivityChooserView = 0x7f0c001f;
    public static final int Widget_Sherlock_Button_Small = 0x7f0c0021;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 0x7f0c002a;
    public static final int Widget_Sherlock_Light_ActionBar = 0x7f0c0004;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 0x7f0c0005;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 0x7f0c0006;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 0x7f0c000b;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 0x7f0c000c;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 0x7f0c000e;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 0x7f0c000f;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 0x7f0c0008;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 0x7f0c0009;
    public static final int Widget_Sherlock_Light_ActionButton = 0x7f0c0011;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 0x7f0c0013;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 0x7f0c0015;
    public static final int Widget_Sherlock_Light_ActionMode = 0x7f0c0018;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 0x7f0c0019;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 0x7f0c0020;
    public static final int Widget_Sherlock_Light_Button_Small = 0x7f0c0022;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 0x7f0c002b;
    /**
     * Widget_Sherlock_Light_ListPopupWindow is 0x1b, one above the non-Light
     * Widget_Sherlock_ListPopupWindow at 0x1a, which appears eight lines later. Moving between
     * paired names therefore cannot rely on a fixed line distance.
     */
    public static final int Widget_Sherlock_Light_ListPopupWindow = 0x7f0c001b;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 0x7f0c0028;
    public static final int Widget_Sherlock_Light_PopupMenu = 0x7f0c001d;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 0x7f0c002d;
    public static final int Widget_Sherlock_Light_ProgressBar = 0x7f0c002f;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 0x7f0c0031;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 0x7f0c0035;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 0x7f0c0025;
    public static final int Widget_Sherlock_ListPopupWindow = 0x7f0c001a;
    public static final int Widget_Sherlock_ListView_DropDown = 0x7f0c0027;
    public static final int Widget_Sherlock_PopupMenu = 0x7f0c001c;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 0x7f0c002c;
    public static final int Widget_Sherlock_ProgressBar = 0x7f0c002e;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 0x7f0c0030;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 0x7f0c0034;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 0x7f0c0024;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 0x7f0c0032;
    /**
     * From here names start in lowercase, which follows every uppercase name in ASCII order. Their
     * values, 0x5b to 0x8c, all lie above every value whose name contains Sherlock, the highest of
     * which is 0x58.
     */
    public static final int ampm_label = 0x7f0c005c;
    public static final int com_facebook_loginview_default_style = 0x7f0c005e;
    public static final int com_facebook_loginview_silver_style = 0x7f0c005f;
    public static final int day_of_week_label_condensed = 0x7f0c005d;
    /**
     * The three inputtime_ entries reverse the value order: BorderLine 0x67, number 0x66, timetext
     * 0x65. BorderLine sorts first because uppercase B sorts below lowercase letters.
     */
    public static final int inputtime_BorderLine = 0x7f0c0067;
    public static final int inputtime_number = 0x7f0c0066;
    public static final int inputtime_timetext = 0x7f0c0065;
    public static final int setting_colorpicker_border_vertical = 0x7f0c0087;
    public static final int setting_colorpicker_button = 0x7f0c0086;
    public static final int settingmenu_recommend_image = 0x7f0c008c;
    public static final int time_label = 0x7f0c005b;
    public static final int widget_border_horizontal = 0x7f0c0081;
    public static final int widget_border_vertical = 0x7f0c0082;
    public static final int widget_leftright_padding = 0x7f0c0085;
    public static final int widget_topbottom_padding = 0x7f0c0084;
    /**
     * Name order restarts here, since uppercase Animations follows lowercase
     * widget_topbottom_padding. The ten Animations entries take 0x68 to 0x71 with no gap, though
     * not in line order.
     */
    public static final int Animations = 0x7f0c0068;
    public static final int Animations_PopDownMenu = 0x7f0c0069;
    public static final int Animations_PopDownMenu_Center = 0x7f0c006c;
    public static final int Animations_PopDownMenu_Left = 0x7f0c006a;
    public static final int Animations_PopDownMenu_Right = 0x7f0c006b;
    public static final int Animations_PopUpMenu = 0x7f0c006d;
    public static final int Animations_PopUpMenu_Center = 0x7f0c0070;
    public static final int Animations_PopUpMenu_Contextmenu = 0x7f0c0071;
    public static final int Animations_PopUpMenu_Left = 0x7f0c006e;
    public static final int Animations_PopUpMenu_Right = 0x7f0c006f;
    /**
     * The remaining lines keep no single order by name or value. For example, CalendarInfo_Title
     * is 0x78 while Top_Title, further down, is 0x74.
     */
    public static final int CalendarInfo_Title = 0x7f0c0078;
    public static final int CalendarInfo_Value = 0x7f0c0079;
    public static final int Main_Top_MenuButton = 0x7f0c0076;
    public static final int PopupMenu_Title = 0x7f0c007a;
    public static final int RecurrenceDayOfWeekStyle = 0x7f0c008f;
    public static final int TextAppearance_EditEvent_Spinner = 0x7f0c0090;
    public static final int TextAppearance_EditEvent_SpinnerButton = 0x7f0c0091;
    public static final int TextAppearance_RecurrencePickerStyle = 0x7f0c008e;
    public static final int Top_BelowLine = 0x7f0c0077;
    public static final int Top_MenuButton = 0x7f0c0075;
    public static final int Top_Title = 0x7f0c0074;
    public static final int ViewEvent_CategoryLine = 0x7f0c0073;
    public static final int ViewEvent_CategoryName = 0x7f0c0072;
    /**
     * NotificationPrimaryText and NotificationSecondaryText hold 0x92 and 0x93, the two highest
     * values, so the range tops out here even though more lines follow.
     */
    public static final int NotificationPrimaryText = 0x7f0c0092;
    public static final int NotificationSecondaryText = 0x7f0c0093;
    public static final int widget_cell = 0x7f0c007c;
    public static final int widget_cell_events = 0x7f0c007e;
    public static final int widget_date_layout = 0x7f0c007f;
    public static final int widget_date_text = 0x7f0c0080;
    public static final int widget_title = 0x7f0c007d;
    /**
     * TextAppearance alone is 0x8d, between settingmenu_recommend_image at 0x8c and
     * TextAppearance_RecurrencePickerStyle at 0x8e.
     */
    public static final int TextAppearance = 0x7f0c008d;
    public static final int Widget_MenuButton = 0x7f0c0083;
    /**
     * The three optionmenu_1depth entries take 0x88 to 0x8a, and Animations_Optionmenu_1depth
     * completes the run at 0x8b.
     */
    public static final int optionmenu_1depth = 0x7f0c0088;
    public static final int optionmenu_1depth_border_vertical = 0x7f0c0089;
    public static final int optionmenu_1depth_border_horizontal = 0x7f0c008a;
    public static final int Animations_Optionmenu_1depth = 0x7f0c008b;
    public static final int widget_row_line = 0x7f0c007b;
    /**
     * Theme_Sherlock_Light sits last although its value, 0x55, falls between Theme_Sherlock at
     * 0x54 and Theme_Sherlock_Light_DarkActionBar at 0x56. It fills the only value the sorted
     * Theme_Sherlock lines leave open.
     */
    public static final int Theme_Sherlock_Light = 0x7f0c0055;
}
