package de.talnebex.axworkouts.data.room.repository;

import androidx.lifecycle.LiveData;

import de.talnebex.axworkouts.database.DatabaseLoader;
import de.talnebex.axworkouts.model.Series;
import de.talnebex.axworkouts.data.room.dao.SeriesDao;

import java.util.List;

/**
 * Series are read from the series DAO. This class adds no filtering of its own.
 */
public class RepMaxRepository {

    private final SeriesDao seriesDao;

    /**
     * Package-private, so code outside this package builds it through RepMaxRepositoryFactory.
     */
    RepMaxRepository(DatabaseLoader databaseAccess) {
        this.seriesDao = databaseAccess.getDatabase().getSeriesDao();
    }

    public LiveData<List<Series>> getAllSeries() {
        return seriesDao.getAllSeries();
    }

}
