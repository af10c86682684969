package de.talnebex.axworkouts.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.j;
import androidx.room.m;
import androidx.room.t.b_2;
import androidx.room.t.c_2;

import b.p.a.f_2;

import de.talnebex.axworkouts.model.Exercise;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LibraryExerciseDao_Impl implements LibraryExerciseDao {
  private final j __db;

  private final androidx.room.b_2<Exercise> __updateAdapterOfExercise;

  public LibraryExerciseDao_Impl(j __db) {
    this.__db = __db;
    new androidx.room.c_2<Exercise>(__db) {
      @Override
      public String d() {
        return "INSERT OR ABORT INTO `L_Exercise` (`LE_id`,`LE_name`,`LE_description`,`LE_videoFile`,`LE_oneRepMax`) VALUES (?,?,?,?,?)";
      }
    };
    // The id fills both SET LE_id and the WHERE key, so this update never changes an exercise's
    // id.
    this.__updateAdapterOfExercise = new androidx.room.b_2<Exercise>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `L_Exercise` SET `LE_id` = ?,`LE_name` = ?,`LE_description` = ?,`LE_videoFile` = ?,`LE_oneRepMax` = ? WHERE `LE_id` = ?";
      }

      @Override
      public void g(f_2 stmt, Exercise value) {
        stmt.n(1, value.getId());
        // Nullable fields take a separate branch when null, so they are stored as SQL NULL.
        if (value.getName() == null) {
          stmt.i(2);
        } else {
          stmt.e(2, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.i(3);
        } else {
          stmt.e(3, value.getDescription());
        }
        if (value.getVideoFile() == null) {
          stmt.i(4);
        } else {
          stmt.e(4, value.getVideoFile());
        }
        if (value.getOneRepMax() == null) {
          stmt.i(5);
        } else {
          stmt.j(5, value.getOneRepMax());
        }
        // Placeholder 6 is the WHERE key. If no row has this id, nothing is updated and no error
        // is raised.
        stmt.n(6, value.getId());
      }
    };
  }

  @Override
  public LiveData<List<Exercise>> getAllLibraryExercises() {
    // Returns the whole table in no defined order; an empty table gives an empty list.
    final String _sql = "SELECT * FROM L_Exercise";
    final m _statement = m.s(_sql, 0);
    return __db.i().d(new String[]{"L_Exercise"}, false, new Callable<List<Exercise>>() {
      @Override
      public List<Exercise> call() {
        final Cursor _cursor = c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfId = b_2.c(_cursor, "LE_id");
          final int _cursorIndexOfName = b_2.c(_cursor, "LE_name");
          final int _cursorIndexOfDescription = b_2.c(_cursor, "LE_description");
          final int _cursorIndexOfVideoFile = b_2.c(_cursor, "LE_videoFile");
          final int _cursorIndexOfOneRepMax = b_2.c(_cursor, "LE_oneRepMax");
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
            // oneRepMax is nullable: NULL stays null rather than becoming 0.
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
        _statement.v();
      }
    });
  }

  @Override
  public void updateLibraryExercise(Exercise exercise) {
    __db.b();
    __db.c();
    try {
      __updateAdapterOfExercise.h(exercise);
      __db.s();
    } finally {
      __db.g();
    }
  }
}
