/*
 * A ViewModel that returns a workout's exercise tree straight from the ExerciseListRepository,
 * without the one-rep-max weight conversion that WorkoutDetailViewModel applies.
 */
package de.talnebex.axworkouts.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import de.talnebex.axworkouts.data.room.repository.ExerciseListRepository;
import de.talnebex.axworkouts.exercise.ExerciseNode;

import java.util.List;

public class WorkoutViewModel extends ViewModel {

    private ExerciseListRepository workoutRepository;

    WorkoutViewModel(ExerciseListRepository workoutRepository) {
        this.workoutRepository = workoutRepository;
    }

    public LiveData<List<ExerciseNode>> getExercises(int workoutId) {
        return workoutRepository.loadExercises(workoutId);
    }
}
