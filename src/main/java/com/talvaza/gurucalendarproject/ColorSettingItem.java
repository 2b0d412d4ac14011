package com.talvaza.gurucalendarproject;

/**
 * One row of the colour settings list: the colour slot it edits, how the row is shown, and its
 * label. The subtitle stays empty.
 */
class ColorSettingItem
{
	final ColorSettingActivity owner;
	public ColorKey colorKey;
	public SettingItemType type;
	public String title;
	public String subTitle;

	public ColorSettingItem(ColorSettingActivity owner, ColorKey colorKey, SettingItemType type, String title)
	{
		this.owner = owner;
		this.colorKey = colorKey;
		this.type = type;
		this.title = title;
		this.subTitle = "";
	}
}
