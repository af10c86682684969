/*
 * Robolectric tests of the series screen. Each test taps a series on the main list, waits for its
 * workouts to load and reads every row's name together with whether its indicator is visible. They
 * also check that the ad dialog appears, that the hints come after their delay, and which extras
 * the intent carries when a workout is tapped.
 */
package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnebex.axworkouts.ui.activity.MainActivity;
import de.talnebex.axworkouts.ui.activity.SeriesActivity;
import de.talnebex.axworkouts.ui.activity.WorkoutActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class SeriesTest extends AppTest {

    private SeriesActivity openSeries(MainActivity main, String name) {
        tapRow(main.findViewById(R.id.recyclerViewSeries), name);
        SeriesActivity series = next(main, SeriesActivity.class);
        RecyclerView list = series.findViewById(R.id.recyclerView);
        // The workouts load in the background, so the rows must be present before anything reads
        // them.
        waitFor("the workouts", () -> list.getChildCount() > 0);
        return series;
    }

    /** The workouts shown, each with a mark when it shows the in-app indicator. */
    private static List<String> workouts(SeriesActivity series) {
        RecyclerView list = series.findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        // getChildCount counts only the rows laid out in the RecyclerView, not all adapter items,
        // which is enough for the few workouts here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_workoutName)).getText().toString();
            boolean indicator = row.findViewById(R.id.workout_indicator).getVisibility() == View.VISIBLE;
            // The " *" mark lets a single list comparison check both the names and the indicators.
            shown.add(indicator ? name + " *" : name);
        }
        return shown;
    }

    @Test
    public void aSeriesListsItsWorkoutsAndOpensOne() {
        MainActivity main = startApp();

        SeriesActivity strength = openSeries(main, "Strength Basics");
        assertTrue(texts(strength).contains("Strength Basics"));
        assertEquals(List.of("Full Body Flow *", "Upper Body Classic"), workouts(strength));
        // getLatestDialog returns the ad dialog; the ad stub reports itself as always loaded and
        // shows its dialog at once.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertTrue(findText(ad.getWindow().getDecorView(), "Advertisement (tap to close)") != null);

        // The hint texts appear only after their posted delay, so the clock must advance before
        // they are checked.
        advance(500);
        assertTrue(texts(strength).contains("In-App Workouts"));
        assertTrue(texts(strength).contains("Workouts"));

        SeriesActivity ladders = openSeries(main, "Bodyweight Ladders");
        assertEquals(List.of("Pull-up Ladder Day", "Quick Core *"), workouts(ladders));

        // The first series screen, opened before the second, still reacts to taps.
        tapRow(strength.findViewById(R.id.recyclerView), "Full Body Flow");
        // peek leaves the intent in the queue, so next below can still start the workout screen
        // from it.
        Intent open = org.robolectric.Shadows.shadowOf(strength).peekNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("workoutId", 0));
        assertEquals("Full Body Flow", open.getStringExtra("workoutName"));
        // Full Body Flow is the workout with the indicator mark above, and its intent carries
        // flowAvailable as true.
        assertTrue(open.getBooleanExtra("flowAvailable", false));
        assertFalse(texts(next(strength, WorkoutActivity.class)).isEmpty());
    }
}
