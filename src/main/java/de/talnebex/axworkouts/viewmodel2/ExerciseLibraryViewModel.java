package de.talnebex.axworkouts.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import de.talnebex.axworkouts.data.room.repository.RepMaxRepository;
import de.talnebex.axworkouts.model.Series;

import java.util.List;

public class ExerciseLibraryViewModel extends ViewModel {

    private RepMaxRepository libraryRepository;

    /**
     * Package-private, so instances come from ExerciseLibraryViewModelFactory.newInstance.
     */
    ExerciseLibraryViewModel(RepMaxRepository libraryRepository) {
        this.libraryRepository = libraryRepository;
    }

    /**
     * The library is the Series list from RepMaxRepository, passed through unchanged.
     */
    public LiveData<List<Series>> getLibrary() {
        return libraryRepository.getRepMaxes();
    }
}
