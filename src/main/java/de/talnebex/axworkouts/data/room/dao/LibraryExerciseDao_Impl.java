/*
 * Reads and updates rows of the L_Exercise table as Exercise objects. getAllLibraryExercises
 * returns LiveData that reruns its SELECT whenever L_Exercise changes, mapping the LE_ columns
 * into Exercise constructor arguments. updateLibraryExercise writes one Exercise back through an
 * update adapter built once in the constructor. The write runs inside a transaction that commits
 * only if the update does not throw.
 */
package de.talnebex.axworkouts.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.talnebex.axworkouts.model.Exercise;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LibraryExerciseDao_Impl implements LibraryExerciseDao {
  private final RoomDatabase __db;

  private final EntityDeletionOrUpdateAdapter<Exercise> __updateAdapterOfExercise;

  public LibraryExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds six parameters: the five columns in SET order, then the id again for the WHERE clause.
    // The row is therefore found by its own id, and the id is rewritten unchanged. When no row has
    // that id, nothing changes.
    this.__updateAdapterOfExercise = new EntityDeletionOrUpdateAdapter<Exercise>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `L_Exercise` SET `LE_id` = ?,`LE_name` = ?,`LE_description` = ?,`LE_videoFile` = ?,`LE_oneRepMax` = ? WHERE `LE_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Exercise value) {
        stmt.bindLong(1, value.getId());
        // Null strings are bound as SQL NULL, so a field cleared in the object is also cleared in
        // the row.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getVideoFile() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoFile());
        }
        if (value.getOneRepMax() == null) {
          stmt.bindNull(5);
        } else {
          // The Float one-rep max is widened to double for binding, while null is bound as NULL.
          stmt.bindDouble(5, value.getOneRepMax());
        }
        stmt.bindLong(6, value.getId());
      }
    };
  }

  @Override
  public LiveData<List<Exercise>> getAllLibraryExercises() {
    final String _sql = "SELECT * FROM L_Exercise";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns the argument-free SELECT each time L_Exercise changes; the statement is released only
    // when the Callable is garbage-collected.
    return __db.getInvalidationTracker().createLiveData(new String[]{"L_Exercise"}, false, new Callable<List<Exercise>>() {
      @Override
      public List<Exercise> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "LE_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "LE_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "LE_description");
          final int _cursorIndexOfVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "LE_videoFile");
          final int _cursorIndexOfOneRepMax = CursorUtil.getColumnIndexOrThrow(_cursor, "LE_oneRepMax");
          // Capacity is the row count; an empty table yields an empty list, not null.
          final List<Exercise> _result = new ArrayList<Exercise>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Exercise _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpVideoFile;
            _tmpVideoFile = _cursor.getString(_cursorIndexOfVideoFile);
            final Float _tmpOneRepMax;
            // A NULL one-rep max is kept as null rather than read as a float.
            if (_cursor.isNull(_cursorIndexOfOneRepMax)) {
              _tmpOneRepMax = null;
            } else {
              _tmpOneRepMax = _cursor.getFloat(_cursorIndexOfOneRepMax);
            }
            _item = new Exercise(_tmpId,_tmpName,_tmpDescription,_tmpVideoFile,_tmpOneRepMax);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void updateLibraryExercise(Exercise exercise) {
    __db.assertNotSuspendingTransaction();
    // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the update
    // back. Because of UPDATE OR ABORT, a constraint conflict fails the statement instead of being
    // resolved.
    __db.beginTransaction();
    try {
      __updateAdapterOfExercise.handle(exercise);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
