/*
 * Robolectric tests of the app's first screen. The first test holds back the background copy of
 * the bundled data so the loading text can be checked, then runs it and waits for the series list
 * and the stored databaseVersion. The second shows that a dismissed hint stays hidden on the next
 * start, while a hint that was not dismissed still shows.
 */
package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import de.talnebex.axworkouts.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTest {

    @Test
    public void firstStartInstallsTheBundledDataAndListsTheSeries() {
        // The copy waits until the loading screen has been seen.
        List<Runnable> background = new ArrayList<>();
        // AsyncTask work is collected instead of run, so the loading screen stays up long enough
        // to be read.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(texts(main).contains("Loading workouts…"));
        // The default executor is restored before the collected tasks run, so any work they start
        // runs normally.
        ShadowPausedAsyncTask.overrideExecutor(null);
        background.forEach(Runnable::run);
        waitFor("the series list", () -> texts(main).contains("Strength Basics"));

        List<String> texts = texts(main);
        System.out.println("First screen: " + texts);
        assertTrue(texts.toString(), texts.contains("Strength Basics"));
        assertTrue(texts.toString(), texts.contains("Bodyweight Ladders"));
        // 0 is the default for a missing key, so 15 shows that the install wrote the version.
        assertEquals(15, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("databaseVersion", 0));
    }

    @Test
    public void welcomeHintShowsUntilItIsDismissed() {
        MainActivity main = startApp();
        // The hints show only after their posted delay.
        advance(500);
        assertTrue(texts(main).contains("Welcome"));
        assertTrue(texts(main).contains("Navigation"));

        // Dismissing records the hint's single-use id in preferences, so the second start below
        // skips Welcome but still shows Navigation, which was never dismissed.
        dismissHint(main, "Welcome");
        assertFalse(texts(main).contains("Welcome"));

        MainActivity again = startApp();
        advance(500);
        assertFalse(texts(again).contains("Welcome"));
        assertTrue(texts(again).contains("Navigation"));
    }
}
