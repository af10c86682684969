/*
 * Called when the database check or replacement has finished.
 */
package de.talnebex.axworkouts.database;

public interface ReadyCallback {

    void onReady();
}
