/*
 * Builds the rows of a settings list from SettingItem2 entries, choosing a layout by each item's
 * type: plain text, checkbox, result text, seek bar, share icons or a social profile row. Checkbox
 * and seek bar rows read their current values from Preferences. Result rows hand the view to
 * SettingActivity print methods. Share icons and the seek bar get listeners that hold this
 * adapter. The context must be a SettingActivity for result rows, and every layout must contain a
 * layoutBorder view.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.sync.Preferences;

import java.util.ArrayList;

class SettingMenuAdapter2 extends BaseAdapter
{
	Context context;
	ArrayList<SettingItem2> items;
	LayoutInflater inflater;
	
	public SettingMenuAdapter2(Context context, ArrayList<SettingItem2> items)
	{
		super();
		
		this.context = context;
		// The list is held by reference, so changes made to it by the caller show up on the next
		// getView.
		this.items = items;
		this.inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Each of the types 0 to 5 inflates a fresh layout, so a recycled convertView is replaced
		// rather than reused.
		View v = convertView;
		
		final int viewType = this.items.get(position).type;
		final int mode = this.items.get(position).mode;
		
		if (viewType == 0) // normal
		{
			v = inflater.inflate(LayoutResources.custom_menunormal, null);			
		}
		else if (viewType == 1) // check		
		{
			v = inflater.inflate(LayoutResources.custom_menucheck, null);
			
			CheckBox cbCheck = (CheckBox) v.findViewById(ResourceIds.cbCheck);
			
			boolean selected = false;
			
			// Only modes 6 and 10 read a stored flag, and both default to true when nothing is
			// stored; any other mode shows an unchecked box.
			switch (mode)
			{
			case 6:
				selected = Preferences.getBoolean2("SETTING_ENABLE_EVENTTODOSWITCHER", true);
				break;
			case 10:				
				selected = Preferences.getBoolean2("preferences_alerts_vibrate", true);
			    break;
			}
			
			cbCheck.setChecked(selected);
		}
		else if (viewType == 2) // result
		{
			v = inflater.inflate(LayoutResources.custom_menuresult, null);
			
			// The cast requires the adapter's context to be a SettingActivity.
			final SettingActivity activity = (SettingActivity)context;
						
			// Modes 3, 4, 5, 7 and 8 fill the result text through the activity; any other mode
			// leaves the layout's default result.
			switch (this.items.get(position).mode)
			{
				case 3:
					activity.printStartWeek(v);
					break;
				case 4:
					activity.printDayHourStart(v);
					break;
				case 5:
					activity.printDayHourEnd(v);
					break;
				case 7:
					activity.printRecentDays(v);
					break;
				case 8:
					activity.printBottomType(v);
					break;
					
			}
		}
		else if (viewType == 3) // Seekbar
		{
			v = inflater.inflate(LayoutResources.custom_menuseek, null);
			
			TextView tvTitle = (TextView) v.findViewById(ResourceIds.tvTitle);			
			tvTitle.setText(this.items.get(position).title);
			tvTitle.setTag(this.items.get(position).mode);
			
			TextView tvResult = (TextView) v.findViewById(ResourceIds.tvResult);
			
			SeekBar seekBar = (SeekBar) v.findViewById(ResourceIds.seekBar);
			seekBar.setMax(this.items.get(position).maxValue);
			// The stored value is a percentage 30 points above the seek bar progress. The default
			// of 60 gives progress 30 and the label "60%", and BottomHeightSeekListener adds the
			// 30 back when saving.
			int current = Preferences.getInt2("SETTING_BOTTOM_HEIGHT", 60) - 30;
			seekBar.setProgress(current);
			tvResult.setText(String.valueOf((current + 30)) + "%");
			
			seekBar.setOnSeekBarChangeListener(new BottomHeightSeekListener(this, mode, tvResult));
	
		}
		else if (viewType == 4) // Recommend
		{
			v = inflater.inflate(LayoutResources.custom_menurecommend, null);
			
			// The row itself is disabled so it does not respond as a list item, while the icons
			// below keep their own click listeners.
			v.setClickable(false);
			v.setEnabled(false);
			
			TextView tvTitle = (TextView) v.findViewById(ResourceIds.tvTitle);
			TextView tvSubTitle = (TextView) v.findViewById(ResourceIds.tvSubTitle);
			
			// This branch tags the title and subtitle but sets no text from the item, so the
			// layout's own text is shown.
			tvTitle.setTag(this.items.get(position).mode);
			tvSubTitle.setTag(this.items.get(position).type);	

			{				
				ImageView ivKakaoTalk = (ImageView) v.findViewById(ResourceIds.ivKakaoTalk);
				ivKakaoTalk.setOnClickListener(new ShareKakaoTalkListener(this));			 
			}
			{
				ImageView ivKakaoStory = (ImageView) v.findViewById(ResourceIds.ivKakaoStory);
				ivKakaoStory.setOnClickListener(new ShareKakaoStoryListener(this));
			}
			{
				ImageView ivTwitter = (ImageView) v.findViewById(ResourceIds.ivTwitter);
				ivTwitter.setOnClickListener(new ShareTwitterListener(this));
			}
			{
				ImageView ivMessage = (ImageView) v.findViewById(ResourceIds.ivMessage);
				ivMessage.setOnClickListener(new ShareMessageListener(this));
			}
			{
				ImageView ivEmail = (ImageView) v.findViewById(ResourceIds.ivEmail);
				ivEmail.setOnClickListener(new ShareEmailListener(this));
			}	
			
		}
		else if (viewType == 5) // Social
		{
			v = inflater.inflate(LayoutResources.custom_menusocial, null);
			
			v.setClickable(false);
			v.setEnabled(false);
			
			TextView tvTitle = (TextView) v.findViewById(ResourceIds.tvTitle);
			TextView tvSubTitle = (TextView) v.findViewById(ResourceIds.tvSubTitle);
			
			tvTitle.setText(this.items.get(position).title);
			tvSubTitle.setText(this.items.get(position).subTitle);
			
			tvTitle.setTag(this.items.get(position).mode);
			tvSubTitle.setTag(this.items.get(position).type);
			
			com.facebook.widget.ProfilePictureView profilePicture = (com.facebook.widget.ProfilePictureView) v.findViewById(ResourceIds.profilePicture);			
			// The profile picture is loaded from the item's profileId.
			profilePicture.setProfileId(this.items.get(position).profileId);
		}
		
		// Types 3 to 5 set their own titles above, so only types 0 to 2 share this title, subtitle
		// and tag step.
		if (viewType == 0 || viewType == 1 || viewType == 2)
		{
			TextView tvTitle = (TextView) v.findViewById(ResourceIds.tvTitle);
			TextView tvSubTitle = (TextView) v.findViewById(ResourceIds.tvSubTitle);
			tvTitle.setText(this.items.get(position).title);
			tvSubTitle.setText(this.items.get(position).subTitle);
			
			tvTitle.setTag(this.items.get(position).mode);
			tvSubTitle.setTag(this.items.get(position).type);
		}
		
		// The divider is hidden only under the last row: with 5 items, position 4 hides it and
		// positions 0 to 3 show it.
		View border = v.findViewById(ResourceIds.layoutBorder);
		
		if (position == this.items.size() - 1)
		{
			border.setVisibility(View.GONE);
		}
		else
		{
			border.setVisibility(View.VISIBLE);
		}	
		
		return v;
	}	
	
}
