/*
 * Supplies ExerciseListRepository instances through the javax.inject Provider interface: get()
 * takes a DatabaseLoader from the wrapped provider and passes it to the static createRepository,
 * which other code can also call directly.
 */
package de.talnebex.axworkouts.data.room.repository;

import de.talnebex.axworkouts.database.DatabaseLoader;

import javax.inject.Provider;

public final class ExerciseListRepositoryFactory implements Provider<ExerciseListRepository> {
  private final Provider<DatabaseLoader> provider;

  public ExerciseListRepositoryFactory(Provider<DatabaseLoader> provider) {
    this.provider = provider;
  }

  @Override
  public ExerciseListRepository get() {
    // Every call builds a new repository; nothing here caches it.
    return createRepository(provider.get());
  }

  public static ExerciseListRepositoryFactory create(Provider<DatabaseLoader> provider) {
    return new ExerciseListRepositoryFactory(provider);
  }

  /** Proxies {@link ExerciseListRepository#ExerciseListRepository(DatabaseLoader)}. */
  public static ExerciseListRepository createRepository(DatabaseLoader databaseAccess) {
    return new ExerciseListRepository(databaseAccess);
  }
}
