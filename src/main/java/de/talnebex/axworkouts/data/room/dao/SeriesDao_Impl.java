package de.talnebex.axworkouts.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.j;
import androidx.room.m;
import androidx.room.t.b_2;
import androidx.room.t.c_2;

import de.talnebex.axworkouts.model.Series;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SeriesDao_Impl implements SeriesDao {
  private final j __db;

  public SeriesDao_Impl(j __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<List<Series>> getAllSeries() {
    final String _sql = "SELECT * FROM Series";
    final m _statement = m.s(_sql, 0);
    return __db.i().d(new String[]{"Series"}, false, new Callable<List<Series>>() {
      @Override
      public List<Series> call() {
        final Cursor _cursor = c_2.b(__db, _statement, false);
        try {
          final int _cursorIndexOfId = b_2.c(_cursor, "id");
          final int _cursorIndexOfName = b_2.c(_cursor, "name");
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

      @Override
      protected void finalize() {
        _statement.v();
      }
    });
  }
}
