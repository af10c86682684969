/*
 * Supplies ExerciseRepository instances through the javax.inject Provider interface: on each get()
 * call it takes a DatabaseLoader from the wrapped provider and passes it to the static
 * createRepository.
 */
package de.talnebex.axworkouts.data.room.repository;

import de.talnebex.axworkouts.database.DatabaseLoader;

import javax.inject.Provider;

public final class ExerciseRepositoryFactory implements Provider<ExerciseRepository> {
  private final Provider<DatabaseLoader> provider;

  public ExerciseRepositoryFactory(Provider<DatabaseLoader> provider) {
    this.provider = provider;
  }

  @Override
  public ExerciseRepository get() {
    // Each call yields a separate repository; none is cached.
    return createRepository(provider.get());
  }

  public static ExerciseRepositoryFactory create(Provider<DatabaseLoader> provider) {
    return new ExerciseRepositoryFactory(provider);
  }

  /** Proxies {@link ExerciseRepository#ExerciseRepository(DatabaseLoader)}. */
  public static ExerciseRepository createRepository(DatabaseLoader databaseAccess) {
    return new ExerciseRepository(databaseAccess);
  }
}
