/*
 * Loads the exercises of one workout as LiveData, each paired with its optional library entry and
 * its list of tracked sets. getExercisesByWorkoutId joins EXERCISE with L_Exercise inside a
 * Callable that Room's invalidation tracker reruns whenever ExerciseFlow, EXERCISE or L_Exercise
 * change. Each run walks the cursor twice. The first pass collects exercise ids into a
 * LongSparseArray of empty lists, which __fetchRelationshipExerciseFlowAsTrackedWorkoutSet then
 * fills from ExerciseFlow. The second pass builds one ExerciseNode per row. The database and the
 * converter that decodes the set type column are the only state the methods share.
 */
package de.talnebex.axworkouts.data.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.collection.LongSparseArray;

import de.talnebex.axworkouts.data.room.converter.ExerciseTypeConverter;
import de.talnebex.axworkouts.exercise.ExerciseNode;
import de.talnebex.axworkouts.exercise.TrackedWorkoutSet;
import de.talnebex.axworkouts.model.Exercise;
import de.talnebex.axworkouts.model.SetType;
import de.talnebex.axworkouts.model.Workout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExerciseDao_Impl implements ExerciseDao {
  private final RoomDatabase __db;

  // One converter instance serves every row of every fetch, turning the integer type column into a
  // SetType.
  private final ExerciseTypeConverter __exerciseTypeConverter = new ExerciseTypeConverter();

  public ExerciseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Fills the caller's lists in _map, keyed by exercise id, with ExerciseFlow rows whose
  // exerciseId matches a key. It only appends and returns nothing, so a key without matching rows
  // keeps an empty list. Exceptions from the query or the type converter propagate to the caller.
  private void __fetchRelationshipExerciseFlowAsTrackedWorkoutSet(
      final LongSparseArray<ArrayList<TrackedWorkoutSet>> _map) throws Exception {
    // No keys means there is no IN list to build, so nothing is queried.
    if (_map.isEmpty()) {
      return;
    }
    // Split large key sets into chunks of 999 and fetch each chunk recursively.
    if (_map.size() > 999) {
      // The chunk maps hold the same ArrayList objects as _map, so rows appended during a chunk
      // call land in the caller's lists. With 2,500 keys, the calls run on 999, 999 and then 502
      // keys.
      LongSparseArray<ArrayList<TrackedWorkoutSet>> _tmpInnerMap = new LongSparseArray<ArrayList<TrackedWorkoutSet>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          __fetchRelationshipExerciseFlowAsTrackedWorkoutSet(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TrackedWorkoutSet>>(999);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys that did not fill a whole chunk; this is skipped when the key
      // count is an exact multiple of 999.
      if (_tmpIndex > 0) {
        __fetchRelationshipExerciseFlowAsTrackedWorkoutSet(_tmpInnerMap);
      }
      // The chunked calls did all the work, so the single query below must not also run on the
      // full map.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`sets`,`reps`,`weight`,`type`,`exerciseId`,`orderIndex`,`rest` FROM `ExerciseFlow` WHERE `exerciseId` IN (");
    final int _inputSize = _map.size();
    // Adds one placeholder per key, so three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes start at 1, so key i goes to index i + 1, in the same order as the
    // placeholders.
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "exerciseId");
      // Without an exerciseId column no row can be matched to a list, so the lists are left as
      // they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSets = CursorUtil.getColumnIndexOrThrow(_cursor, "sets");
      final int _cursorIndexOfReps = CursorUtil.getColumnIndexOrThrow(_cursor, "reps");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfExerciseId = CursorUtil.getColumnIndexOrThrow(_cursor, "exerciseId");
      final int _cursorIndexOfSets_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
      final int _cursorIndexOfReps_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "rest");
      while (_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key has no list in the map are skipped rather than given a new list.
        final ArrayList<TrackedWorkoutSet> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final TrackedWorkoutSet _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpSets;
          _tmpSets = _cursor.getInt(_cursorIndexOfSets);
          final String _tmpReps;
          _tmpReps = _cursor.getString(_cursorIndexOfReps);
          final String _tmpWeight;
          _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
          final SetType _tmpType;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfType);
          // toExerciseType may throw; that ends the loop with the rows read so far already
          // appended, and the finally block still closes the cursor.
          _tmpType = __exerciseTypeConverter.toExerciseType(_tmp);
          final int _tmpExerciseId;
          _tmpExerciseId = _cursor.getInt(_cursorIndexOfExerciseId);
          final int _tmpSets_1;
          _tmpSets_1 = _cursor.getInt(_cursorIndexOfSets_1);
          final Integer _tmpReps_1;
          // A NULL rest is kept as null rather than read as an int.
          if (_cursor.isNull(_cursorIndexOfReps_1)) {
            _tmpReps_1 = null;
          } else {
            _tmpReps_1 = _cursor.getInt(_cursorIndexOfReps_1);
          }
          // The constructor receives, in order: id, sets, reps, weight, decoded type, exerciseId,
          // orderIndex and rest.
          _item_1 = new TrackedWorkoutSet(_tmpId,_tmpSets,_tmpReps,_tmpWeight,_tmpType,_tmpExerciseId,_tmpSets_1,_tmpReps_1);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The statement with workoutId bound is built once here and reused by every rerun of the
  // Callable, so each rerun sees the same workout.
  @Override
  public LiveData<List<ExerciseNode>> getExercisesByWorkoutId(final int workoutId) {
    // The LEFT JOIN keeps exercises that have no L_Exercise row; their LE_ columns come back NULL.
    // Sorting by orderIndex fixes the order of the returned list.
    final String _sql = "SELECT * FROM EXERCISE LEFT JOIN L_Exercise ON Exercise.lexerciseId = L_Exercise.LE_id WHERE workoutId = :workoutId ORDER BY orderIndex";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workoutId);
    // These table names tell the tracker when to rerun. ExerciseFlow is listed because the nested
    // set lists come from it, so editing a set also refreshes the observers. false means the query
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"ExerciseFlow","EXERCISE","L_Exercise"}, false, new Callable<List<ExerciseNode>>() {
      @Override
      public List<ExerciseNode> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, true);
        try {
          final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // By column, orderIndex feeds setSets, parentId feeds setTargetWeight, workoutId
          // feeds setRest, lexerciseId feeds setRpe and instruction feeds setImageFile.
          final int _cursorIndexOfSets = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
          final int _cursorIndexOfTargetWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfRest = CursorUtil.getColumnIndexOrThrow(_cursor, "workoutId");
          final int _cursorIndexOfRpe = CursorUtil.getColumnIndexOrThrow(_cursor, "lexerciseId");
          final int _cursorIndexOfImageFile = CursorUtil.getColumnIndexOrThrow(_cursor, "instruction");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "LE_id");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "LE_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "LE_description");
          final int _cursorIndexOfVideoFile = CursorUtil.getColumnIndexOrThrow(_cursor, "LE_videoFile");
          final int _cursorIndexOfOneRepMax = CursorUtil.getColumnIndexOrThrow(_cursor, "LE_oneRepMax");
          // First pass: one empty list per distinct exercise id. A repeated id reuses the list
          // already stored, so each id appears once in the map.
          final LongSparseArray<ArrayList<TrackedWorkoutSet>> _collectionSets = new LongSparseArray<ArrayList<TrackedWorkoutSet>>();
          while (_cursor.moveToNext()) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            ArrayList<TrackedWorkoutSet> _tmpRelation = _collectionSets.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<TrackedWorkoutSet>();
              _collectionSets.put(_tmpKey, _tmpRelation);
            }
          }
          // Rewinds to before the first row so that the second loop's first moveToNext lands on
          // row 0.
          _cursor.moveToPosition(-1);
          // Every list is filled before any ExerciseNode is built, so each node is handed its
          // complete set list.
          __fetchRelationshipExerciseFlowAsTrackedWorkoutSet(_collectionSets);
          // Capacity is the row count because the second pass adds exactly one ExerciseNode per
          // joined row.
          final List<ExerciseNode> _result = new ArrayList<ExerciseNode>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Exercise _item;
            final boolean _tmpIsNull;
            // All five LE_ columns being NULL means the LEFT JOIN found no library row, so info
            // becomes null instead of an Exercise built from NULLs.
            _tmpIsNull = _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfVideoFile) && _cursor.isNull(_cursorIndexOfOneRepMax);
            if (_tmpIsNull) {
              _item = null;
            } else {
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId_1);
              final String _tmpName;
              _tmpName = _cursor.getString(_cursorIndexOfName_1);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpVideoFile;
              _tmpVideoFile = _cursor.getString(_cursorIndexOfVideoFile);
              final Float _tmpOneRepMax;
              // A NULL one-rep max stays null rather than being read as a float.
              if (_cursor.isNull(_cursorIndexOfOneRepMax)) {
                _tmpOneRepMax = null;
              } else {
                _tmpOneRepMax = _cursor.getFloat(_cursorIndexOfOneRepMax);
              }
              _item = new Exercise(_tmpId,_tmpName,_tmpDescription,_tmpVideoFile,_tmpOneRepMax);
            }
            // The first pass put every id into the map, so this lookup finds a list; the empty
            // fallback only guarantees that setSets2 never receives null. Rows that share an id
            // also share one list object.
            ArrayList<TrackedWorkoutSet> _exerciseFlowCollection = null;
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _exerciseFlowCollection = _collectionSets.get(_tmpKey_1);
            if (_exerciseFlowCollection == null) {
              _exerciseFlowCollection = new ArrayList<TrackedWorkoutSet>();
            }
            final ExerciseNode _item_1;
            _item_1 = new ExerciseNode();
            final String _tmpNotes;
            _tmpNotes = _cursor.getString(_cursorIndexOfInfo);
            _item_1.setNotes(_tmpNotes);
            final int _tmpId_1;
            _tmpId_1 = _cursor.getInt(_cursorIndexOfId);
            _item_1.setId(_tmpId_1);
            final String _tmpName_1;
            _tmpName_1 = _cursor.getString(_cursorIndexOfName);
            _item_1.setName(_tmpName_1);
            final int _tmpSets;
            _tmpSets = _cursor.getInt(_cursorIndexOfSets);
            _item_1.setSets(_tmpSets);
            final Integer _tmpTargetWeight;
            // A NULL parentId becomes a null Integer rather than 0.
            if (_cursor.isNull(_cursorIndexOfTargetWeight)) {
              _tmpTargetWeight = null;
            } else {
              _tmpTargetWeight = _cursor.getInt(_cursorIndexOfTargetWeight);
            }
            _item_1.setTargetWeight(_tmpTargetWeight);
            final int _tmpRest;
            _tmpRest = _cursor.getInt(_cursorIndexOfRest);
            _item_1.setRest(_tmpRest);
            final Integer _tmpRpe;
            if (_cursor.isNull(_cursorIndexOfRpe)) {
              _tmpRpe = null;
            } else {
              _tmpRpe = _cursor.getInt(_cursorIndexOfRpe);
            }
            _item_1.setRpe(_tmpRpe);
            final String _tmpImageFile;
            _tmpImageFile = _cursor.getString(_cursorIndexOfImageFile);
            _item_1.setImageFile(_tmpImageFile);
            // The joined library Exercise, or null when there was none, is attached together with
            // the filled set list.
            _item_1.setInfo(_item);
            _item_1.setSets2(_exerciseFlowCollection);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every rerun of call reuses the statement, so it is released only when this Callable is
      // garbage-collected, not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
