/*
 * Writes the ViewModel factory into SeriesActivity's public lateinit field, which onCreate reads
 * when it creates its ViewModel.
 */
package de.talnebex.axworkouts.ui.activity;

import androidx.lifecycle.ViewModelProvider;

/**
 * Provides static methods for injecting members of {@link SeriesActivity}.
 */
public final class SeriesActivityInjector {
  public static void injectViewModelFactory(SeriesActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
