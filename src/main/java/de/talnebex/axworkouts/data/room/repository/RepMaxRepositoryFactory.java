/*
 * Supplies RepMaxRepository instances through the javax.inject Provider interface: get() takes a
 * DatabaseLoader from the wrapped provider and hands it to the static createRepository, which
 * reaches the package-private constructor.
 */
package de.talnebex.axworkouts.data.room.repository;

import de.talnebex.axworkouts.database.DatabaseLoader;

import javax.inject.Provider;

public final class RepMaxRepositoryFactory implements Provider<RepMaxRepository> {
  private final Provider<DatabaseLoader> provider;

  public RepMaxRepositoryFactory(Provider<DatabaseLoader> provider) {
    this.provider = provider;
  }

  @Override
  public RepMaxRepository get() {
    // Each call returns a new repository instance.
    return createRepository(provider.get());
  }

  public static RepMaxRepositoryFactory create(Provider<DatabaseLoader> provider) {
    return new RepMaxRepositoryFactory(provider);
  }

  /** Proxies {@link RepMaxRepository#RepMaxRepository(DatabaseLoader)}. */
  public static RepMaxRepository createRepository(DatabaseLoader databaseAccess) {
    return new RepMaxRepository(databaseAccess);
  }
}
