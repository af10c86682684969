/*
 * Application subclass that keeps itself in a static field and builds the dependency component
 * once per instance, so other code can reach both through getInstance().
 */
package de.talnebex.axworkouts;

import android.app.Application;

import de.talnebex.axworkouts.di.AppInjector;
import de.talnebex.axworkouts.di.AppInjectorImpl;

/**
 * Android's Application subclass for injecting required components.
 */
public class AXWorkouts extends Application {

    private static AXWorkouts instance;

    AppInjector component = AppInjectorImpl.create();

    public AXWorkouts() {
        instance = this;
    }

    public static AXWorkouts getInstance() {
        return instance;
    }

    public AppInjector getComponent() {
        return component;
    }
}
