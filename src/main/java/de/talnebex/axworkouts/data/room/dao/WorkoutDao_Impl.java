/*
 * Reads workout rows into ProgressRecord objects, either the workouts of one series as a list or a
 * single workout by id, each as LiveData. Each method binds its id argument into a statement once.
 * It then hands the invalidation tracker a Callable that reruns the SELECT whenever the workout
 * table changes. Both mappers write the same columns to the same setters: id to count, name to
 * label, seriesId to spare, flowAvailable to enabled and tip to note.
 */
package de.talnebex.axworkouts.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.talnebex.axworkouts.model.ProgressRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkoutDao_Impl implements WorkoutDao {
  private final RoomDatabase __db;

  public WorkoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Yields only the first matching row, or null when no workout has workoutId, so observers must
  // handle a null value.
  @Override
  public LiveData<ProgressRecord> getWorkoutById(final int workoutId) {
    final String _sql = "SELECT * FROM WORKOUT WHERE id =:workoutId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workoutId);
    // Reruns whenever the WORKOUT table changes; the bound workoutId stays the same across reruns.
    return __db.getInvalidationTracker().createLiveData(new String[]{"WORKOUT"}, false, new Callable<ProgressRecord>() {
      @Override
      public ProgressRecord call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSpare = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "flowAvailable");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
          final ProgressRecord _result;
          // moveToFirst returns false on an empty result, which selects the null branch.
          if(_cursor.moveToFirst()) {
            _result = new ProgressRecord();
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfId);
            _result.setCount(_tmpCount);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfName);
            _result.setLabel(_tmpLabel);
            final int _tmpSpare;
            _tmpSpare = _cursor.getInt(_cursorIndexOfSpare);
            _result.setSpare(_tmpSpare);
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            // Any nonzero value counts as enabled, so 1 or 2 give true and 0 gives false.
            _tmpIsEnabled = _tmp != 0;
            _result.setEnabled(_tmpIsEnabled);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _result.setNote(_tmpNote);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement serves every rerun and is freed only when the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits all workouts whose seriesId matches. The query has no ORDER BY, so the list follows
  // whatever order SQLite returns. An unknown series gives an empty list rather than null.
  @Override
  public LiveData<List<ProgressRecord>> getWorkoutsBySeriesId(final int seriesId) {
    final String _sql = "SELECT * FROM Workout WHERE seriesId = :seriesId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, seriesId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Workout"}, false, new Callable<List<ProgressRecord>>() {
      @Override
      public List<ProgressRecord> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSpare = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "flowAvailable");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "tip");
          // Capacity is the row count of this run, one ProgressRecord per row.
          final List<ProgressRecord> _result = new ArrayList<ProgressRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProgressRecord _item;
            _item = new ProgressRecord();
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfId);
            _item.setCount(_tmpCount);
            final String _tmpLabel;
            _tmpLabel = _cursor.getString(_cursorIndexOfName);
            _item.setLabel(_tmpLabel);
            final int _tmpSpare;
            _tmpSpare = _cursor.getInt(_cursorIndexOfSpare);
            _item.setSpare(_tmpSpare);
            final boolean _tmpIsEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            // Uses the same nonzero test as the single-workout query, so both methods agree on
            // enabled.
            _tmpIsEnabled = _tmp != 0;
            _item.setEnabled(_tmpIsEnabled);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            _item.setNote(_tmpNote);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in the other query, the shared statement is released only when this Callable is
      // garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
