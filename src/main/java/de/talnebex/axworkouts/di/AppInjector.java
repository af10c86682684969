/*
 * Declares the injection entry points, one per receiving class. Each takes an instance the caller
 * has already created, fills its dependencies in place and returns nothing, so the matching method
 * must run before those fields are used.
 */
package de.talnebex.axworkouts.di;

import de.talnebex.axworkouts.ui.adapter.RepMaxAdapter;
import de.talnebex.axworkouts.fragment.SeriesFragment;
import de.talnebex.axworkouts.ui.activity.MainActivity;
import de.talnebex.axworkouts.ui.activity.RepMaxOverviewActivity;
import de.talnebex.axworkouts.ui.activity.RunningWorkoutActivity;
import de.talnebex.axworkouts.ui.activity.SeriesActivity;
import de.talnebex.axworkouts.ui.activity.WorkoutActivity;

public interface AppInjector {
    void injectWorkoutActivity(WorkoutActivity obj);
    void injectRepMaxAdapter(RepMaxAdapter obj);
    void injectMainActivity(MainActivity obj);
    void injectSeriesActivity(SeriesActivity obj);
    void injectSeriesFragment(SeriesFragment obj);
    void injectRunningWorkoutActivity(RunningWorkoutActivity obj);
    void injectRepMaxOverviewActivity(RepMaxOverviewActivity obj);
}
