/*
 * Declares one observable query that returns every Series as LiveData.
 */
package de.talnebex.axworkouts.data.room.dao;

import androidx.lifecycle.LiveData;

import de.talnebex.axworkouts.model.Series;

import java.util.List;

public interface SeriesDao {
    LiveData<List<Series>> getAllSeries();
}
