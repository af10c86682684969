/*
 * Declares reading all library exercises as LiveData and writing back changes to a single
 * Exercise.
 */
package de.talnebex.axworkouts.data.room.dao;

import androidx.lifecycle.LiveData;

import de.talnebex.axworkouts.model.Exercise;

import java.util.List;

public interface LibraryExerciseDao {
    LiveData<List<Exercise>> getAllLibraryExercises();

    void updateLibraryExercise(Exercise exercise);
}
