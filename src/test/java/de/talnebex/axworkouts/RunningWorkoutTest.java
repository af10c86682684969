/*
 * Robolectric tests that follow Full Body Flow through RunningWorkoutActivity the way a user
 * would. They tap buttons in the main fragment container and read the visible texts of the main
 * container, the preview container and the timer while the test clock advances. Every helper reads
 * the activity through the controller field, so openFollowing must run first. Reading through the
 * controller also lets the helpers keep working after recreate replaces the activity. The first
 * step loads in the background, which is why startFollowing waits for the preview before
 * returning.
 */
package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.talnebex.axworkouts.ui.activity.MainActivity;
import de.talnebex.axworkouts.ui.activity.RunningWorkoutActivity;
import de.talnebex.axworkouts.ui.activity.WorkoutActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The followable workout, from the start button to the finish screen, a second at a time.
 */
public class RunningWorkoutTest extends AppTest {

    /**
     * Set only by openFollowing; the helpers call controller.get() each time instead of keeping
     * the activity, because recreate swaps it for a new instance.
     */
    private ActivityController<RunningWorkoutActivity> controller;

    /** Opens the live workout of Full Body Flow; its exercises load in the background. */
    private void openFollowing() {
        MainActivity main = startApp();
        WorkoutActivity workout = WorkoutTest.openWorkout(main, "Strength Basics", "Full Body Flow");
        workout.findViewById(R.id.btn_start).performClick();
        // The running screen is built from the very intent that the start button fired, so it
        // receives the same extras the app would pass.
        Intent intent = Shadows.shadowOf(workout).getNextStartedActivity();
        // The activity is resumed but not made visible, so the rotation test can recreate it
        // before the workout has loaded.
        controller = Robolectric.buildActivity(RunningWorkoutActivity.class, intent).create().start().resume();
    }

    private RunningWorkoutActivity startFollowing() {
        openFollowing();
        controller.visible();
        // The preview container counts as non-empty only while it is visible and holds texts, so
        // this waits until the first step has loaded.
        waitFor("the first step", () -> !shown(R.id.fragment__preview_container).isEmpty());
        return controller.get();
    }

    private List<String> shown(int containerId) {
        List<String> texts = new ArrayList<>();
        View container = controller.get().findViewById(containerId);
        // A hidden container yields an empty list, so each assertion sees only what the user would
        // see.
        if (container.getVisibility() == View.VISIBLE) {
            collect(container, texts);
        }
        return texts;
    }

    private List<String> main() {
        return shown(R.id.fragment_container);
    }

    private List<String> preview() {
        return shown(R.id.fragment__preview_container);
    }

    private String timer() {
        return ((TextView) controller.get().findViewById(R.id.timer)).getText().toString();
    }

    /** Taps the visible button of the main screen that shows the given text. */
    private void tap(String text) {
        // The search is limited to the main container, so a matching text in the preview is never
        // tapped.
        TextView button = findText(controller.get().findViewById(R.id.fragment_container), text);
        assertTrue("no button " + text + " in " + main(), button instanceof Button);
        button.performClick();
        // Advancing by zero lets the work posted by the click run before the caller's next
        // assertion, without moving the clock.
        advance(0);
    }

    private static List<String> list(String... texts) {
        // List.of gives an immutable list, and List equality compares element by element, so it
        // can be compared directly with the ArrayList that shown returns.
        return List.of(texts);
    }

    /** From the ladder on: the choice, the chosen child's sets, the superset and the finish. */
    private void fromTheLadderChoosing(String choice, List<List<String>> chosenSets) {
        // This Skip ends the ten-second count that follows the plank.
        tap("Skip");
        assertEquals(list("Pull-up Ladder", "Ladder height: 1-2-3", "Next", "Pull-up", "Steps: 1",
                "Weight: bodyweight", "Push-up", "Steps: 2", "Weight: bodyweight"), main());
        tap("Next");
        assertEquals(list("Bench Press", "Dip"), preview());
        tap("Skip");
        assertEquals(list("Bench Press", "Dip"), main());
        tap(choice);
        // The first chosen set shows at once. Each later set comes after a rest that Skip ends:
        // Dip, with one set, runs the loop body once, while Bench Press runs Next, Skip, Next.
        for (int i = 0; i < chosenSets.size(); i++) {
            if (i > 0) {
                tap("Skip");
            }
            assertEquals(chosenSets.get(i), main());
            tap("Next");
        }
        // The superset alternates its two children a set at a time; the row's rest is 0.
        assertEquals(list("Barbell Row", "Reps: 10", "Weight: 40 kg"), preview());
        tap("Skip");
        assertEquals(list("Barbell Row", "Reps: 10", "Weight: 40 kg", "Next"), main());
        tap("Next");
        assertEquals(list("Push-up", "Reps: 15", "Weight: bodyweight", "Next"), main());
        // After the push-up comes a rest, unlike after the row, and the following Skip ends it.
        tap("Next");
        tap("Skip");
        assertEquals(list("Barbell Row", "Reps: 10", "Weight: 40 kg", "Next"), main());
        tap("Next");
        assertEquals(list("Push-up", "Reps: 15", "Weight: bodyweight", "Next"), main());
        tap("Next");
        assertEquals(list("Finish"), main());
    }

    @Test
    public void followsLiftsTimedSetRestsAndFinish() {
        startFollowing();
        // The timer shows the elapsed workout time: 00:00 at the start and 00:05 after five
        // seconds.
        assertEquals("00:00", timer());
        // A five-second "Get ready!" count comes before the first set, while the preview already
        // shows that set.
        assertEquals(list("Get ready!", "5", "Skip"), main());
        assertEquals(list("Squat", "Reps: 5", "Weight: 60 kg", "Set 1 of 2"), preview());

        advance(5000);
        assertEquals("00:05", timer());
        assertEquals(list("Squat", "Reps: 5", "Weight: 60 kg", "Set 1 of 2", "Next"), main());

        tap("Next");
        advance(2000);
        // After the first squat set a rest begins; the squat returns after 2 + 1 + 27 = 30 seconds
        // of advancing.
        assertEquals(list("Get ready!", "29", "Skip"), main());
        assertEquals(list("Squat", "Reps: 5", "Weight: 60 kg", "Set 2 of 2"), preview());

        // A rotation keeps the session and its screens.
        controller.recreate();
        advance(1000);
        // The count goes on from where it stood before the recreation instead of restarting.
        assertEquals(list("Get ready!", "27", "Skip"), main());
        assertEquals(list("Squat", "Reps: 5", "Weight: 60 kg", "Set 2 of 2"), preview());

        advance(27000);
        assertEquals(list("Squat", "Reps: 5", "Weight: 60 kg", "Set 2 of 2", "Next"), main());
        tap("Next");
        // This Skip ends the rest after the second squat set.
        tap("Skip");
        // No one-rep max is saved in this test, so the third squat row keeps its stored weight
        // text, 8 RM, and shows no set counter because it has a single set.
        assertEquals(list("Squat", "Reps: 8", "Weight: 8 RM", "Next"), main());

        // A NULL rest counts up until Ready.
        tap("Next");
        assertEquals(list("Deadlift", "Reps: 3", "Weight: 120.00 kg"), preview());
        // By this point the earlier steps have taken 5 + 2 + 1 + 27 = 35 seconds, so after an hour
        // the elapsed time is 1 h 0 min 35 s, which is why the timer must start with 01:0.
        advance(3600 * 1000);
        assertEquals(list("Rest as long as you need, then tap Ready.", "3599", "Ready"), main());
        assertTrue(timer(), timer().startsWith("01:0"));
        tap("Ready");
        assertEquals(list("Deadlift", "Reps: 3", "Weight: 120.00 kg", "Next"), main());

        // A rest of 0 goes straight on; the timed set counts down, then rests.
        tap("Next");
        assertEquals(list("Plank", "Time: 20", "Weight: bodyweight"), main());
        // The plank counts its 20 seconds down: after 19 seconds it shows 1, and after the 20th
        // its ten-second rest starts.
        advance(19000);
        assertEquals(list("Plank", "Time: 1", "Weight: bodyweight"), main());
        advance(1000);
        assertEquals(list("Get ready!", "10", "Skip"), main());

        fromTheLadderChoosing("Dip", List.of(list("Dip", "Reps: 10", "Weight: bodyweight", "Next")));
        tap("Finish");
        // Finish closes the activity.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aRotationBeforeTheWorkoutHasLoadedLoadsItAfresh() {
        openFollowing();
        // The recreation comes before the first step has arrived, so the new activity has to load
        // the workout itself.
        controller.recreate();
        waitFor("the first step", () -> !preview().isEmpty());
        assertEquals(list("Get ready!", "5", "Skip"), main());
        assertEquals(list("Squat", "Reps: 5", "Weight: 60 kg", "Set 1 of 2"), preview());
        // The activity is destroyed because this test never runs the workout to its finish.
        controller.destroy();
    }

    @Test
    public void theChoiceLeadsToTheChosenChildsSetsOnly() {
        startFollowing();
        // These steps repeat the first test by taps alone: Skip the start count, then squat set 1,
        // a rest, set 2, a rest, and the 8 RM set. Ready ends the open rest, Next finishes the
        // deadlift, and the deadlift's rest of 0 leads straight into the plank, which then runs
        // out.
        tap("Skip");
        tap("Next");
        tap("Skip");
        tap("Next");
        tap("Skip");
        tap("Next");
        tap("Ready");
        tap("Next");
        advance(20000);

        // Bench Press has two sets, so the loop in fromTheLadderChoosing skips one rest between
        // them.
        fromTheLadderChoosing("Bench Press", List.of(
                list("Bench Press", "Reps: 8", "Weight: 50 kg", "Set 1 of 2", "Next"),
                list("Bench Press", "Reps: 8", "Weight: 50 kg", "Set 2 of 2", "Next")));
    }
}
