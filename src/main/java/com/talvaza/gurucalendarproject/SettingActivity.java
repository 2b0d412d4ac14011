/*
 * Builds and runs the settings screen. onCreate builds a sectioned list: each section is a
 * SettingMenuAdapter2 over SettingItem2 rows that carry numeric ids, registered on a
 * SectionedAdapterWithLookup under a localized title. onSettingItemClick dispatches clicked ids to
 * screens, dialogs, calendar pickers and Facebook actions. showChoicePicker opens option popups
 * for group ids, and the save* methods write integer preferences, then redraw the row through the
 * print* method that reads the same key. The Facebook login row is refreshed from FacebookUtil at
 * creation and after the login result with request code 1.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.model.GraphUser;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarManager;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.CalendarInfo;
import com.talvaza.gurucalendarproject.provider.FeatureRegistry;
import com.talvaza.gurucalendarproject.sync.IcsHelper;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync.SyncKeys;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.dialog.AddCalendarDialog;
import com.talvaza.gurucalendarproject.dialog.CalendarSelectPopup;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.dialog.FileBrowser;
import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.share.ShareIntents;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.UiUtils;
import com.talvaza.gurucalendarproject.social.FacebookSessionHelper;
import com.talvaza.gurucalendarproject.social.FacebookUtil;
import com.talvaza.gurucalendarproject.tutorial.TutorialActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Settings screen built on SherlockActivity so it can use the support action bar for the up button
 * and title.
 */
public class SettingActivity extends SherlockActivity {

    ListView settingList;
    /**
     * Top-level adapter holding one sub-adapter per section; updateFacebookItem later finds a
     * section again by its title string.
     */
    SectionedAdapterWithLookup settingAdapter;
    /**
     * Kept as a field so the last section's rows stay reachable; it holds three rows, or four when
     * FeatureRegistry.isSyncEnabled() adds the id 93 row.
     */
    protected ArrayList<SettingItem2> appInfoItems;

    /**
     * Static pointer to the live instance, set in onCreate and cleared in onDestroy;
     * showChoicePicker uses it as the PopupMenu context.
     */
    public static Activity currentActivity;
    Context appContext;

    /**
     * Toggles the login row. When logged out it starts single sign-on with request code 1, and
     * onActivityResult handles the outcome. When logged in it asks for confirmation, and a
     * SocialLogoutCallback reacts to the answer.
     */
    private void handleFacebookLogin() {
        if(!FacebookUtil.isLoggedIn()){
            FacebookUtil.startSsoLoginForResult(this, 1, true);
        } else {
            String title = getString(StringResourceIds.confirm);
            String message = getString(StringResourceIds.confirm_logout_facebook);
            ConfirmDialog dlg = new ConfirmDialog(this,StyleResources.PopupTheme, title, message, null, false, true);
            dlg.setCallback(new SocialLogoutCallback(this));
            // The dialog can't be dismissed by tapping outside, so the user must answer it.
            dlg.setCancelOnTouchOutside(false);
            dlg.show();
        }
    }

    /**
     * Rewrites the first row of the Facebook section in place. The section is found by the same
     * title string used in addSection, so both must stay identical, and row 0 must remain the
     * login row (id 40). When logged in with a null user, the old subtitle and profile id are left
     * unchanged.
     */
    void updateFacebookItem(boolean loggedIn, GraphUser user){
        SettingMenuAdapter2 menuAdapter = (SettingMenuAdapter2)settingAdapter.getSection(getString(StringResourceIds.settingsection_facebook));
        SettingItem2 item = (SettingItem2) menuAdapter.getItem(0);

        if(loggedIn){
            item.title = getString(StringResourceIds.setting_facebooklogin);
            if(user != null){
                item.subTitle = user.getName();
                item.profileId = user.getId();
            }
        } else {
            item.title = getString(StringResourceIds.setting_facebooklogin);
            item.subTitle = getString(StringResourceIds.setting_facebooklogin_des);
            item.profileId = null;
        }

        // The rows are mutated directly, so the list redraws only after this notify.
        settingAdapter.notifyDataSetChanged();
    }

    /**
     * Logged out: the row is reset at once. Logged in: profile data is requested, and
     * SocialProfileCallback receives the result.
     */
    private void syncFacebookState(){
        if(!FacebookUtil.isLoggedIn()){
            updateFacebookItem(false, null);
        } else {
            FacebookUtil.requestMe(new SocialProfileCallback(this));
        }
    }

    /**
     * Writes the chosen calendar to an ICS file, then shows a confirmation that includes the file
     * location. The location is the export directory string followed directly by the file name,
     * with nothing inserted between them.
     */
    final void showSdCardSaved(int calendarId){
        IcsHelper.getInstance().exportCalendar(calendarId);

        String path = IcsHelper.getInstance().getExportDir() + IcsHelper.getInstance().getExportFileName();

        String title = getString(StringResourceIds.confirm);
        String message = getString(StringResourceIds.info_succeeded_in_saving_sdcard);
        ConfirmDialog dlg = new ConfirmDialog(this, StyleResources.PopupTheme, title, message, path, true, false);
        dlg.setCancelOnTouchOutside(false);
        dlg.show();
    }

    /**
     * Exports the chosen calendar, then passes the export directory and file name to the email
     * share helper. The two leading arguments are null, cast to String.
     */
    final void saveCalendarSelection(int calendarId){
        IcsHelper.getInstance().exportCalendar(calendarId);
        ShareIntents.shareByEmailWithFile((String) null, (String) null, IcsHelper.getInstance().getExportDir(),IcsHelper.getInstance().getExportFileName());
    }

    /**
     * Stores the weekday index from the group 3 list, where 0 is Sunday and 6 is Saturday, the
     * same mapping printStartWeek uses.
     */
    final void saveStartWeek(int item, View locationView){
        Preferences.putInt("SETTING_STARTWEEK", item);
        printStartWeek(locationView);
    }

    /**
     * Converts the picked index of the group 7 list into a day count. Index 0..3 gives (item+1)*7
     * = 7, 14, 21, 28. For example, index 2 stores 21, which printRecentDays shows as three weeks.
     */
    final void saveRecentDays(int item, View locationView){
        Preferences.putInt("SETTING_RECENTDAYS", (item+1)*7);
        printRecentDays(locationView);
    }

    /**
     * Stores 0 for agenda or 1 for tasks list, matching the group 8 list order and
     * printBottomType.
     */
    final void saveBottomType(int type, View locationView){
        Preferences.putInt("SETTING_BOTTOMTYPE", type);
        printBottomType(locationView);
    }

    /**
     * The group 4 list starts at midnight, so the picked index is the hour itself (0..14). The
     * value is saved only if it is below the stored end hour (default 21). Otherwise an error
     * dialog appears and nothing changes, so start < end holds for values saved here.
     */
    final void saveDayHourStart(int number, View locationView){
        int end = Preferences.getInt2("SETTING_DAYHOUREND", 21);

        if(number >= end){
            String title = getString(StringResourceIds.confirm);
            String message = getString(StringResourceIds.error_setting_dayhour);
            ConfirmDialog dlg = new ConfirmDialog(this, StyleResources.PopupTheme, title, message, null, true, false);
            dlg.setCancelOnTouchOutside(false);
            dlg.show();
        } else {
            Preferences.putInt("SETTING_DAYHOURSTART", number);
            printDayHourStart(locationView);
        }
    }

    /**
     * The group 5 list begins at 10:00, so the index is offset by 10 (index 0..14 gives hours
     * 10..24). For example, index 5 means 15, which is accepted with the default start of 8. A
     * candidate end at or before the stored start is rejected with an error dialog.
     */
    final void saveDayHourEnd(int increased, View locationView){
        int start = Preferences.getInt2("SETTING_DAYHOURSTART", 8);

        if(start >= increased+10){
            String title = getString(StringResourceIds.confirm);
            String message = getString(StringResourceIds.error_setting_dayhour);
            ConfirmDialog dlg = new ConfirmDialog(this, StyleResources.PopupTheme, title, message, null, true, false);
            dlg.setCancelOnTouchOutside(false);
            dlg.show();
        } else {
            Preferences.putInt("SETTING_DAYHOUREND", increased+10);
            printDayHourEnd(locationView);
        }
    }

    /**
     * Enables the up arrow; onMenuItemSelected turns a tap on it into finish().
     */
    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(StringResourceIds.settings));
    }

    /**
     * Returns true for every item, so each menu selection counts as handled here, whether or not
     * it was the home item.
     */
    @Override
    public boolean onMenuItemSelected(int index, MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    /**
     * Builds every section in order, attaches the adapter and listeners, then syncs the Facebook
     * row. The sections are built fresh on each creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_setting);
        setupActionBar();
        appContext = getApplicationContext();
        // Published before any popup can open, because showChoicePicker builds its PopupMenu on
        // this reference.
        currentActivity = this;

        // The instance isn't kept; only what its constructor does has any effect here.
        new ThemeLoader(1);
        settingList = (ListView) findViewById(ResourceIds.listSetting);
        // Must run after settingList is assigned, because it also sets the list's background.
        applyBackground();

        settingAdapter = new SectionedAdapterWithLookup(this);
        //Calendar Sync
        {
            ArrayList<SettingItem2> settingItems = new ArrayList<SettingItem2>();
            // The first SettingItem2 argument is the row id. The ids here match the cases in
            // onSettingItemClick, and ids 3, 4, 5, 7 and 8 match the group ids in
            // showChoicePicker.
            SettingItem2 item = new SettingItem2(0, 0, getString(StringResourceIds.setting_calendarsync), getString(StringResourceIds.setting_calendarsync_des), 0, 0);
            settingItems.add(item);
            item = new SettingItem2(1, 0, getString(StringResourceIds.calendar_management), getString(StringResourceIds.setting_calendarmanage_des), 0, 0);
            settingItems.add(item);

            SettingMenuAdapter2 menuAdapter = new SettingMenuAdapter2(this, settingItems);
            settingAdapter.addSection(getString(StringResourceIds.calendar), menuAdapter);
        }
        {
            //Task sync
            //Todoodle Sync
            String userName = Preferences.getString2(SyncKeys.accountKey, null);
            // With no stored sync account name, the subtitle falls back to the descriptive text.
            if(userName == null) userName = getString(StringResourceIds.setting_toodledosync_des);

            ArrayList<SettingItem2> settingItems = new ArrayList<SettingItem2>();
            SettingItem2 item = new SettingItem2(2, 0, getString(StringResourceIds.setting_toodledosync), userName, 0, 0);
            settingItems.add(item);

            SettingMenuAdapter2 menuAdapter = new SettingMenuAdapter2(this, settingItems);
            settingAdapter.addSection(getString(StringResourceIds.task), menuAdapter);
        }

        //Calendar view
        {
            ArrayList<SettingItem2> settingItems = new ArrayList<SettingItem2>();
            // Ids 3, 4 and 5 have no case in onSettingItemClick; they line up with
            // showChoicePicker groups 3 (weekday), 4 (start hour) and 5 (end hour).
            SettingItem2 settingItem = new SettingItem2(3, 2, getString(StringResourceIds.setting_startdayofweek), getString(StringResourceIds.setting_startdayofweek_des),0, 0);
            settingItems.add(settingItem);
            settingItem = new SettingItem2(4, 2, getString(StringResourceIds.setting_workstarttime), getString(StringResourceIds.setting_workstarttime_des),0, 0);
            settingItems.add(settingItem);
            settingItem = new SettingItem2(5, 2, getString(StringResourceIds.setting_workendtime), getString(StringResourceIds.setting_workendtime_des),0, 0);
            settingItems.add(settingItem);
            SettingMenuAdapter2 menuAdapter = new SettingMenuAdapter2(this, settingItems);
            settingAdapter.addSection(getString(StringResourceIds.settingsection_calendarview), menuAdapter);
        }
        //Bottom area
        {
            ArrayList<SettingItem2> settingItems = new ArrayList<SettingItem2>();
            SettingItem2 settingItem = new SettingItem2(6, 1, getString(StringResourceIds.setting_bottomtaskvisibility), getString(StringResourceIds.setting_bottomtaskvisibility_des),50, (int)(136*0.3));
            settingItems.add(settingItem);
            // Ids 7 and 8 line up with showChoicePicker groups 7 (recent days) and 8 (bottom area
            // type).
            settingItem = new SettingItem2(7, 2, getString(StringResourceIds.setting_recentdays), getString(StringResourceIds.setting_recentdays_des),0, 0);
            settingItems.add(settingItem);
            settingItem = new SettingItem2(8, 2, getString(StringResourceIds.setting_bottomareatype), getString(StringResourceIds.setting_bottomareatype_des),0, 0);
            settingItems.add(settingItem);
            SettingMenuAdapter2 menuAdapter = new SettingMenuAdapter2(this, settingItems);
            settingAdapter.addSection(getString(StringResourceIds.settingsection_bottomarea), menuAdapter);
        }
        //ETC
        {
            ArrayList<SettingItem2> settingItems = new ArrayList<SettingItem2>();
            SettingItem2 item = new SettingItem2(9, 3, getString(StringResourceIds.setting_calendarheight), "",50, (int)(136*0.3));
            settingItems.add(item);
            item = new SettingItem2(10, 1, getString(StringResourceIds.setting_vibrate), getString(StringResourceIds.setting_vibrate_des),0, 0);
            settingItems.add(item);
            SettingMenuAdapter2 menuAdapter = new SettingMenuAdapter2(this, settingItems);
            settingAdapter.addSection(getString(StringResourceIds.settingsection_etc), menuAdapter);
        }
        //start Facebook
        {
            ArrayList<SettingItem2> settingItems = new ArrayList<SettingItem2>();
            // The login row must stay first in this section, because updateFacebookItem always
            // edits item 0.
            SettingItem2 item = new SettingItem2(40, 5, getString(StringResourceIds.setting_facebooklogin), getString(StringResourceIds.setting_facebooklogin_des),50, (int)(136*0.3));
            settingItems.add(item);
            item = new SettingItem2(41, 0, getString(StringResourceIds.menu_facebook_switchuser), getString(StringResourceIds.menu_facebook_switchuser_des),50, (int)(136*0.3));
            settingItems.add(item);
            item = new SettingItem2(42, 0, getString(StringResourceIds.menu_facebook_birthday), getString(StringResourceIds.menu_facebook_birthday_des),50, (int)(136*0.3));
            settingItems.add(item);
            SettingMenuAdapter2 menuAdapter = new SettingMenuAdapter2(this, settingItems);
            settingAdapter.addSection(getString(StringResourceIds.settingsection_facebook), menuAdapter);
        }
        //end Facebook

        if(FeatureRegistry.isNotificationsEnabled()){
            ArrayList<SettingItem2> settingItems = new ArrayList<SettingItem2>();
            SettingItem2 item = new SettingItem2(20, 0, getString(StringResourceIds.menu_localcalendar_add), getString(StringResourceIds.menu_localcalendar_add_des),50, (int)(136*0.3));
            settingItems.add(item);
            item = new SettingItem2(21, 0, getString(StringResourceIds.menu_localcalendar_remove), getString(StringResourceIds.menu_localcalendar_remove_des),50, (int)(136*0.3));
            settingItems.add(item);
            SettingMenuAdapter2 menuAdapter = new SettingMenuAdapter2(this, settingItems);
            settingAdapter.addSection(getString(StringResourceIds.menusection_localcalendar), menuAdapter);
        }

        // The export/import rows (ids 30, 31) likewise exist only behind this flag.
        if(FeatureRegistry.isReminderEnabled()){
            ArrayList<SettingItem2> settingItems = new ArrayList<SettingItem2>();
            SettingItem2 item = new SettingItem2(30, 0, getString(StringResourceIds.menu_export), getString(StringResourceIds.menu_export_des),50, (int)(136*0.3));
            settingItems.add(item);
            item = new SettingItem2(31, 0, getString(StringResourceIds.menu_import), getString(StringResourceIds.menu_import_des),50, (int)(136*0.3));
            settingItems.add(item);
            SettingMenuAdapter2 menuAdapter = new SettingMenuAdapter2(this, settingItems);
            settingAdapter.addSection(getString(StringResourceIds.menusection_exportimport), menuAdapter);
        }

        //AppInfo
        {
            appInfoItems = new ArrayList<SettingItem2>();
            SettingItem2 item = new SettingItem2(90, 0, getString(StringResourceIds.setting_appinfo), getString(StringResourceIds.setting_appinfo_des), 0, 0);
            appInfoItems.add(item);

            item = new SettingItem2(92, 0, getString(StringResourceIds.setting_tutorial), getString(StringResourceIds.setting_tutorial_des), 0, 0);
            appInfoItems.add(item);
            {
                //space
                item = new SettingItem2(91, 4, "", "", 0, 0);
                // Row 91 has empty texts and no case in onSettingItemClick, so clicking it does
                // nothing.
                appInfoItems.add(item);
            }

            if(FeatureRegistry.isSyncEnabled()) {
                // Clicking id 93 calls startExport, which opens the market page.
                item = new SettingItem2(93, 0, getString(StringResourceIds.setting_upgrade), getString(StringResourceIds.setting_upgrade_des), 0, 0);
                appInfoItems.add(item);
            }
            SettingMenuAdapter2 menuAdapter = new SettingMenuAdapter2(this, appInfoItems);
            settingAdapter.addSection(getString(StringResourceIds.settingsection_appinfo), menuAdapter);
        }
        settingList.setAdapter(settingAdapter);
        settingList.setDivider(new ColorDrawable(0xFFE1E1E1));
        // With a height of 0 the grey divider drawable takes no space, so rows sit directly
        // against each other.
        settingList.setDividerHeight(0);
        settingList.setHeaderDividersEnabled(false);
        settingList.setFooterDividersEnabled(false);
        // The listener gets this activity; onSettingItemClick is public so it can be called with
        // the row id, index and view.
        settingList.setOnItemClickListener(new SettingItemClickListener(this));

        // Runs last, because updateFacebookItem needs the Facebook section already registered on
        // the adapter.
        syncFacebookState();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points here. A newer instance that set the field first keeps
        // its reference when an older one is destroyed.
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Forces a white background on both the root layout and the list.
     */
    private void applyBackground() {
        LinearLayout normalBox = (LinearLayout)findViewById(ResourceIds.linearMain);
        normalBox.setBackgroundColor(Color.WHITE);
        settingList.setBackgroundColor(Color.WHITE);
    }

    /**
     * Routes a clicked row by id only; index and view are not used here. Ids with no case,
     * including picker rows and the spacer, fall to default and do nothing.
     */
    public void onSettingItemClick(int id, int index, View view){
        switch(id){
            case 0:
                openSyncSettings();
                break;
            case 1:
                openCalendarManage();
                break;
            case 2:
                openToodleDoLogin();
                break;
            case 40:
                handleFacebookLogin();
                break;
            case 93:
                startExport();
                break;
            case 90:
                openAppInfo();
                break;
            case 92:
                openTutorial();
                break;
            case 20:
                showAddLocalCalendar();
                break;
            case 21:
                pickLocalCalendar();
                break;
            case 30:
                pickCalendar();
                break;
            case 31:
                chooseImportFile();
                break;
            case 41:
                switchFacebookUser();
                break;
            case 42:
                selectFacebookBirthday();
                break;
            case 43:
                useFacebookDefaultCalendar();
                break;
            default:
                break;
        }
    }

    /**
     * Logged out: same single sign-on start as the login row. Logged in: the session is closed,
     * and a FacebookSyncRunnable is posted to run one second later on this thread's Handler.
     */
    private void switchFacebookUser(){
        if(!FacebookUtil.isLoggedIn()){
            FacebookUtil.startSsoLoginForResult(this, 1, true);
        } else {
            FacebookSessionHelper.closeSession();
            new Handler().postDelayed(new FacebookSyncRunnable(this), 1000);
        }
    }

    /**
     * Starts the birthday sync, then makes the birthday calendar visible if the data source
     * already knows its id.
     */
    private void selectFacebookBirthday(){
        FacebookUtil.syncBirthdays();

        CalendarManager calendarManager = CalendarManager.getInstance();
        int calendarId = calendarManager.getBirthdayCalendarId();

        CalendarDataStore datasource = CalendarRepositoryHolder.getDataSource();
        // Before the first sync there is no birthday calendar yet; the sync creates it shown.
        if(datasource.getCalendarById(calendarId) != null)
            datasource.setCalendarVisible(calendarId, true);
    }

    /**
     * Starts the event sync and marks the calendar whose id getPrivateCalendarId returns as
     * visible in the data source.
     */
    private void useFacebookDefaultCalendar(){

        FacebookUtil.syncEvents();

        CalendarManager calendarManager = CalendarManager.getInstance();
        int calendarId = calendarManager.getPrivateCalendarId();

        CalendarDataStore datasource = CalendarRepositoryHolder.getDataSource();
        datasource.setCalendarVisible(calendarId, true);
    }

    /**
     * Despite the name, this only opens the app's market page through UiUtils.
     */
    private void startExport(){
        UiUtils.openMarketPage(this);
    }

    private void openCalendarManage(){
        Intent intent = new Intent(this, CalendarManageActivity.class);
        startActivity(intent);
    }

    private void openAppInfo(){
        Intent intent = new Intent(this, AppInfoActivity.class);
        startActivity(intent);
    }

    private void openTutorial(){
        Intent intent = new Intent(this, TutorialActivity.class);
        startActivity(intent);
    }

    /**
     * Opens the system account sync settings rather than a screen of this app.
     */
    private void openSyncSettings(){
        Intent intent = new Intent(android.provider.Settings.ACTION_SYNC_SETTINGS);
        startActivity(intent);
    }

    private void openToodleDoLogin(){
        Intent intent = new Intent(this, ToodleDoLoginActivity.class);
        startActivity(intent);
    }

    /**
     * The dialog itself carries out the add; nothing is refreshed here afterwards.
     */
    private void showAddLocalCalendar(){
        AddCalendarDialog dlg = new AddCalendarDialog(this, StyleResources.PopupTheme);
        dlg.show();
    }

    /**
     * Lists calendars from CalendarManager. With none, an error dialog appears. Otherwise a
     * selection popup opens, and its LocalCalendarDeleteHandler, given both this activity and the
     * popup, handles the choice.
     */
    private void pickLocalCalendar() {
        CalendarManager calendarManager = CalendarManager.getInstance();
        ArrayList<CalendarInfo> calendars = calendarManager.listCalendars();
        if (calendars.size() == 0) {
            String title = getString(StringResourceIds.confirm);
            String message = getString(StringResourceIds.error_no_localcalendar);
            ConfirmDialog dlg = new ConfirmDialog(this, StyleResources.PopupTheme, title, message, null, true, false);
            dlg.setCancelOnTouchOutside(false);
            dlg.show();
        } else {
            CalendarSelectPopup menuEx=new CalendarSelectPopup(this, calendars, 0, false);
            menuEx.setListener(new LocalCalendarDeleteHandler(this, menuEx));
            // A null anchor is passed, so the popup is not tied to the tapped row.
            menuEx.show((View) null);
        }
    }

    /**
     * Same flow as pickLocalCalendar, but the list comes from the data source, and
     * BackupExportChoiceHandler receives the chosen calendar.
     */
    private void pickCalendar() {
        CalendarDataStore calendarSource = CalendarRepositoryHolder.getDataSource();
        ArrayList<CalendarInfo> calendars = calendarSource.getCalendars();
        if (calendars.size() == 0) {
            String title = getString(StringResourceIds.confirm);
            String message = getString(StringResourceIds.error_no_calendar);
            ConfirmDialog dlg = new ConfirmDialog(this, StyleResources.PopupTheme, title, message, null, true, false);
            dlg.setCancelOnTouchOutside(false);
            dlg.show();
        } else {
            CalendarSelectPopup menuEx=new CalendarSelectPopup(this, calendars, 0, false);
            menuEx.setListener(new BackupExportChoiceHandler(this, menuEx));
            menuEx.show((View) null);
        }
    }

    /**
     * Opens a file browser on the GuruCalendar folder of external storage, showing only .ics
     * files. RestoreFileSelectedListener receives the picked file. java.io.File collapses the
     * doubled slashes in the path string.
     */
    private void chooseImportFile(){
        File sdCard = Environment.getExternalStorageDirectory();
        File directory = new File(sdCard + "//GuruCalendar//");

        FileBrowser fileBrowser = new FileBrowser(this, directory, ".ics");
        fileBrowser.addFileListener(new RestoreFileSelectedListener(this));
        fileBrowser.setDirectoriesOnly(false);
        fileBrowser.show2();
    }

    /**
     * Request code 1 is the code passed to startSsoLoginForResult. The result code is ignored;
     * login state is read again from FacebookUtil. If logged in, the profile is fetched through
     * SocialLoginSuccessCallback; otherwise the row is reset.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if(FacebookUtil.isLoggedIn()){
                FacebookUtil.requestMe(new SocialLoginSuccessCallback(this));
            } else {
                updateFacebookItem(false, null);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the option labels for a group id and shows them in a popup anchored at the row view.
     * ItemDialogCallback is given the group id and view, so the pick can be tied back to its
     * setting. An unknown group gives an empty list.
     */
    public void showChoicePicker(int groupId, int index, View view){
        ArrayList<String> lists = new ArrayList<String>();

        if(groupId == 3){
            lists.add(getString(StringResourceIds.sunday_full));
            lists.add(getString(StringResourceIds.monday_full));
            lists.add(getString(StringResourceIds.tuesday_full));
            lists.add(getString(StringResourceIds.wednesday_full));
            lists.add(getString(StringResourceIds.thursday_full));
            lists.add(getString(StringResourceIds.friday_full));
            lists.add(getString(StringResourceIds.saturday_full));
        } else if(groupId == 7){
            lists.add(getString(StringResourceIds.oneweek));
            lists.add(getString(StringResourceIds.twoweeks));
            lists.add(getString(StringResourceIds.threeweeks));
            lists.add(getString(StringResourceIds.onemonth));
        } else if(groupId == 8){
            lists.add(getString(StringResourceIds.option_agenda));
            lists.add(getString(StringResourceIds.option_taskslist));
        } else if(groupId == 4) {
            // Group 4 lists today at hours 0..14, formatted in 12-hour time, so list index equals
            // hour.
            Calendar pivot = Calendar.getInstance();
            pivot.set(Calendar.HOUR_OF_DAY, 0);
            pivot.set(Calendar.MINUTE, 0);
            pivot.set(Calendar.SECOND, 0);
            pivot.set(Calendar.MILLISECOND, 0);
            for(int i = 0; i < 15; i++) {
                pivot.set(Calendar.HOUR_OF_DAY, i );
                String item = DateFormatter.formatTime12h(pivot.getTimeInMillis());
                lists.add(item);
            }
        } else if(groupId == 5) {
            // Group 5 lists hours 10..24. Hour 24 is rolled by the lenient Calendar to midnight of
            // the next day, so the last label is midnight, and saveDayHourEnd stores 24 for it.
            Calendar pivot = Calendar.getInstance();
            pivot.set(Calendar.HOUR_OF_DAY, 10);
            pivot.set(Calendar.MINUTE, 0);
            pivot.set(Calendar.SECOND, 0);
            pivot.set(Calendar.MILLISECOND, 0);
            for(int i = 0; i < 15; i++) {
                pivot.set(Calendar.HOUR_OF_DAY, 10+i );
                String item = DateFormatter.formatTime12h(pivot.getTimeInMillis());
                lists.add(item);
            }
        }

        PopupMenu menuPopup = new PopupMenu(currentActivity,false, true);
        menuPopup.setOnItemSelectedListener(new ItemDialogCallback(this, groupId, view));
        menuPopup.setItems(lists);
        menuPopup.setShowDelay(false);
        menuPopup.show(view);
    }

    /**
     * Maps the stored day count to a label. The default is 7; any value other than 7, 14, 21 or 28
     * falls back to the one-week label. The text goes into the tvResult view inside the given row.
     */
    public void printRecentDays(View view){
        int value = Preferences.getInt2("SETTING_RECENTDAYS", 7);
        String recentdaysPhrase = getString(StringResourceIds.oneweek);
        switch(value){
            case 7:
                recentdaysPhrase = getString(StringResourceIds.oneweek);
                break;
            case 14:
                recentdaysPhrase = getString(StringResourceIds.twoweeks);
                break;
            case 21:
                recentdaysPhrase = getString(StringResourceIds.threeweeks);
                break;
            case 28:
                recentdaysPhrase = getString(StringResourceIds.onemonth);
                break;
        }
        ((TextView)view.findViewById(ResourceIds.tvResult)).setText(recentdaysPhrase);
    }

    /**
     * Starts from epoch millis 0 in the local zone, sets the stored hour (default 8), and formats
     * it in 12-hour time; only the time of day is shown.
     */
    public void printDayHourStart(View view){
        int hourStart = Preferences.getInt2("SETTING_DAYHOURSTART", 8);

        Calendar pivot = Calendar.getInstance();
        pivot.setTimeInMillis(0);
        pivot.set(Calendar.HOUR_OF_DAY, hourStart);

        String hourStartPhrase = DateFormatter.formatTime12h(pivot.getTimeInMillis());

        ((TextView)view.findViewById(ResourceIds.tvResult)).setText(hourStartPhrase);
    }

    /**
     * Same as printDayHourStart but for the end hour, with the default of 21 that saveDayHourStart
     * also uses.
     */
    public void printDayHourEnd(View view){
        int hourEnd = Preferences.getInt2("SETTING_DAYHOUREND", 21);

        Calendar pivot = Calendar.getInstance();
        pivot.setTimeInMillis(0);
        pivot.set(Calendar.HOUR_OF_DAY, hourEnd);

        String hourEndPhrase = DateFormatter.formatTime12h(pivot.getTimeInMillis());

        ((TextView)view.findViewById(ResourceIds.tvResult)).setText(hourEndPhrase);
    }

    /**
     * Maps 0..6 to Sunday..Saturday. A missing key gives 0 (Sunday), and out-of-range values also
     * show Sunday.
     */
    public void printStartWeek(View view){
        int startWeek = Preferences.getInt2("SETTING_STARTWEEK", 0);

        String startweekPhrase = getString(StringResourceIds.sunday_full);

        switch(startWeek){
            case 0:
                startweekPhrase = getString(StringResourceIds.sunday_full);
                break;
            case 1:
                startweekPhrase = getString(StringResourceIds.monday_full);
                break;
            case 2:
                startweekPhrase = getString(StringResourceIds.tuesday_full);
                break;
            case 3:
                startweekPhrase = getString(StringResourceIds.wednesday_full);
                break;
            case 4:
                startweekPhrase = getString(StringResourceIds.thursday_full);
                break;
            case 5:
                startweekPhrase = getString(StringResourceIds.friday_full);
                break;
            case 6:
                startweekPhrase = getString(StringResourceIds.saturday_full);
                break;
        }

        ((TextView)view.findViewById(ResourceIds.tvResult)).setText(startweekPhrase);
    }

    /**
     * 0 shows agenda and 1 shows tasks list; any other stored value also shows agenda.
     */
    public void printBottomType(View view){
        int type = Preferences.getInt2("SETTING_BOTTOMTYPE", 0);

        String typePhrase = getString(StringResourceIds.option_agenda);

        switch(type){
            case 0:
                typePhrase = getString(StringResourceIds.option_agenda);
                break;
            case 1:
                typePhrase = getString(StringResourceIds.option_taskslist);
                break;
        }

        ((TextView)view.findViewById(ResourceIds.tvResult)).setText(typePhrase);
    }
}
