package de.talnebex.axworkouts.data.room.repository;

import androidx.lifecycle.LiveData;

import de.talnebex.axworkouts.database.DatabaseLoader;
import de.talnebex.axworkouts.model.Series;
import de.talnebex.axworkouts.data.room.dao.SeriesDao;

import java.util.List;

/**
 * Rep maxes are read from the series DAO. This class adds no filtering of its own.
 */
public class RepMaxRepository {

    private final SeriesDao repMaxDao;

    /**
     * Package-private, so code outside this package builds it through RepMaxRepositoryFactory.
     */
    RepMaxRepository(DatabaseLoader databaseAccess) {
        this.repMaxDao = databaseAccess.getDatabase().getFlowDao();
    }

    public LiveData<List<Series>> getRepMaxes() {
        return repMaxDao.getAllSeries();
    }

}
