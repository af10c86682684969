package de.talnebex.axworkouts.database;

import android.content.Context;

import e.a.a_2;

/**
 * Every get() builds a new DatabaseHelper, so upgrade state and saved one-rep-max values are not
 * shared between instances.
 */
public final class DatabaseHelperFactory implements a_2 {

    private final a_2<Context> contextProvider;

    public DatabaseHelperFactory(final a_2<Context> contextProvider) {
        super();

        this.contextProvider = contextProvider;
    }

    public static DatabaseHelperFactory create(a_2<Context> contextProvider) {
        return new DatabaseHelperFactory(contextProvider);
    }

    public static DatabaseHelper newInstance(Context context) {
        return new DatabaseHelper(context);
    }

    @Override
    public DatabaseHelper get() {
        return newInstance(contextProvider.get());
    }
}
