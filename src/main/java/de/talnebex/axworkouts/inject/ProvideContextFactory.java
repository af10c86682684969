/*
 * Adapts AppModule.provideContext to a javax.inject Provider, so each get() asks the module again
 * for the application Context.
 */
package de.talnebex.axworkouts.inject;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideContextFactory implements Provider {
    private final AppModule module;

    public ProvideContextFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideContextFactory create(AppModule module) {
        return new ProvideContextFactory(module);
    }

    public static Context provideContext(AppModule module) {
        // Dagger's checkNotNull throws a NullPointerException with this message if the module
        // returns null, so get() never hands out a null Context.
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
