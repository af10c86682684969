/*
 * Seeds the app's database file and the stored databaseVersion preference before startApp, then
 * reads the outcome through the 1RM screen. oldInstall writes a minimal L_Exercise table at a
 * chosen version. The tests check four cases: version 14 carries saved 1RMs forward and ends at
 * 15, version 10 carries none, a file already at 15 is kept, and unreadable bytes still lead to a
 * working start. Each test relies on the base class clearing the Room instance, so the seeded file
 * is the one the app opens.
 */
package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.RecyclerView;

import de.talnebex.axworkouts.data.room.AXWorkoutsDatabase;
import de.talnebex.axworkouts.ui.activity.MainActivity;
import de.talnebex.axworkouts.ui.activity.RepMaxOverviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * What a start does with the database file that an earlier install left.
 */
public class DatabaseUpdateTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private File databaseFile() {
        File file = context.getDatabasePath(AXWorkoutsDatabase.DATABASE_NAME);
        // The databases folder may not exist yet in a fresh test app, and both ways of writing the
        // file here need it.
        file.getParentFile().mkdirs();
        return file;
    }

    private void installedVersion(int version) {
        // commit writes synchronously, so the value is stored before the app starts reading it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("databaseVersion", version).commit();
    }

    /** An old file with two library exercises: Squat with a saved 1RM, Deadlift without. */
    private void oldInstall(int version) {
        // The file is written with plain SQLite, so it has only the one table an older install
        // would have left.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(databaseFile(), null);
        db.execSQL("CREATE TABLE L_Exercise (LE_id INTEGER NOT NULL, LE_name TEXT NOT NULL, LE_description TEXT, LE_videoFile TEXT, LE_oneRepMax REAL, PRIMARY KEY(LE_id))");
        db.execSQL("INSERT INTO L_Exercise VALUES (1, 'Squat', NULL, NULL, 100.0)");
        db.execSQL("INSERT INTO L_Exercise VALUES (3, 'Deadlift', NULL, NULL, NULL)");
        // setVersion sets the SQLite user_version, so the file and the preference report the same
        // old version.
        db.setVersion(version);
        db.close();
        installedVersion(version);
    }

    private List<String> repMaxRow(MainActivity main, String exercise) {
        openFromDrawer(main, R.id.menu_item_repmax);
        RepMaxOverviewActivity repMax = next(main, RepMaxOverviewActivity.class);
        RecyclerView list = repMax.findViewById(R.id.listView);
        // Eight laid-out rows mean the whole list has loaded on the tall test screen.
        waitFor("the rep maxes", () -> list.getChildCount() == 8);
        // Index 1 of the row's texts is the shown 1RM, right after the exercise name.
        return row(list, exercise);
    }

    @Test
    public void anUpdateKeepsTheSavedOneRepMaxes() {
        oldInstall(14);

        MainActivity main = startApp();

        // The stored version advances to 15 after the update.
        assertEquals(15, PreferenceManager.getDefaultSharedPreferences(context).getInt("databaseVersion", 0));
        assertEquals("100.00 kg", repMaxRow(main, "Squat").get(1));
        // Only saved values are carried: the bundled 1RM of Deadlift stays.
        assertEquals("140.00 kg", repMaxRow(main, "Deadlift").get(1));
    }

    @Test
    public void anInstallBelowVersion11CarriesNothing() {
        oldInstall(10);

        MainActivity main = startApp();

        assertEquals("Not Set", repMaxRow(main, "Squat").get(1));
    }

    @Test
    public void aCurrentInstallKeepsItsFile() throws Exception {
        // Copies the bundled database unchanged, so the file already matches the current version
        // before one value is altered.
        try (InputStream in = context.getResources().openRawResource(R.raw.db_axworkout);
             OutputStream out = new FileOutputStream(databaseFile())) {
            in.transferTo(out);
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(databaseFile().getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // The bundled copy has no 90 for Squat, so seeing 90 afterwards shows the app kept this
        // file.
        db.execSQL("UPDATE L_Exercise SET LE_oneRepMax = 90 WHERE LE_id = 1");
        db.close();
        installedVersion(15);

        MainActivity main = startApp();

        assertEquals("90.00 kg", repMaxRow(main, "Squat").get(1));
    }

    @Test
    public void aFileThatCannotBeOpenedIsBuiltAgain() throws Exception {
        try (OutputStream out = new FileOutputStream(databaseFile())) {
            // Repeated text makes a file of several kilobytes without the SQLite format, so
            // opening it as a database fails.
            out.write("this is no database at all, just some text".repeat(100).getBytes());
        }
        installedVersion(15);

        MainActivity main = startApp();

        // startApp has already waited for the series list, so reaching this line means a usable
        // database was built.
        assertFalse(texts(main).isEmpty());
    }
}
