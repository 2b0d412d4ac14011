/*
 * Wraps the app's default SharedPreferences with typed put and get helpers, each put committing at
 * once, plus two bounded integer lists of recent and favorite colors for the color picker. A list
 * is stored under keys made of a prefix and an index from 0, with a separate key holding the
 * highest used index, or -1 when the list is empty. pushRecentColor, readIntList and
 * removeFavoriteColor all keep that layout. The preferences object is fetched lazily from
 * ActivityRouter's context and cached, so the router must have a context before the first call.
 */
package com.talvaza.gurucalendarproject.sync;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class Preferences {
    private static SharedPreferences prefs = null;

    public static SharedPreferences getPrefs()
    {
        if (prefs == null)
            prefs = PreferenceManager.getDefaultSharedPreferences(ActivityRouter.getInstance().getContext());

        return prefs;
    }
    public static final void setRecentCalendarId( int calendarId)
    {
        SharedPreferences.Editor editor = getPrefs().edit();

        editor.putInt("RecentUsedCalendarID", calendarId);
        // commit writes synchronously and returns whether it succeeded; this setter and the others
        // do not check that result.
        editor.commit();
    }
    /**
     * Pushes a value onto the front of a list: index 0 gets the new value and older ones move up
     * one. Duplicates are not checked, so the same color can appear twice.
     */
    private static final void pushRecentColor(int color, String prefixString, String lastIndexString)
    {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;

        prefs = getPrefs();
        editor = prefs.edit();

        int sz = 19; // highest stored index, so at most 20 entries

        // Trace from empty: the stored -1 becomes 0, the loop does not run, and index 0 gets the
        // color. With last index 19 the index stays 19, the counter becomes 20 and the loop starts
        // there.
        int recentLastIndex = getInt2(lastIndexString, -1);
        if (recentLastIndex < sz)
        {
            recentLastIndex++;
            editor.putInt(lastIndexString, recentLastIndex);
        }
        else
            recentLastIndex = sz + 1;

        if (recentLastIndex == 1)
        {
            int tmp = getInt2(prefixString + "0", 0);
            editor.putInt(prefixString + "1", tmp);
        }

        // shift existing entries up by one, dropping the oldest when full
        for ( int i = recentLastIndex; i > 0; i--)
        {
            // i == 20 would write index 20; skipping it lets index 18's value overwrite index 19,
            // which drops the oldest.
            if (i == 20)
                continue;

            // getInt2 reads committed values, not the editor's pending writes, so each slot gets
            // its lower neighbour's old value.
            int tmp = getInt2(prefixString + (i - 1), 0);
            editor.putInt(prefixString + i, tmp);
        }

        editor.putInt(prefixString + "0", color);

        editor.commit();

    }
    public static final void removePreference(String key)
    {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();

        editor.remove(key);
        editor.commit();
    }
    public static final void putInt(String key, int value)
    {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(key, value);
        editor.commit();
    }
    public static final void putLong(String key, long value)
    {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();

        editor.putLong(key, value);
        editor.commit();
    }
    public static final void putString(String key, String value)
    {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(key, value);
        editor.commit();
    }
    public static final void putBoolean(String key, boolean value)
    {
        SharedPreferences prefs = getPrefs();
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(key, value);
        editor.commit();
    }
    public static final int getRecentCalendarId()
    {
        SharedPreferences prefs = getPrefs();
        // 1 is returned when no calendar has been stored yet.
        int value = prefs.getInt("RecentUsedCalendarID", 1);

        return value;
    }
    public static final int getInt2( String key, int defaultValue)
    {
        SharedPreferences prefs = getPrefs();
        int value = prefs.getInt(key, defaultValue);

        return value;
    }
    public static final long getLong2( String key, long defaultValue)
    {
        SharedPreferences prefs = getPrefs();
        long value = prefs.getLong(key, defaultValue);

        return value;
    }
    public static final String getString2( String key, String defaultValue)
    {
        SharedPreferences prefs = getPrefs();
        String value = prefs.getString(key, defaultValue);

        return value;
    }
	public static final void addRecentColor(int color)
    {
        pushRecentColor(color, "ColorPicker_RecentList_9", "ColorPicker_Recent_LastIndex9");
    }
    public static final boolean getBoolean2( String key, boolean defaultValue)
    {
        SharedPreferences prefs = getPrefs();
        boolean value = prefs.getBoolean(key, defaultValue);

        return value;
    }
    public static final ArrayList<Integer> getRecentColors()
    {
        return readIntList("ColorPicker_RecentList_9", "ColorPicker_Recent_LastIndex9");
    }
    /**
     * 최근사용, 즐겨찾기에 사용한다. result count 20개 까지...
     * recentListKey = "ColorPicker_RecentList_9", "ColorPicker_FavoriteList_"
     */
    public static final ArrayList<Integer> readIntList(String recentListKey, String lastIndexKey)
    {
        ArrayList<Integer> result = new ArrayList<Integer>();

        int lastIndex = getInt2(lastIndexKey, -1);

        // A last index of -1 or a missing key gives an empty list; absent slots read as 0.
        for ( int i = 0; i <= lastIndex; i++)
        {
            int value = getInt2(recentListKey + i, 0);

            result.add(value);
        }

        return result;
    }
    public static final void addFavoriteColor(int color)
    {
        pushRecentColor(color, "ColorPicker_FavoriteList_", "ColorPicker_Favorite_LastIndex");
    }
    public static final ArrayList<Integer> getFavoriteColors()
    {
        return readIntList("ColorPicker_FavoriteList_", "ColorPicker_Favorite_LastIndex");
    }
    public static final void setTabIndex(int tabIndex)
    {
        SharedPreferences prefs;
        SharedPreferences.Editor editor;

        prefs = getPrefs();
        editor = prefs.edit();
        String key = "ColorPicker_TabIndex";

        editor.putInt(key, tabIndex);
        editor.commit();
    }
    public static final int getTabIndex()
    {
        SharedPreferences prefs;

        prefs = getPrefs();
        String key = "ColorPicker_TabIndex";

        // Tab 3 is the default when none has been saved.
        return prefs.getInt(key, 3);
    }
    /**
     * Rebuilds the favorite list without the entry at that position. Example: last index 2 and
     * position 1 keep entries 0 and 2, rewrite them as 0 and 1, and store last index 1; the old
     * key 2 remains but lies past the index, so readIntList skips it.
     */
    public static final void removeFavoriteColor(int color)
    {
        int lastIndex = getInt2("ColorPicker_Favorite_LastIndex", -1);

        // A position outside 0..lastIndex drops nothing and rewrites the list unchanged.
        if (lastIndex >= 0)
        {
            ArrayList<Integer> list = new ArrayList<Integer>();

            // color is the position of the entry to drop
            for ( int i = 0; i <= lastIndex; i++)
            {
                if (i == color)
                    continue;

                int c = getInt2("ColorPicker_FavoriteList_" + i, 0);
                list.add(c);
            }

            SharedPreferences prefs = getPrefs();
            SharedPreferences.Editor editor = prefs.edit();

            int index = 0;

            for ( int c : list)
            {
                editor.putInt("ColorPicker_FavoriteList_" + index, c);

                index++;
            }

            // Removing the only entry leaves index at 0 here, so -1, the empty marker, is stored.
            editor.putInt("ColorPicker_Favorite_LastIndex", --index);

            editor.commit();
        }
    }
}
