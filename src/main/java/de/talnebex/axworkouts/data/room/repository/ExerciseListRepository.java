/*
 * Turns the DAO's flat exercise list for one workout into the top-level children of an
 * ExerciseNode tree, and publishes them again as LiveData each time the DAO's query emits.
 */
package de.talnebex.axworkouts.data.room.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import de.talnebex.axworkouts.database.DatabaseLoader;
import de.talnebex.axworkouts.exercise.ExerciseNode;
import de.talnebex.axworkouts.data.room.dao.ExerciseDao;

import java.util.List;

public class ExerciseListRepository {

    private ExerciseDao dao;

    ExerciseListRepository(DatabaseLoader databaseAccess) {
        this.dao = databaseAccess.getDatabase().getExerciseDao();
    }

    public LiveData<List<ExerciseNode>> loadExercises(int workoutId) {

        MediatorLiveData<List<ExerciseNode>> result = new MediatorLiveData<>();

        // The DAO source is observed only while the returned MediatorLiveData has active
        // observers.
        result.addSource(dao.getExercisesByWorkoutId(workoutId), exercises -> {
            result.setValue(new ExerciseNode(exercises).getChildren());
        });

        return result;
    }
}
