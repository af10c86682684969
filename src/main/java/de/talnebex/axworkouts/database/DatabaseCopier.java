/*
 * Makes sure the app database is usable before anyone reads it: it opens the file through
 * DatabaseHelper and acts on the state that opening left behind. A ready file is closed and
 * reported at once; a new or outdated one goes to DatabaseUpdateTask, which reports later.
 */
package de.talnebex.axworkouts.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.talnebex.axworkouts.data.room.AXWorkoutsDatabase;

public class DatabaseCopier {

    private static final String tag = DatabaseCopier.class.getSimpleName();

    private Context context;

    private DatabaseHelper helper;

    private DatabaseUpdateTask updateTask;

    DatabaseCopier(Context context, DatabaseHelper helper, DatabaseUpdateTask updateTask) {
        super();

        this.context = context;
        this.helper = helper;
        this.updateTask = updateTask;
    }

    /**
     * Deleting the file lets the next open take the create path instead of failing again.
     */
    private void recreateDatabase(final ReadyCallback callback) {
        if (!context.deleteDatabase(AXWorkoutsDatabase.DATABASE_NAME)) {
            Log.w(tag, "Unable to update database");
        }

        checkDatabase(callback);
    }

    void checkDatabase(final ReadyCallback callback) {
        SQLiteDatabase checkDb;

        try {
            checkDb = helper.getWritableDatabase();
        } catch (RuntimeException e) {
            recreateDatabase(callback);
            return;
        }

        switch (helper.getUpgradeState()) {
            case DatabaseHelper.STATE_INITIALIZED:
                checkDb.close();
                callback.onReady();
                break;

            case DatabaseHelper.STATE_CREATE:
            case DatabaseHelper.STATE_UPGRADE:
                // setup must come before execute, and an AsyncTask instance can be executed only
                // once.
                updateTask.setup(callback, helper);
                updateTask.execute();
                break;
        }
    }
}
