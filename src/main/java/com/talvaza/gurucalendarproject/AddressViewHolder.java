/*
 * Caches the four child views of one address row so AddressListAdapter binds data without repeated
 * findViewById calls.
 */
package com.talvaza.gurucalendarproject;

import android.widget.ImageView;
import android.widget.TextView;

class AddressViewHolder {
    final AddressListAdapter adapter;
    TextView name;
    TextView detail;
    ImageView icon;
    ImageView checked;

    AddressViewHolder(AddressListAdapter adapterRef) {
        this.adapter = adapterRef;
    }
}
