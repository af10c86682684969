/*
 * Replaces the app database file with the bundled raw copy off the main thread, then records the
 * new version and tells the waiting callback. On an upgrade it saves each exercise's one-rep max
 * from the old file first and restores it into the new one. setup must be called before execute,
 * since the helper and callback are read in both phases.
 */
package de.talnebex.axworkouts.database;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import de.talnebex.axworkouts.R;
import de.talnebex.axworkouts.data.room.AXWorkoutsDatabase;
import de.talnebex.axworkouts.di2.PreferencesModule;
import de.talnebex.axworkouts.di2.ResourceCopier;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseUpdateTask extends AsyncTask<Void, Void, Void> {

    private final Context appContext;

    private final ResourceCopier ioUtils;

    private final PreferencesModule preferenceManager;

    public DatabaseHelper dbHelper;

    public ReadyCallback listener;

    public DatabaseUpdateTask(final Context appContext, final ResourceCopier ioUtils,
                              final PreferencesModule preferenceManager) {
        super();

        Intrinsics.checkParameterIsNotNull(appContext, "appContext");
        Intrinsics.checkParameterIsNotNull(ioUtils, "ioUtils");
        Intrinsics.checkParameterIsNotNull(preferenceManager, "preferenceManager");

        this.appContext = appContext;
        this.ioUtils = ioUtils;
        this.preferenceManager = preferenceManager;
    }

    public final void setup(ReadyCallback listener, DatabaseHelper dbHelper) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        Intrinsics.checkParameterIsNotNull(dbHelper, "dbHelper");

        this.listener = listener;
        this.dbHelper = dbHelper;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Intrinsics.checkParameterIsNotNull(params, "params");

        int upgradeState = this.dbHelper.getUpgradeState();
        int databaseVersion = this.dbHelper.getTargetVersion();

        // Values must be read now, while the old file still exists.
        if (upgradeState == DatabaseHelper.STATE_UPGRADE) {
            this.dbHelper.saveOneRepMax(databaseVersion);
        }

        // Closing first releases the open handle so the file can be deleted and overwritten.
        this.dbHelper.close();

        if (!appContext.deleteDatabase(AXWorkoutsDatabase.DATABASE_NAME)) {
            Log.w(DatabaseUpdateTask.class.getSimpleName(), "Unable to update database");
        }

        this.ioUtils.copyRawResource(
                R.raw.db_axworkout,
                appContext.getDatabasePath(AXWorkoutsDatabase.DATABASE_NAME)
        );

        if (upgradeState == DatabaseHelper.STATE_UPGRADE) {
            this.dbHelper.restoreOneRepMax(databaseVersion);
        }

        this.dbHelper.setDatabaseVersion();

        this.dbHelper.close();

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);

        // Runs on the main thread after the copy; "databaseVersion" is the key
        // DatabaseHelper.onOpen checks against 15.
        preferenceManager.providePreferences(appContext)
                .edit()
                .putInt("databaseVersion", 15)
                .apply();

        // Notifying last means listeners see both the new file and the stored version.
        this.listener.onReady();
    }
}
