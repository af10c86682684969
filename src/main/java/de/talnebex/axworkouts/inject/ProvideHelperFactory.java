/*
 * Adapts AppModule.provideHelper to a Provider. Each get() goes through the module, so every call
 * yields a new SeriesFragment, and a null result throws a NullPointerException.
 */
package de.talnebex.axworkouts.inject;

import dagger.internal.Preconditions;

import de.talnebex.axworkouts.fragment.SeriesFragment;

import javax.inject.Provider;

public final class ProvideHelperFactory implements Provider {
    private final AppModule module;

    public ProvideHelperFactory(AppModule module) {
        this.module = module;
    }

    public static SeriesFragment provideHelper(AppModule module) {
        return Preconditions.checkNotNull(module.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SeriesFragment get() {
        return provideHelper(this.module);
    }
}
