/*
 * Writes the injected ViewModel factory straight into a RunningWorkoutActivity's field, which must
 * be visible from this package for the write to compile.
 */
package de.talnebex.axworkouts.ui.activity;

import androidx.lifecycle.ViewModelProvider;

/**
 * Provides static methods for injecting members of {@link RunningWorkoutActivity}.
 */
public final class RunningWorkoutActivityInjector {
  public static void injectViewModelFactory(RunningWorkoutActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
