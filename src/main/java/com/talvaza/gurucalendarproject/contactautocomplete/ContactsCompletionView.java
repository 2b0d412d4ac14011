/*
 * Token-entry text view for contacts that overrides two hooks of TokenCompleteTextView.
 * createTokenView turns a ContactEntry into a chip showing the name and, when a photo loads, the
 * photo. createObjectFromText builds a ContactEntry from typed text.
 */
package com.talvaza.gurucalendarproject.contactautocomplete;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.LayoutResources;
import com.talvaza.gurucalendarproject.ResourceIds;
import com.talvaza.gurucalendarproject.app.ContactLoader;
import com.talvaza.gurucalendarproject.util.StringUtils;

public class ContactsCompletionView extends TokenCompleteTextView {
	public ContactsCompletionView(Context context) {
		super(context);
	}

	public ContactsCompletionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected View createTokenView(Object completionText) {
		// The completion object must be a ContactEntry; any other type throws ClassCastException.
		ContactEntry c = (ContactEntry) completionText;
		//create a new view
		LinearLayout view = (LinearLayout)((LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(LayoutResources.contact_token, (ViewGroup)getParent(), false);
		
		((TextView)view.findViewById(ResourceIds.name)).setText(c.getName());
		// The photo is loaded only for a non-empty URI, and a null bitmap leaves the thumbnail
		// untouched.
		if(!StringUtils.isEmpty(c.getPhotoUri())){
			Bitmap photo = ContactLoader.loadContactPhoto(c.getPhotoUri());
			if (photo != null) {
				((ImageView) view.findViewById(ResourceIds.ivThumb)).setBackgroundDrawable(new BitmapDrawable(photo));
			}
		}
		return view;
	}

	@Override
	protected Object createObjectFromText(String input) {
		//return contact
		int i = input.indexOf('@');
		if(i==-1){
			return new ContactEntry(input, input.replace(" ", "") + "@example.com", "");
		}
		return new ContactEntry(input.substring(0,i), input, "");
	}
}
