/*
 * Turns a provider of the class-to-provider view model map into a provider of ViewModelFactory for
 * the injector graph.
 */
package de.talnebex.axworkouts.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactoryProvider implements Provider<ViewModelFactory> {

    private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider;

    public ViewModelFactoryProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        this.mapProvider = mapProvider;
    }

    @Override
    public ViewModelFactory get() {
        return newInstance(this.mapProvider.get());
    }

    public static ViewModelFactoryProvider create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapProvider) {
        return new ViewModelFactoryProvider(mapProvider);
    }

    public static ViewModelFactory newInstance(
          Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap) {
        return new ViewModelFactory(viewModelMap);
    }
}
