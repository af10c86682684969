/*
 * Supplies LadderRepository instances through the javax.inject Provider interface; the static
 * createRepository can reach the package-private repository constructor, and get() feeds it a
 * DatabaseLoader from the wrapped provider.
 */
package de.talnebex.axworkouts.data.room.repository;

import de.talnebex.axworkouts.database.DatabaseLoader;

import javax.inject.Provider;

public final class LadderRepositoryFactory implements Provider<LadderRepository> {
  private final Provider<DatabaseLoader> provider;

  public LadderRepositoryFactory(Provider<DatabaseLoader> provider) {
    this.provider = provider;
  }

  @Override
  public LadderRepository get() {
    // No caching: every call builds a new repository.
    return createRepository(provider.get());
  }

  public static LadderRepositoryFactory create(Provider<DatabaseLoader> provider) {
    return new LadderRepositoryFactory(provider);
  }

  /** Proxies {@link LadderRepository#LadderRepository(DatabaseLoader)}. */
  public static LadderRepository createRepository(DatabaseLoader databaseAccess) {
    return new LadderRepository(databaseAccess);
  }
}
