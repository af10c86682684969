/*
 * Assigns MainActivity's two injected fields from outside the class. Kotlin lateinit properties
 * expose public backing fields, which makes these direct writes possible.
 */
package de.talnebex.axworkouts.ui.activity;

import de.talnebex.axworkouts.database.DatabaseLoader;
import de.talnebex.axworkouts.fragment.SeriesFragment;

/**
 * Provides static methods for injecting members of {@link MainActivity}.
 */
public final class MainActivityInjector {
  public static void injectEventBus(MainActivity instance, DatabaseLoader eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectOverviewFragment(MainActivity instance, SeriesFragment overviewFragment) {
    instance.overviewFragment = overviewFragment;
  }
}
