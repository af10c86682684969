/*
 * A ViewModel that passes the observable Exercise list from an ExerciseRepository straight to its
 * observers, with no mapping.
 */
package de.talnebex.axworkouts.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import de.talnebex.axworkouts.data.room.repository.ExerciseRepository;
import de.talnebex.axworkouts.model.Exercise;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExerciseListViewModel extends ViewModel {

    private final ExerciseRepository exerciseRepository;

    public ExerciseListViewModel(ExerciseRepository lExerciseRepository) {
        // A null repository throws here, at construction, rather than on the first getExercises.
        Intrinsics.checkParameterIsNotNull(lExerciseRepository, "lExerciseRepository");
        exerciseRepository = lExerciseRepository;
    }

    public final LiveData<List<Exercise>> getExercises() {
        return exerciseRepository.getExercises();
    }

}
