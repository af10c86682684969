/*
 * Rewrites an ExerciseNode according to semicolon-separated keywords stored in its image-file
 * field. SUPERSET interleaves its children's sets into single-set copies, and CHOOSE replaces its
 * sets with one CHOOSE marker set. parse reads and clears the field, applies each known keyword in
 * order to the same node, and skips unknown ones.
 */
package de.talnebex.axworkouts.session;

import de.talnebex.axworkouts.exercise.ExerciseNode;
import de.talnebex.axworkouts.exercise.TrackedWorkoutSet;
import de.talnebex.axworkouts.model.SetType;
import de.talnebex.axworkouts.model.WorkoutSet;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExerciseInstructionParser {
    private List<String> instructions;

    private final ExerciseNode addChooseStep(ExerciseNode exercise) {
        // One set of type CHOOSE, linked to this exercise's id, replaces whatever sets the node
        // had.
        List sets = CollectionsKt.mutableListOf(new TrackedWorkoutSet[]{new TrackedWorkoutSet(-1, 1, "-1", "-1", SetType.CHOOSE, exercise.getId(), 1, 0)});
        exercise.setSets2(sets);
        return exercise;
    }

    // Takes one set at a time from each child in turn and turns it into a single-set copy,
    // until the last child has no sets left.
    private final ExerciseNode distributeSupersetSets(ExerciseNode exercise) {
        // Example with children A and B, each holding one set whose number is 2: the copies come
        // out A at position 1, B at 2, A at 3, B at 4. Each child's count drops to 0 after its
        // second visit, so that set is removed. The loop assumes every child still has a set
        // whenever it is visited.
        int position = 1;
        int index = 0;
        ArrayList sets = new ArrayList();
        ExerciseNode copy;
        do {
            ExerciseNode child = (ExerciseNode)exercise.getChildren().get(index);
            copy = child.copy();
            int nextPosition = position + 1;
            copy.setSets(position);
            TrackedWorkoutSet newSet = ((TrackedWorkoutSet)child.getSets2().get(0)).copy();
            newSet.setNumber(1);
            newSet.setDuration(1);
            copy.setSets2(CollectionsKt.mutableListOf(new TrackedWorkoutSet[]{newSet}));
            sets.add(copy);
            WorkoutSet firstSet = ((TrackedWorkoutSet)child.getSets2().get(0));
            // The child's first set acts as a countdown of rounds; it is removed once it reaches
            // zero.
            firstSet.setNumber(firstSet.getNumber() - 1);
            if (((TrackedWorkoutSet)child.getSets2().get(0)).getNumber() == 0) {
                child.getSets2().remove(0);
            }

            ++index;
            // A round ends after the last child, and the loop ends only when that last child has
            // run out of sets; otherwise it wraps to the first child and keeps counting positions.
            if (index == exercise.getChildren().size()) {
                if (child.getSets2().size() == 0) {
                    exercise.setChildren(sets);
                    break;
                }

                index = 0;
                position = nextPosition;
            } else {
                position = nextPosition;
            }
        } while(true);

        return exercise;
    }

    public final ExerciseNode parse(ExerciseNode exerciseDto) {
        String instruction = exerciseDto.getImageFile();
        // A missing string is treated as empty, which splits into a single empty keyword, so
        // nothing matches and parse returns null.
        if (instruction == null) {
            instruction = "";
        }

        this.instructions = StringsKt.split((CharSequence)instruction, new String[]{";"}, false, 0);
        // The field is emptied before any keyword is applied, so the returned node no longer holds
        // them.
        exerciseDto.setImageFile("");
        Iterator iterator = this.instructions.iterator();
        ExerciseNode returnValue = null;
        while(iterator.hasNext()) {
            String step = (String)iterator.next();
            // The switch on hashCode, confirmed with equals, matches exact keywords only: case
            // matters, and surrounding spaces make a keyword unknown.
            switch(step.hashCode()) {
                case -890648825:
                    if (!step.equals("SUPERSET")) {
                        continue;
                    }

                    returnValue = this.distributeSupersetSets(exerciseDto);
                    break;
                case 1987078679:
                    if (!step.equals("CHOOSE")) {
                        continue;
                    }

                    returnValue = this.addChooseStep(exerciseDto);
                    break;
                default:
                    continue;
            }
        }

        // Null when no keyword matched; otherwise both rewrites return the node that was passed
        // in, so after several keywords this is that same node with all of them applied.
        return returnValue;
    }
}
