/*
 * A javax.inject Provider for WorkoutViewModel: get takes an ExerciseListRepository from the
 * wrapped provider on each call and builds a new view model with it. create and newInstance are
 * static shortcuts.
 */
package de.talnebex.axworkouts.viewmodel2;

import javax.inject.Provider;

public final class WorkoutViewModelFactory implements Provider<WorkoutViewModel> {

    private final Provider<de.talnebex.axworkouts.data.room.repository.ExerciseListRepository> provider;

    public WorkoutViewModelFactory(Provider<de.talnebex.axworkouts.data.room.repository.ExerciseListRepository> provider) {
        this.provider = provider;
    }

    public static WorkoutViewModelFactory create(Provider<de.talnebex.axworkouts.data.room.repository.ExerciseListRepository> provider) {
        return new WorkoutViewModelFactory(provider);
    }

    public static WorkoutViewModel newInstance(de.talnebex.axworkouts.data.room.repository.ExerciseListRepository workoutRepository) {
        return new WorkoutViewModel(workoutRepository);
    }

    @Override
    public WorkoutViewModel get() {
        return newInstance(provider.get());
    }
}
