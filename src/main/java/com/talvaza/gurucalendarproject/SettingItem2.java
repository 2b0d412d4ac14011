package com.talvaza.gurucalendarproject;

/**
 * One row of the settings list. mode tells which setting the row stands for (the id that
 * SettingActivity.onSettingItemClick switches on), type picks the row layout in
 * SettingMenuAdapter2 (0 normal, 1 check, 2 result, 3 seekbar, 4 recommend, 5 social).
 */
class SettingItem2
{
	public int mode;
	public int type;
	public String title;
	public String subTitle;
	public String profileId;
	public int maxValue;
	public int value;

	public SettingItem2(int mode, int type, String title, String subTitle, int maxValue, int value)
	{
		this.mode = mode;
		this.type = type;
		this.title = title;
		this.subTitle = subTitle;
		this.maxValue = maxValue;
		this.value = value;
	}
}
