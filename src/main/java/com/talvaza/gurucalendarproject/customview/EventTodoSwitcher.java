/*
 * Bottom panel with two swipeable tabs: tab 0 lists event instances from today over a span chosen
 * in preferences, and tab 1 lists pending tasks. After inflation it wires the list views, their
 * adapters, a tab title indicator and shared click listeners, then fills both lists; reload
 * repeats the fill. Listener classes call back into it. Long-press menu choices on tasks arrive
 * through handleAction, which opens the task editor or a delete confirmation whose confirm reloads
 * the task tab.
 */
package com.talvaza.gurucalendarproject.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvaza.gurucalendarproject.MainActivity;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.StyleResources;
import com.talvaza.gurucalendarproject.app.CalendarRepositoryHolder;
import com.talvaza.gurucalendarproject.event.EventInstance;
import com.talvaza.gurucalendarproject.dialog.ConfirmDialog;
import com.talvaza.gurucalendarproject.sync.EventActions;
import com.talvaza.gurucalendarproject.sync.Preferences;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.sync2.ToodleDoData;
import com.talvaza.gurucalendarproject.util.DateFormatter;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;

import org.taptwo.android.widget.TitleFlowIndicator;
import org.taptwo.android.widget.ViewFlow;

public class EventTodoSwitcher extends LinearLayout {
	/**
	 * Must be a MainActivity for the handlers that cast it.
	 */
	final Context context;
	ArrayList<RecentEventItem> recentEvents;
	ArrayList<EventInstance> recentEventList;
	ArrayList<ToodleDoData> tasks;
	ArrayList<TodoItem> todoItems;
	TodoListAdapter todoAdapter;
	/**
	 * Created in onFinishInflate and used by RecentEventLongClickListener to show the event edit
	 * menu.
	 */
	EventActions helper;
	TitleFlowIndicator titleIndicator;
	RecentEventsAdapter recentAdapter;
	TabAdapter flowAdapter;
	ViewFlow viewFlow;
	private ListView recentListView;
	private ListView todoListView;
	
	public EventTodoSwitcher(Context context) {
		super(context);
		this.context = context;
	}

	public EventTodoSwitcher(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public EventTodoSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * flowAdapter is created before the loads because they set its tab titles. The list adapters
	 * are bound before the loads fill their backing lists.
	 */
	private void setupViews() {
		viewFlow = (ViewFlow)findViewById(ResourceIds.viewflow);
		titleIndicator = (TitleFlowIndicator)findViewById(ResourceIds.viewflowindic); 
		flowAdapter = new TabAdapter(context);
		int bottomType = Preferences.getInt2("SETTING_BOTTOMTYPE", 0);
		// The SETTING_BOTTOMTYPE preference, 0 by default, selects the tab shown first.
		viewFlow.setAdapter(flowAdapter, bottomType);
		titleIndicator.setTitleProvider(flowAdapter);
		viewFlow.setFlowIndicator(titleIndicator);
		titleIndicator.setOnClickListener(new TodoSwitcherClickListener(this));
		
		recentListView = (ListView)findViewById(ResourceIds.listRecentEvent);
		// The adapters hold these list objects, so later loads clear and refill them in place
		// rather than replacing them.
		recentEvents = new ArrayList<RecentEventItem>();
		recentAdapter = new RecentEventsAdapter(context, recentEvents);
		recentListView.setAdapter(recentAdapter);
		
		todoListView = (ListView)findViewById(ResourceIds.listTodoList);
		todoItems = new ArrayList<TodoItem>();
		todoAdapter =  new TodoListAdapter(context, todoItems);
		todoListView.setAdapter(todoAdapter);
		
		loadRecentEvents();
		loadTodoTasks();
		flowAdapter.setAdapters(recentAdapter, todoAdapter);
		
		RecentEventClickListener eventClickListener = new RecentEventClickListener(this);
		RecentEventLongClickListener eventLongClickListener = new RecentEventLongClickListener(this);
		TodoItemClickListener todoClickListener = new TodoItemClickListener(this);
		TodoItemLongClickListener todoLongClickListener = new TodoItemLongClickListener(this);
		recentListView.setOnItemClickListener(eventClickListener);
		recentListView.setOnItemLongClickListener(eventLongClickListener);
		todoListView.setOnItemClickListener(todoClickListener);
		todoListView.setOnItemLongClickListener(todoLongClickListener);
		// The tab adapter also receives the same listener instances that are set on the list
		// views.
		flowAdapter.setItemListeners(eventClickListener, eventLongClickListener, todoClickListener, todoLongClickListener);
	}
	
	/**
	 * The range starts at midnight today and ends the chosen number of days later. The value 28 is
	 * treated as one calendar month instead, so from 31 January it ends on the last day of
	 * February.
	 */
	private void loadRecentEvents() {
		recentEvents.clear();
		int days = Preferences.getInt2("SETTING_RECENTDAYS", 7);
		
		Calendar from = Calendar.getInstance();
		from.set(Calendar.HOUR_OF_DAY, 0);
		from.set(Calendar.MINUTE, 0);
		from.set(Calendar.SECOND, 0);
		from.set(Calendar.MILLISECOND, 0);
		Calendar startCalendar = (Calendar)from.clone();
		if(days == 28) {
			from.add(Calendar.MONTH, 1);
		} else {
			from.add(Calendar.DATE, days);
		}
		Calendar to = (Calendar)from.clone();

		recentEventList = CalendarRepositoryHolder.getDataSource().queryInstancesInRange(startCalendar, to);
		for(EventInstance event : recentEventList) {
			// After the query, the two calendars are reused as scratch values for each instance's
			// start and end.
			startCalendar.setTimeInMillis(event.instanceBegin);
			to.setTimeInMillis(event.instanceEnd);
			String yearMonthDate = DateFormatter.formatShortWeekday(startCalendar.getTimeInMillis());
			String dayOfWeek = DateFormatter.formatDateWeekday(startCalendar.getTimeInMillis());
			String timeInfo;
			int color = event.calendarColor;
			// An allDay value of 1 shows the all-day label. Any other value shows a 12-hour "start
			// ~ end" range.
			if(event.allDay == 1) {
				timeInfo = StringUtils.getStringResource(StringResourceIds.allday);
			} else {
				timeInfo = DateFormatter.formatTime12h(startCalendar.getTimeInMillis()) + " ~ " +
						DateFormatter.formatTime12h(to.getTimeInMillis());
			}

			recentEvents.add(new RecentEventItem(event.eventId, event.title, 
					timeInfo, yearMonthDate, dayOfWeek, color));
		}
		
		String timeInfo;
		if(days == 28) {
			timeInfo = StringUtils.getStringResource(StringResourceIds.onemonth);
		} else {
			// Weeks are truncated: 7 and 10 both give 1, and 14 gives 2.
			int weeks = days / 7;
			timeInfo = weeks + " " + StringUtils.getStringResource(StringResourceIds.week);
		}
		// The count excludes the add-event footer row that RecentEventsAdapter appends.
		String title = StringUtils.getStringResource(StringResourceIds.recent) + " " + 
			timeInfo + " " +  StringUtils.getStringResource(StringResourceIds.events) +
			"(" + recentEvents.size() + ")";
		
		flowAdapter.setTabTitle(0, title);
		recentAdapter.notifyDataSetChanged();
		// Scrolls back to the top after each refill.
		recentListView.setSelectionFromTop(0, 0);
		titleIndicator.invalidate();
	}
	
	/**
	 * Package-private so that TaskDeleteConfirmListener can refresh the task tab after a delete.
	 */
	final void loadTodoTasks() {
		todoItems.clear();
		tasks = TaskDao.getPendingTasks();
		for(ToodleDoData task : tasks) {
			// Any non-zero completed value marks the item as done. The raw value is passed along
			// as well.
			boolean completed = (task.completed == 0L) ? false : true;
			todoItems.add(new TodoItem(task.id, task.title, task.dueDate, task.priority, completed, task.completed, task.star));
		}
		
		String title = StringUtils.getStringResource(StringResourceIds.task) + "(" + todoItems.size() + ")";
		flowAdapter.setTabTitle(1, title);
		todoAdapter.notifyDataSetChanged();
		titleIndicator.invalidate();
	}
	
	public void reload() {
		loadRecentEvents();
		loadTodoTasks();
	}

	/**
	 * action is the position chosen in the task long-press menu: 0 means edit and 1 means delete,
	 * and any other value is ignored. id is the task id.
	 */
	public void handleAction(int action, int id) {
		String title;
		String cont;
		String item;
		switch(action) {
		case 0:
			((MainActivity)context).openToDoModify(id);
			break;
		case 1:
			title = StringUtils.getStringResource(StringResourceIds.confirm);
			cont = StringUtils.getStringResource(StringResourceIds.confirm_task_delete);
			item = TaskDao.getTaskTitle(id);
			ConfirmDialog deleteConfirm = new ConfirmDialog(context, StyleResources.PopupTheme,
					title, cont, item, false, true);
			deleteConfirm.setCallback(new TaskDeleteConfirmListener(this, id));
			// The delete happens only on confirm, through TaskDeleteConfirmListener, and an
			// outside touch cannot dismiss the dialog.
			deleteConfirm.setCancelOnTouchOutside(false);
			deleteConfirm.show();
			break;
		default:
		}
	}
	
	@Override
	protected void onFinishInflate() {
		// helper must exist before any list row is long-pressed. Views are looked up here because
		// the children exist only after inflation.
		helper = new EventActions(context); 
		setupViews();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int width;
		int height;
		switch(heightSpecMode) {
		case MeasureSpec.AT_MOST:
			// Under AT_MOST the height is a fixed 20 px and the width 100 px. Otherwise the spec
			// size is used.
			height = 20;
			break;
		case MeasureSpec.EXACTLY:
			height = heightSpecSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			height = heightSpecSize;
			break;
		default:
			height = 0;
		}
		switch(widthSpecMode) {
		case MeasureSpec.AT_MOST:
			width = 100;
			break;
		case MeasureSpec.EXACTLY:
			width = widthSpecSize;
			break;
		case MeasureSpec.UNSPECIFIED:
			width = widthSpecSize;
			break;
		default:
			width = 0;
		}
		setMeasuredDimension(width, height);
	}

	/**
	 * type 0 shows recent events and 1 shows tasks.
	 */
	public void setViewType(int type) {
		viewFlow.setSelection(type);
	}
}
