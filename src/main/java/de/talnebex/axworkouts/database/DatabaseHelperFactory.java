/*
 * Provider that creates a new DatabaseHelper from the supplied context on every get(), so each
 * caller gets its own helper instance.
 */
package de.talnebex.axworkouts.database;

import android.content.Context;

import javax.inject.Provider;

public final class DatabaseHelperFactory implements Provider {

    private final Provider<Context> contextProvider;

    public DatabaseHelperFactory(final Provider<Context> contextProvider) {
        super();

        this.contextProvider = contextProvider;
    }

    public static DatabaseHelperFactory create(Provider<Context> contextProvider) {
        return new DatabaseHelperFactory(contextProvider);
    }

    /**
     * Static path for callers that already hold a context; get() delegates here.
     */
    public static DatabaseHelper newInstance(Context context) {
        return new DatabaseHelper(context);
    }

    @Override
    public DatabaseHelper get() {
        return newInstance(contextProvider.get());
    }
}
