/*
 * Builds the task drawer, an expandable list of task filters and view modes, after the shared
 * drawer setup for the task screen. Folders and contexts are loaded from TaskDao when the object
 * is built and become child rows, while fixed filters get fixed ids. Group and child events go to
 * listeners that hold this menu.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvaza.gurucalendarproject.StringResourceIds;
import com.talvaza.gurucalendarproject.sync2.ContextData;
import com.talvaza.gurucalendarproject.sync2.FolderData;
import com.talvaza.gurucalendarproject.sync2.TaskDao;
import com.talvaza.gurucalendarproject.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskDrawerMenu extends DrawerBase {
	
	/**
	 * Field initializers run after the DrawerBase constructor returns. These lists are therefore
	 * not loaded during the shared setup, but they are ready for buildGroups.
	 */
	ArrayList<FolderData> folders = TaskDao.getAllFolders();
	ArrayList<ContextData> contexts = TaskDao.getAllContexts();
	
	public TaskDrawerMenu(Activity activity, DrawerLayout drawerLayout, LinearLayout drawerContainer, ListView listView, ExpandableListView expandableListView)
	{
		// Mode 4 marks the task screen as the host, so choosing the task mode in selectItem opens
		// nothing.
		super(activity, drawerLayout, drawerContainer, listView, 4);
		List<DrawerGroup> list = buildGroups();
		// A null group indicator removes the default expand arrow from each group.
		expandableListView.setGroupIndicator(null);
		expandableListView.setAdapter( new DrawerGroupAdapter(this, activity, list) );
		expandableListView.setOnGroupExpandListener(new GroupExpandListener(this));
		expandableListView.setOnGroupCollapseListener(new GroupCollapseListener(this));
		expandableListView.setOnChildClickListener(new ChildClickListener(this));
		expandableListView.setOnGroupClickListener(new GroupClickListener(this));
	}

	/**
	 * Groups with children use id -1, and leaf groups carry their own id: 100 and 101 for Forecast
	 * and Inbox, and 0 to 6 for the view modes, matching selectItem's cases. Each child list
	 * starts with an All Tasks row. Fixed filters are numbered in blocks: the 100s for Main, 110
	 * for folders, the 120s for due date, the 130s for priority and 140 for contexts.
	 */
	private List<DrawerGroup> buildGroups() {
		List<DrawerGroup> ret = new ArrayList<DrawerGroup>();
		
		ret.add(new DrawerGroup(this, "Forecast", null, 100));
		ret.add(new DrawerGroup(this, "Inbox", null, 101));
		
		List<DrawerChild> child;

		child = new ArrayList<DrawerChild>();
		child.add(new DrawerChild(this, "All Tasks", 100));
		child.add(new DrawerChild(this, "Starred", 101));
		child.add(new DrawerChild(this, "Hotlist", 102));
		child.add(new DrawerChild(this, "Recently Added", 103));
		child.add(new DrawerChild(this, "Recently Completed", 104));
		child.add(new DrawerChild(this, "Recently Modified", 105));
		ret.add(new DrawerGroup(this, "Main", child, -1));
		
		List<DrawerChild> folderChild = new ArrayList<DrawerChild>();
		folderChild.add(new DrawerChild(this, "All Tasks", 110));
		// Each folder becomes a child keyed by the folder's own id, placed after the fixed All
		// Tasks row. With no folders, the group holds just that row.
		for(FolderData folder : folders)
		{
			folderChild.add(new DrawerChild(this, folder.name, folder.id));
		}
		ret.add(new DrawerGroup(this, "Folder", folderChild, -1));
		
		List<DrawerChild> dueChild = new ArrayList<DrawerChild>();
		dueChild.add(new DrawerChild(this, "All Tasks", 120));
		dueChild.add(new DrawerChild(this, "Overdue", 121));
		dueChild.add(new DrawerChild(this, "Today", 122));
		dueChild.add(new DrawerChild(this, "Tomorrow", 123));
		dueChild.add(new DrawerChild(this, "Next 7 Days", 124));
		dueChild.add(new DrawerChild(this, "Someday", 125));
		dueChild.add(new DrawerChild(this, "No due date", 126));
		ret.add(new DrawerGroup(this, "Due date", dueChild, -1));

		List<DrawerChild> priorityChild = new ArrayList<DrawerChild>();
		priorityChild.add(new DrawerChild(this, "All Tasks", 130));
		priorityChild.add(new DrawerChild(this, "3 Top", 131));
		priorityChild.add(new DrawerChild(this, "2 High", 132));
		priorityChild.add(new DrawerChild(this, "1 Medium", 133));
		priorityChild.add(new DrawerChild(this, "0 Low", 134));
		priorityChild.add(new DrawerChild(this, "-1 Negative", 135));
		ret.add(new DrawerGroup(this, "Priority", priorityChild, -1));
		
		List<DrawerChild> contextChild = new ArrayList<DrawerChild>();
		contextChild.add(new DrawerChild(this, "All Tasks", 140));
		// Contexts are listed the same way as folders and keyed by their own ids.
		for(ContextData context : contexts)
		{
			contextChild.add(new DrawerChild(this, context.name, context.id));
		}
		ret.add(new DrawerGroup(this, "Context", contextChild, -1));
        
        ret.add(new DrawerGroup(this, StringUtils.getStringResource(StringResourceIds.drawer_monthview), null, 0));
        ret.add(new DrawerGroup(this, StringUtils.getStringResource(StringResourceIds.drawer_weekview), null, 1));
        ret.add(new DrawerGroup(this, StringUtils.getStringResource(StringResourceIds.drawer_dayview), null, 2));
        ret.add(new DrawerGroup(this, StringUtils.getStringResource(StringResourceIds.drawer_agenda), null, 3));
        ret.add(new DrawerGroup(this, StringUtils.getStringResource(StringResourceIds.drawer_task), null, 4));
        ret.add(new DrawerGroup(this, StringUtils.getStringResource(StringResourceIds.drawer_anniversary), null, 5));
        // The upgrade entry is always added here.
        ret.add(new DrawerGroup(this, StringUtils.getStringResource(StringResourceIds.drawer_upgrade), null, 6));
		
		return ret;
	}
}
