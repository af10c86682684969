/*
 * Sets the ViewModel factory on a RepMaxOverviewActivity by writing its field directly, so the
 * activity needs no constructor injection.
 */
package de.talnebex.axworkouts.ui.activity;

import androidx.lifecycle.ViewModelProvider;

/**
 * Provides static methods for injecting members of {@link RepMaxOverviewActivity}.
 */
public final class RepMaxOverviewActivityInjector {
  public static void injectViewModelFactory(RepMaxOverviewActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
