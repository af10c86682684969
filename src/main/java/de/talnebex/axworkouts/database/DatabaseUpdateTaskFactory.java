package de.talnebex.axworkouts.database;

import android.content.Context;

import de.talnebex.axworkouts.di2.PreferencesModule;
import de.talnebex.axworkouts.di2.ResourceCopier;

import e.a.a_2;

/**
 * Every get() creates a new DatabaseUpdateTask. An AsyncTask can be executed only once, so each
 * update run needs a fresh task.
 */
public final class DatabaseUpdateTaskFactory implements a_2 {

    private final a_2<Context> contextProvider;

    private final a_2<ResourceCopier> ioUtilsProvider;

    private final a_2<PreferencesModule> preferenceManagerProvider;

    public DatabaseUpdateTaskFactory(final a_2<Context> contextProvider,
                                     final a_2<ResourceCopier> ioUtilsProvider,
                                     final a_2<PreferencesModule> preferenceManagerProvider) {
        super();

        this.contextProvider = contextProvider;
        this.ioUtilsProvider = ioUtilsProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    public static DatabaseUpdateTaskFactory create(a_2<Context> contextProvider,
                                                   a_2<ResourceCopier> ioUtilsProvider,
                                                   a_2<PreferencesModule> preferenceManagerProvider) {
        return new DatabaseUpdateTaskFactory(contextProvider, ioUtilsProvider, preferenceManagerProvider);
    }

    /**
     * Builds a task directly from the given dependencies without the providers; setup must still
     * be called before execute.
     */
    public static DatabaseUpdateTask newInstance(Context appContext, ResourceCopier ioUtils, PreferencesModule preferenceManager) {
        return new DatabaseUpdateTask(appContext, ioUtils, preferenceManager);
    }

    @Override
    public DatabaseUpdateTask get() {
        return newInstance(contextProvider.get(), ioUtilsProvider.get(), preferenceManagerProvider.get());
    }
}
