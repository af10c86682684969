/*
 * Returns the app-wide default SharedPreferences for the context it is given. It asks
 * PreferenceManager again on every call and keeps no store of its own.
 */
package de.talnebex.axworkouts.di2;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Hands out the default SharedPreferences, the store that DatabaseHelper and AXWorkoutsDatabase
 * read "databaseVersion" from.
 */
public final class PreferencesModule {

    public SharedPreferences providePreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
