/*
 * Sets WorkoutActivity's ViewModel factory from outside the class. onCreate needs the factory
 * before it builds its ViewModel, so this must have run by then.
 */
package de.talnebex.axworkouts.ui.activity;

import androidx.lifecycle.ViewModelProvider;

/**
 * Provides static methods for injecting members of {@link WorkoutActivity}.
 */
public final class WorkoutActivityInjector {
  public static void injectViewModelFactory(WorkoutActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
