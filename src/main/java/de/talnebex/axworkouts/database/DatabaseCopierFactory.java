/*
 * Provider that builds a new DatabaseCopier on each get(), pulling the context, helper and update
 * task from their own providers at that moment rather than at construction.
 */
package de.talnebex.axworkouts.database;

import android.content.Context;

import javax.inject.Provider;

public final class DatabaseCopierFactory implements Provider {

    private final Provider<Context> contextProvider;

    private final Provider<DatabaseHelper> helperProvider;

    private final Provider<DatabaseUpdateTask> updateTaskProvider;

    public DatabaseCopierFactory(final Provider<Context> contextProvider,
                                 final Provider<DatabaseHelper> helperProvider,
                                 final Provider<DatabaseUpdateTask> updateTaskProvider) {
        super();

        this.contextProvider = contextProvider;
        this.helperProvider = helperProvider;
        this.updateTaskProvider = updateTaskProvider;
    }

    public static DatabaseCopierFactory create(Provider<Context> contextProvider,
                                               Provider<DatabaseHelper> helperProvider,
                                               Provider<DatabaseUpdateTask> updateTaskProvider) {
        return new DatabaseCopierFactory(contextProvider, helperProvider, updateTaskProvider);
    }

    /**
     * Static path for callers that already hold the three dependencies; get() routes through it.
     */
    public static DatabaseCopier newInstance(Context context, DatabaseHelper helper, DatabaseUpdateTask updateTask) {
        return new DatabaseCopier(context, helper, updateTask);
    }

    @Override
    public DatabaseCopier get() {
        // Each call asks every provider again, so whether the copier shares a helper or task with
        // others depends on how those providers scope them.
        return newInstance(contextProvider.get(), helperProvider.get(), updateTaskProvider.get());
    }
}
