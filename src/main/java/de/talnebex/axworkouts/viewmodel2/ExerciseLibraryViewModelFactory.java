/*
 * Builds ExerciseLibraryViewModel for javax.inject: get takes a RepMaxRepository from the wrapped
 * provider on each call and passes it to the package-private constructor, so every get returns a
 * new view model.
 */
package de.talnebex.axworkouts.viewmodel2;

import javax.inject.Provider;

public final class ExerciseLibraryViewModelFactory implements Provider<ExerciseLibraryViewModel> {

    private final Provider<de.talnebex.axworkouts.data.room.repository.RepMaxRepository> provider;

    public ExerciseLibraryViewModelFactory(Provider<de.talnebex.axworkouts.data.room.repository.RepMaxRepository> provider) {
        this.provider = provider;
    }

    public static ExerciseLibraryViewModelFactory create(Provider<de.talnebex.axworkouts.data.room.repository.RepMaxRepository> provider) {
        return new ExerciseLibraryViewModelFactory(provider);
    }

    /**
     * Skips the provider, for callers that already hold a repository.
     */
    public static ExerciseLibraryViewModel newInstance(de.talnebex.axworkouts.data.room.repository.RepMaxRepository seriesRepository) {
        return new ExerciseLibraryViewModel(seriesRepository);
    }

    @Override
    public ExerciseLibraryViewModel get() {
        return newInstance(provider.get());
    }
}
