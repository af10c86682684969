/*
 * Declares one query: the exercises of a workout, delivered as observable LiveData of ExerciseNode
 * lists.
 */
package de.talnebex.axworkouts.data.room.dao;

import androidx.lifecycle.LiveData;

import de.talnebex.axworkouts.exercise.ExerciseNode;

import java.util.List;

public interface ExerciseDao {
    LiveData<List<ExerciseNode>> getExercisesByWorkoutId(int workoutId);
}
