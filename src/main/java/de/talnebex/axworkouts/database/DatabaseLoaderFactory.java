package de.talnebex.axworkouts.database;

import e.a.a_2;

/**
 * Every get() builds a new DatabaseLoader, and each one starts its own database check when
 * constructed.
 */
public final class DatabaseLoaderFactory implements a_2 {

    private final a_2<DatabaseCopier> provider;

    public DatabaseLoaderFactory(final a_2<DatabaseCopier> provider) {
        super();

        this.provider = provider;
    }

    public static DatabaseLoaderFactory create(a_2<DatabaseCopier> provider) {
        return new DatabaseLoaderFactory(provider);
    }

    public static DatabaseLoader newInstance(DatabaseCopier databaseCopier) {
        return new DatabaseLoader(databaseCopier);
    }

    @Override
    public DatabaseLoader get() {
        return newInstance(provider.get());
    }
}
