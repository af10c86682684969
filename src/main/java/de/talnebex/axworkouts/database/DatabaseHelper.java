/*
 * Opens the app's SQLite file at schema version 15 and records in upgradeState what the open
 * found: a new file, an outdated one, or one ready to use. A version kept in preferences can also
 * force the upgrade path. saveOneRepMax and restoreOneRepMax carry each exercise's one-rep max
 * across a file replacement, and setDatabaseVersion stamps the new file.
 */
package de.talnebex.axworkouts.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;
import android.util.SparseArray;

import de.talnebex.axworkouts.AXWorkouts;
import de.talnebex.axworkouts.data.room.AXWorkoutsDatabase;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public static final int STATE_UNINITIALIZED = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_CREATE = 2;
    public static final int STATE_UPGRADE = 3;

    /**
     * Set by the open callbacks; onOpen promotes it to STATE_INITIALIZED only when neither
     * onCreate nor onUpgrade ran first.
     */
    private int upgradeState;
    /**
     * After onUpgrade this holds the old version, not 15; DatabaseUpdateTask passes it to the save
     * and restore methods.
     */
    private int targetVersion;

    /**
     * Keyed by LE_id; filled by saveOneRepMax and read back by restoreOneRepMax on the same helper
     * instance.
     */
    private final SparseArray<Double> oneRepMaxByExercise = new SparseArray<Double>();

    public DatabaseHelper(Context context) {
        // When the file is first opened, SQLiteOpenHelper compares 15 with its stored version and
        // calls onCreate for a new file or onUpgrade for a lower version.
        super(context, AXWorkoutsDatabase.DATABASE_NAME, null, 15);

        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public final int getUpgradeState() {
        return this.upgradeState;
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        try {
            this.upgradeState = DatabaseHelper.STATE_CREATE;
        } catch (NotImplementedError e) {
            throw new NotImplementedError("Database should already be present and updated. " +
                    "Did you choose the right constructor?");
        }
    }

    @Override
    public void onOpen(final SQLiteDatabase db) {
        super.onOpen(db);

        // SQLiteOpenHelper calls onOpen after onCreate or onUpgrade, so this branch handles only
        // opens that triggered neither.
        if (this.upgradeState == DatabaseHelper.STATE_UNINITIALIZED) {
            this.upgradeState = DatabaseHelper.STATE_INITIALIZED;

            this.targetVersion = 15;

            final AXWorkouts application = AXWorkouts.getInstance();
            SharedPreferences preferences =
                    PreferenceManager.getDefaultSharedPreferences(application);
            // Example: a stored 12 calls onUpgrade(db, 12, 15), leaving STATE_UPGRADE and
            // targetVersion 12; 0 (never stored) or 15 keeps STATE_INITIALIZED.
            final int version = preferences.getInt("databaseVersion", 0);

            if (version != 0 && version != this.targetVersion) {
                onUpgrade(db, version, this.targetVersion);
            }
        }
    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        try {
            this.upgradeState = DatabaseHelper.STATE_UPGRADE;
            this.targetVersion = oldVersion;
        } catch (NotImplementedError e) {
            throw new NotImplementedError("Database should already be present and updated. " +
                    "Did you choose the right constructor?");
        }
    }

    public final int getTargetVersion() {
        return this.targetVersion;
    }

    public final void restoreOneRepMax(final int databaseVersion) {
        // Mirrors the threshold in saveOneRepMax; below 11 nothing was collected, so nothing is
        // written.
        if (databaseVersion >= 11) {
            final int count = oneRepMaxByExercise.size();

            for (int index = 0; index < count; ++index) {
                final ContentValues values = new ContentValues();
                final Double oneRepMax = oneRepMaxByExercise.valueAt(index);

                values.put("LE_oneRepMax", oneRepMax);

                SQLiteDatabase database = getWritableDatabase();
                String tableName = "L_Exercise";
                String whereClause = "LE_id = ?";
                int id = oneRepMaxByExercise.keyAt(index);
                String[] whereArgs = {String.valueOf(id)};

                // An id absent from the new file matches no row, so its value is dropped.
                database.update(tableName, values, whereClause, whereArgs);
            }
        }
    }

    public final void saveOneRepMax(final int databaseVersion) {
        if (databaseVersion >= 11) {
            final Cursor cursor = getWritableDatabase().query(
                    "L_Exercise",
                    new String[]{"LE_id", "LE_oneRepMax"},
                    null,
                    null,
                    null,
                    null,
                    null
            );

            while (cursor.moveToNext()) {
                final int id = cursor.getInt(cursor.getColumnIndex("LE_id"));
                final int column = cursor.getColumnIndex("LE_oneRepMax");

                // Only saved values are carried: NULL would otherwise be read as 0.
                if (!cursor.isNull(column)) {
                    oneRepMaxByExercise.put(id, cursor.getDouble(column));
                }
            }

            cursor.close();
        }
    }

    public final void setDatabaseVersion() {
        // Stamping 15 into the copied file keeps the next open from running onCreate or onUpgrade
        // on it.
        getWritableDatabase().setVersion(15);
    }
}
