/*
 * Passes ProgressRecord queries from the workout DAO straight through as LiveData, either the list
 * for one series id or a single record by id.
 */
package de.talnebex.axworkouts.data.room.repository;

import androidx.lifecycle.LiveData;

import de.talnebex.axworkouts.database.DatabaseLoader;
import de.talnebex.axworkouts.model.ProgressRecord;
import de.talnebex.axworkouts.data.room.dao.WorkoutDao;

import java.util.List;

public class LadderRepository {

    private final WorkoutDao workoutDao;

    /**
     * Package-private, so instances come from LadderRepositoryFactory in this package.
     */
    LadderRepository(DatabaseLoader databaseAccess) {
        this.workoutDao = databaseAccess.getDatabase().getWorkoutDao();
    }

    public LiveData<List<ProgressRecord>> getWorkoutsBySeriesId(int seriesId) {
        return workoutDao.getWorkoutsBySeriesId(seriesId);
    }

    public LiveData<ProgressRecord> getWorkoutById(int id) {
        return workoutDao.getWorkoutById(id);
    }

}
