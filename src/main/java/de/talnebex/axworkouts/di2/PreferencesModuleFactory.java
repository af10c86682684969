/*
 * Offers PreferencesModule instances through the Provider interface or through the static
 * newInstance. get() delegates to newInstance, so both paths build the module the same way.
 */
package de.talnebex.axworkouts.di2;

import javax.inject.Provider;

/**
 * Every get() builds a new PreferencesModule; it holds no state of its own.
 */
public final class PreferencesModuleFactory implements Provider<PreferencesModule> {

    public static PreferencesModuleFactory create() {
        return new PreferencesModuleFactory();
    }

    public static PreferencesModule newInstance() {
        return new PreferencesModule();
    }

    @Override
    public PreferencesModule get() {
        return newInstance();
    }
}
