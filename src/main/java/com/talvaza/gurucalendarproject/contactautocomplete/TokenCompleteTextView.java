package com.talvaza.gurucalendarproject.contactautocomplete;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The token field of the served tokenautocomplete library, under the names this app's subclasses
 * use: createTokenView draws a token, createObjectFromText makes one from typed text, addContact
 * adds one.
 */
public abstract class TokenCompleteTextView extends com.tokenautocomplete.TokenCompleteTextView<Object> {
	public TokenCompleteTextView(Context context) {
		super(context);
	}

	public TokenCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TokenCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected abstract View createTokenView(Object object);

	protected abstract Object createObjectFromText(String text);

	@Override
	protected View getViewForObject(Object object) {
		return createTokenView(object);
	}

	@Override
	protected Object defaultObject(String completionText) {
		return createObjectFromText(completionText);
	}

	public void addContact(Object object) {
		addObject(object);
	}
}
