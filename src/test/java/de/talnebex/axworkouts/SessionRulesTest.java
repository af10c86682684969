/*
 * Tests WorkoutSession and ExerciseInstructionParser without any screen. The session talks to a
 * proxy WorkoutView that turns every call into a text line in calls. start shows the first step,
 * and next moves one step on through startRestPeriod, returning only the calls that move made. The
 * parser tests look at how instruction image files reshape the nodes.
 */
package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import de.talnebex.axworkouts.exercise.ExerciseNode;
import de.talnebex.axworkouts.exercise.TrackedWorkoutSet;
import de.talnebex.axworkouts.model.Exercise;
import de.talnebex.axworkouts.model.SetType;
import de.talnebex.axworkouts.session.ExerciseInstructionParser;
import de.talnebex.axworkouts.session.WorkoutSession;
import de.talnebex.axworkouts.session.WorkoutView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The rules of a live workout: rest kinds, set counting, RM weights and the parser's steps.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionRulesTest {

    /**
     * Shared by the proxy and the tests: start adds to it without clearing, and next clears it
     * before each step.
     */
    private final List<String> calls = new ArrayList<>();

    /** Records each call of the session on its view, such as "showCountdown 30". */
    private final WorkoutView view = (WorkoutView) Proxy.newProxyInstance(WorkoutView.class.getClassLoader(),
            new Class<?>[]{WorkoutView.class}, (proxy, method, args) -> {
                // The method name is followed by each argument as String.valueOf would write it,
                // so setLift("5", "60 kg", "B") becomes "setLift 5 60 kg B" and a null argument
                // becomes "null".
                StringBuilder call = new StringBuilder(method.getName());
                // A proxy receives null args for a method with no parameters.
                for (Object arg : args == null ? new Object[0] : args) {
                    call.append(' ').append(arg);
                }
                calls.add(call.toString());
                // Returning null is acceptable only because the recorded view methods return
                // nothing; a method with a primitive return type would make the proxy throw a
                // NullPointerException.
                return null;
            });

    private static ExerciseNode exercise(int id, String name, Float oneRepMax, TrackedWorkoutSet... sets) {
        ExerciseNode node = new ExerciseNode();
        node.setId(id);
        node.setName(name);
        // An empty image file marks a plain exercise; the parser tests set instruction texts such
        // as SUPERSET or CHOOSE here instead.
        node.setImageFile("");
        node.setInfo(new Exercise(id, name, null, null, oneRepMax));
        node.setSets2(new ArrayList<>(Arrays.asList(sets)));
        return node;
    }

    private static TrackedWorkoutSet lift(int number, String reps, String weight, Integer rest) {
        // The number becomes the set count: lift(3, ...) is shown three times, as the set-counting
        // test shows.
        return new TrackedWorkoutSet(0, number, reps, weight, SetType.LIFT, 0, 1, rest);
    }

    /** Starts the session and returns the calls of the first step. */
    private WorkoutSession start(ExerciseNode... exercises) {
        WorkoutSession session = new WorkoutSession(Arrays.asList(exercises), view);
        session.resume();
        return session;
    }

    private List<String> next(WorkoutSession session) {
        calls.clear();
        session.startRestPeriod();
        // The result is a copy, because calls is cleared again on the next move.
        return new ArrayList<>(calls);
    }

    @Test
    public void eachKindOfRestStartsItsOwnCount() {
        WorkoutSession session = start(
                exercise(1, "A", null, lift(1, "5", "60 kg", null)),
                exercise(2, "B", null, lift(1, "5", "60 kg", 0)),
                exercise(3, "C", null, lift(1, "5", "60 kg", 45)),
                exercise(4, "D", null, lift(1, "5", "60 kg", 30)));

        // Each move first shows the upcoming exercise, then the rest set by the previous one. A's
        // null rest gives an untimed rest with a count from 0, B's rest of 0 starts C without any
        // rest, and C's 45 gives a timed count of 45. After D only showFinish comes.
        assertEquals(Arrays.asList("showLift", "setLift 5 60 kg B", "setSetProgressVisible false",
                "showRest false", "showCountdown 0"), next(session));
        assertEquals(Arrays.asList("showLift", "setLift 5 60 kg C", "setSetProgressVisible false",
                "startPreviewedStep"), next(session));
        assertEquals(Arrays.asList("showLift", "setLift 5 60 kg D", "setSetProgressVisible false",
                "showRest true", "showCountdown 45"), next(session));
        assertEquals(Arrays.asList("showFinish"), next(session));
    }

    @Test
    public void aStepWithSeveralSetsIsShownOncePerSet() {
        WorkoutSession session = start(exercise(1, "A", null, lift(3, "5", "60 kg", 30)));

        // The last call made when the first step starts is its set counter, 1 of 3.
        assertEquals("showSetProgress 1 3", calls.get(calls.size() - 1));
        // The counter is the fourth call of each move, and the step stays the same until all three
        // sets are done.
        assertEquals("showSetProgress 2 3", next(session).get(3));
        assertEquals("showSetProgress 3 3", next(session).get(3));
        assertEquals(Arrays.asList("showFinish"), next(session));
    }

    @Test
    public void rmWeightsUseTheSavedOneRepMaxOnly() {
        start(exercise(1, "A", 100f, lift(1, "8", "8 RM", 30)));
        // A saved one-rep max of 100 kg turns 8 RM into 78.95 kg.
        assertEquals("setLift 8 78.95 kg A", calls.get(2));

        // start does not clear calls, so the first run's calls must be removed before the second
        // run.
        calls.clear();
        start(exercise(1, "A", null, lift(1, "8", "8 RM", 30)));
        // Without a saved one-rep max the weight text stays as given.
        assertEquals("setLift 8 8 RM A", calls.get(2));
    }

    @Test
    public void aSupersetAlternatesItsChildrenASetAtATime() {
        ExerciseNode superset = exercise(1, "Superset", null);
        superset.setImageFile("SUPERSET");
        superset.setChildren(new ArrayList<>(Arrays.asList(
                exercise(2, "A", null, lift(2, "10", "40 kg", 0)),
                exercise(3, "B", null, lift(1, "15", "-", 20), lift(1, "12", "-", 20)))));

        // A has one row of two sets and B has two rows of one set each, so the flattened order is
        // A set 1, B 15 reps, A set 2, B 12 reps. Each child has exactly one set, and getSets
        // numbers the children 1 to 4.
        ExerciseNode parsed = new ExerciseInstructionParser().parse(superset);

        List<String> order = new ArrayList<>();
        for (ExerciseNode child : parsed.getChildren()) {
            assertEquals(1, child.getSets2().size());
            order.add(child.getName() + " " + child.getSets2().get(0).getReps() + " #" + child.getSets());
        }
        assertEquals(Arrays.asList("A 10 #1", "B 15 #2", "A 10 #3", "B 12 #4"), order);
    }

    @Test
    public void aChoiceBecomesOneChooseStepAndAnUnknownInstructionNothing() {
        ExerciseNode choice = exercise(7, "Choose", null, lift(1, "5", "60 kg", 30));
        choice.setImageFile("CHOOSE");

        ExerciseNode parsed = new ExerciseInstructionParser().parse(choice);

        // A choice keeps the same node, empties its image file and replaces its sets with a single
        // CHOOSE set. That set's rest is 7, the node's id rather than the lift's 30, and its rpe
        // is 0.
        assertSame(choice, parsed);
        assertEquals("", parsed.getImageFile());
        TrackedWorkoutSet step = parsed.getSets2().get(0);
        assertEquals(1, parsed.getSets2().size());
        assertEquals(SetType.CHOOSE, step.getType());
        assertEquals(7, step.getRestSeconds());
        assertEquals(Integer.valueOf(0), step.getRpe());

        ExerciseNode other = exercise(8, "Other", null);
        other.setImageFile("SKIP;");
        // An instruction the parser does not know yields null, not the node.
        assertNull(new ExerciseInstructionParser().parse(other));
    }
}
