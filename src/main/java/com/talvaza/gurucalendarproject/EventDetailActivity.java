/*
 * Shows one calendar event instance and lets the user share, edit, copy or delete it and manage
 * its reminders. onCreate resolves an instance id, either from a VIEW intent's content URI by
 * querying the instances table over a time range or from an "INSTANCEID" extra. It then themes the
 * views and inflates a normal or a birthday content stub, depending on the organizer. onResume
 * reloads the instance from the data store, and populateEvent fills the title, time, location,
 * description, attendees and reminder rows. Reminder rows are tracked in alarmViews, whose last
 * entry is the fixed add-alarm button.
 */
package com.talvaza.gurucalendarproject;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.QuickContactBadge;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.widget.ProfilePictureView;
import com.talvaza.gurucalendarproject.app.AttendeeColumns;
import com.talvaza.gurucalendarproject.app.CalendarDataStore;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.app.CalendarUris;
import com.talvaza.gurucalendarproject.app.CalendarUtils;
import com.talvaza.gurucalendarproject.app.EventColumns2;
import com.talvaza.gurucalendarproject.app.EventIntentColumns;
import com.talvaza.gurucalendarproject.event.EventCounts;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.event.EventSummary;
import com.talvaza.gurucalendarproject.dialog.PopupMenu;
import com.talvaza.gurucalendarproject.dialog.SharePopupMenu;
import com.talvaza.gurucalendarproject.social.FacebookSessionHelper;
import com.talvaza.gurucalendarproject.social.FacebookUtil;
import com.talvaza.gurucalendarproject.sync.EventActions;
import com.talvaza.gurucalendarproject.sync.ReminderOptions;
import com.talvaza.gurucalendarproject.sync.ThemeColors;
import com.talvaza.gurucalendarproject.sync.ThemeLoader;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;
import com.talvaza.gurucalendarproject.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailActivity extends SherlockActivity {
    /**
     * Instance currently shown. Set in onCreate, reloaded in each onResume, and passed to the
     * edit, copy and delete actions.
     */
    EventInstance event;
    /**
     * Application context, used when constructing QuickContactBadge views for attendees.
     */
    Context context;
    Activity activity;
    LayoutInflater layoutInflater;
    /**
     * -1 means no instance was resolved. This id is what both onCreate and onResume pass to
     * getInstanceById.
     */
    int instanceId;
    /**
     * Clickable reminder rows in display order. populateEvent first adds the add-alarm button, and
     * addAlarmRow inserts each new row at index 0, so the add button stays last.
     * updateAlarmInsertVisibility counts this list and saveAlarms walks all entries but the last.
     */
    ArrayList<LinearLayout> alarmViews = new ArrayList<LinearLayout>();

    /**
     *  0: normal event, 1: birthday event
     */
    int viewMode = 0;
    /**
     * Filled from the profile "name" in bindFacebookProfile. It stays null until a profile is
     * bound.
     */
    String contactName = null;
    /**
     * Column 0 is the instance id and column 1 the event id; the cursor loop in onCreate reads
     * them by these indexes.
     */
    final String[] eventProjection=new String[]{EventColumns2.eventIdColumn, EventColumns2.eventIdentifierColumn};

    /**
     * Up navigation is enabled here; its selection arrives as android.R.id.home in
     * onOptionsItemSelected, which closes the screen.
     */
    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Adds one reminder row for the ReminderOptions index minData. The row is labelled through
     * findLabel and tagged with the index (key_position) and its minute value from findMinutes
     * (key_value), which saveAlarms reads back. Its icon is wired to remove the row.
     */
    void addAlarmRow(int minData){
        LinearLayout linearAlarm=(LinearLayout) findViewById(R.id.layoutAlarm);

        LinearLayout view= (LinearLayout) layoutInflater.inflate(R.layout.inneralarm, null);
        LinearLayout btnAlarmAdd=(LinearLayout) view.findViewById(R.id.btnAlarmAdd);

        // Only the icon reacts to touches; the label part of the row is display only.
        btnAlarmAdd.setClickable(false);
        TextView tvButtonTitle=(TextView)btnAlarmAdd.findViewById(R.id.tvButtonTitle);
        tvButtonTitle.setText(ReminderOptions.findLabel(minData));

        ImageButton btnAddAlarmIcon=(ImageButton) view.findViewById(R.id.btnAddAlarmIcon);

        // Inserting at index 0 puts the newest row above earlier ones and above the add button.
        // With reminders r1 then r2, the list ends as [r2, r1, add].
        linearAlarm.addView(view, 0);
        tvButtonTitle=(TextView)view.findViewById(R.id.tvButtonTitle);
        tvButtonTitle.setTextColor(ThemeColors.valueTextColor);
        btnAlarmAdd.setBackgroundColor(ThemeColors.backgroundColor);
        btnAddAlarmIcon.setBackgroundColor(ThemeColors.backgroundColor);
        UiUtils.applyPressedBackground(btnAddAlarmIcon);

        // key_value holds minutes, while key_position holds the option index that was passed in.
        btnAlarmAdd.setTag(StringResourceIds.key_position,minData);
        btnAlarmAdd.setTag(StringResourceIds.key_value,ReminderOptions.findMinutes(minData));

        // Kept at the same index as in the layout so alarmViews mirrors the on-screen order.
        alarmViews.add(0,btnAlarmAdd);

        btnAddAlarmIcon.setOnClickListener(new AlarmRemoveListener(this,btnAlarmAdd));
        // Re-evaluated after every insertion so the add control hides once the row limit is
        // reached.
        updateAlarmInsertVisibility();
    }

    /**
     * Any returning activity closes this screen, whatever the request or result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        finish();
    }

    /**
     * Runs each time the screen comes to the front, so changes made elsewhere show up. If the
     * instance no longer exists, the screen closes instead of showing stale data.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CalendarDataStore calendarDataStore = CalendarRepositoryHolder.getDataSource();
        event=calendarDataStore.getInstanceById(instanceId);
        if (event==null){
            finish();
        }else {
            // On first start this follows onCreate, so populateEvent is the single place where
            // event data reaches the views.
            populateEvent(event);
        }
    }

    /**
     * setContentView must come first because applyColors and the listener setup below look up
     * views from that layout.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_eventview);
        setupActionBar();
        context=getApplicationContext();
        activity=this;
        layoutInflater=(LayoutInflater)this.getSystemService(LAYOUT_INFLATER_SERVICE);
        applyColors();
        Button btnTopShare = (Button) findViewById(R.id.btnTopShare);
        btnTopShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Same share popup and listener as the share menu item in onOptionsItemSelected.
                SharePopupMenu popup1=new SharePopupMenu(EventDetailActivity.this, 286331153);
                popup1.setItemSelectedListener(new ItemActionListener(EventDetailActivity.this));
                popup1.show(null);
            }

        });

        final Button btnTopModify = (Button) findViewById(R.id.btnTopModify);
        btnTopModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventActions.openEditEvent(EventDetailActivity.this, event);
            }
        });

        final Button btnTopCopy = (Button) findViewById(R.id.btnTopCopy);
        btnTopCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventActions.openEventEditor(EventDetailActivity.this, event);
            }
        });

        final Button btnTopDelete = (Button) findViewById(R.id.btnTopDelete);
        btnTopDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventActions.confirmAndDeleteEvent(EventDetailActivity.this, event);
            }
        });

        // The icon in the fixed add-alarm row opens the reminder option popup built by
        // showColorPicker.
        final ImageButton btnAddAlarmIcon=(ImageButton) findViewById(R.id.btnAddAlarmIcon);
        btnAddAlarmIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPicker();
            }
        });

        final LinearLayout btnPreviousActivity=(LinearLayout)findViewById(R.id.btnPreviousActivity);
        btnPreviousActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });
        CalendarDataStore calendarDataStore= CalendarRepositoryHolder.getDataSource();
        Intent intent=getIntent();
        // -1 marks that no event id was parsed, and 0 start and end times mean no usable range.
        long lEventId = -1;
        long lStartMillis = 0;
        instanceId = -1;
        long lEndMillis = 0;
        // Calendar VIEW intents carry a content URI plus begin and end extras. Any other launch is
        // expected to pass the instance id directly as an extra.
        if (intent!= null && Intent.ACTION_VIEW.equals(intent.getAction())) {
            lStartMillis = intent.getLongExtra(EventIntentColumns.beginTimeExtra, 0);
            lEndMillis = intent.getLongExtra(EventIntentColumns.endTimeExtra, 0);
            intent.getIntExtra(AttendeeColumns.EXTRA_ATTENDEE_STATUS, AttendeeColumns.DEFAULT_ATTENDEE_STATUS);
            final Uri data = intent.getData();

            if (data != null) {
                try {
                    List<String> segments = data.getPathSegments();
                    int size = segments.size();
                    // Segments for the example URI below are [events, 401, EventTime,
                    // 1354345200000, 1354348800000], so index 1 is the id and indexes 3 and 4 are
                    // the times.
                    if (size > 2 && "EventTime".equals(segments.get(2))) {
                        /* url looks like: content://com.android.calendar/events/401/EventTime/1354345200000/1354348800000
                         * where 401 is the event id
                         * 1354345200000 is the start time (Long)
                         * 1354348800000 is the end time (Long)
                         */
                        lEventId = Long.parseLong(segments.get(1));
                         // With fewer than five segments, the times from the begin and end extras
                         // are kept.
                         if (size > 4) {
                             lStartMillis = Long.parseLong(segments.get(3));
                             lEndMillis = Long.parseLong(segments.get(4));
                         }
                    } else {
                        //Otherwise the last segment is the event id, e.g. content://com.android.calendar/events/403
                         lEventId = Long.parseLong(data.getLastPathSegment());
                    }
                } catch (NumberFormatException e) {
                    //In case of a number format exception, check if we have at least a valid event Id
                    if (lEventId != -1) {
                        //without a complete time range no instance is looked up
                        if (lStartMillis == 0 || lEndMillis == 0) {
                            lStartMillis = 0;
                            lEndMillis = 0;
                        }
                    }
                }
                Log.e("EventViewActivity", "lEventId: " + lEventId + " lStartMillis: " + lStartMillis + " lEndMillis: " + lEndMillis);

                 //Look up the instance of this event within the time range
                if (lStartMillis != 0 && lEndMillis != 0) {
                    // appendId adds each bound as a path segment, e.g.
                    // instances/when/1354345200000/1354348800000 style, so the provider returns
                    // instances overlapping that range.
                    Uri.Builder builder = CalendarUris.instancesUri.buildUpon();
                    ContentUris.appendId(builder, lStartMillis);
                    ContentUris.appendId(builder, lEndMillis);
                    // The selection already limits rows to this event, and "begin ASC" makes the
                    // earliest instance come first.
                    String lQuery = EventColumns2.eventIdentifierColumn+"="+lEventId;
                    Cursor cursor = getContentResolver().query(builder.build(), eventProjection, lQuery, null, "begin ASC");
                    if (cursor != null) {
                        long lCurrentEventId;
                        // instanceId takes each row's id in turn and the loop stops at the first
                        // row whose event id matches. If no row matches, instanceId holds the last
                        // row read; with no rows it stays -1.
                        while (cursor.moveToNext()) {
                            instanceId = cursor.getInt(0);
                            lCurrentEventId = cursor.getInt(1);
                            Log.e("EventViewActivity", "mInstanceID: " + instanceId + " lCurrentEventId: " + lCurrentEventId);
                            if (lCurrentEventId == lEventId) {
                                //Found our event from the date-range
                                break;
                            }
                        }
                        cursor.close();
                    }
                }
            }
        }else{
            // Internal launches pass the instance id under "INSTANCEID"; Bundle.getInt yields 0
            // when the key is missing.
            Bundle extras=intent.getExtras();
            instanceId = extras.getInt("INSTANCEID");
        }
        if(instanceId!=-1){
            event=calendarDataStore.getInstanceById(instanceId);
        }

        // Either no id was resolved or the store has no such instance, so the user sees the
        // not-found message and the screen closes.
        if((instanceId==-1)||(event==null)){
            Toast.makeText(this, StringResourceIds.event_not_found, Toast.LENGTH_SHORT).show();
            finish();
        }else{
            ViewStub stub=(ViewStub)findViewById(R.id.stubContent);
            LinearLayout linearOrganizer=(LinearLayout)findViewById(R.id.layoutOrganizer);

            // A badge-tagged organizer selects birthday mode. viewMode 1 makes bindDescription
            // load a profile instead of the description, and the profile picture uses the
            // organizer with its badge prefix stripped.
            if(UiUtils.isBadgeTag(event.organizer)){
                stub.setLayoutResource(R.layout.viewstub_eventview_birthday);
                stub.inflate();

                LinearLayout linearCalendar=(LinearLayout)findViewById(R.id.linearCalendar);
                linearCalendar.setVisibility(View.GONE);

                final ProfilePictureView eventUserProfilePictureView = (ProfilePictureView) findViewById(R.id.profilePicture);
                viewMode=1;
                eventUserProfilePictureView.setVisibility(View.VISIBLE);
                // INVISIBLE, unlike the GONE used for the calendar row, keeps the organizer row's
                // space in the layout.
                linearOrganizer.setVisibility(View.INVISIBLE);
                eventUserProfilePictureView.setProfileId(UiUtils.stripBadgePrefix(event.organizer));
            }else{
                stub.setLayoutResource(R.layout.viewstub_eventview_normal);
                stub.inflate();
                // In normal mode viewMode stays 0, so bindDescription shows the event's own
                // description.
                linearOrganizer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The item ids 0 to 3 are the cases handled in onOptionsItemSelected. All items share order 0,
     * so they appear in insertion order: edit, delete, copy, share.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 1, 0, StringResourceIds.edit).setIcon(R.drawable.ic_menu_compose_holo_light).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 3, 0, StringResourceIds.delete).setIcon(R.drawable.ic_menu_trash_holo_light).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 2, 0, StringResourceIds.copy).setIcon(R.drawable.ic_menu_copy_holo_light).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu.add(0, 0, 0, StringResourceIds.share).setIcon(R.drawable.abs__ic_menu_share_holo_light).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    /**
     * Each id triggers the same action as the matching top-bar button created in onCreate, and the
     * call still falls through to the superclass result.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0: {
                SharePopupMenu popup1=new SharePopupMenu(activity, 286331153);
                popup1.setItemSelectedListener(new ItemActionListener(this));
                popup1.show(null);
                break;
            }
            case 1:
                EventActions.openEditEvent(this, event);
                break;
            case 2:
                EventActions.openEventEditor(this, event);
                break;
            case 3:
                EventActions.confirmAndDeleteEvent(this, event);
                break;
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Replaces the event's stored reminders with the rows currently in alarmViews. All existing
     * reminders are deleted first, then one record is inserted per row whose minute value is zero
     * or more. Each record carries year = minValue, day = 1 and month = the row's minutes;
     * populateEvent later reads month back through ReminderOptions.findId.
     */
    void saveAlarms(int minValue){
        CalendarDataStore calendarDataStore= CalendarRepositoryHolder.getDataSource();
        calendarDataStore.deleteReminders(event.eventIdentifier);
        EventCounts reminder;

        LinearLayout newView;

        // The bound stops before the last entry, which is the add button. populateEvent tags that
        // button only with key_position, so reading its key_value would unbox null.
        for (int i=0,size=alarmViews.size()-1;i<size;i++){
            newView=alarmViews.get(i);

            int value=(Integer)newView.getTag(StringResourceIds.key_value);
            if (value>=0){
                reminder=new EventCounts();

                reminder.year=minValue;
                reminder.day=1;
                reminder.month=value;

                calendarDataStore.insertReminder(reminder);
            }
        }
    }

    /**
     * Fills the description area according to viewMode. Mode 0 uses the event's text. Mode 1 asks
     * for a profile of the organizer when it carries the free badge, and does nothing for the pro
     * badge.
     */
    private void bindDescription(EventInstance e) {
        if (viewMode == 0) {
            // Show the event description with its links
            TextView eDesc = (TextView) findViewById(R.id.tvDescription);
            // A null or empty description hides the text view; Linkify still runs on it
            // afterwards.
            if (e.description == null || e.description.compareTo("") == 0) {
                eDesc.setVisibility(View.GONE);
            } else {
                eDesc.setVisibility(View.VISIBLE);
                eDesc.setText(e.description);
            }
            // Linkify.ALL turns web URLs, email addresses, phone numbers and map addresses in the
            // text into tappable links.
            Linkify.addLinks(eDesc, Linkify.ALL);
        } else if (viewMode == 1) {
            if (UiUtils.isFreeBadge(e.organizer)) {

                // Login is started when no session is open, and the profile fetch below is issued
                // in either case.
                if (!FacebookSessionHelper.isOpened()) {
                    // Log in when no Facebook session is open
                    FacebookUtil.startSsoLogin(activity);
                }
                // The profile id is the organizer with its badge prefix stripped, the same id
                // given to the profile picture in onCreate.
                FacebookUtil.fetchUserProfile(UiUtils.stripBadgePrefix(e.organizer), new SocialResponseHandler(this));
            } else if (UiUtils.isProBadge(e.organizer)) {
            }
        }
    }

    /**
     * Builds the reminder option popup from ReminderOptions.getLabels; the choice is handled by
     * AlarmSelectListener2.
     */
    final void showColorPicker() {
        PopupMenu popup1=new PopupMenu(EventDetailActivity.this, false, false);
        popup1.setOnItemSelectedListener(new AlarmSelectListener2(this));
        popup1.setItems(ReminderOptions.getLabels());
        popup1.setAnchored(true);
        popup1.setShowDelay(false);
        popup1.show(null);
    }

    /**
     * The count includes the add button, so the control hides at five reminder rows. For example,
     * four reminders give a size of 5 and it stays visible, while five reminders give 6 and it
     * hides.
     */
    final void updateAlarmInsertVisibility(){
        LinearLayout linearInsert = (LinearLayout) findViewById(R.id.layoutAlarmInsert);
        if (alarmViews.size() > 5) {
            linearInsert.setVisibility(View.GONE);
        } else {
            linearInsert.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns a profile response into the birthday view. The post and message buttons are wired,
     * then the first object of "data" supplies the name and a multi-line summary. Each summary
     * line comes from a string resource template and is added only when its field is non-empty.
     * Order: gender, birthday, first workplace, last school, current location, hometown, a blank
     * line, then interests, politics, religion, quotes and about_me.
     */
    void bindFacebookProfile(final JSONObject graphResponse) throws JSONException {
        Button btnPost = (Button) findViewById(R.id.btnPostToWall);
        btnPost.setOnClickListener(new ShareClickListener(this));
        Button btnMsg = (Button) findViewById(R.id.btnSendMessage);
        btnMsg.setOnClickListener(new OptionsClickListener(this));
        TextView tvUserName = (TextView) findViewById(R.id.tvUserName);
        // In org.json, getJSONArray and getJSONObject throw JSONException rather than returning
        // null when the key or index is absent. A response without a non-empty "data" array
        // therefore leaves through the declared exception.
        if (graphResponse != null && graphResponse.getJSONArray("data") != null && graphResponse.getJSONArray("data").getJSONObject(0) != null) {
            final JSONObject profile = graphResponse.getJSONArray("data").getJSONObject(0);
            ProfilePictureView profilePIcture = (ProfilePictureView) findViewById(R.id.profilePicture);
            profilePIcture.setOnClickListener(new ProfileClickListener(this, profile));
            // "name" is read with getString, which throws if it is absent. The optional fields
            // below use optString, which returns "" and so skips the line.
            tvUserName.setText(profile.getString("name") + "");
            contactName = profile.getString("name");
            String value;
            String content = "";
            if (!StringUtils.isEmptyOrNull(profile.optString("sex"))) {
                value = String.format(getString(StringResourceIds.facebook_gender), profile.optString("sex"));
                content += value + "\n";
            }
            if (!StringUtils.isEmptyOrNull(profile.optString("birthday"))) {
                value = String.format(getString(StringResourceIds.facebook_born_in_when), profile.optString("birthday"));
                content += value + "\n";
            }
            // A profile without work_history or education skips the matching line, like the other
            // optional fields.
            final JSONArray arrWork = profile.optJSONArray("work_history");
            if (arrWork != null && arrWork.length() > 0) {
                //get first work position
                final JSONObject work = arrWork.optJSONObject(0);
                final String cName = work.optString("company_name");
                if (!StringUtils.isEmptyOrNull(cName)) {
                    value = String.format(getString(StringResourceIds.facebook_work_in), cName);
                    content += value + "\n";
                }
            }
            final JSONArray arrEdu = profile.optJSONArray("education");
            if (arrEdu != null && arrEdu.length() > 0) {
                //get last education
                final JSONObject edu = arrEdu.optJSONObject(arrEdu.length() - 1);
                final String eduName = edu.optJSONObject("school") != null ? edu.optJSONObject("school").optString("name") : "";
                if (!StringUtils.isEmptyOrNull(eduName)) {
                    value = String.format(getString(StringResourceIds.facebook_graduate_from), eduName);
                    content += value + "\n";
                }
            }
            //current place of living
            final JSONObject currLocation = profile.optJSONObject("current_location");
            if (currLocation != null) {
                final String currPlace = currLocation.optString("name");
                if (!StringUtils.isEmptyOrNull(currPlace)) {
                    value = String.format(getString(StringResourceIds.facebook_lives_in), currPlace);
                    content += value + "\n";
                }
            }
            //hometown
            final JSONObject currHometown = profile.optJSONObject("hometown_location");
            if (currHometown != null) {
                final String currPlace = currHometown.optString("name");
                if (!StringUtils.isEmptyOrNull(currPlace)) {
                    value = String.format(getString(StringResourceIds.facebook_born_in_where), currPlace);
                    content += value + "\n";
                }
            }
            // The blank line separates the personal facts above from the interests block below.
            content += "\n";

            String interests = profile.optString("interests");
            if (!StringUtils.isEmptyOrNull(interests)) {
                value = String.format(getString(StringResourceIds.facebook_hobby), interests);
                content += value + "\n";
            }
            String politics = profile.optString("political");
            if (!StringUtils.isEmptyOrNull(politics)) {
                value = String.format(getString(StringResourceIds.facebook_political), politics);
                content += value + "\n";
            }
            String religion = profile.optString("religion");
            if (!StringUtils.isEmptyOrNull(religion)) {
                value = String.format(getString(StringResourceIds.facebook_religion), religion);
                content += value + "\n";
            }
            String quotes = profile.optString("quotes");
            if (!StringUtils.isEmptyOrNull(quotes)) {
                value = String.format(getString(StringResourceIds.facebook_quotes), quotes);
                content += value + "\n";
            }

            String about = profile.optString("about_me");
            if (!StringUtils.isEmptyOrNull(about)) {
                value = String.format(getString(StringResourceIds.facebook_about_me), about);
                content += value + "\n";
            }

            // This replaces whatever bindDescription or an earlier call had set in the shared
            // description view.
            TextView desc = (TextView) findViewById(R.id.tvDescription);
            desc.setText(content);
        }
    }

    /**
     * Applies ThemeColors to the fixed views of the layout and sets the pressed-state backgrounds
     * and the row label prefixes. The ThemeColors values below are read after this ThemeLoader
     * constructor call.
     */
    private void applyColors() {
        new ThemeLoader(1, Color.BLACK, Color.WHITE);
        LinearLayout linearTop=(LinearLayout)findViewById(R.id.linearTop);
        LinearLayout btnPreviousActivity=(LinearLayout)findViewById(R.id.btnPreviousActivity);
        LinearLayout linearTopBorder=(LinearLayout)findViewById(R.id.linearTopBorder);

        // Each included row has its own inner linearTopBorder. Searching inside the include roots
        // reaches those inner views instead of the activity's first match.
        View includeCalendarRow=findViewById(R.id.linearTopBorder2);
        final LinearLayout linearTopBorder2 = (LinearLayout) includeCalendarRow.findViewById(R.id.linearTopBorder);

        View includeDurationRow=findViewById(R.id.linearTopBorder3);
        final LinearLayout linearTopBorder3 = (LinearLayout) includeDurationRow.findViewById(R.id.linearTopBorder);

        TextView tvTopTitle=(TextView)findViewById(R.id.tvTopTitle);
        Button btnTopShare=(Button)findViewById(R.id.btnTopShare);
        Button btnTopModify=(Button)findViewById(R.id.btnTopModify);
        Button btnTopCopy=(Button)findViewById(R.id.btnTopCopy);
        Button btnTopDelete=(Button)findViewById(R.id.btnTopDelete);
        View linearBelowLine=(View)findViewById(R.id.linearBelowLine);

        linearTop.setBackgroundColor(ThemeColors.topBarBackground);
        linearTopBorder.setBackgroundColor(ThemeColors.topBarBorder);
        linearTopBorder2.setBackgroundColor(ThemeColors.topBarBorder);
        linearTopBorder3.setBackgroundColor(ThemeColors.topBarBorder);

        tvTopTitle.setTextColor(ThemeColors.topBarText);
        btnTopShare.setTextColor(ThemeColors.topBarText);
        btnTopModify.setTextColor(ThemeColors.topBarText);
        btnTopCopy.setTextColor(ThemeColors.topBarText);
        btnTopDelete.setTextColor(ThemeColors.topBarText);
        linearBelowLine.setBackgroundColor(ThemeColors.lineColor);

        LinearLayout linearMain=(LinearLayout)findViewById(R.id.linearMain);
        linearMain.setBackgroundColor(ThemeColors.backgroundColor);

        LinearLayout linearEventInfo=(LinearLayout)findViewById(R.id.linearEventInfo);
        linearEventInfo.setBackgroundColor(ThemeColors.backgroundColor);

        TextView tvTitle=(TextView)findViewById(R.id.tvTitle);
        tvTitle.setTextColor(ThemeColors.eventTitleColor);

        TextView tvDateTime=(TextView)findViewById(R.id.tvDateTime);
        tvDateTime.setTextColor(ThemeColors.eventDateColor);

        LinearLayout linearContent=(LinearLayout)findViewById(R.id.linearContent);
        linearContent.setBackgroundColor(ThemeColors.backgroundColor);

        TextView tvMenuCalendar=(TextView)findViewById(R.id.tvMenuCalendar);
        tvMenuCalendar.setTextColor(ThemeColors.valueTextColor);

        TextView tvCalendarName=(TextView)findViewById(R.id.tvCalendarName);
        tvCalendarName.setTextColor(ThemeColors.valueTextColor);

        TextView tvMenuLocation=(TextView)findViewById(R.id.tvMenuLocation);
        tvMenuLocation.setTextColor(ThemeColors.valueTextColor);
        TextView tvLocation=(TextView)findViewById(R.id.tvLocation);
        tvLocation.setTextColor(ThemeColors.valueTextColor);

        TextView tvMenuOrganizer=(TextView)findViewById(R.id.tvMenuOrganizer);
        tvMenuOrganizer.setTextColor(ThemeColors.valueTextColor);
        TextView tvOrganizer=(TextView)findViewById(R.id.tvOrganizer);
        tvOrganizer.setTextColor(ThemeColors.valueTextColor);

        TextView tvDescription=(TextView)findViewById(R.id.tvDescription);
        tvDescription.setTextColor(ThemeColors.valueTextColor);
        tvDescription.setBackgroundColor(ThemeColors.backgroundColor);

        View linearAteendeeLine=(View)findViewById(R.id.linearAteendeeLine);
        linearAteendeeLine.setBackgroundColor(ThemeColors.lineColor);
        View linearAlarmLine=(View)findViewById(R.id.linearAlarmLine);
        linearAlarmLine.setBackgroundColor(ThemeColors.lineColor);

        TextView tvAttendeeName=(TextView)findViewById(R.id.tvAttendeeName);
        tvAttendeeName.setTextColor(ThemeColors.sectionTitleText);
        TextView tvAlarmName=(TextView)findViewById(R.id.tvAlarmName);
        tvAlarmName.setTextColor(ThemeColors.sectionTitleText);

        LinearLayout btnAlarmAdd=(LinearLayout) findViewById(R.id.btnAlarmAdd);
        btnAlarmAdd.setBackgroundColor(ThemeColors.backgroundColor);

        ImageView btnAddAlarmIcon=(ImageView)findViewById(R.id.btnAddAlarmIcon);
        btnAddAlarmIcon.setBackgroundColor(ThemeColors.backgroundColor);

        TextView tvButtonTitle=(TextView)findViewById(R.id.tvButtonTitle);
        tvButtonTitle.setTextColor(ThemeColors.valueTextColor);

        UiUtils.applyPressedBackground(btnPreviousActivity);
        UiUtils.applyPressedBackground(btnTopShare);
        UiUtils.applyPressedBackground(btnTopModify);
        UiUtils.applyPressedBackground(btnTopCopy);
        UiUtils.applyPressedBackground(btnTopModify);
        UiUtils.applyPressedBackground(btnTopDelete);
        UiUtils.applyPressedBackground(btnAlarmAdd);
        UiUtils.applyPressedBackground(btnAddAlarmIcon);

        // Labels get a ": " suffix so the values set in populateEvent read as "label: value".
        tvMenuCalendar.setText(getString(StringResourceIds.calendar)+ ": ");
        tvMenuLocation.setText(getString(StringResourceIds.location)+ ": ");
        tvMenuOrganizer.setText(getString(StringResourceIds.organizer)+ ": ");
    }

    /**
     * Fills the views from one instance. The attendee and reminder sections are rebuilt from
     * scratch, because onResume calls this every time the screen returns.
     */
    private void populateEvent(EventInstance eventInstance) {
        CalendarDataStore calendarDataStore= CalendarRepositoryHolder.getDataSource();
        long calID = eventInstance.calendarId;
        String cName = CalendarUtils.getCalendarName(calID);

        LinearLayout layoutCalendarColor=(LinearLayout)findViewById(R.id.layoutCalendarColor);

        TextView tvTitle=(TextView)findViewById(R.id.tvTitle);
        TextView tvDateTime=(TextView)findViewById(R.id.tvDateTime);

        LinearLayout layoutLocation=(LinearLayout) findViewById(R.id.layoutLocation);
        TextView tvLocation=(TextView)findViewById(R.id.tvLocation);

        TextView tvCalendarName=(TextView)findViewById(R.id.tvCalendarName);
        LinearLayout layoutOrganizer=(LinearLayout) findViewById(R.id.layoutOrganizer);
        TextView tvOrganizer=(TextView)findViewById(R.id.tvOrganizer);

        LinearLayout layoutAttendeeList=(LinearLayout) findViewById(R.id.layoutAttendeeList);

        layoutCalendarColor.setBackgroundColor(eventInstance.calendarColor);
        tvTitle.setText(eventInstance.title);
        tvDateTime.setText(DateFormatter.formatEventRange(eventInstance));
        tvCalendarName.setText(cName);
        // A non-empty location is shown underlined and opens MapClickListener when tapped. An
        // empty or null one hides the whole row.
        if (eventInstance.eventLocation != null && eventInstance.eventLocation.compareTo("") != 0) {
            layoutLocation.setVisibility(View.VISIBLE);
            tvLocation.setText(eventInstance.eventLocation);

            tvLocation.setPaintFlags(tvLocation.getPaintFlags()
                    | Paint.UNDERLINE_TEXT_FLAG);

            tvLocation.setOnClickListener(new MapClickListener(this, eventInstance));
        } else {
            layoutLocation.setVisibility(View.GONE);
        }
        bindDescription(eventInstance);
        int attendeeCount = 0;
        // Attendees with status 2 supply the organizer name; if several match, the last one wins.
        // All others become rows and are counted.
        ArrayList<EventSummary> attendees = calendarDataStore.getAttendees(eventInstance.eventIdentifier);
        String organizerCName =null;
        LinearLayout layoutAttendeeInfo=(LinearLayout) findViewById(R.id.layoutAttendeeInfo);
        // Clearing first stops rows from piling up across repeated onResume calls, since
        // addAttendeeRow only appends.
        layoutAttendeeInfo.removeAllViews();

        for (EventSummary attendee : attendees) {
            // the organizer is shown apart from the attendee list
            if (attendee.status == 2) {
                organizerCName = attendee.title;
            } else {
                addAttendeeRow(attendee);
                attendeeCount++;
            }
        }

        TextView tvAttendeeName=(TextView)findViewById(R.id.tvAttendeeName);

        // The header is the attendee label followed by the count in parentheses; three attendee
        // rows give "(3)".
        tvAttendeeName.setText(getString(StringResourceIds.attendee) + "(" + attendeeCount + ")");

        if (organizerCName != null) {
            layoutOrganizer.setVisibility(View.VISIBLE);
            tvOrganizer.setText(organizerCName);
        } else { layoutOrganizer.setVisibility(View.GONE); }

        // The list is shown only when guests may see guests (value 1) and at least one attendee
        // row exists.
        if (eventInstance.guestsCanSeeGuests == 1 && attendeeCount > 0) {
            layoutAttendeeList.setVisibility(View.VISIBLE);
        } else { layoutAttendeeList.setVisibility(View.GONE); }

        final LinearLayout btnAlarmAdd=(LinearLayout) findViewById(R.id.btnAlarmAdd);

        TextView tvButtonTitle=(TextView)btnAlarmAdd.findViewById(R.id.tvButtonTitle);
        tvButtonTitle.setText(getString(StringResourceIds.add_alarm));
        btnAlarmAdd.setOnClickListener(new RetryClickListener(this));

        LinearLayout layoutAlarm=(LinearLayout)findViewById(R.id.layoutAlarm);

        // Removes childCount - 1 views from the front and keeps the last child. For example, with
        // 4 children, 3 are removed.
        for (int i=0,size=layoutAlarm.getChildCount()-1;i<size;i++) {
            layoutAlarm.removeViewAt(0);
        }
        alarmViews.clear();

        // The add button's position tag is -1, and it is the sole entry before reminders are
        // re-added.
        btnAlarmAdd.setTag(StringResourceIds.key_position,-1);
        alarmViews.add(btnAlarmAdd);

        //get reminders
        ArrayList<EventCounts> reminders=CalendarRepositoryHolder.getDataSource().getReminders(event.eventIdentifier) ;
        for(final EventCounts tempReminder:reminders){
            addAlarmRow(ReminderOptions.findId(tempReminder.month));
        }
    }

    /**
     * Appends one attendee row: a photo column, then the name in 15dp text with 12dp padding, then
     * a 1dp divider line with 5dp side margins.
     */
    private void addAttendeeRow(final EventSummary attendee) {
        float fDensity=UiUtils.getDensity();

        LinearLayout linearAttendee=(LinearLayout) findViewById(R.id.layoutAttendeeInfo);
        LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LinearLayout newView = new LinearLayout(this);
        newView.setLayoutParams(lp);
        newView.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout newPhotoView = new LinearLayout(this);
        newPhotoView.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp2=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        newPhotoView.setLayoutParams(lp2);

        // When both fields are present, they go to ContactsContract.Contacts.getLookupUri as
        // contact id and lookup key, so tapping the badge opens that contact. Otherwise a plain
        // default icon is shown.
        if (attendee.lastModified!=null && attendee.syncId!=null){
            final QuickContactBadge photo = new QuickContactBadge(context);

            // 48dp converted to pixels, e.g. 96px at density 2.0.
            int dim = Math.round(48 * UiUtils.getDensity());

            final LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(dim, dim, 16);
            photo.setLayoutParams(imgLayoutParams);

            boolean hasImage = false;
            // A non-empty timeZone string is parsed as the photo URI.
            if (!StringUtils.isEmpty(attendee.timeZone)) {
                photo.setImageURI(Uri.parse(attendee.timeZone));
                hasImage = true;
            }

            // Before Ice Cream Sandwich the default icon is always set as background. From then on
            // it is set only when no photo URI was set.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                photo.setBackgroundResource(R.drawable.contact_icon);
            } else {
                if (!hasImage) {
                    photo.setBackgroundResource(R.drawable.contact_icon);
                }
            }

            photo.setMode(ContactsContract.QuickContact.MODE_MEDIUM);
            final Uri contactUri = ContactsContract.Contacts.getLookupUri(attendee.lastModified, attendee.syncId);
            photo.assignContactUri(contactUri);
            newPhotoView.addView(photo);
            newView.addView(newPhotoView);
        }else{
            ImageView photo = new ImageView(this);

            int dim = Math.round(48 * UiUtils.getDensity());
            final LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(dim, dim, 16);
            photo.setLayoutParams(imgLayoutParams);
            photo.setScaleType(ImageView.ScaleType.FIT_CENTER);

            newPhotoView.addView(photo);

            photo.setImageResource(R.drawable.contact_icon);
            newView.addView(newPhotoView);
        }

        TextView tvAttendeeInfo = new TextView(EventDetailActivity.this);
        tvAttendeeInfo.setLayoutParams(new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvAttendeeInfo.setTextColor(ThemeColors.eventTitleColor);
        tvAttendeeInfo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        tvAttendeeInfo.setText(attendee.title);

        // 12dp converted to pixels, e.g. 18px at density 1.5.
        int padding = Math.round(12 * fDensity);
        tvAttendeeInfo.setPadding(padding, padding, padding, padding);
        newView.addView(tvAttendeeInfo);

        LinearLayout ln = new LinearLayout(this);
        // The divider height is 1dp truncated to whole pixels, e.g. 2px at density 2.0.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (1 * fDensity)
        );
        params.leftMargin = (int) (5 * fDensity);
        params.rightMargin = (int) (5 * fDensity);
        ln.setLayoutParams(params);

        ln.setBackgroundColor(ThemeColors.borderColor);

        // Rows are appended after existing ones; populateEvent clears the container before the
        // first call.
        linearAttendee.addView(newView);
        linearAttendee.addView(ln);
    }

}
