package com.talvaza.gurucalendarproject.sync;

/**
 * Holds four preset writers and nothing else. Each one writes the same 70 color keys and 3 font
 * keys with Preferences.putInt, so applying any preset overwrites every value the previous one
 * left. A key added to one method must be added to all four. Otherwise that key keeps whatever the
 * last preset or the user stored, and switching themes leaves it stale.
 */
public class ThemePresets {

    /**
     * Writes the default preset. Its text colors match the light preset. Most backgrounds here are
     * grey (0xFFE5E5E5 or 0xFFEEEEEE) where the light preset uses white. There is no read and no
     * check before each write, so calling it twice stores the same values again.
     */
    public static void applyDefaultTheme() {
        // Every color literal has 0xFF in its top byte, which makes it a negative Java int. For
        // example, 0xFFDE1C18 is 4292746264 unsigned and is stored as 4292746264 - 4294967296 =
        // -2221032. That is legal because a hex literal may fill all 32 bits.
        Preferences.putInt("COLOR_CALENDAR_TOPMENUTEXT", 0xFF767676);      // 달력 플러그인 상단 메뉴부 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYTEXT", 0xFFDE1C18);    // 달력 플러그인 상단 일요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYTEXT", 0xFF428ABD);  // 달력 플러그인 상단 토요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPTEXT", 0xFF767676);         // 달력 플러그인 상단 평일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SUNDAYTEXT", 0xFFDE1C18);      // 달력 플러그인 하단 일요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SATURDAYTEXT", 0xFF428ABD);    // 달력 플러그인 하단 토요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_NORMALTEXT", 0xFF404040);     // 달력 플러그인 하단 평일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_EMPTYTEXT", 0xFFB1B1B1);  // 달력 플러그인 하단 빈 칸 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_HOLIDAYTEXT", 0xFFDE1C18);    // 달력 플러그인 하단 휴일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLTEXT", 0xFFFFFFFF);// 달력 플러그인 하단 선택된 셀 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TODAYCELLTEXT", 0xFF404040);   // 달력 플러그인 하단 오늘 셀 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPMENUDIVIDER", 0xFFD9D9D9);
        Preferences.putInt("COLOR_CALENDAR_TOPMENUBG", 0xFFFFFFFF);
        // Unlike the light preset, the default preset uses 0xFFEEEEEE for the top header cells and
        // 0xFFE5E5E5 for the day cells. The empty cell shares the header value.
        Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYBG", 0xFFEEEEEE);
        Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYBG", 0xFFEEEEEE);
        Preferences.putInt("COLOR_CALENDAR_TOPCELLBG", 0xFFEEEEEE);
        Preferences.putInt("COLOR_CALENDAR_SUNDAYCELLBG", 0xFFE5E5E5);
        Preferences.putInt("COLOR_CALENDAR_SATURDAYCELLBG", 0xFFE5E5E5);
        Preferences.putInt("COLOR_CALENDAR_CELLBG", 0xFFE5E5E5);
        Preferences.putInt("COLOR_CALENDAR_EMPTYCELLBG", 0xFFEEEEEE);
        Preferences.putInt("COLOR_CALENDAR_HOLIDAYCELLBG", 0xFFDE1C18);
        Preferences.putInt("COLOR_CALENDAR_TODAYCELLBG", 0xFFF2EDD9);
        Preferences.putInt("COLOR_CALENDAR_BORDERLINE", 0xFFCCCCCC);
        Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLBG", 0xFFBFBFBF);
        Preferences.putInt("COLOR_DAYPOPUP_TOPTEXT", 0xFF404040);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 상단 텍스트 색상
        Preferences.putInt("COLOR_DAYPOPUP_TIMETEXT", 0xFF585858);    // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 각 항목 시간 색상
        Preferences.putInt("COLOR_DAYPOPUP_TITLETEXT", 0xFF121212);   // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 각 항목 제목 색상
        Preferences.putInt("COLOR_DAYPOPUP_TOPBG", 0xFF777777);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 팝업 상단 배경 색상
        Preferences.putInt("COLOR_DAYPOPUP_ITEMBG", 0xFFEEEEEE);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 팝업 각 항목 배경 색상
        Preferences.putInt("COLOR_LISTITEM_TITLETEXT", 0xFF121212);   // 일정 플러그인 각 항목 제목 색상
        Preferences.putInt("COLOR_LISTITEM_TIMETEXT", 0xFF585858);    // 일정 플러그인 각 항목 시간 색상
        Preferences.putInt("COLOR_LISTITEM_DATETEXT", 0xFF585858);    // 일정 플러그인 각 항목 날짜 색상
        Preferences.putInt("COLOR_LISTITEM_DAYOFWEEKTEXT", 0xFF121212);       // 일정 플러그인 각 항목 요일 색상
        Preferences.putInt("COLOR_LISTITEM_BG", 0xFFE5E5E5);        // 일정 플러그인 각 항목 배경 색상
        Preferences.putInt("COLOR_LISTITEM_CALENDARNAMETEXT", 0xFF585858);    // 일정 플러그인 각 항목 캘린더 이름 색상
        Preferences.putInt("COLOR_LISTITEM_LOCATIONTEXT", 0xFF121212);// 일정 플러그인 각 항목 위치 색상
        Preferences.putInt("COLOR_LISTITEM_ADDITEMTEXT", 0xFF888888); // 일정 플러그인 일정 추가 버튼 텍스트 색상
        Preferences.putInt("COLOR_LISTITEM_DESCRIPTION", 0xFF585858);   // 일정 플러그인 각 항목 설명 색상
        Preferences.putInt("COLOR_LISTITEM_BORDERLINE", 0xFFCCCCCC);
        Preferences.putInt("COLOR_COMMON_BG", 0xFFE5E5E5);          // 공통부
        Preferences.putInt("COLOR_COMMON_CLICKEDCOLOR", 0xFFDDDDDD);  // 공통부 항목 클릭 색상
        Preferences.putInt("COLOR_COMMON_DESCRIPTION", 0xFF666666);   // 공통부 항목 설명 색상
        Preferences.putInt("COLOR_COMMON_DIVIDERTEXT", 0xFF666666);
        Preferences.putInt("COLOR_COMMON_DIVIDERLINE", 0xFF666666);
        Preferences.putInt("COLOR_COMMON_BUTTONBG", 0xFFF5F5F5);
        Preferences.putInt("COLOR_COMMON_BUTTONTEXT", 0xFF000000);
        Preferences.putInt("COLOR_TODO_TITLE", 0xFF121212);           // 할일 플러그인 각 항목 제목 색상
        Preferences.putInt("COLOR_TODO_DDAY", 0xFF3F48CC);          // 할일 플러그인 각 항목 dday 색상
        Preferences.putInt("COLOR_TODO_DATE", 0xFF444444);          // 할일 플러그인 각 항목 날짜 색상
        Preferences.putInt("COLOR_TODO_HIGHPRIORITY", 0xFFFF0000);    // 할일 플러그인 우선순위설정시 중요 표시 색상
        Preferences.putInt("COLOR_TODO_DESCRIPTION", 0xFF585858);           // 할일 플러그인 각 항목 설명 색상
        Preferences.putInt("COLOR_POPUP_TOPBG", 0xFFF5F5F5);
        Preferences.putInt("COLOR_POPUP_TOPTEXT", 0xFF000000);
        Preferences.putInt("COLOR_POPUP_CONTENTBG", 0xFFF5F5F5);
        Preferences.putInt("COLOR_POPUP_CONTENTTEXT", 0xFF000000);
        Preferences.putInt("COLOR_ADD_MENUTEXT", 0xFF000000);         // 일정 추가 메뉴부 텍스트 색상
        Preferences.putInt("COLOR_ADD_TIMEBG", 0xFFEEEEEE);
        Preferences.putInt("COLOR_ADD_TIMESELECTEDBG", 0xFF888888);
        Preferences.putInt("COLOR_ADD_TOPUNDERLINE", 0xFF33B5E5);
        Preferences.putInt("COLOR_ADD_INPUTTEXT", 0xFF000000);
        Preferences.putInt("COLOR_PERIOD_DATEBG", 0xFFEEEEEE);       // 일자별 날짜 배경 색상
        Preferences.putInt("COLOR_PERIOD_DATETEXT", 0xFF666666);       // 일자별 날짜 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_TIMEBG", 0xFFEEEEEE);       // 일자별 시간 배경 색상
        Preferences.putInt("COLOR_PERIOD_TIMETEXT", 0xFF666666);       // 일자별 시간 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_CELLBG", 0xFFFFFFFF);       // 일자별 셀 배경 색상
        Preferences.putInt("COLOR_PERIOD_EVENTTIMETEXT", 0xFFFFFFFF); // 일자별 이벤트 시간 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_EVENTTITLETEXT", 0xFF404040); // 일자별 이벤트 제목 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_EVENTBG", 0xFFEBEBEB);      // 일자별 이벤트 배경 색상
        Preferences.putInt("COLOR_SLIDEMENU_BG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_SLIDEMENU_TEXT", 0xFF000000);

        // The font sizes are 15, 15 and 9 in every preset, so applying any theme resets sizes the
        // user changed back to these values.
        Preferences.putInt("FONT_DAYOFWEEK_SIZE", 15);
        Preferences.putInt("FONT_DATE_SIZE", 15);
        Preferences.putInt("FONT_TITLE_SIZE", 9);

        // Runs last, after every key for this preset has been written. Moving it above the putInt
        // calls would run the constructor before this theme's values are stored. The object is not
        // kept, so any effect comes from the constructor itself. Its arguments are the same in all
        // four presets, so the presets differ only in the values written above.
        new ThemeLoader(1, 0xFF000000, 0xFFFFFFFF);
    }

    /**
     * Writes the light preset: white backgrounds, with 0xFF33B5E5 for click, divider, popup title
     * and selected time. Its key list and order match the other three methods.
     */
    public static void applyLightTheme() {
        Preferences.putInt("COLOR_CALENDAR_TOPMENUTEXT", 0xFF767676);      // 달력 플러그인 상단 메뉴부 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYTEXT", 0xFFDE1C18);    // 달력 플러그인 상단 일요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYTEXT", 0xFF428ABD);  // 달력 플러그인 상단 토요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPTEXT", 0xFF767676);         // 달력 플러그인 상단 평일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SUNDAYTEXT", 0xFFDE1C18);      // 달력 플러그인 하단 일요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SATURDAYTEXT", 0xFF428ABD);    // 달력 플러그인 하단 토요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_NORMALTEXT", 0xFF404040);     // 달력 플러그인 하단 평일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_EMPTYTEXT", 0xFFB1B1B1);  // 달력 플러그인 하단 빈 칸 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_HOLIDAYTEXT", 0xFFDE1C18);    // 달력 플러그인 하단 휴일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLTEXT", 0xFFFFFFFF);// 달력 플러그인 하단 선택된 셀 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TODAYCELLTEXT", 0xFF404040);   // 달력 플러그인 하단 오늘 셀 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPMENUDIVIDER", 0xFFD9D9D9);
        // The light preset sets the top menu and all calendar cell backgrounds to 0xFFFFFFFF. Only
        // the empty cell (0xFFEBEBEB) and the holiday, today and selected cells stand apart.
        Preferences.putInt("COLOR_CALENDAR_TOPMENUBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_CALENDAR_TOPCELLBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_CALENDAR_SUNDAYCELLBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_CALENDAR_SATURDAYCELLBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_CALENDAR_CELLBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_CALENDAR_EMPTYCELLBG", 0xFFEBEBEB);
        Preferences.putInt("COLOR_CALENDAR_HOLIDAYCELLBG", 0xFFDE1C18);
        Preferences.putInt("COLOR_CALENDAR_TODAYCELLBG", 0xFFF2EDD9);
        Preferences.putInt("COLOR_CALENDAR_BORDERLINE", 0xFFDFDFDF);
        Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLBG", 0xFF91D2EA);
        Preferences.putInt("COLOR_DAYPOPUP_TOPTEXT", 0xFF404040);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 상단 텍스트 색상
        Preferences.putInt("COLOR_DAYPOPUP_TIMETEXT", 0xFF585858);    // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 각 항목 시간 색상
        Preferences.putInt("COLOR_DAYPOPUP_TITLETEXT", 0xFF121212);   // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 각 항목 제목 색상
        Preferences.putInt("COLOR_DAYPOPUP_TOPBG", 0xFF33B5E5);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 팝업 상단 배경 색상
        Preferences.putInt("COLOR_DAYPOPUP_ITEMBG", 0xFFFFFFFF);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 팝업 각 항목 배경 색상
        Preferences.putInt("COLOR_LISTITEM_TITLETEXT", 0xFF121212);   // 일정 플러그인 각 항목 제목 색상
        Preferences.putInt("COLOR_LISTITEM_TIMETEXT", 0xFF585858);    // 일정 플러그인 각 항목 시간 색상
        Preferences.putInt("COLOR_LISTITEM_DATETEXT", 0xFF585858);    // 일정 플러그인 각 항목 날짜 색상
        Preferences.putInt("COLOR_LISTITEM_DAYOFWEEKTEXT", 0xFF121212);       // 일정 플러그인 각 항목 요일 색상
        Preferences.putInt("COLOR_LISTITEM_BG", 0xFFFFFFFF);        // 일정 플러그인 각 항목 배경 색상
        Preferences.putInt("COLOR_LISTITEM_CALENDARNAMETEXT", 0xFF585858);    // 일정 플러그인 각 항목 캘린더 이름 색상
        Preferences.putInt("COLOR_LISTITEM_LOCATIONTEXT", 0xFF121212);// 일정 플러그인 각 항목 위치 색상
        Preferences.putInt("COLOR_LISTITEM_ADDITEMTEXT", 0xFF888888); // 일정 플러그인 일정 추가 버튼 텍스트 색상
        Preferences.putInt("COLOR_LISTITEM_DESCRIPTION", 0xFF585858);   // 일정 플러그인 각 항목 설명 색상
        Preferences.putInt("COLOR_LISTITEM_BORDERLINE", 0xFFDFDFDF);
        Preferences.putInt("COLOR_COMMON_BG", 0xFFFFFFFF);          // 공통부
        Preferences.putInt("COLOR_COMMON_CLICKEDCOLOR", 0xFF33B5E5);  // 공통부 항목 클릭 색상
        Preferences.putInt("COLOR_COMMON_DESCRIPTION", 0xFF666666);   // 공통부 항목 설명 색상
        Preferences.putInt("COLOR_COMMON_DIVIDERTEXT", 0xFF33B5E5);
        Preferences.putInt("COLOR_COMMON_DIVIDERLINE", 0xFF33B5E5);
        Preferences.putInt("COLOR_COMMON_BUTTONBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_COMMON_BUTTONTEXT", 0xFF404040);
        Preferences.putInt("COLOR_TODO_TITLE", 0xFF121212);           // 할일 플러그인 각 항목 제목 색상
        Preferences.putInt("COLOR_TODO_DDAY", 0xFF3F48CC);          // 할일 플러그인 각 항목 dday 색상
        Preferences.putInt("COLOR_TODO_DATE", 0xFF444444);          // 할일 플러그인 각 항목 날짜 색상
        Preferences.putInt("COLOR_TODO_HIGHPRIORITY", 0xFFFF0000);    // 할일 플러그인 우선순위설정시 중요 표시 색상
        Preferences.putInt("COLOR_TODO_DESCRIPTION", 0xFF585858);           // 할일 플러그인 각 항목 설명 색상
        Preferences.putInt("COLOR_POPUP_TOPBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_POPUP_TOPTEXT", 0xFF33B5E5);
        Preferences.putInt("COLOR_POPUP_CONTENTBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_POPUP_CONTENTTEXT", 0xFF000000);
        Preferences.putInt("COLOR_ADD_MENUTEXT", 0xFF000000);         // 일정 추가 메뉴부 텍스트 색상
        Preferences.putInt("COLOR_ADD_TIMEBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_ADD_TIMESELECTEDBG", 0xFF33B5E5);
        Preferences.putInt("COLOR_ADD_TOPUNDERLINE", 0xFF33B5E5);
        Preferences.putInt("COLOR_ADD_INPUTTEXT", 0xFF000000);
        Preferences.putInt("COLOR_PERIOD_DATEBG", 0xFFEEEEEE);       // 일자별 날짜 배경 색상
        Preferences.putInt("COLOR_PERIOD_DATETEXT", 0xFF767676);       // 일자별 날짜 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_TIMEBG", 0xFFEEEEEE);       // 일자별 시간 배경 색상
        Preferences.putInt("COLOR_PERIOD_TIMETEXT", 0xFF767676);       // 일자별 시간 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_CELLBG", 0xFFFFFFFF);       // 일자별 셀 배경 색상
        Preferences.putInt("COLOR_PERIOD_EVENTTIMETEXT", 0xFFFFFFFF); // 일자별 이벤트 시간 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_EVENTTITLETEXT", 0xFF404040); // 일자별 이벤트 제목 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_EVENTBG", 0xFFEBEBEB);      // 일자별 이벤트 배경 색상
        Preferences.putInt("COLOR_SLIDEMENU_BG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_SLIDEMENU_TEXT", 0xFF000000);

        // Same three font values as in every other preset.
        Preferences.putInt("FONT_DAYOFWEEK_SIZE", 15);
        Preferences.putInt("FONT_DATE_SIZE", 15);
        Preferences.putInt("FONT_TITLE_SIZE", 9);

        // Same call and arguments as in the other presets. It stays after the writes for the same
        // reason.
        new ThemeLoader(1, 0xFF000000, 0xFFFFFFFF);
    }

    /**
     * Writes the dark preset. Most backgrounds are 0xFF000000. Many text keys share the single
     * value 0xFFA69138, so changing that accent means editing each of those lines separately.
     */
    public static void applyDarkTheme() {
        Preferences.putInt("COLOR_CALENDAR_TOPMENUTEXT", 0xFF766A38);      // 달력 플러그인 상단 메뉴부 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYTEXT", 0xFFDE1C18);    // 달력 플러그인 상단 일요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYTEXT", 0xFF428ABD);  // 달력 플러그인 상단 토요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPTEXT", 0xFF767676);         // 달력 플러그인 상단 평일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SUNDAYTEXT", 0xFFDE1C18);      // 달력 플러그인 하단 일요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SATURDAYTEXT", 0xFF428ABD);    // 달력 플러그인 하단 토요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_NORMALTEXT", 0xFF708C69);     // 달력 플러그인 하단 평일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_EMPTYTEXT", 0xFFB1B1B1);  // 달력 플러그인 하단 빈 칸 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_HOLIDAYTEXT", 0xFFDE1C18);    // 달력 플러그인 하단 휴일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLTEXT", 0xFFFFFFFF);// 달력 플러그인 하단 선택된 셀 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TODAYCELLTEXT", 0xFFA69138);   // 달력 플러그인 하단 오늘 셀 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPMENUDIVIDER", 0xFF665A5A);
        // Every calendar cell background key in the dark preset is 0xFF000000. Only the empty,
        // holiday, today and selected cells get their own values.
        Preferences.putInt("COLOR_CALENDAR_TOPMENUBG", 0xFF000000);
        Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYBG", 0xFF000000);
        Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYBG", 0xFF000000);
        Preferences.putInt("COLOR_CALENDAR_TOPCELLBG", 0xFF000000);
        Preferences.putInt("COLOR_CALENDAR_SUNDAYCELLBG", 0xFF000000);
        Preferences.putInt("COLOR_CALENDAR_SATURDAYCELLBG", 0xFF000000);
        Preferences.putInt("COLOR_CALENDAR_CELLBG", 0xFF000000);
        Preferences.putInt("COLOR_CALENDAR_EMPTYCELLBG", 0xFF242424);
        Preferences.putInt("COLOR_CALENDAR_HOLIDAYCELLBG", 0xFFDE1C18);
        Preferences.putInt("COLOR_CALENDAR_TODAYCELLBG", 0xFF414252);
        Preferences.putInt("COLOR_CALENDAR_BORDERLINE", 0xFF686161);
        Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLBG", 0xFF4F7582);
        Preferences.putInt("COLOR_DAYPOPUP_TOPTEXT", 0xFFA69138);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 상단 텍스트 색상
        Preferences.putInt("COLOR_DAYPOPUP_TIMETEXT", 0xFF585858);    // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 각 항목 시간 색상
        Preferences.putInt("COLOR_DAYPOPUP_TITLETEXT", 0xFFA69138);   // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 각 항목 제목 색상
        Preferences.putInt("COLOR_DAYPOPUP_TOPBG", 0xFF272323);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 팝업 상단 배경 색상
        Preferences.putInt("COLOR_DAYPOPUP_ITEMBG", 0xFF000000);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 팝업 각 항목 배경 색상
        Preferences.putInt("COLOR_LISTITEM_TITLETEXT", 0xFFA69138);   // 일정 플러그인 각 항목 제목 색상
        Preferences.putInt("COLOR_LISTITEM_TIMETEXT", 0xFF585858);    // 일정 플러그인 각 항목 시간 색상
        Preferences.putInt("COLOR_LISTITEM_DATETEXT", 0xFF585858);    // 일정 플러그인 각 항목 날짜 색상
        Preferences.putInt("COLOR_LISTITEM_DAYOFWEEKTEXT", 0xFF766A38);       // 일정 플러그인 각 항목 요일 색상
        Preferences.putInt("COLOR_LISTITEM_BG", 0xFF000000);        // 일정 플러그인 각 항목 배경 색상
        Preferences.putInt("COLOR_LISTITEM_CALENDARNAMETEXT", 0xFF585858);    // 일정 플러그인 각 항목 캘린더 이름 색상
        Preferences.putInt("COLOR_LISTITEM_LOCATIONTEXT", 0xFF585858);// 일정 플러그인 각 항목 위치 색상
        Preferences.putInt("COLOR_LISTITEM_ADDITEMTEXT", 0xFF888888); // 일정 플러그인 일정 추가 버튼 텍스트 색상
        Preferences.putInt("COLOR_LISTITEM_DESCRIPTION", 0xFF585858);   // 일정 플러그인 각 항목 설명 색상
        Preferences.putInt("COLOR_LISTITEM_BORDERLINE", 0xFF535353);
        Preferences.putInt("COLOR_COMMON_BG", 0xFF000000);          // 공통부
        Preferences.putInt("COLOR_COMMON_CLICKEDCOLOR", 0xFF224551);  // 공통부 항목 클릭 색상
        Preferences.putInt("COLOR_COMMON_DESCRIPTION", 0xFF666666);   // 공통부 항목 설명 색상
        Preferences.putInt("COLOR_COMMON_DIVIDERTEXT", 0xFF856260);
        Preferences.putInt("COLOR_COMMON_DIVIDERLINE", 0xFF856260);
        Preferences.putInt("COLOR_COMMON_BUTTONBG", 0xFF000000);
        Preferences.putInt("COLOR_COMMON_BUTTONTEXT", 0xFFBEE9B4);
        Preferences.putInt("COLOR_TODO_TITLE", 0xFFA69138);           // 할일 플러그인 각 항목 제목 색상
        Preferences.putInt("COLOR_TODO_DDAY", 0xFFFFAFD8);          // 할일 플러그인 각 항목 dday 색상
        Preferences.putInt("COLOR_TODO_DATE", 0xFF444444);          // 할일 플러그인 각 항목 날짜 색상
        Preferences.putInt("COLOR_TODO_HIGHPRIORITY", 0xFFFF0000);    // 할일 플러그인 우선순위설정시 중요 표시 색상
        Preferences.putInt("COLOR_TODO_DESCRIPTION", 0xFF585858);           // 할일 플러그인 각 항목 설명 색상
        Preferences.putInt("COLOR_POPUP_TOPBG", 0xFF272323);
        Preferences.putInt("COLOR_POPUP_TOPTEXT", 0xFFA69138);
        Preferences.putInt("COLOR_POPUP_CONTENTBG", 0xFF000000);
        Preferences.putInt("COLOR_POPUP_CONTENTTEXT", 0xFFA69138);
        Preferences.putInt("COLOR_ADD_MENUTEXT", 0xFFA69138);         // 일정 추가 메뉴부 텍스트 색상
        Preferences.putInt("COLOR_ADD_TIMEBG", 0xFF000000);
        // In the dark preset the selected time background and the top underline both use the
        // accent 0xFFA69138, while the unselected time background stays 0xFF000000.
        Preferences.putInt("COLOR_ADD_TIMESELECTEDBG", 0xFFA69138);
        Preferences.putInt("COLOR_ADD_TOPUNDERLINE", 0xFFA69138);
        Preferences.putInt("COLOR_ADD_INPUTTEXT", 0xFFA69138);
        Preferences.putInt("COLOR_PERIOD_DATEBG", 0xFF000000);       // 일자별 날짜 배경 색상
        Preferences.putInt("COLOR_PERIOD_DATETEXT", 0xFFA69138);       // 일자별 날짜 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_TIMEBG", 0xFF000000);       // 일자별 시간 배경 색상
        Preferences.putInt("COLOR_PERIOD_TIMETEXT", 0xFFA69138);       // 일자별 시간 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_CELLBG", 0xFF000000);       // 일자별 셀 배경 색상
        Preferences.putInt("COLOR_PERIOD_EVENTTIMETEXT", 0xFFFFFFFF); // 일자별 이벤트 시간 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_EVENTTITLETEXT", 0xFFA69138); // 일자별 이벤트 제목 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_EVENTBG", 0xFF353535);      // 일자별 이벤트 배경 색상
        Preferences.putInt("COLOR_SLIDEMENU_BG", 0xFF000000);
        Preferences.putInt("COLOR_SLIDEMENU_TEXT", 0xFF585858);

        // Same three font values as in every other preset.
        Preferences.putInt("FONT_DAYOFWEEK_SIZE", 15);
        Preferences.putInt("FONT_DATE_SIZE", 15);
        Preferences.putInt("FONT_TITLE_SIZE", 9);

        // Same call and arguments as in the other presets. It stays after the writes for the same
        // reason.
        new ThemeLoader(1, 0xFF000000, 0xFFFFFFFF);
    }

    /**
     * Writes the blue preset. The top menu and popup headers use 0xFF494D54, and the cells are
     * white.
     */
    public static void applyBlueTheme() {
        Preferences.putInt("COLOR_CALENDAR_TOPMENUTEXT", 0xFFFFFFFF);      // 달력 플러그인 상단 메뉴부 텍스트 색상
        // In this preset the Sunday, Saturday and weekday text keys are all 0xFF000000, so
        // weekends are not set apart by color. Only HOLIDAYTEXT keeps 0xFFDE1C18.
        Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYTEXT", 0xFF000000);    // 달력 플러그인 상단 일요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYTEXT", 0xFF000000);  // 달력 플러그인 상단 토요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TOPTEXT", 0xFF000000);         // 달력 플러그인 상단 평일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SUNDAYTEXT", 0xFF000000);      // 달력 플러그인 하단 일요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SATURDAYTEXT", 0xFF000000);    // 달력 플러그인 하단 토요일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_NORMALTEXT", 0xFF000000);     // 달력 플러그인 하단 평일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_EMPTYTEXT", 0xFFCBCBCB);  // 달력 플러그인 하단 빈 칸 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_HOLIDAYTEXT", 0xFFDE1C18);    // 달력 플러그인 하단 휴일 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLTEXT", 0xFFFFFFFF);// 달력 플러그인 하단 선택된 셀 텍스트 색상
        Preferences.putInt("COLOR_CALENDAR_TODAYCELLTEXT", 0xFF404040);   // 달력 플러그인 하단 오늘 셀 텍스트 색상
        // The divider, the common divider text and line, and the header color 0xFF494D54 together
        // make up this preset's blue-grey set. The same two values repeat at the popup and divider
        // keys below.
        Preferences.putInt("COLOR_CALENDAR_TOPMENUDIVIDER", 0xFF737B87);
        Preferences.putInt("COLOR_CALENDAR_TOPMENUBG", 0xFF494D54);
        Preferences.putInt("COLOR_CALENDAR_TOPSUNDAYBG", 0xFFEDEDED);
        Preferences.putInt("COLOR_CALENDAR_TOPSATURDAYBG", 0xFFEDEDED);
        Preferences.putInt("COLOR_CALENDAR_TOPCELLBG", 0xFFEDEDED);
        Preferences.putInt("COLOR_CALENDAR_SUNDAYCELLBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_CALENDAR_SATURDAYCELLBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_CALENDAR_CELLBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_CALENDAR_EMPTYCELLBG", 0xFFEEEEEE);
        Preferences.putInt("COLOR_CALENDAR_HOLIDAYCELLBG", 0xFFDE1C18);
        Preferences.putInt("COLOR_CALENDAR_TODAYCELLBG", 0xFFF2EDD9);
        Preferences.putInt("COLOR_CALENDAR_BORDERLINE", 0xFFCCCCCC);
        Preferences.putInt("COLOR_CALENDAR_SELECTEDCELLBG", 0xFFA4A4A4);
        Preferences.putInt("COLOR_DAYPOPUP_TOPTEXT", 0xFFFFFFFF);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 상단 텍스트 색상
        Preferences.putInt("COLOR_DAYPOPUP_TIMETEXT", 0xFF585858);    // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 각 항목 시간 색상
        Preferences.putInt("COLOR_DAYPOPUP_TITLETEXT", 0xFF121212);   // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 파업 각 항목 제목 색상
        Preferences.putInt("COLOR_DAYPOPUP_TOPBG", 0xFF494D54);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 팝업 상단 배경 색상
        Preferences.putInt("COLOR_DAYPOPUP_ITEMBG", 0xFFFFFFFF);     // 달력 플러그인 하단에서 날짜를 선택했을시 나오는 팝업 각 항목 배경 색상
        Preferences.putInt("COLOR_LISTITEM_TITLETEXT", 0xFF121212);   // 일정 플러그인 각 항목 제목 색상
        Preferences.putInt("COLOR_LISTITEM_TIMETEXT", 0xFF585858);    // 일정 플러그인 각 항목 시간 색상
        Preferences.putInt("COLOR_LISTITEM_DATETEXT", 0xFF585858);    // 일정 플러그인 각 항목 날짜 색상
        Preferences.putInt("COLOR_LISTITEM_DAYOFWEEKTEXT", 0xFF121212);       // 일정 플러그인 각 항목 요일 색상
        Preferences.putInt("COLOR_LISTITEM_BG", 0xFFFFFFFF);        // 일정 플러그인 각 항목 배경 색상
        Preferences.putInt("COLOR_LISTITEM_CALENDARNAMETEXT", 0xFF585858);    // 일정 플러그인 각 항목 캘린더 이름 색상
        Preferences.putInt("COLOR_LISTITEM_LOCATIONTEXT", 0xFF121212);// 일정 플러그인 각 항목 위치 색상
        Preferences.putInt("COLOR_LISTITEM_ADDITEMTEXT", 0xFF888888); // 일정 플러그인 일정 추가 버튼 텍스트 색상
        Preferences.putInt("COLOR_LISTITEM_DESCRIPTION", 0xFF585858);   // 일정 플러그인 각 항목 설명 색상
        Preferences.putInt("COLOR_LISTITEM_BORDERLINE", 0xFFDFDFDF);
        Preferences.putInt("COLOR_COMMON_BG", 0xFFFFFFFF);          // 공통부
        Preferences.putInt("COLOR_COMMON_CLICKEDCOLOR", 0xFFA4A4A4);  // 공통부 항목 클릭 색상
        Preferences.putInt("COLOR_COMMON_DESCRIPTION", 0xFF666666);   // 공통부 항목 설명 색상
        Preferences.putInt("COLOR_COMMON_DIVIDERTEXT", 0xFF737B87);
        Preferences.putInt("COLOR_COMMON_DIVIDERLINE", 0xFF737B87);
        Preferences.putInt("COLOR_COMMON_BUTTONBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_COMMON_BUTTONTEXT", 0xFF404040);
        Preferences.putInt("COLOR_TODO_TITLE", 0xFF121212);           // 할일 플러그인 각 항목 제목 색상
        Preferences.putInt("COLOR_TODO_DDAY", 0xFF3F48CC);          // 할일 플러그인 각 항목 dday 색상
        Preferences.putInt("COLOR_TODO_DATE", 0xFF444444);          // 할일 플러그인 각 항목 날짜 색상
        Preferences.putInt("COLOR_TODO_HIGHPRIORITY", 0xFFFF0000);    // 할일 플러그인 우선순위설정시 중요 표시 색상
        Preferences.putInt("COLOR_TODO_DESCRIPTION", 0xFF585858);           // 할일 플러그인 각 항목 설명 색상
        Preferences.putInt("COLOR_POPUP_TOPBG", 0xFF494D54);
        Preferences.putInt("COLOR_POPUP_TOPTEXT", 0xFFFFFFFF);
        Preferences.putInt("COLOR_POPUP_CONTENTBG", 0xFFFFFFFF);
        Preferences.putInt("COLOR_POPUP_CONTENTTEXT", 0xFF000000);
        Preferences.putInt("COLOR_ADD_MENUTEXT", 0xFF000000);         // 일정 추가 메뉴부 텍스트 색상
        Preferences.putInt("COLOR_ADD_TIMEBG", 0xFFFFFFFF);
        // The blue preset uses 0xFF878787 for both the selected time background and the top
        // underline.
        Preferences.putInt("COLOR_ADD_TIMESELECTEDBG", 0xFF878787);
        Preferences.putInt("COLOR_ADD_TOPUNDERLINE", 0xFF878787);
        Preferences.putInt("COLOR_ADD_INPUTTEXT", 0xFF000000);
        Preferences.putInt("COLOR_PERIOD_DATEBG", 0xFFEEEEEE);       // 일자별 날짜 배경 색상
        Preferences.putInt("COLOR_PERIOD_DATETEXT", 0xFF767676);       // 일자별 날짜 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_TIMEBG", 0xFFEEEEEE);       // 일자별 시간 배경 색상
        Preferences.putInt("COLOR_PERIOD_TIMETEXT", 0xFF767676);       // 일자별 시간 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_CELLBG", 0xFFFFFFFF);       // 일자별 셀 배경 색상
        Preferences.putInt("COLOR_PERIOD_EVENTTIMETEXT", 0xFFFFFFFF); // 일자별 이벤트 시간 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_EVENTTITLETEXT", 0xFF404040); // 일자별 이벤트 제목 텍스트 색상
        Preferences.putInt("COLOR_PERIOD_EVENTBG", 0xFFEBEBEB);      // 일자별 이벤트 배경 색상
        Preferences.putInt("COLOR_SLIDEMENU_BG", 0xFFEDEDED);
        Preferences.putInt("COLOR_SLIDEMENU_TEXT", 0xFF000000);

        // Same three font values as in every other preset.
        Preferences.putInt("FONT_DAYOFWEEK_SIZE", 15);
        Preferences.putInt("FONT_DATE_SIZE", 15);
        Preferences.putInt("FONT_TITLE_SIZE", 9);

        // Same call and arguments as in the other presets. It stays after the writes for the same
        // reason.
        new ThemeLoader(1, 0xFF000000, 0xFFFFFFFF);
    }
}
