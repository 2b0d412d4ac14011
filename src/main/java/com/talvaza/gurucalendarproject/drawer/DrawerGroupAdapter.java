/*
 * Backs the task drawer's expandable list with a list of DrawerGroup objects, and reads each
 * group's child rows from that group's own list. Counts, items and ids are read from the lists on
 * every call, so a change to them shows once the list redraws. Group and child ids are the stored
 * id fields, which can repeat, such as -1 on several groups. For that reason they are reported as
 * unstable. A row reuses a recycled view when it is given one, and only its tvName text is set.
 */
package com.talvaza.gurucalendarproject.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;

import java.util.List;

/**
 * Groups and children of the task drawer, each row showing its title.
 */
public class DrawerGroupAdapter extends BaseExpandableListAdapter {
	final TaskDrawerMenu owner;
	List<DrawerGroup> groups;
	LayoutInflater inflater;

	public DrawerGroupAdapter(TaskDrawerMenu owner, Context context, List<DrawerGroup> groups) {
		this.owner = owner;
		this.groups = groups;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<DrawerChild> children = groups.get(groupPosition).children;
		// A null children list counts as zero, so the list asks for no child rows of that group.
		return children == null ? 0 : children.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupPosition).children.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The int id widens to long, so -1 stays -1, which GroupClickListener reads as a group
		// that only expands.
		return groups.get(groupPosition).id;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return groups.get(groupPosition).children.get(childPosition).id;
	}

	@Override
	public boolean hasStableIds() {
		// Ids come from stored values that need not be unique, so the list must not rely on them
		// to match rows.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(LayoutResources.custom_drawer_group_row, null);
		}
		((TextView) convertView.findViewById(ResourceIds.tvName)).setText(groups.get(groupPosition).title);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(LayoutResources.custom_drawer_child_row, null);
		}
		((TextView) convertView.findViewById(ResourceIds.tvName)).setText(groups.get(groupPosition).children.get(childPosition).title);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row is selectable, so taps on children reach the list's child click
		// handling.
		return true;
	}
}
