/*
 * Gives the app one lazily built Room database and its four DAO accessors, but only once a stored
 * preference says the schema has reached version 15. getInstance checks that preference on every
 * call, then builds the instance once under the class lock and returns the same object afterwards.
 */
package de.talnebex.axworkouts.data.room;

import android.preference.PreferenceManager;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import de.talnebex.axworkouts.AXWorkouts;
import de.talnebex.axworkouts.data.room.dao.ExerciseDao;
import de.talnebex.axworkouts.data.room.dao.LibraryExerciseDao;
import de.talnebex.axworkouts.data.room.dao.SeriesDao;
import de.talnebex.axworkouts.data.room.dao.WorkoutDao;

public abstract class AXWorkoutsDatabase extends RoomDatabase {
   public static final String DATABASE_NAME = "db_axworkout.db";

   private static AXWorkoutsDatabase instance;

   public static synchronized AXWorkoutsDatabase getInstance() {
      int dbVersion = PreferenceManager.getDefaultSharedPreferences(AXWorkouts.getInstance()).getInt("databaseVersion", 0);
      // Any stored value other than 15 throws instead of opening the database, including the
      // default 0 when the key was never written.
      if (dbVersion != 15) {
         throw new RuntimeException("Database accessed but has never been updated!");
      } else {
         if (instance == null) {
            instance = (AXWorkoutsDatabase) Room.databaseBuilder(AXWorkouts.getInstance(), AXWorkoutsDatabase.class, "db_axworkout.db").build();
         }

         return instance;
      }
   }

   public abstract ExerciseDao getExerciseDao();

   public abstract LibraryExerciseDao getLibraryExerciseDao();

   public abstract SeriesDao getSeriesDao();

   public abstract WorkoutDao getWorkoutDao();
}
