/*
 * Provider that builds a new DatabaseLoader on every get(); since the loader's constructor starts
 * loading, each call also starts a database check.
 */
package de.talnebex.axworkouts.database;

import javax.inject.Provider;

public final class DatabaseLoaderFactory implements Provider {

    private final Provider<DatabaseCopier> provider;

    public DatabaseLoaderFactory(final Provider<DatabaseCopier> provider) {
        super();

        this.provider = provider;
    }

    public static DatabaseLoaderFactory create(Provider<DatabaseCopier> provider) {
        return new DatabaseLoaderFactory(provider);
    }

    /**
     * Static path used by get(), for callers that already hold a copier.
     */
    public static DatabaseLoader newInstance(DatabaseCopier databaseCopier) {
        return new DatabaseLoader(databaseCopier);
    }

    @Override
    public DatabaseLoader get() {
        return newInstance(provider.get());
    }
}
