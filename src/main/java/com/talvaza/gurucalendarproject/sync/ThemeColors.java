/*
 * Loads the app-wide theme colors as three groups, text, background and line, and stores their
 * defaults back. Within this class only the constructor assigns the static color fields. It first
 * copies each built-in constant into its field. Unless clearAllAlpha stops it there, it then
 * reloads each group whose byte in alphaString is fully set, taking the saved RGB from Preferences
 * and the alpha passed for that group. reset() writes the constants to Preferences only and leaves
 * the fields alone. Every instance writes the same static fields, so the most recent construction
 * decides what every reader sees.
 */
package com.talvaza.gurucalendarproject.sync;

/**
 * The app's own theme colors, edited on ColorSettingActivity and written by ThemePresets under
 * "COLOR_" plus the ColorKey name. As in MonthThemeColors every field is static: constructing an
 * instance resets the colors to the built-in defaults, then overlays the saved values group by
 * group. The upper-case constants are those defaults (the default preset's values).
 */
public class ThemeColors {
	/**
	 * Each of alphaPart, rgbPart and alphaLine is ORed whole over a masked 24-bit RGB: alphaPart
	 * for the backgrounds, rgbPart for the text and alphaLine for the lines. Any low 24 bits they
	 * carry are ORed into the RGB too. alphaString is not a color: its three low bytes are on/off
	 * gates, one per group, and its top byte is never tested. With clearAllAlpha true the other
	 * four arguments have no effect.
	 */
	public ThemeColors(int alphaPart, int rgbPart, int alphaLine, int alphaString, boolean clearAllAlpha) {

		// Every field gets its default before any preference is read, for two reasons. The getInt2
		// calls below pass the field itself as the fallback. A group whose gate stays closed keeps
		// these values, with the constant's opaque 0xFF alpha rather than the alpha passed in.
		// Each field set here belongs to exactly one of the three gated groups below, so each one
		// is either reloaded or left at its default.
		topBarText = CALENDAR_TOPMENUTEXT;
		titleSundayColor = CALENDAR_TOPSUNDAYTEXT;
		titleSaturdayColor = CALENDAR_TOPSATURDAYTEXT;
		titleWeekdayColor = CALENDAR_TOPTEXT;
		sundayColor = CALENDAR_SUNDAYTEXT;
		saturdayColor = CALENDAR_SATURDAYTEXT;
		weekdayCellColor = CALENDAR_NORMALTEXT;
		emptyCellColor = CALENDAR_EMPTYTEXT;
		holidayCellColor = CALENDAR_HOLIDAYTEXT;
		todayCellColor = CALENDAR_TODAYCELLTEXT;
		topBarBorder = CALENDAR_TOPMENUDIVIDER;
		topBarBackground = CALENDAR_TOPMENUBG;
		titleSundayBgColor = CALENDAR_TOPSUNDAYBG;
		titleSaturdayBgColor = CALENDAR_TOPSATURDAYBG;
		titleWeekdayBgColor = CALENDAR_TOPCELLBG;
		sundayCellBgColor = CALENDAR_SUNDAYCELLBG;
		saturdayCellBgColor = CALENDAR_SATURDAYCELLBG;
		weekdayCellBgColor = CALENDAR_CELLBG;
		emptyCellBgColor = CALENDAR_EMPTYCELLBG;
		todayCellBgColor = CALENDAR_TODAYCELLBG;
		calendarLineColor = CALENDAR_BORDERLINE;
		selectedDayColor = CALENDAR_SELECTEDCELLBG;
		popupDateTextColor = DAYPOPUP_TOPTEXT;
		popupEventTimeColor = DAYPOPUP_TIMETEXT;
		popupEventTitleColor = DAYPOPUP_TITLETEXT;
		popupDateBackgroundColor = DAYPOPUP_TOPBG;
		popupEventListBackgroundColor = DAYPOPUP_ITEMBG;
		eventTitleColor = LISTITEM_TITLETEXT;
		eventTimeColor = LISTITEM_TIMETEXT;
		eventDateColor = LISTITEM_DATETEXT;
		eventDayOfWeekColor = LISTITEM_DAYOFWEEKTEXT;
		itemBackgroundColor = LISTITEM_BG;
		calendarTextColor = LISTITEM_CALENDARNAMETEXT;
		locationTextColor = LISTITEM_LOCATIONTEXT;
		addEventTextColor = LISTITEM_ADDITEMTEXT;
		eventDescriptionColor = LISTITEM_DESCRIPTION;
		borderColor = LISTITEM_BORDERLINE;
		backgroundColor = COMMON_BG;
		pressedBackground = COMMON_CLICKEDCOLOR;
		valueTextColor = COMMON_DESCRIPTION;
		sectionTitleText = COMMON_DIVIDERTEXT;
		lineColor = COMMON_DIVIDERLINE;
		buttonAreaColor = COMMON_BUTTONBG;
		buttonTextColor = COMMON_BUTTONTEXT;
		todoTitleColor = TODO_TITLE;
		dDayTextColor = TODO_DDAY;
		dateTextColor = TODO_DATE;
		importantTitleColor = TODO_HIGHPRIORITY;
		descriptionTextColor = TODO_DESCRIPTION;
		titleBackgroundColor = POPUP_TOPBG;
		titleTextColor = POPUP_TOPTEXT;
		contentBackgroundColor = POPUP_CONTENTBG;
		contentTextColor = POPUP_CONTENTTEXT;
		labelTextColor = ADD_MENUTEXT;
		timeSlotColor = ADD_TIMEBG;
		timeSlotHighlightColor = ADD_TIMESELECTEDBG;
		inputTextColor = ADD_INPUTTEXT;
		headerBackground = PERIOD_DATEBG;
		headerTextColor = PERIOD_DATETEXT;
		timeColumnBackground = PERIOD_TIMEBG;
		timeColumnTextColor = PERIOD_TIMETEXT;
		windowBackground = PERIOD_CELLBG;
		eventTextColor = PERIOD_EVENTTITLETEXT;

		// With clearAllAlpha only the defaults above stay, and nothing is read from preferences.
		if (clearAllAlpha == true)
			return;

		// The low byte of alphaString gates the text colors: each keeps its saved RGB and takes
		// rgbPart's alpha. A missing key falls back to the default assigned above.
		if ( (alphaString&255) == 255) {
			// Example: with rgbPart 0x80000000 and a saved COLOR_CALENDAR_TOPMENUTEXT of
			// 0xFF123456, the mask keeps 0x00123456 and the OR gives 0x80123456. The fallback goes
			// through the same mask, so the default 0xFF767676 also comes out as 0x80767676, not
			// opaque. The gate needs all eight low bits. alphaString 0x7F fails it, because 0x7F &
			// 255 is 0x7F, not 255.
			topBarText = (Preferences.getInt2("COLOR_CALENDAR_TOPMENUTEXT", ThemeColors.topBarText)&0x00ffffff)|rgbPart;
			// Every line follows the same pattern: read the key, keep bits 0-23 and OR in rgbPart.
			// The key is COLOR_ plus the name of the constant assigned to the same field above.
			titleSundayColor = (Preferences.getInt2("COLOR_CALENDAR_TOPSUNDAYTEXT", ThemeColors.titleSundayColor)&0x00ffffff)|rgbPart;
			titleSaturdayColor = (Preferences.getInt2("COLOR_CALENDAR_TOPSATURDAYTEXT", ThemeColors.titleSaturdayColor)&0x00ffffff)|rgbPart;
			titleWeekdayColor = (Preferences.getInt2("COLOR_CALENDAR_TOPTEXT", ThemeColors.titleWeekdayColor)&0x00ffffff)|rgbPart;
			sundayColor = (Preferences.getInt2("COLOR_CALENDAR_SUNDAYTEXT", ThemeColors.sundayColor)&0x00ffffff)|rgbPart;
			saturdayColor = (Preferences.getInt2("COLOR_CALENDAR_SATURDAYTEXT", ThemeColors.saturdayColor)&0x00ffffff)|rgbPart;
			weekdayCellColor = (Preferences.getInt2("COLOR_CALENDAR_NORMALTEXT", ThemeColors.weekdayCellColor)&0x00ffffff)|rgbPart;
			emptyCellColor = (Preferences.getInt2("COLOR_CALENDAR_EMPTYTEXT", ThemeColors.emptyCellColor)&0x00ffffff)|rgbPart;
			holidayCellColor = (Preferences.getInt2("COLOR_CALENDAR_HOLIDAYTEXT", ThemeColors.holidayCellColor)&0x00ffffff)|rgbPart;
			todayCellColor = (Preferences.getInt2("COLOR_CALENDAR_TODAYCELLTEXT", ThemeColors.todayCellColor)&0x00ffffff)|rgbPart;
			// The day popup's text colors share the text gate and rgbPart with the calendar grid
			// above. They cannot stay opaque while the grid text is made translucent.
			popupDateTextColor = (Preferences.getInt2("COLOR_DAYPOPUP_TOPTEXT", ThemeColors.popupDateTextColor)&0x00ffffff)|rgbPart;
			popupEventTimeColor = (Preferences.getInt2("COLOR_DAYPOPUP_TIMETEXT", ThemeColors.popupEventTimeColor)&0x00ffffff)|rgbPart;
			popupEventTitleColor = (Preferences.getInt2("COLOR_DAYPOPUP_TITLETEXT", ThemeColors.popupEventTitleColor)&0x00ffffff)|rgbPart;
			eventTitleColor = (Preferences.getInt2("COLOR_LISTITEM_TITLETEXT", ThemeColors.eventTitleColor)&0x00ffffff)|rgbPart;
			eventTimeColor = (Preferences.getInt2("COLOR_LISTITEM_TIMETEXT", ThemeColors.eventTimeColor)&0x00ffffff)|rgbPart;
			eventDateColor = (Preferences.getInt2("COLOR_LISTITEM_DATETEXT", ThemeColors.eventDateColor)&0x00ffffff)|rgbPart;
			eventDayOfWeekColor = (Preferences.getInt2("COLOR_LISTITEM_DAYOFWEEKTEXT", ThemeColors.eventDayOfWeekColor)&0x00ffffff)|rgbPart;
			calendarTextColor = (Preferences.getInt2("COLOR_LISTITEM_CALENDARNAMETEXT", ThemeColors.calendarTextColor)&0x00ffffff)|rgbPart;
			locationTextColor = (Preferences.getInt2("COLOR_LISTITEM_LOCATIONTEXT", ThemeColors.locationTextColor)&0x00ffffff)|rgbPart;
			addEventTextColor = (Preferences.getInt2("COLOR_LISTITEM_ADDITEMTEXT", ThemeColors.addEventTextColor)&0x00ffffff)|rgbPart;
			eventDescriptionColor = (Preferences.getInt2("COLOR_LISTITEM_DESCRIPTION", ThemeColors.eventDescriptionColor)&0x00ffffff)|rgbPart;
			// Description and divider text come from COMMON_ keys. COMMON_DIVIDERLINE is loaded in
			// the line group instead, so a divider's text and its line can take different alphas.
			valueTextColor = (Preferences.getInt2("COLOR_COMMON_DESCRIPTION", ThemeColors.valueTextColor)&0x00ffffff)|rgbPart;
			sectionTitleText = (Preferences.getInt2("COLOR_COMMON_DIVIDERTEXT", ThemeColors.sectionTitleText)&0x00ffffff)|rgbPart;
			buttonTextColor = (Preferences.getInt2("COLOR_COMMON_BUTTONTEXT", ThemeColors.buttonTextColor)&0x00ffffff)|rgbPart;
			todoTitleColor = (Preferences.getInt2("COLOR_TODO_TITLE", ThemeColors.todoTitleColor)&0x00ffffff)|rgbPart;
			dDayTextColor = (Preferences.getInt2("COLOR_TODO_DDAY", ThemeColors.dDayTextColor)&0x00ffffff)|rgbPart;
			dateTextColor = (Preferences.getInt2("COLOR_TODO_DATE", ThemeColors.dateTextColor)&0x00ffffff)|rgbPart;
			importantTitleColor = (Preferences.getInt2("COLOR_TODO_HIGHPRIORITY", ThemeColors.importantTitleColor)&0x00ffffff)|rgbPart;
			descriptionTextColor = (Preferences.getInt2("COLOR_TODO_DESCRIPTION", ThemeColors.descriptionTextColor)&0x00ffffff)|rgbPart;
			// The popup's title text is loaded here, but its title background POPUP_TOPBG is in
			// the background group. With only the background gate open, the title bar turns
			// translucent while its text keeps the opaque default.
			titleTextColor = (Preferences.getInt2("COLOR_POPUP_TOPTEXT", ThemeColors.titleTextColor)&0x00ffffff)|rgbPart;
			contentTextColor = (Preferences.getInt2("COLOR_POPUP_CONTENTTEXT", ThemeColors.contentTextColor)&0x00ffffff)|rgbPart;
			labelTextColor = (Preferences.getInt2("COLOR_ADD_MENUTEXT", ThemeColors.labelTextColor)&0x00ffffff)|rgbPart;
			inputTextColor = (Preferences.getInt2("COLOR_ADD_INPUTTEXT", ThemeColors.inputTextColor)&0x00ffffff)|rgbPart;
			// The period view's date and time texts are loaded here. Their backgrounds,
			// PERIOD_DATEBG and PERIOD_TIMEBG, belong to the background group and take alphaPart.
			headerTextColor = (Preferences.getInt2("COLOR_PERIOD_DATETEXT", ThemeColors.headerTextColor)&0x00ffffff)|rgbPart;
			timeColumnTextColor = (Preferences.getInt2("COLOR_PERIOD_TIMETEXT", ThemeColors.timeColumnTextColor)&0x00ffffff)|rgbPart;
			eventTextColor = (Preferences.getInt2("COLOR_PERIOD_EVENTTITLETEXT", ThemeColors.eventTextColor)&0x00ffffff)|rgbPart;
		}

		// Bits 8-15 (0xff00) gate the background colors, which take alphaPart as their alpha.
		if ( (alphaString&65280) == 65280) {
			// Example: alphaString 0x00FF00FF passes the text gate (0xFF) and the line gate
			// (0xFF0000) but fails this one, because 0x00FF00FF & 0xFF00 is 0, so every background
			// keeps its opaque default. With this gate open and alphaPart 0x40000000, a saved
			// COLOR_COMMON_BG of 0xFFE5E5E5 becomes 0x40E5E5E5.
			topBarBackground = (Preferences.getInt2("COLOR_CALENDAR_TOPMENUBG", ThemeColors.topBarBackground)&0x00ffffff)|alphaPart;
			titleSundayBgColor = (Preferences.getInt2("COLOR_CALENDAR_TOPSUNDAYBG", ThemeColors.titleSundayBgColor)&0x00ffffff)|alphaPart;
			titleSaturdayBgColor = (Preferences.getInt2("COLOR_CALENDAR_TOPSATURDAYBG", ThemeColors.titleSaturdayBgColor)&0x00ffffff)|alphaPart;
			titleWeekdayBgColor = (Preferences.getInt2("COLOR_CALENDAR_TOPCELLBG", ThemeColors.titleWeekdayBgColor)&0x00ffffff)|alphaPart;
			sundayCellBgColor = (Preferences.getInt2("COLOR_CALENDAR_SUNDAYCELLBG", ThemeColors.sundayCellBgColor)&0x00ffffff)|alphaPart;
			saturdayCellBgColor = (Preferences.getInt2("COLOR_CALENDAR_SATURDAYCELLBG", ThemeColors.saturdayCellBgColor)&0x00ffffff)|alphaPart;
			weekdayCellBgColor = (Preferences.getInt2("COLOR_CALENDAR_CELLBG", ThemeColors.weekdayCellBgColor)&0x00ffffff)|alphaPart;
			emptyCellBgColor = (Preferences.getInt2("COLOR_CALENDAR_EMPTYCELLBG", ThemeColors.emptyCellBgColor)&0x00ffffff)|alphaPart;
			todayCellBgColor = (Preferences.getInt2("COLOR_CALENDAR_TODAYCELLBG", ThemeColors.todayCellBgColor)&0x00ffffff)|alphaPart;
			// The selected cell counts as a background here, so it takes alphaPart, not alphaLine
			// or rgbPart.
			selectedDayColor = (Preferences.getInt2("COLOR_CALENDAR_SELECTEDCELLBG", ThemeColors.selectedDayColor)&0x00ffffff)|alphaPart;
			popupDateBackgroundColor = (Preferences.getInt2("COLOR_DAYPOPUP_TOPBG", ThemeColors.popupDateBackgroundColor)&0x00ffffff)|alphaPart;
			popupEventListBackgroundColor = (Preferences.getInt2("COLOR_DAYPOPUP_ITEMBG", ThemeColors.popupEventListBackgroundColor)&0x00ffffff)|alphaPart;
			itemBackgroundColor = (Preferences.getInt2("COLOR_LISTITEM_BG", ThemeColors.itemBackgroundColor)&0x00ffffff)|alphaPart;
			backgroundColor = (Preferences.getInt2("COLOR_COMMON_BG", ThemeColors.backgroundColor)&0x00ffffff)|alphaPart;
			pressedBackground = (Preferences.getInt2("COLOR_COMMON_CLICKEDCOLOR", ThemeColors.pressedBackground)&0x00ffffff)|alphaPart;
			buttonAreaColor = (Preferences.getInt2("COLOR_COMMON_BUTTONBG", ThemeColors.buttonAreaColor)&0x00ffffff)|alphaPart;
			// These two come from the POPUP_ keys, not the DAYPOPUP_ keys read above for the day
			// popup, so the two popups are colored independently.
			titleBackgroundColor = (Preferences.getInt2("COLOR_POPUP_TOPBG", ThemeColors.titleBackgroundColor)&0x00ffffff)|alphaPart;
			contentBackgroundColor = (Preferences.getInt2("COLOR_POPUP_CONTENTBG", ThemeColors.contentBackgroundColor)&0x00ffffff)|alphaPart;
			timeSlotColor = (Preferences.getInt2("COLOR_ADD_TIMEBG", ThemeColors.timeSlotColor)&0x00ffffff)|alphaPart;
			timeSlotHighlightColor = (Preferences.getInt2("COLOR_ADD_TIMESELECTEDBG", ThemeColors.timeSlotHighlightColor)&0x00ffffff)|alphaPart;
			headerBackground = (Preferences.getInt2("COLOR_PERIOD_DATEBG", ThemeColors.headerBackground)&0x00ffffff)|alphaPart;
			timeColumnBackground = (Preferences.getInt2("COLOR_PERIOD_TIMEBG", ThemeColors.timeColumnBackground)&0x00ffffff)|alphaPart;
			windowBackground = (Preferences.getInt2("COLOR_PERIOD_CELLBG", ThemeColors.windowBackground)&0x00ffffff)|alphaPart;
		}

		// Bits 16-23 (0xff0000) gate the line colors, which take alphaLine as their alpha.
		if ( (alphaString&16711680) == 16711680) {
			// Only four colors form the line group. Its gate needs all of bits 16-23, so
			// alphaString 0x00FF0000 on its own opens it and leaves text and backgrounds at their
			// defaults, while 0x00FFFFFF opens all three groups.
			topBarBorder = (Preferences.getInt2("COLOR_CALENDAR_TOPMENUDIVIDER", ThemeColors.topBarBorder)&0x00ffffff)|alphaLine;
			calendarLineColor = (Preferences.getInt2("COLOR_CALENDAR_BORDERLINE", ThemeColors.calendarLineColor)&0x00ffffff)|alphaLine;
			borderColor = (Preferences.getInt2("COLOR_LISTITEM_BORDERLINE", ThemeColors.borderColor)&0x00ffffff)|alphaLine;
			lineColor = (Preferences.getInt2("COLOR_COMMON_DIVIDERLINE", ThemeColors.lineColor)&0x00ffffff)|alphaLine;
		}
	}

	/**
	 * Restores the built-in colors: stores every default under its COLOR_ key, so the settings rows
	 * and the next ThemeLoader read them back.
	 */
	public static void reset() {
		// Each saved color, including any the user picked, is overwritten with its constant, which
		// carries full 0xFF alpha. The static fields are not touched, so they keep their current
		// values until the constructor runs again and reads the stored defaults.
		Preferences.putInt("COLOR_CALENDAR_TOPMENUTEXT", CALENDAR_TOPMENUTEXT);
		Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYTEXT", CALENDAR_TOPSUNDAYTEXT);
		Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYTEXT", CALENDAR_TOPSATURDAYTEXT);
		Preferences.putInt("COLOR_CALENDAR_TOPTEXT", CALENDAR_TOPTEXT);
		Preferences.putInt("COLOR_CALENDAR_SUNDAYTEXT", CALENDAR_SUNDAYTEXT);
		Preferences.putInt("COLOR_CALENDAR_SATURDAYTEXT", CALENDAR_SATURDAYTEXT);
		Preferences.putInt("COLOR_CALENDAR_NORMALTEXT", CALENDAR_NORMALTEXT);
		Preferences.putInt("COLOR_CALENDAR_EMPTYTEXT", CALENDAR_EMPTYTEXT);
		Preferences.putInt("COLOR_CALENDAR_HOLIDAYTEXT", CALENDAR_HOLIDAYTEXT);
		// The constructor reads none of these keys: COLOR_CALENDAR_SELECTEDCELLTEXT,
		// HOLIDAYCELLBG, ADD_TOPUNDERLINE, PERIOD_EVENTTIMETEXT, PERIOD_EVENTBG and the SLIDEMENU
		// keys. reset still stores them, so every COLOR_ key it knows returns to its default, not
		// just those the constructor loads.
		Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLTEXT", CALENDAR_SELECTEDCELLTEXT);
		Preferences.putInt("COLOR_CALENDAR_TODAYCELLTEXT", CALENDAR_TODAYCELLTEXT);
		Preferences.putInt("COLOR_CALENDAR_TOPMENUDIVIDER", CALENDAR_TOPMENUDIVIDER);
		Preferences.putInt("COLOR_CALENDAR_TOPMENUBG", CALENDAR_TOPMENUBG);
		Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYBG", CALENDAR_TOPSUNDAYBG);
		Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYBG", CALENDAR_TOPSATURDAYBG);
		Preferences.putInt("COLOR_CALENDAR_TOPCELLBG", CALENDAR_TOPCELLBG);
		Preferences.putInt("COLOR_CALENDAR_SUNDAYCELLBG", CALENDAR_SUNDAYCELLBG);
		Preferences.putInt("COLOR_CALENDAR_SATURDAYCELLBG", CALENDAR_SATURDAYCELLBG);
		Preferences.putInt("COLOR_CALENDAR_CELLBG", CALENDAR_CELLBG);
		Preferences.putInt("COLOR_CALENDAR_EMPTYCELLBG", CALENDAR_EMPTYCELLBG);
		Preferences.putInt("COLOR_CALENDAR_HOLIDAYCELLBG", CALENDAR_HOLIDAYCELLBG);
		Preferences.putInt("COLOR_CALENDAR_TODAYCELLBG", CALENDAR_TODAYCELLBG);
		Preferences.putInt("COLOR_CALENDAR_BORDERLINE", CALENDAR_BORDERLINE);
		Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLBG", CALENDAR_SELECTEDCELLBG);
		Preferences.putInt("COLOR_DAYPOPUP_TOPTEXT", DAYPOPUP_TOPTEXT);
		Preferences.putInt("COLOR_DAYPOPUP_TIMETEXT", DAYPOPUP_TIMETEXT);
		Preferences.putInt("COLOR_DAYPOPUP_TITLETEXT", DAYPOPUP_TITLETEXT);
		Preferences.putInt("COLOR_DAYPOPUP_TOPBG", DAYPOPUP_TOPBG);
		Preferences.putInt("COLOR_DAYPOPUP_ITEMBG", DAYPOPUP_ITEMBG);
		Preferences.putInt("COLOR_LISTITEM_TITLETEXT", LISTITEM_TITLETEXT);
		Preferences.putInt("COLOR_LISTITEM_TIMETEXT", LISTITEM_TIMETEXT);
		Preferences.putInt("COLOR_LISTITEM_DATETEXT", LISTITEM_DATETEXT);
		Preferences.putInt("COLOR_LISTITEM_DAYOFWEEKTEXT", LISTITEM_DAYOFWEEKTEXT);
		Preferences.putInt("COLOR_LISTITEM_BG", LISTITEM_BG);
		Preferences.putInt("COLOR_LISTITEM_CALENDARNAMETEXT", LISTITEM_CALENDARNAMETEXT);
		Preferences.putInt("COLOR_LISTITEM_LOCATIONTEXT", LISTITEM_LOCATIONTEXT);
		Preferences.putInt("COLOR_LISTITEM_ADDITEMTEXT", LISTITEM_ADDITEMTEXT);
		Preferences.putInt("COLOR_LISTITEM_DESCRIPTION", LISTITEM_DESCRIPTION);
		Preferences.putInt("COLOR_LISTITEM_BORDERLINE", LISTITEM_BORDERLINE);
		Preferences.putInt("COLOR_COMMON_BG", COMMON_BG);
		Preferences.putInt("COLOR_COMMON_CLICKEDCOLOR", COMMON_CLICKEDCOLOR);
		Preferences.putInt("COLOR_COMMON_DESCRIPTION", COMMON_DESCRIPTION);
		Preferences.putInt("COLOR_COMMON_DIVIDERTEXT", COMMON_DIVIDERTEXT);
		Preferences.putInt("COLOR_COMMON_DIVIDERLINE", COMMON_DIVIDERLINE);
		Preferences.putInt("COLOR_COMMON_BUTTONBG", COMMON_BUTTONBG);
		Preferences.putInt("COLOR_COMMON_BUTTONTEXT", COMMON_BUTTONTEXT);
		Preferences.putInt("COLOR_TODO_TITLE", TODO_TITLE);
		Preferences.putInt("COLOR_TODO_DDAY", TODO_DDAY);
		Preferences.putInt("COLOR_TODO_DATE", TODO_DATE);
		Preferences.putInt("COLOR_TODO_HIGHPRIORITY", TODO_HIGHPRIORITY);
		Preferences.putInt("COLOR_TODO_DESCRIPTION", TODO_DESCRIPTION);
		Preferences.putInt("COLOR_POPUP_TOPBG", POPUP_TOPBG);
		Preferences.putInt("COLOR_POPUP_TOPTEXT", POPUP_TOPTEXT);
		Preferences.putInt("COLOR_POPUP_CONTENTBG", POPUP_CONTENTBG);
		Preferences.putInt("COLOR_POPUP_CONTENTTEXT", POPUP_CONTENTTEXT);
		Preferences.putInt("COLOR_ADD_MENUTEXT", ADD_MENUTEXT);
		Preferences.putInt("COLOR_ADD_TIMEBG", ADD_TIMEBG);
		Preferences.putInt("COLOR_ADD_TIMESELECTEDBG", ADD_TIMESELECTEDBG);
		Preferences.putInt("COLOR_ADD_TOPUNDERLINE", ADD_TOPUNDERLINE);
		Preferences.putInt("COLOR_ADD_INPUTTEXT", ADD_INPUTTEXT);
		Preferences.putInt("COLOR_PERIOD_DATEBG", PERIOD_DATEBG);
		Preferences.putInt("COLOR_PERIOD_DATETEXT", PERIOD_DATETEXT);
		Preferences.putInt("COLOR_PERIOD_TIMEBG", PERIOD_TIMEBG);
		Preferences.putInt("COLOR_PERIOD_TIMETEXT", PERIOD_TIMETEXT);
		Preferences.putInt("COLOR_PERIOD_CELLBG", PERIOD_CELLBG);
		Preferences.putInt("COLOR_PERIOD_EVENTTIMETEXT", PERIOD_EVENTTIMETEXT);
		Preferences.putInt("COLOR_PERIOD_EVENTTITLETEXT", PERIOD_EVENTTITLETEXT);
		Preferences.putInt("COLOR_PERIOD_EVENTBG", PERIOD_EVENTBG);
		// The two SLIDEMENU keys have constants but no static field in this class.
		Preferences.putInt("COLOR_SLIDEMENU_BG", SLIDEMENU_BG);
		Preferences.putInt("COLOR_SLIDEMENU_TEXT", SLIDEMENU_TEXT);
	}

	/**
	 * Every default has a top byte of 0xFF, fully opaque. A field keeps that alpha only when
	 * clearAllAlpha is true or its group's gate is closed. A loaded color takes the alpha passed
	 * to the constructor instead.
	 */
	public static final int CALENDAR_TOPMENUTEXT = 0xFF767676;
	public static final int CALENDAR_TOPSUNDAYTEXT = 0xFFDE1C18;
	public static final int CALENDAR_TOPSATURDAYTEXT = 0xFF428ABD;
	public static final int CALENDAR_TOPTEXT = 0xFF767676;
	/**
	 * Sunday text, the Sunday header text and holiday text all default to 0xFFDE1C18. They are
	 * still separate keys and fields, so changing one saved color leaves the others as they are.
	 */
	public static final int CALENDAR_SUNDAYTEXT = 0xFFDE1C18;
	public static final int CALENDAR_SATURDAYTEXT = 0xFF428ABD;
	public static final int CALENDAR_NORMALTEXT = 0xFF404040;
	public static final int CALENDAR_EMPTYTEXT = 0xFFB1B1B1;
	public static final int CALENDAR_HOLIDAYTEXT = 0xFFDE1C18;
	public static final int CALENDAR_SELECTEDCELLTEXT = 0xFFFFFFFF;
	public static final int CALENDAR_TODAYCELLTEXT = 0xFF404040;
	public static final int CALENDAR_TOPMENUDIVIDER = 0xFFD9D9D9;
	/**
	 * Several backgrounds default to white 0xFFFFFFFF. With the background gate open and alphaPart
	 * 0x20000000, a loaded white becomes 0x20FFFFFF.
	 */
	public static final int CALENDAR_TOPMENUBG = 0xFFFFFFFF;
	public static final int CALENDAR_TOPSUNDAYBG = 0xFFEEEEEE;
	public static final int CALENDAR_TOPSATURDAYBG = 0xFFEEEEEE;
	public static final int CALENDAR_TOPCELLBG = 0xFFEEEEEE;
	public static final int CALENDAR_SUNDAYCELLBG = 0xFFE5E5E5;
	public static final int CALENDAR_SATURDAYCELLBG = 0xFFE5E5E5;
	public static final int CALENDAR_CELLBG = 0xFFE5E5E5;
	public static final int CALENDAR_EMPTYCELLBG = 0xFFEEEEEE;
	public static final int CALENDAR_HOLIDAYCELLBG = 0xFFDE1C18;
	public static final int CALENDAR_TODAYCELLBG = 0xFFF2EDD9;
	public static final int CALENDAR_BORDERLINE = 0xFFCCCCCC;
	public static final int CALENDAR_SELECTEDCELLBG = 0xFFBFBFBF;
	public static final int DAYPOPUP_TOPTEXT = 0xFF404040;
	public static final int DAYPOPUP_TIMETEXT = 0xFF585858;
	public static final int DAYPOPUP_TITLETEXT = 0xFF121212;
	public static final int DAYPOPUP_TOPBG = 0xFF777777;
	public static final int DAYPOPUP_ITEMBG = 0xFFEEEEEE;
	public static final int LISTITEM_TITLETEXT = 0xFF121212;
	public static final int LISTITEM_TIMETEXT = 0xFF585858;
	public static final int LISTITEM_DATETEXT = 0xFF585858;
	public static final int LISTITEM_DAYOFWEEKTEXT = 0xFF121212;
	public static final int LISTITEM_BG = 0xFFE5E5E5;
	public static final int LISTITEM_CALENDARNAMETEXT = 0xFF585858;
	public static final int LISTITEM_LOCATIONTEXT = 0xFF121212;
	public static final int LISTITEM_ADDITEMTEXT = 0xFF888888;
	public static final int LISTITEM_DESCRIPTION = 0xFF585858;
	public static final int LISTITEM_BORDERLINE = 0xFFCCCCCC;
	public static final int COMMON_BG = 0xFFE5E5E5;
	public static final int COMMON_CLICKEDCOLOR = 0xFFDDDDDD;
	public static final int COMMON_DESCRIPTION = 0xFF666666;
	public static final int COMMON_DIVIDERTEXT = 0xFF666666;
	public static final int COMMON_DIVIDERLINE = 0xFF666666;
	public static final int COMMON_BUTTONBG = 0xFFF5F5F5;
	/**
	 * Several text defaults are black 0xFF000000. After masking only RGB 0x000000 remains, so with
	 * rgbPart 0x80000000 such a color becomes 0x80000000, black at alpha 0x80.
	 */
	public static final int COMMON_BUTTONTEXT = 0xFF000000;
	public static final int TODO_TITLE = 0xFF121212;
	public static final int TODO_DDAY = 0xFF3F48CC;
	public static final int TODO_DATE = 0xFF444444;
	public static final int TODO_HIGHPRIORITY = 0xFFFF0000;
	public static final int TODO_DESCRIPTION = 0xFF585858;
	public static final int POPUP_TOPBG = 0xFFF5F5F5;
	public static final int POPUP_TOPTEXT = 0xFF000000;
	public static final int POPUP_CONTENTBG = 0xFFF5F5F5;
	public static final int POPUP_CONTENTTEXT = 0xFF000000;
	public static final int ADD_MENUTEXT = 0xFF000000;
	public static final int ADD_TIMEBG = 0xFFEEEEEE;
	public static final int ADD_TIMESELECTEDBG = 0xFF888888;
	public static final int ADD_TOPUNDERLINE = 0xFF33B5E5;
	public static final int ADD_INPUTTEXT = 0xFF000000;
	public static final int PERIOD_DATEBG = 0xFFEEEEEE;
	public static final int PERIOD_DATETEXT = 0xFF666666;
	public static final int PERIOD_TIMEBG = 0xFFEEEEEE;
	public static final int PERIOD_TIMETEXT = 0xFF666666;
	public static final int PERIOD_CELLBG = 0xFFFFFFFF;
	public static final int PERIOD_EVENTTIMETEXT = 0xFFFFFFFF;
	public static final int PERIOD_EVENTTITLETEXT = 0xFF404040;
	public static final int PERIOD_EVENTBG = 0xFFEBEBEB;
	public static final int SLIDEMENU_BG = 0xFFFFFFFF;
	public static final int SLIDEMENU_TEXT = 0xFF000000;

	/**
	 * The color fields are static and shared by every caller. Until the first ThemeColors is
	 * constructed they hold Java's default 0, which as an ARGB color is fully transparent black.
	 * After that, each construction overwrites all of them.
	 */
	public static int topBarText;
	public static int titleSundayColor;
	public static int titleSaturdayColor;
	public static int titleWeekdayColor;
	public static int sundayColor;
	public static int saturdayColor;
	public static int weekdayCellColor;
	public static int emptyCellColor;
	public static int holidayCellColor;
	public static int todayCellColor;
	/**
	 * Unlike the other top bar colors, the top bar border is in the line group and takes
	 * alphaLine.
	 */
	public static int topBarBorder;
	public static int topBarBackground;
	public static int titleSundayBgColor;
	public static int titleSaturdayBgColor;
	public static int titleWeekdayBgColor;
	public static int sundayCellBgColor;
	public static int saturdayCellBgColor;
	public static int weekdayCellBgColor;
	public static int emptyCellBgColor;
	public static int todayCellBgColor;
	public static int calendarLineColor;
	public static int selectedDayColor;
	public static int popupDateTextColor;
	public static int popupEventTimeColor;
	public static int popupEventTitleColor;
	public static int popupDateBackgroundColor;
	public static int popupEventListBackgroundColor;
	public static int eventTitleColor;
	public static int eventTimeColor;
	public static int eventDateColor;
	public static int eventDayOfWeekColor;
	public static int itemBackgroundColor;
	public static int calendarTextColor;
	public static int locationTextColor;
	public static int addEventTextColor;
	public static int eventDescriptionColor;
	public static int borderColor;
	public static int backgroundColor;
	public static int pressedBackground;
	public static int valueTextColor;
	public static int sectionTitleText;
	public static int lineColor;
	public static int buttonAreaColor;
	public static int buttonTextColor;
	public static int todoTitleColor;
	public static int dDayTextColor;
	public static int dateTextColor;
	public static int importantTitleColor;
	public static int descriptionTextColor;
	public static int titleBackgroundColor;
	public static int titleTextColor;
	public static int contentBackgroundColor;
	public static int contentTextColor;
	public static int labelTextColor;
	public static int timeSlotColor;
	public static int timeSlotHighlightColor;
	public static int inputTextColor;
	public static int headerBackground;
	public static int headerTextColor;
	public static int timeColumnBackground;
	public static int timeColumnTextColor;
	public static int windowBackground;
	public static int eventTextColor;
}
