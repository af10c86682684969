/*
 * Drives convertList directly, without Android, on hand-built ExerciseNode trees whose sets carry
 * weight texts. Each node built by the helper holds one Squat exercise with the given 1RM and one
 * set for each weight text. The tests pin the results: an RM text gets a weight in grams, any
 * other text gets 0, and a node without a 1RM is left at 0 while its children are still converted.
 */
package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;

import de.talnebex.axworkouts.exercise.ExerciseNode;
import de.talnebex.axworkouts.exercise.TrackedWorkoutSet;
import de.talnebex.axworkouts.model.Exercise;
import de.talnebex.axworkouts.model.SetType;
import de.talnebex.axworkouts.viewmodel2.WorkoutDetailViewModelFactory;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * "<reps> RM" weights become thousandths of a kilogram from the library exercise's 1RM.
 */
public class RepMaxConversionTest {

    private static ExerciseNode exercise(Float oneRepMax, String... weights) {
        ExerciseNode node = new ExerciseNode();
        node.setInfo(new Exercise(1, "Squat", null, null, oneRepMax));
        List<TrackedWorkoutSet> sets = new ArrayList<>();
        // Sets differ only by the index i and the weight text.
        for (int i = 0; i < weights.length; i++) {
            sets.add(new TrackedWorkoutSet(i, 1, "8", weights[i], SetType.LIFT, 1, i, null));
        }
        node.setSets2(sets);
        return node;
    }

    private static void convert(ExerciseNode node) {
        List<ExerciseNode> list = new ArrayList<>();
        list.add(node);
        // Both arguments are passed as null, because only convertList is used.
        WorkoutDetailViewModelFactory.newInstance(null, null).convertList(list);
    }

    @Test
    public void rmWeightsGetTheirKilogramsWithDecimalsAndOtherWeightsStay() {
        ExerciseNode node = exercise(100f, "8 RM", "60 kg", "1 RM");

        convert(node);

        // 78947 equals 100 / (1 + 8/30) kg expressed in whole grams.
        assertEquals(78947, node.getSets2().get(0).getRmWeightGrams());
        // "60 kg" is not an RM text, so its field stays 0.
        assertEquals(0, node.getSets2().get(1).getRmWeightGrams());
        // 1 RM gives the 1RM itself: 100 kg is 100000 g.
        assertEquals(100000, node.getSets2().get(2).getRmWeightGrams());
    }

    @Test
    public void withoutAOneRepMaxTheTextStaysButChildrenAreConverted() {
        ExerciseNode parent = exercise(null, "8 RM");
        ExerciseNode child = exercise(140f, "5 RM");
        parent.getChildren().add(child);

        convert(parent);

        // With a null 1RM the parent's set stays 0.
        assertEquals(0, parent.getSets2().get(0).getRmWeightGrams());
        // 140 / (1 + 5/30) kg is 120 kg, which is 120000 g.
        assertEquals(120000, child.getSets2().get(0).getRmWeightGrams());
    }
}
