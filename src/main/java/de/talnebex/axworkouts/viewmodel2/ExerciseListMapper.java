/*
 * A Function for Transformations.map that runs WorkoutDetailViewModel.convertList on each incoming
 * list and returns that same list, with its RM set weights now filled in.
 */
package de.talnebex.axworkouts.viewmodel2;

import androidx.arch.core.util.Function;

import de.talnebex.axworkouts.exercise.ExerciseNode;

import java.util.List;

public final class ExerciseListMapper implements Function {
    public final WorkoutDetailViewModel viewModel;

    public ExerciseListMapper(WorkoutDetailViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object it) {
        // The cast is unchecked, so the input must be a List of ExerciseNode.
        viewModel.convertList((List<ExerciseNode>) it);
        return it;
    }
}
