/*
 * A javax.inject Provider for WorkoutDetailViewModel that holds separate providers for the
 * LadderRepository and the ExerciseListRepository. Each get asks both providers and passes the
 * results to the package-private constructor, so each call yields a new view model. newInstance
 * does the same for callers that already hold both repositories.
 */
package de.talnebex.axworkouts.viewmodel2;

import javax.inject.Provider;

public final class WorkoutDetailViewModelFactory implements Provider<WorkoutDetailViewModel> {

    private final Provider<de.talnebex.axworkouts.data.room.repository.LadderRepository> detailProvider;
    private final Provider<de.talnebex.axworkouts.data.room.repository.ExerciseListRepository> workoutProvider;

    public WorkoutDetailViewModelFactory(Provider<de.talnebex.axworkouts.data.room.repository.LadderRepository> detailProvider, Provider<de.talnebex.axworkouts.data.room.repository.ExerciseListRepository> workoutProvider) {
        this.detailProvider = detailProvider;
        this.workoutProvider = workoutProvider;
    }

    public static WorkoutDetailViewModelFactory create(Provider<de.talnebex.axworkouts.data.room.repository.LadderRepository> detailProvider, Provider<de.talnebex.axworkouts.data.room.repository.ExerciseListRepository> workoutProvider) {
        return new WorkoutDetailViewModelFactory(detailProvider, workoutProvider);
    }

    public static WorkoutDetailViewModel newInstance(de.talnebex.axworkouts.data.room.repository.LadderRepository detailRepository, de.talnebex.axworkouts.data.room.repository.ExerciseListRepository workoutRepository) {
        return new WorkoutDetailViewModel(detailRepository, workoutRepository);
    }

    @Override
    public WorkoutDetailViewModel get() {
        // Argument order matters: the ladder repository comes first, matching the constructor.
        return newInstance(detailProvider.get(), workoutProvider.get());
    }
}
