/*
 * Notified by DatabaseLoader when the database has finished loading.
 */
package de.talnebex.axworkouts.database;

public interface DatabaseListener {

    void onLoaded();
}
