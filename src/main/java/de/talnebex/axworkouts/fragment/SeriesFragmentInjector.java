package de.talnebex.axworkouts.fragment;

import androidx.lifecycle.ViewModelProvider;

/**
 * Provides static methods for injecting members of {@link SeriesFragment}.
 */
public final class SeriesFragmentInjector {
  public static void injectViewModelFactory(SeriesFragment instance, ViewModelProvider.Factory viewModelFactory) {
    // Writes the field directly, so viewModelFactory must stay public and non-final.
    instance.viewModelFactory = viewModelFactory;
  }
}
