/*
 * Provider that assembles a new DatabaseUpdateTask on every get(), taking the context, resource
 * copier and preferences source from their providers at call time. A fresh task per call matters
 * because an AsyncTask instance can be executed only once; the returned task still needs setup
 * before execute.
 */
package de.talnebex.axworkouts.database;

import android.content.Context;

import de.talnebex.axworkouts.di2.PreferencesModule;
import de.talnebex.axworkouts.di2.ResourceCopier;

import javax.inject.Provider;

public final class DatabaseUpdateTaskFactory implements Provider {

    private final Provider<Context> contextProvider;

    private final Provider<ResourceCopier> ioUtilsProvider;

    private final Provider<PreferencesModule> preferenceManagerProvider;

    public DatabaseUpdateTaskFactory(final Provider<Context> contextProvider,
                                     final Provider<ResourceCopier> ioUtilsProvider,
                                     final Provider<PreferencesModule> preferenceManagerProvider) {
        super();

        this.contextProvider = contextProvider;
        this.ioUtilsProvider = ioUtilsProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
    }

    public static DatabaseUpdateTaskFactory create(Provider<Context> contextProvider,
                                                   Provider<ResourceCopier> ioUtilsProvider,
                                                   Provider<PreferencesModule> preferenceManagerProvider) {
        return new DatabaseUpdateTaskFactory(contextProvider, ioUtilsProvider, preferenceManagerProvider);
    }

    /**
     * Static path for callers that already hold all three dependencies; get() delegates here and
     * performs no extra checks.
     */
    public static DatabaseUpdateTask newInstance(Context appContext, ResourceCopier ioUtils, PreferencesModule preferenceManager) {
        return new DatabaseUpdateTask(appContext, ioUtils, preferenceManager);
    }

    @Override
    public DatabaseUpdateTask get() {
        // Providers are queried in constructor order; the task's constructor rejects any null
        // dependency.
        return newInstance(contextProvider.get(), ioUtilsProvider.get(), preferenceManagerProvider.get());
    }
}
