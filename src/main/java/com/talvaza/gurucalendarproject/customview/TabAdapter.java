/*
 * Supplies the two pages of a titled swipe view: position 0 is a list of recent events and
 * position 1 a task list. Callers hand in the inner list adapters and item listeners, and getView
 * reads them only when it inflates a page, so they must be set before the pages are first built.
 * Each page is inflated once, kept in the shared TabViews holder, and that kept view is what later
 * calls return. The constructor also stores its context in a static field that other code reads;
 * the add-event click handler casts it to MainActivity.
 */
package com.talvaza.gurucalendarproject.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.sync.ThemeColors;

public class TabAdapter extends BaseAdapter implements org.taptwo.android.widget.TitleProvider {

    public static int defaultTab = 0;
    /**
     * Overwritten by every TabAdapter constructed, so the last one built decides the value. The
     * add-event click handler casts it to MainActivity, so it must hold that activity.
     */
    public static Context appContext = null;

    public TabAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        appContext = context;
        views = new TabViews(this);
    }

    @Override
    public String getTitle(int position) {
        // Only 0 and 1 are valid; any other position throws ArrayIndexOutOfBoundsException.
        return tabTitles[position];
    }

    /**
     * Any pos other than 0 renames the second tab; for example, pos 5 sets the task title.
     */
    public void setTabTitle(int pos, String str) {
        if (pos == 0)
            tabTitles[0] = str;
        else
            tabTitles[1] = str;
    }

    /**
     * These are applied only while a page is being inflated, so listeners set after a page exists
     * do not reach its list.
     */
    public void setItemListeners(OnItemClickListener eventClickListener,
                                 OnItemLongClickListener eventLongClickListener,
                                 OnItemClickListener todoClickListener,
                                 OnItemLongClickListener todoLongClickListener) {
        this.eventClickListener = eventClickListener;
        this.todoClickListener = todoClickListener;
        this.eventLongClickListener = eventLongClickListener;
        this.todoLongClickListener = todoLongClickListener;
    }

    /**
     * A null adapter leaves that page's list without one; as with the listeners, adapters set
     * after inflation are not applied.
     */
    public void setAdapters(RecentEventsAdapter eventAdapter, TodoListAdapter todoAdapter) {
        this.eventAdapter = eventAdapter;
        this.todoAdapter = todoAdapter;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per position, so the view recycled for the event page is never offered as
        // convertView for the task page.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View res;
        ListView list;

        int itemViewType = getItemViewType(position);
        // A non-null convertView means the page was built already, and inflation is skipped.
        if (convertView == null) {

            switch (itemViewType) {
                case 0:
                    // event item
                    views.eventView = res = inflater.inflate(LayoutResources.list_recentevent, null);
                    list = (ListView) res.findViewById(ResourceIds.listRecentEvent);
                    if (eventAdapter != null)
                        list.setAdapter(eventAdapter);
                    // The divider takes the theme border color at inflation time, so a later theme
                    // change shows only when the page is inflated again.
                    list.setDivider(new ColorDrawable(ThemeColors.borderColor));
                    list.setDividerHeight(1);
                    list.setOnItemClickListener(eventClickListener);
                    list.setOnItemLongClickListener(eventLongClickListener);
                    break;
                case 1:
                    // todo item
                    views.todoView = res = inflater.inflate(LayoutResources.list_todolist, null);
                    list = (ListView) res.findViewById(ResourceIds.listTodoList);
                    if (todoAdapter != null)
                        list.setAdapter(todoAdapter);
                    list.setDivider(new ColorDrawable(ThemeColors.borderColor));
                    list.setDividerHeight(1);
                    list.setOnItemClickListener(todoClickListener);
                    list.setOnItemLongClickListener(todoLongClickListener);
                    break;
            }
        }

        // Both the fresh and the reused paths return the cached view: position 0 gives the event
        // page and any other position the task page.
        res = (position == 0) ? views.eventView : views.todoView;
        return res;
    }

    private LayoutInflater inflater;
    /**
     * Default titles, replaced through setTabTitle.
     */
    private String[] tabTitles = {"Event", "Task"};

    OnItemClickListener eventClickListener;
    OnItemClickListener todoClickListener;
    OnItemLongClickListener eventLongClickListener;
    OnItemLongClickListener todoLongClickListener;

    RecentEventsAdapter eventAdapter = null;
    TodoListAdapter    todoAdapter = null;

    /**
     * Shared with TabViews, which holds the inflated pages for reuse.
     */
    TabViews views;
}
