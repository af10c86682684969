/*
 * Robolectric tests of the workout screen. openWorkout walks from the main list through a series
 * to a workout and waits at each step for the background load; RunningWorkoutTest reuses it. The
 * tests check the order of the exercise texts and count the visible video players and start
 * buttons. They also show how a one-rep max saved on another thread changes the 8 RM weight, both
 * before the screen opens and while it is showing.
 */
package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import de.talnebex.axworkouts.data.room.AXWorkoutsDatabase;
import de.talnebex.axworkouts.model.Exercise;
import de.talnebex.axworkouts.ui.activity.MainActivity;
import de.talnebex.axworkouts.ui.activity.RunningWorkoutActivity;
import de.talnebex.axworkouts.ui.activity.SeriesActivity;
import de.talnebex.axworkouts.ui.activity.WorkoutActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

public class WorkoutTest extends AppTest {

    static WorkoutActivity openWorkout(MainActivity main, String series, String workout) {
        tapRow(main.findViewById(R.id.recyclerViewSeries), series);
        SeriesActivity seriesActivity = next(main, SeriesActivity.class);
        // The series screen's workouts and the workout screen's exercises both load in the
        // background, so each step waits for them before tapping or returning.
        waitFor("the workouts", () -> texts(seriesActivity).contains(workout));
        tapRow(seriesActivity.findViewById(R.id.recyclerView), workout);
        WorkoutActivity workoutActivity = next(seriesActivity, WorkoutActivity.class);
        waitFor("the exercises", () -> ((ViewGroup) workoutActivity.findViewById(R.id.recyclerView)).getChildCount() > 0);
        return workoutActivity;
    }

    private static int visible(View view, int id) {
        // isShown is true only when the view and all its ancestors are visible, so hidden players
        // or buttons are not counted.
        int count = view.getId() == id && view.isShown() ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += visible(((ViewGroup) view).getChildAt(i), id);
            }
        }
        return count;
    }

    /** Saves a 1RM of 100 kg for the squat off the main thread, as the rep max screen does. */
    private static void saveSquatOneRepMax() throws InterruptedException {
        Thread save = new Thread(() -> AXWorkoutsDatabase.getInstance().getLibraryExerciseDao()
                .updateLibraryExercise(new Exercise(1, "Squat", "Barbell back squat", "Ux9Kq3zTm1A", 100f)));
        save.start();
        // join makes the test wait until the write has finished before it opens or checks any
        // workout.
        save.join();
    }

    private static void assertInOrder(List<String> texts, String... expected) {
        int from = 0;
        for (String text : expected) {
            // Each search starts after the previous match, so repeated texts such as Push-up are
            // matched in turn. For [a, b, a, c] and the expected a, c: a is found at 0, so from
            // becomes 1; c is found at 2 in [b, a, c], so from becomes 4.
            int at = texts.subList(from, texts.size()).indexOf(text);
            assertTrue(text + " after position " + from + " in " + texts, at >= 0);
            from += at + 1;
        }
    }

    @Test
    public void aWorkoutShowsEveryExerciseWithItsSetsAndStartsTheRunningWorkout() throws Exception {
        MainActivity main = startApp();
        // The one-rep max is saved before the workout opens, so its 8 RM row already shows 78.95
        // kg.
        saveSquatOneRepMax();

        WorkoutActivity workout = openWorkout(main, "Strength Basics", "Full Body Flow");

        assertInOrder(texts(workout), "Full Body Flow", "Warm up for five minutes before the first set.",
                "Squat", "Keep your back straight.", "Reps: 5 | 8", "Weight: 60 kg | 78.95 kg",
                "Deadlift", "Reps: 3", "Weight: 120.00 kg",
                "Plank", "Time: 20 sec", "Weight: bodyweight",
                "Pull-up Ladder", "Climb the ladder: one rep more each step.", "Ladder height: 1-2-3",
                "Pull-up", "Reps: 1", "Weight: bodyweight", "Push-up", "Reps: 2",
                "Choose your press", "Pick one of the two presses.",
                "Bench Press", "Reps: 8", "Weight: 50 kg", "Dip", "Reps: 10",
                "Superset", "Alternate the two exercises.",
                "Barbell Row", "Reps: 10", "Weight: 40 kg", "Push-up", "Reps: 15",
                "Start workout");
        // Squat and Bench Press have videos.
        assertEquals(2, visible(workout.getWindow().getDecorView(), R.id.youtube_player_view));

        advance(500);
        // The hint appears only after its delay.
        assertTrue(texts(workout).contains("Follow along"));

        workout.findViewById(R.id.btn_start).performClick();
        // peek only reads the started intent; the running screen is not launched here.
        Intent running = Shadows.shadowOf(workout).peekNextStartedActivity();
        assertEquals(RunningWorkoutActivity.class.getName(), running.getComponent().getClassName());
        assertEquals(1, running.getIntExtra("workoutId", 0));
        assertEquals("Full Body Flow", running.getStringExtra("workoutName"));
    }

    @Test
    public void withoutASavedOneRepMaxTheStoredWeightStaysAndAPlainWorkoutHasNoStart() throws Exception {
        MainActivity main = startApp();

        WorkoutActivity flow = openWorkout(main, "Strength Basics", "Full Body Flow");
        // No one-rep max is saved yet, so the stored text 8 RM is shown.
        assertTrue(texts(flow).toString(), texts(flow).contains("Weight: 60 kg | 8 RM"));
        // A 1RM saved while the workout shows redraws its rows: the same texts, with the weight.
        List<String> expected = texts(flow);
        expected.set(expected.indexOf("Weight: 60 kg | 8 RM"), "Weight: 60 kg | 78.95 kg");
        saveSquatOneRepMax();
        waitFor("the saved 1RM", () -> texts(flow).contains("Weight: 60 kg | 78.95 kg"));
        // The whole list must match, so the redraw may change nothing but the weight, with no rows
        // lost or doubled.
        assertEquals(expected, texts(flow));
        assertEquals(2, visible(flow.getWindow().getDecorView(), R.id.youtube_player_view));

        WorkoutActivity plain = openWorkout(main, "Strength Basics", "Upper Body Classic");
        // No start button is shown for a plain workout; the series test marks only Full Body Flow
        // and Quick Core with the indicator.
        assertEquals(0, visible(plain.getWindow().getDecorView(), R.id.btn_start));
        assertTrue(texts(plain).toString(), texts(plain).contains("Reps: 10"));
    }
}
