/*
 * Supplies the concrete Room database for the five tables Series, Workout, Exercise, L_Exercise
 * and ExerciseFlow at schema version 15, and lazily builds one DAO of each kind bound to itself.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks run when the SQLite file is
 * created, opened, migrated or checked against the expected schema. onOpen stores the live handle
 * in mDatabase, turns on foreign keys and starts invalidation tracking before any registered
 * callback sees the database. clearAllTables empties every table in one transaction and then
 * compacts the file. The four DAO getters share the instance lock.
 */
package de.talnebex.axworkouts.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import de.talnebex.axworkouts.data.room.dao.ExerciseDao;
import de.talnebex.axworkouts.data.room.dao.ExerciseDao_Impl;
import de.talnebex.axworkouts.data.room.dao.LibraryExerciseDao;
import de.talnebex.axworkouts.data.room.dao.LibraryExerciseDao_Impl;
import de.talnebex.axworkouts.data.room.dao.SeriesDao;
import de.talnebex.axworkouts.data.room.dao.SeriesDao_Impl;
import de.talnebex.axworkouts.data.room.dao.WorkoutDao;
import de.talnebex.axworkouts.data.room.dao.WorkoutDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AXWorkoutsDatabase_Impl extends AXWorkoutsDatabase {
    /**
     * Each DAO is created at most once per database object; volatile lets the unlocked first check
     * in a getter see a DAO that another thread published inside the synchronized block.
     */
    private volatile ExerciseDao _exerciseDao;
    private volatile LibraryExerciseDao _libraryExerciseDao;
    private volatile SeriesDao _seriesDao;
    private volatile WorkoutDao _workoutDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps stay empty and the tracker watches only
        // the five named tables; a table added to the schema has to be listed here as well, or
        // writes to it notify no observer.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, new String[]{"Series", "Workout", "Exercise", "L_Exercise", "ExerciseFlow"});
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 15 is the same value AXWorkoutsDatabase.getInstance demands from the preference.
        // The first hash passed after the delegate is the one createAllTables writes into
        // room_master_table, and RoomOpenHelper compares the stored and expected values on open to
        // detect a file built from a different schema.
        SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS keeps each statement harmless when the table is already present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Series` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Workout` (`id` INTEGER NOT NULL, `name` TEXT, `seriesId` INTEGER NOT NULL, `flowAvailable` INTEGER NOT NULL, `tip` TEXT, PRIMARY KEY(`id`))");
                // Exercise points to a library entry through lexerciseId and to a parent Exercise
                // through parentId, so exercises can nest as a tree. Both columns are nullable, so
                // a top-level exercise or one with no library entry stores NULL. With NO ACTION,
                // deleting a referenced row fails while foreign keys are enforced instead of
                // cascading.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Exercise` (`info` TEXT, `id` INTEGER NOT NULL, `name` TEXT NOT NULL, `orderIndex` INTEGER NOT NULL, `parentId` INTEGER, `workoutId` INTEGER NOT NULL, `lexerciseId` INTEGER, `instruction` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`lexerciseId`) REFERENCES `L_Exercise`(`LE_id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`parentId`) REFERENCES `Exercise`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `L_Exercise` (`LE_id` INTEGER NOT NULL, `LE_name` TEXT NOT NULL, `LE_description` TEXT, `LE_videoFile` TEXT, `LE_oneRepMax` REAL, PRIMARY KEY(`LE_id`))");
                // Every ExerciseFlow row must name an existing Exercise once foreign keys are on;
                // reps and weight are stored as TEXT rather than numbers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ExerciseFlow` (`id` INTEGER NOT NULL, `sets` INTEGER NOT NULL, `reps` TEXT NOT NULL, `weight` TEXT NOT NULL, `type` INTEGER NOT NULL, `exerciseId` INTEGER NOT NULL, `orderIndex` INTEGER NOT NULL, `rest` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`exerciseId`) REFERENCES `Exercise`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 keeps a single row, which INSERT OR REPLACE overwrites, so the
                // table always holds exactly one identity hash.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9ed5c1dc94e7e2ad2c4fbe1a2c1fecde')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the five data tables but leaves room_master_table; RoomOpenHelper calls
                // this before createAllTables when it falls back to a destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `Series`");
                _db.execSQL("DROP TABLE IF EXISTS `Workout`");
                _db.execSQL("DROP TABLE IF EXISTS `Exercise`");
                _db.execSQL("DROP TABLE IF EXISTS `L_Exercise`");
                _db.execSQL("DROP TABLE IF EXISTS `ExerciseFlow`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the RoomDatabase.Callback objects registered on the builder and
                // may be null; the builder in AXWorkoutsDatabase.getInstance registers none.
                if (AXWorkoutsDatabase_Impl.this.mCallbacks != null) {
                    int _size = AXWorkoutsDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) AXWorkoutsDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored first so that the tracker set up below and any callback
                // work against this open connection.
                AXWorkoutsDatabase_Impl.this.mDatabase = _db;
                // SQLite keeps foreign key enforcement off per connection, so it is switched on at
                // every open; without it the REFERENCES clauses in createAllTables would be
                // ignored.
                _db.execSQL("PRAGMA foreign_keys = ON");
                AXWorkoutsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AXWorkoutsDatabase_Impl.this.mCallbacks != null) {
                    int _size = AXWorkoutsDatabase_Impl.this.mCallbacks.size();

                    for (int _i = 0; _i < _size; ++_i) {
                        ((RoomDatabase.Callback) AXWorkoutsDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }

            }

            @Override
            @SuppressWarnings("RestrictTo")
            public void onPreMigrate(SupportSQLiteDatabase _db) {

            }

            @Override
            @SuppressWarnings("RestrictTo")
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS sync triggers left behind after a migration; this schema
                // declares no FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            @SuppressWarnings("RestrictTo")
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table's expected TableInfo is compared with the one read from the file, in
                // the order Series, Workout, Exercise, L_Exercise, ExerciseFlow, and the first
                // mismatch returns a failure whose message shows both versions. In each Column the
                // boolean means NOT NULL, the next int is the 1-based primary-key position (0 for
                // non-key columns), the default is null, and the final 1 marks a column taken from
                // an entity.
                HashMap<String, TableInfo.Column> _columnsSeries = new HashMap(2);
                _columnsSeries.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                _columnsSeries.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSeries = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSeries = new HashSet<>(0);
                TableInfo _infoSeries = new TableInfo("Series", _columnsSeries, _foreignKeysSeries, _indicesSeries);
                TableInfo _existingSeries = TableInfo.read(_db, "Series");
                if (!_infoSeries.equals(_existingSeries)) {
                    return new RoomOpenHelper.ValidationResult(false, "Series(de.talnebex.axworkouts.data.model.Series).\n Expected:\n" + _infoSeries + "\n" + " Found:\n" + _existingSeries);
                } else {
                    HashMap<String, TableInfo.Column> _columnsWorkout = new HashMap(5);
                    _columnsWorkout.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                    _columnsWorkout.put("name", new TableInfo.Column("name", "TEXT", false, 0, (String) null, 1));
                    _columnsWorkout.put("seriesId", new TableInfo.Column("seriesId", "INTEGER", true, 0, (String) null, 1));
                    _columnsWorkout.put("flowAvailable", new TableInfo.Column("flowAvailable", "INTEGER", true, 0, (String) null, 1));
                    _columnsWorkout.put("tip", new TableInfo.Column("tip", "TEXT", false, 0, (String) null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysWorkout = new HashSet(0);
                    HashSet<TableInfo.Index> _indicesWorkout = new HashSet(0);
                    TableInfo _infoWorkout = new TableInfo("Workout", _columnsWorkout, _foreignKeysWorkout, _indicesWorkout);
                    TableInfo _existingWorkout = TableInfo.read(_db, "Workout");
                    if (!_infoWorkout.equals(_existingWorkout)) {
                        return new RoomOpenHelper.ValidationResult(false, "Workout(de.talnebex.axworkouts.data.model.Workout).\n Expected:\n" + _infoWorkout + "\n" + " Found:\n" + _existingWorkout);
                    } else {
                        HashMap<String, TableInfo.Column> _columnsExercise = new HashMap(8);
                        _columnsExercise.put("info", new TableInfo.Column("info", "TEXT", false, 0, (String) null, 1));
                        _columnsExercise.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                        _columnsExercise.put("name", new TableInfo.Column("name", "TEXT", true, 0, (String) null, 1));
                        _columnsExercise.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, (String) null, 1));
                        _columnsExercise.put("parentId", new TableInfo.Column("parentId", "INTEGER", false, 0, (String) null, 1));
                        _columnsExercise.put("workoutId", new TableInfo.Column("workoutId", "INTEGER", true, 0, (String) null, 1));
                        _columnsExercise.put("lexerciseId", new TableInfo.Column("lexerciseId", "INTEGER", false, 0, (String) null, 1));
                        _columnsExercise.put("instruction", new TableInfo.Column("instruction", "TEXT", false, 0, (String) null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysExercise = new HashSet(2);
                        // Foreign keys must match in target table, update and delete actions, and
                        // column pairs; because they sit in a set, their order does not matter,
                        // and likewise for the column map.
                        _foreignKeysExercise.add(new TableInfo.ForeignKey("L_Exercise", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"lexerciseId"}), Arrays.asList(new String[]{"LE_id"})));
                        _foreignKeysExercise.add(new TableInfo.ForeignKey("Exercise", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"parentId"}), Arrays.asList(new String[]{"id"})));
                        HashSet<TableInfo.Index> _indicesExercise = new HashSet(0);
                        TableInfo _infoExercise = new TableInfo("Exercise", _columnsExercise, _foreignKeysExercise, _indicesExercise);
                        TableInfo _existingExercise = TableInfo.read(_db, "Exercise");
                        if (!_infoExercise.equals(_existingExercise)) {
                            return new RoomOpenHelper.ValidationResult(false, "Exercise(de.talnebex.axworkouts.data.model.Exercise).\n Expected:\n" + _infoExercise + "\n" + " Found:\n" + _existingExercise);
                        } else {
                            HashMap<String, TableInfo.Column> _columnsLExercise = new HashMap(5);
                            _columnsLExercise.put("LE_id", new TableInfo.Column("LE_id", "INTEGER", true, 1, (String) null, 1));
                            _columnsLExercise.put("LE_name", new TableInfo.Column("LE_name", "TEXT", true, 0, (String) null, 1));
                            _columnsLExercise.put("LE_description", new TableInfo.Column("LE_description", "TEXT", false, 0, (String) null, 1));
                            _columnsLExercise.put("LE_videoFile", new TableInfo.Column("LE_videoFile", "TEXT", false, 0, (String) null, 1));
                            _columnsLExercise.put("LE_oneRepMax", new TableInfo.Column("LE_oneRepMax", "REAL", false, 0, (String) null, 1));
                            HashSet<TableInfo.ForeignKey> _foreignKeysLExercise = new HashSet(0);
                            HashSet<TableInfo.Index> _indicesLExercise = new HashSet(0);
                            TableInfo _infoLExercise = new TableInfo("L_Exercise", _columnsLExercise, _foreignKeysLExercise, _indicesLExercise);
                            TableInfo _existingLExercise = TableInfo.read(_db, "L_Exercise");
                            if (!_infoLExercise.equals(_existingLExercise)) {
                                return new RoomOpenHelper.ValidationResult(false, "L_Exercise(de.talnebex.axworkouts.data.model.LExercise).\n Expected:\n" + _infoLExercise + "\n" + " Found:\n" + _existingLExercise);
                            } else {
                                HashMap<String, TableInfo.Column> _columnsExerciseFlow = new HashMap(8);
                                _columnsExerciseFlow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, (String) null, 1));
                                _columnsExerciseFlow.put("sets", new TableInfo.Column("sets", "INTEGER", true, 0, (String) null, 1));
                                _columnsExerciseFlow.put("reps", new TableInfo.Column("reps", "TEXT", true, 0, (String) null, 1));
                                _columnsExerciseFlow.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, (String) null, 1));
                                _columnsExerciseFlow.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String) null, 1));
                                _columnsExerciseFlow.put("exerciseId", new TableInfo.Column("exerciseId", "INTEGER", true, 0, (String) null, 1));
                                _columnsExerciseFlow.put("orderIndex", new TableInfo.Column("orderIndex", "INTEGER", true, 0, (String) null, 1));
                                _columnsExerciseFlow.put("rest", new TableInfo.Column("rest", "INTEGER", false, 0, (String) null, 1));
                                HashSet<TableInfo.ForeignKey> _foreignKeysExerciseFlow = new HashSet(1);
                                _foreignKeysExerciseFlow.add(new TableInfo.ForeignKey("Exercise", "NO ACTION", "NO ACTION", Arrays.asList(new String[]{"exerciseId"}), Arrays.asList(new String[]{"id"})));
                                HashSet<TableInfo.Index> _indicesExerciseFlow = new HashSet(0);
                                TableInfo _infoExerciseFlow = new TableInfo("ExerciseFlow", _columnsExerciseFlow, _foreignKeysExerciseFlow, _indicesExerciseFlow);
                                TableInfo _existingExerciseFlow = TableInfo.read(_db, "ExerciseFlow");
                                // Only when ExerciseFlow also matches does validation succeed,
                                // with no message.
                                return !_infoExerciseFlow.equals(_existingExerciseFlow) ? new RoomOpenHelper.ValidationResult(false, "ExerciseFlow(de.talnebex.axworkouts.data.model.ExerciseFlow).\n Expected:\n" + _infoExerciseFlow + "\n" + " Found:\n" + _existingExerciseFlow) : new RoomOpenHelper.ValidationResult(true, (String) null);
                            }
                        }
                    }
                }
            }
        }, "9ed5c1dc94e7e2ad2c4fbe1a2c1fecde", "3517654c170c25f0241fef8c0ddf4245");
        // The open helper comes from the configured factory and uses the builder's database name,
        // so the delegate above receives every create, open and migrate event for that file.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        _sqliteBuilder.name(configuration.name);
        _sqliteBuilder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfiguration = _sqliteBuilder.build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfiguration);
    }

    @Override
    public void clearAllTables() {
        // Clearing does blocking disk work, so calling it on the main thread throws.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Without deferral, deleting Exercise before ExerciseFlow would fail because flow rows
            // still reference it; checked at commit, every table is empty and no reference is
            // violated.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            _db.execSQL("DELETE FROM `Series`");
            _db.execSQL("DELETE FROM `Workout`");
            _db.execSQL("DELETE FROM `Exercise`");
            _db.execSQL("DELETE FROM `L_Exercise`");
            _db.execSQL("DELETE FROM `ExerciseFlow`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when a DELETE throws, and then rolls everything back
            // because setTransactionSuccessful was never reached.
            super.endTransaction();
            // A full WAL checkpoint writes the log back into the main file so that VACUUM can
            // shrink it; VACUUM cannot run inside a transaction, so it is skipped while an
            // enclosing one is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ExerciseDao getExerciseDao() {
        // Double-checked locking: the fast path reads the volatile field without a lock, and the
        // re-check inside the synchronized block means two racing threads still create only one
        // ExerciseDao_Impl.
        if (this._exerciseDao != null) {
            return this._exerciseDao;
        } else {
            synchronized (this) {
                if (this._exerciseDao == null) {
                    this._exerciseDao = new ExerciseDao_Impl(this);
                }

                return this._exerciseDao;
            }
        }
    }

    @Override
    public LibraryExerciseDao getLibraryExerciseDao() {
        // Same pattern as getExerciseDao, on the same instance lock, so only one DAO can be under
        // construction at a time.
        if (this._libraryExerciseDao != null) {
            return this._libraryExerciseDao;
        } else {
            synchronized (this) {
                if (this._libraryExerciseDao == null) {
                    this._libraryExerciseDao = new LibraryExerciseDao_Impl(this);
                }

                return this._libraryExerciseDao;
            }
        }
    }

    @Override
    public SeriesDao getSeriesDao() {
        // Once set, the field is never reset, so every caller gets the same SeriesDao_Impl for the
        // life of this database object.
        if (this._seriesDao != null) {
            return this._seriesDao;
        } else {
            synchronized (this) {
                if (this._seriesDao == null) {
                    this._seriesDao = new SeriesDao_Impl(this);
                }

                return this._seriesDao;
            }
        }
    }

    @Override
    public WorkoutDao getWorkoutDao() {
        // Same lazy creation; the WorkoutDao_Impl is bound to this database and shares its
        // connection and invalidation tracker.
        if (this._workoutDao != null) {
            return this._workoutDao;
        } else {
            synchronized (this) {
                if (this._workoutDao == null) {
                    this._workoutDao = new WorkoutDao_Impl(this);
                }

                return this._workoutDao;
            }
        }
    }
}
