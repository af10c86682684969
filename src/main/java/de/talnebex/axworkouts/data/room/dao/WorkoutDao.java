/*
 * Declares two observable workout queries returning ProgressRecord values: all workouts of one
 * series, or one workout by id.
 */
package de.talnebex.axworkouts.data.room.dao;

import androidx.lifecycle.LiveData;

import de.talnebex.axworkouts.model.ProgressRecord;

import java.util.List;

public interface WorkoutDao {
    LiveData<List<ProgressRecord>> getWorkoutsBySeriesId(int seriesId);

    LiveData<ProgressRecord> getWorkoutById(int workoutId);
}
