/*
 * Starts the database check as soon as it is built and tracks whether it has finished, queuing
 * listeners until DatabaseCopier reports back through onReady. Listeners added after that are
 * called immediately instead of being queued.
 */
package de.talnebex.axworkouts.database;

import de.talnebex.axworkouts.data.room.AXWorkoutsDatabase;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseLoader implements ReadyCallback {

    private final DatabaseCopier databaseCopier;

    private LoadState state;

    private ArrayList<DatabaseListener> listeners;

    public DatabaseLoader(final DatabaseCopier databaseCopier) {
        super();

        Intrinsics.checkParameterIsNotNull(databaseCopier, "databaseCopier");

        this.databaseCopier = databaseCopier;

        this.listeners = new ArrayList<DatabaseListener>();
        this.state = LoadState.UNINITIALIZED;

        // If the database is already usable, checkDatabase calls onReady before this constructor
        // returns.
        load();
    }

    @Override
    public void onReady() {
        this.state = LoadState.Initialized;

        for (DatabaseListener listener : listeners) {
            listener.onLoaded();
        }

        // A fresh list means queued listeners are notified once; later ones go through
        // addListener's immediate path.
        this.listeners = new ArrayList<DatabaseListener>();
    }

    public final AXWorkoutsDatabase getDatabase() {
        final AXWorkoutsDatabase database = AXWorkoutsDatabase.getInstance();

        // Fails at once with an exception if the Room singleton is null.
        Intrinsics.checkExpressionValueIsNotNull(database, "AXWorkoutsDatabase.getDatabase()");

        return database;
    }

    public final synchronized void load() {
        this.state = LoadState.PENDING;
        this.databaseCopier.checkDatabase(this);
    }

    public final void addListener(DatabaseListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        if (this.state == LoadState.Initialized) {
            listener.onLoaded();
        } else {
            listeners.add(listener);
        }
    }

    public final void removeListener(DatabaseListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        // Only affects listeners still queued; one already notified has been dropped from the
        // list.
        listeners.remove(listener);
    }

    public enum LoadState {
        UNINITIALIZED,
        PENDING,
        Initialized
    }
}
