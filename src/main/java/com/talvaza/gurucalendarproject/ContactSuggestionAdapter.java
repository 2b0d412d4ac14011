/*
 * Supplies contact suggestions for an auto-complete field in the event editor. The base class
 * calls matchesSuggestion to filter entries against the typed text. getView then draws each
 * remaining entry as a row with name and email, plus a photo loaded through ContactLoader when one
 * is available.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvaza.gurucalendarproject.app.ContactLoader;
import com.talvaza.gurucalendarproject.contactautocomplete.AutoCompleteAdapterBase;
import com.talvaza.gurucalendarproject.contactautocomplete.ContactEntry;
import com.talvaza.gurucalendarproject.util.StringUtils;

class ContactSuggestionAdapter extends AutoCompleteAdapterBase<ContactEntry> {
    final EventAddModifyActivity activity;

    ContactSuggestionAdapter(EventAddModifyActivity activity, Context context, int resource, ContactEntry[] objects) {
        super(context, resource, objects);
        this.activity = activity;
    }

    @Override
    protected boolean matchesSuggestion(ContactEntry value, String constraint) {
        // Both sides are lower-cased, so matching ignores case; an entry matches when its name or
        // its email begins with the typed text, e.g. "jo" matches a name beginning "Jo" or an
        // email beginning "jo".
        constraint = constraint.toLowerCase();
        return value.getName().toLowerCase().startsWith(constraint) || value.getEmail().toLowerCase().startsWith(constraint);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View personView = convertView;
        // A recycled row is reused as is; a new one is inflated only when none is offered.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            personView = inflater.inflate(R.layout.contact_person_layout, parent,false);
        }

        ContactEntry current = getItem(position);

        TextView personName = (TextView) personView.findViewById(R.id.name);
        personName.setText(current.getName());

        TextView personAddress = (TextView) personView.findViewById(R.id.email);
        personAddress.setText(current.getEmail());

        ImageView photoView = (ImageView) personView.findViewById(R.id.ivThumb);
        // The background is cleared first so a recycled row does not keep the previous contact's
        // photo when this one has none or its load returns null.
        photoView.setBackgroundDrawable(null);
        if (!StringUtils.isEmpty(current.getPhotoUri())) {
            // The photo is loaded on every getView call, on the thread that draws the list.
            Bitmap b = ContactLoader.loadContactPhoto(current.getPhotoUri());
            if (b != null) {
                ImageView personPhoto = (ImageView) personView.findViewById(R.id.ivThumb);
                personPhoto.setBackgroundDrawable(new BitmapDrawable(b));
            }
        }

        return personView;
    }
}
