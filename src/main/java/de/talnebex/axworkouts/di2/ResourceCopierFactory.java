/*
 * Adapts ResourceCopier construction to the Provider interface. create wraps a context provider,
 * and get() resolves that provider and passes the context to newInstance, the one place that calls
 * the constructor.
 */
package de.talnebex.axworkouts.di2;

import android.content.Context;

import javax.inject.Provider;

/**
 * Every get() builds a new ResourceCopier from the context the provider returns at that moment.
 */
public final class ResourceCopierFactory implements Provider<ResourceCopier> {

    private final Provider<Context> contextProvider;

    public ResourceCopierFactory(final Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ResourceCopierFactory create(Provider<Context> contextProvider) {
        return new ResourceCopierFactory(contextProvider);
    }

    public static ResourceCopier newInstance(Context context) {
        return new ResourceCopier(context);
    }

    @Override
    public ResourceCopier get() {
        return newInstance(contextProvider.get());
    }
}
