/*
 * Forwards each list the series LiveData emits to a SeriesAdapter, replacing its items.
 */
package de.talnebex.axworkouts.fragment;

import androidx.lifecycle.Observer;

import de.talnebex.axworkouts.model.Series;
import de.talnebex.axworkouts.ui.adapter.SeriesAdapter;

import java.util.List;

final class SeriesListObserver<T> implements Observer<List<? extends Series>> {
    final SeriesAdapter adapter;

    @Override
    public final void onChanged(List<? extends Series> it) {
        // The raw cast lets a List<? extends Series> pass to setItems, which takes List<Series>.
        this.adapter.setItems((List) it);
    }

    SeriesListObserver(SeriesAdapter adapter) {
        this.adapter = adapter;
    }
}
