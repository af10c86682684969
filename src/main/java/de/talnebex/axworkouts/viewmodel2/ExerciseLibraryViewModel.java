/*
 * A ViewModel that hands the observable list of all Series from a RepMaxRepository to its
 * observers.
 */
package de.talnebex.axworkouts.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import de.talnebex.axworkouts.data.room.repository.RepMaxRepository;
import de.talnebex.axworkouts.model.Series;

import java.util.List;

public class ExerciseLibraryViewModel extends ViewModel {

    private RepMaxRepository seriesRepository;

    /**
     * Package-private, so code outside the package builds it through
     * ExerciseLibraryViewModelFactory.
     */
    ExerciseLibraryViewModel(RepMaxRepository seriesRepository) {
        this.seriesRepository = seriesRepository;
    }

    /**
     * The Series list from RepMaxRepository, passed through unchanged.
     */
    public LiveData<List<Series>> getAllSeries() {
        return seriesRepository.getAllSeries();
    }
}
