/*
 * Serves every Series row as LiveData. The Callable given to the invalidation tracker reruns
 * SELECT * FROM Series whenever the Series table changes. It builds one Series per row through
 * setters, from the id and name columns. Each getAllSeries call creates its own statement, which
 * is released when that Callable is garbage-collected.
 */
package de.talnebex.axworkouts.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.talnebex.axworkouts.model.Series;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SeriesDao_Impl implements SeriesDao {
  private final RoomDatabase __db;

  public SeriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<Series>> getAllSeries() {
    final String _sql = "SELECT * FROM Series";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Series"}, false, new Callable<List<Series>>() {
      @Override
      public List<Series> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // Capacity is the row count; an empty table yields an empty list, not null.
          final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Series _item;
            _item = new Series();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released here and not after each call, because every rerun reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
