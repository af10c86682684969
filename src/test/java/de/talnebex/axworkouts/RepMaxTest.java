/*
 * Walks through the 1RM screen as a user would. It checks the starting values, sees and dismisses
 * the two first-visit hints, then enters reps and weight in each exercise's dialog. Confirmed
 * entries become 1RMs, while an empty weight or a cancelled dialog leaves the exercise at Not Set.
 * Reopening the screen shows the saved values and no hints. Each confirmed edit waits for the
 * shown text, because the new value appears only after work off the main looper finishes.
 */
package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import de.talnebex.axworkouts.ui.activity.MainActivity;
import de.talnebex.axworkouts.ui.activity.RepMaxOverviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class RepMaxTest extends AppTest {

    private RepMaxOverviewActivity open(MainActivity main) {
        openFromDrawer(main, R.id.menu_item_repmax);
        RepMaxOverviewActivity repMax = next(main, RepMaxOverviewActivity.class);
        // All eight laid-out rows mean the list has loaded.
        waitFor("the rep maxes", () -> ((RecyclerView) repMax.findViewById(R.id.listView)).getChildCount() == 8);
        return repMax;
    }

    private static String oneRepMax(RepMaxOverviewActivity repMax, String exercise) {
        // Index 1 of the row's texts is the shown 1RM.
        return row(repMax.findViewById(R.id.listView), exercise).get(1);
    }

    private static void edit(RepMaxOverviewActivity repMax, String exercise, String reps, String weight, int button) {
        tapRow(repMax.findViewById(R.id.listView), exercise);
        // The tap opens a dialog, and getLatestAlertDialog returns the one shown last.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.et_reps)).setText(reps);
        ((EditText) dialog.findViewById(R.id.et_weight)).setText(weight);
        // BUTTON_POSITIVE confirms and BUTTON_NEGATIVE cancels; advance(0) runs what the click
        // posted without moving the clock.
        dialog.getButton(button).performClick();
        advance(0);
    }

    @Test
    public void oneRepMaxesAreComputedSavedAndShown() {
        MainActivity main = startApp();
        RepMaxOverviewActivity repMax = open(main);
        assertEquals("Not Set", oneRepMax(repMax, "Squat"));
        assertEquals("140.00 kg", oneRepMax(repMax, "Deadlift"));
        // Lets the delayed hints appear before their texts are checked.
        advance(500);
        assertTrue(texts(repMax).contains("One-Rep-Max"));
        assertTrue(texts(repMax).contains("Set your 1RM"));
        dismissHint(repMax, "One-Rep-Max");
        dismissHint(repMax, "Set your 1RM");

        edit(repMax, "Squat", "8", "100", DialogInterface.BUTTON_POSITIVE);
        // 100 kg for 8 reps gives 100 times (1 + 8/30), which is 126.67 kg.
        waitFor("the new 1RM", () -> oneRepMax(repMax, "Squat").equals("126.67 kg"));
        edit(repMax, "Bench Press", "3", "50", DialogInterface.BUTTON_POSITIVE);
        // 50 kg for 3 reps gives 50 times (1 + 3/30), which is 55.00 kg.
        waitFor("the new 1RM", () -> oneRepMax(repMax, "Bench Press").equals("55.00 kg"));
        // An empty weight must leave Push-up unset, as checked after reopening.
        edit(repMax, "Push-up", "5", "", DialogInterface.BUTTON_POSITIVE);
        edit(repMax, "Dip", "5", "40", DialogInterface.BUTTON_NEGATIVE);
        // Finishing the screen means the values checked next come from a new activity.
        repMax.finish();

        RepMaxOverviewActivity again = open(main);
        advance(500);
        assertEquals("126.67 kg", oneRepMax(again, "Squat"));
        assertEquals("55.00 kg", oneRepMax(again, "Bench Press"));
        assertEquals("Not Set", oneRepMax(again, "Push-up"));
        assertEquals("Not Set", oneRepMax(again, "Dip"));
        // Hints that were dismissed do not return.
        assertFalse(texts(again).contains("One-Rep-Max"));
        assertFalse(texts(again).contains("Set your 1RM"));
    }
}
