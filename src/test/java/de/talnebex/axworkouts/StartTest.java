package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.robolectric.RuntimeEnvironment;

import de.talnebex.axworkouts.ui.activity.MainActivity;

import org.junit.Test;

import java.util.List;

public class StartTest extends AppTest {

    @Test
    public void firstStartInstallsTheBundledDataAndListsTheSeries() {
        MainActivity main = startApp();

        List<String> texts = texts(main);
        System.out.println("First screen: " + texts);
        assertTrue(texts.toString(), texts.contains("Strength Basics"));
        assertTrue(texts.toString(), texts.contains("Bodyweight Ladders"));
        assertEquals(15, PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getInt("databaseVersion", 0));
    }
}
