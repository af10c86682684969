/*
 * A javax.inject Provider for ExerciseListViewModel. Each get takes an ExerciseRepository from the
 * wrapped provider and builds a new view model with it. The static create and newInstance let
 * callers build the factory or a view model directly.
 */
package de.talnebex.axworkouts.viewmodel2;

import javax.inject.Provider;

public final class ExerciseListViewModelFactory implements Provider<ExerciseListViewModel> {

    private final Provider<de.talnebex.axworkouts.data.room.repository.ExerciseRepository> provider;

    public ExerciseListViewModelFactory(Provider<de.talnebex.axworkouts.data.room.repository.ExerciseRepository> provider) {
        this.provider = provider;
    }

    public static ExerciseListViewModelFactory create(Provider<de.talnebex.axworkouts.data.room.repository.ExerciseRepository> provider) {
        return new ExerciseListViewModelFactory(provider);
    }

    /**
     * A null repository fails here, through the constructor's not-null check.
     */
    public static ExerciseListViewModel newInstance(de.talnebex.axworkouts.data.room.repository.ExerciseRepository exerciseRepository) {
        return new ExerciseListViewModel(exerciseRepository);
    }

    @Override
    public ExerciseListViewModel get() {
        return newInstance(provider.get());
    }
}
