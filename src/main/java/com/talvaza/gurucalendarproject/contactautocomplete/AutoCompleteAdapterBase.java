package com.talvaza.gurucalendarproject.contactautocomplete;

import android.content.Context;

import com.tokenautocomplete.FilteredArrayAdapter;

/**
 * The served library's filtering adapter, with its keep test under the name this app's
 * subclasses use: matchesSuggestion.
 */
public abstract class AutoCompleteAdapterBase<T> extends FilteredArrayAdapter<T> {
	public AutoCompleteAdapterBase(Context context, int resource, T[] objects) {
		super(context, resource, objects);
	}

	protected abstract boolean matchesSuggestion(T value, String constraint);

	@Override
	protected boolean keepObject(T value, String constraint) {
		return matchesSuggestion(value, constraint);
	}
}
