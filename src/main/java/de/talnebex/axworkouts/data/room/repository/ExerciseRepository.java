/*
 * Reads all library exercises from the library exercise DAO as LiveData and writes single edits
 * back off the main thread. updateExercise hands the exercise to a fresh UpdateExerciseTask, whose
 * doInBackground runs the DAO update on an AsyncTask worker.
 */
package de.talnebex.axworkouts.data.room.repository;

import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import de.talnebex.axworkouts.database.DatabaseLoader;
import de.talnebex.axworkouts.model.Exercise;
import de.talnebex.axworkouts.data.room.dao.LibraryExerciseDao;

import java.util.List;

public final class ExerciseRepository {
    private final LibraryExerciseDao exerciseDao;

    public ExerciseRepository (DatabaseLoader databaseAccess) {
        LibraryExerciseDao exerciseDao = databaseAccess.getDatabase().getLibraryExerciseDao();
        this.exerciseDao = exerciseDao;
    }

    public final LiveData<List<Exercise>> getExercises() {
        return exerciseDao.getAllLibraryExercises();
    }

    public final void updateExercise(Exercise exercise) {
        // An AsyncTask instance can execute only once, so each call builds a new task.
        UpdateExerciseTask task = new UpdateExerciseTask(exerciseDao);
        task.execute(exercise);
    }

    public static final class UpdateExerciseTask extends AsyncTask<Exercise, Void, Integer> {

        private final LibraryExerciseDao exerciseDao;

        public UpdateExerciseTask(LibraryExerciseDao lExerciseDao) {
            super();
            this.exerciseDao = lExerciseDao;
        }

        @Override
        protected Integer doInBackground(Exercise... exercise) {
            for (Exercise element : exercise) {
                // Null entries in the varargs array are skipped rather than passed to the DAO.
                if (element != null) {
                    this.exerciseDao.updateLibraryExercise(element);
                }
            }
            // No onPostExecute is overridden, so this value is not read.
            return 0;
        }
    }
}
