/*
 * Supplies two dependencies: the application instance as the Context, and a new SeriesFragment on
 * every call.
 */
package de.talnebex.axworkouts.inject;

import android.content.Context;

import de.talnebex.axworkouts.AXWorkouts;
import de.talnebex.axworkouts.fragment.SeriesFragment;

public class AppModule {

    public final Context provideContext() {
        return AXWorkouts.getInstance();
    }

    public final SeriesFragment provideHelper() {
        return new SeriesFragment();
    }
}
