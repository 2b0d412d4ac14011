/*
 * Holds one row of the theme and color settings list: which setting it edits, which widget shows
 * it, its title and summary, and for slider rows the current and maximum progress.
 */
package com.talvaza.gurucalendarproject;

class SettingItem 
{
	public SettingKey key;
	public ItemViewType widgetType;
	public String title;
	public String summary;
	public int progress;
	public int maxProgress;
	final ThemeColorSettingActivity owner;
	
	public SettingItem(ThemeColorSettingActivity owner, SettingKey key, ItemViewType widgetType, String title, String summary)
	{
		this.owner = owner;
		initialize(key, widgetType, title, summary, 0, 0);
	}
	
	/**
	 * This constructor takes maxProgress before progress, the reverse of initialize's order, so
	 * the call below passes the two values in initialize's order.
	 */
	public SettingItem(ThemeColorSettingActivity owner, SettingKey key, ItemViewType widgetType, String title, String summary, int maxProgress, int progress)
	{
		this.owner = owner;
		initialize(key, widgetType, title, summary, progress, maxProgress);		
	}
	
	private void initialize(SettingKey key, ItemViewType widgetType, String title, String summary, int progress, int maxProgress)
	{
		this.key = key;
		this.widgetType = widgetType;
		this.title = title;
		this.summary = summary;
		this.progress = progress;
		this.maxProgress = maxProgress;
	}
}
