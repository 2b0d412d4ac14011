/*
 * Shows place search results as rows of the address layout, one PlaceItem per row, with each row's
 * view lookups cached in an AddressViewHolder stored as the row's tag. The row icon comes from a
 * substring match on the place category. A check mark appears only on the row whose position
 * equals the static MapSearchActivity.selectedIndex. MapSearchItemClickListener sets that index
 * and then calls notifyDataSetChanged, so every visible row is rebound and the mark moves.
 */
package com.talvaza.gurucalendarproject;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

class AddressListAdapter extends BaseAdapter {
    final MapSearchActivity activity;
    List<PlaceItem> items;
    LayoutInflater inflater;
    /**
     * Overwritten on every getView call, so it only holds the current row's holder during that
     * call and carries no state between rows.
     */
    AddressViewHolder holder;

    /**
     * The raw List is stored as given, so the adapter shows whatever list the activity passes in.
     */
    public AddressListAdapter(MapSearchActivity activityRef, Context context, List items) {
        this.activity = activityRef;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Tests run top to bottom and the first hit wins, so order decides overlaps: "cafe_bar" gets
     * the cafe icon because "cafe" is tested before "bar". With no match the geocode icon is kept.
     * category must be non-null, since contains is called on it.
     */
    private int iconForCategory(String category) {
        int iconResId = DrawableIds.icon_places_geocode;
        
        if (category.contains("generic_business")) {
            iconResId = DrawableIds.icon_places_generic_business;
        } else if (category.contains("shopping")) {
            iconResId = DrawableIds.icon_places_shopping;
        } else if (category.contains("restaurant")) {
            iconResId = DrawableIds.icon_places_restaurant;
        } else if (category.contains("lodging")) {
            iconResId = DrawableIds.icon_places_lodging;
        } else if (category.contains("movies")) {
            iconResId = DrawableIds.icon_places_movies;
        } else if (category.contains("cafe")) {
            iconResId = DrawableIds.icon_places_cafe;
        } else if (category.contains("electronics")) {
            iconResId = DrawableIds.icon_places_electronics;
        } else if (category.contains("camping")) {
            iconResId = DrawableIds.icon_places_camping;
        } else if (category.contains("jewelry")) {
            iconResId = DrawableIds.icon_places_jewelry;
        } else if (category.contains("bar")) {
            iconResId = DrawableIds.icon_places_bar;
        } else if (category.contains("doctor")) {
            iconResId = DrawableIds.icon_places_doctor;
        } else if (category.contains("government")) {
            iconResId = DrawableIds.icon_places_government;
        } else if (category.contains("worship")) {
            iconResId = DrawableIds.icon_places_worship_general;
        } else if (category.contains("dentist")) {
            iconResId = DrawableIds.icon_places_dentist;
        } else if (category.contains("university")) {
            iconResId = DrawableIds.icon_places_university;
        } else if (category.contains("airport")) {
            iconResId = DrawableIds.icon_places_airport;
        } else if (category.contains("museum")) {
            iconResId = DrawableIds.icon_places_museum;
        } else if (category.contains("art")) {
            iconResId = DrawableIds.icon_places_art_gallery;
        }
        
        return iconResId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids are stable only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        
        if (convertView == null) {
            // Inflated without a parent, so the layout's root layout params are not applied
            // against the list.
            view = inflater.inflate(R.layout.custom_addressitem, null);
            holder = new AddressViewHolder(this);
            holder.name = (TextView) view.findViewById(R.id.tvAddressName);
            holder.detail = (TextView) view.findViewById(R.id.tvAddressDetail);
            holder.icon = (ImageView) view.findViewById(R.id.ivAddressIcon);
            holder.checked = (ImageView) view.findViewById(R.id.ivChecked);
            view.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag, so no child lookups are
            // repeated.
            holder = (AddressViewHolder) convertView.getTag();
        }
        
        PlaceItem place = items.get(position);
        holder.name.setText(place.name);
        holder.detail.setText(place.address);
        holder.icon.setImageResource(iconForCategory(place.category));
        
        // Recycled rows may still show an old mark, so visibility is set explicitly in both
        // branches.
        if (MapSearchActivity.selectedIndex == position) {
            holder.checked.setVisibility(View.VISIBLE);
        } else {
            holder.checked.setVisibility(View.INVISIBLE);
        }
        
        return view;
    }
}
