package de.talnebex.axworkouts.database;

import android.content.Context;

import e.a.a_2;

/**
 * Every get() resolves all three providers, so each call yields a new DatabaseCopier built from
 * whatever they return.
 */
public final class DatabaseCopierFactory implements a_2 {

    private final a_2<Context> contextProvider;

    private final a_2<DatabaseHelper> helperProvider;

    private final a_2<DatabaseUpdateTask> updateTaskProvider;

    public DatabaseCopierFactory(final a_2<Context> contextProvider,
                                 final a_2<DatabaseHelper> helperProvider,
                                 final a_2<DatabaseUpdateTask> updateTaskProvider) {
        super();

        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.updateTaskProvider = updateTaskProvider;
    }

    public static DatabaseCopierFactory create(a_2<Context> contextProvider,
                                               a_2<DatabaseHelper> helperProvider,
                                               a_2<DatabaseUpdateTask> updateTaskProvider) {
        return new DatabaseCopierFactory(contextProvider, helperProvider, updateTaskProvider);
    }

    /**
     * Builds a copier directly from the given objects without the providers; the constructor is
     * package-private, so this is the way in from outside.
     */
    public static DatabaseCopier newInstance(Context context, DatabaseHelper helper, DatabaseUpdateTask updateTask) {
        return new DatabaseCopier(context, helper, updateTask);
    }

    @Override
    public DatabaseCopier get() {
        return newInstance(contextProvider.get(), helperProvider.get(), updateTaskProvider.get());
    }
}
