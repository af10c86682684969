/*
 * The base class for the app's Robolectric tests. Subclasses start MainActivity, wait on
 * conditions that depend on work off the main thread, and drive the UI by finding views through
 * their visible text rather than their ids. Every helper that acts idles the main looper
 * afterwards, so posted UI work has run before the next assertion. After each test the static
 * database instance is closed and cleared through reflection. The very tall screen qualifier lets
 * a RecyclerView lay out rows that a normal screen would leave off.
 */
package de.talnebex.axworkouts;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import de.talnebex.axworkouts.data.room.AXWorkoutsDatabase;
import de.talnebex.axworkouts.ui.activity.MainActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android would and lets its main looper and background work run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public abstract class AppTest {

    /** The Room instance is a static of the app: each test starts with none, as a new process would. */
    @After
    public void closeDatabase() throws Exception {
        // getDeclaredField finds the field even if it is private, and setAccessible lets the test
        // read and write it.
        Field field = AXWorkoutsDatabase.class.getDeclaredField("instance");
        field.setAccessible(true);
        AXWorkoutsDatabase database = (AXWorkoutsDatabase) field.get(null);
        // A test that never opened the database leaves the field null.
        if (database != null) {
            database.close();
        }
        // Clearing the field makes the next test open a new instance on whatever files it
        // prepared.
        field.set(null, null);
    }

    /**
     * Polls the condition for up to 20 seconds, draining the main looper before each check because
     * results from other threads are posted there. A condition met on the third poll returns after
     * about 20 ms of sleep; a condition that is never met throws an AssertionError that names what
     * was awaited.
     */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                // Real sleep, not looper time, gives threads outside the looper a chance to
                // finish.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper run for the given time, as the clock goes on. */
    protected static void advance(long millis) {
        // idleFor moves the looper clock forward and runs every task that falls due; advance(500),
        // for example, runs messages posted with delays of up to 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Taps the dismiss button of the hint that shows the given title. */
    protected static void dismissHint(Activity activity, String title) {
        // If no visible view shows the title, findText returns null and this line throws a
        // NullPointerException.
        TextView titleView = findText(activity.getWindow().getDecorView(), title);
        // Relies on the hint's title and buttons sharing one parent whose last child is the
        // dismiss button.
        ViewGroup hint = (ViewGroup) titleView.getParent();
        hint.getChildAt(hint.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first visible view that shows the given text. */
    protected static TextView findText(View view, String text) {
        // A hidden view skips its whole subtree, even children that are themselves marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact and case-sensitive on the whole text.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, and the first match wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Launches MainActivity and waits until the series list shows. */
    protected MainActivity startApp() {
        // setup() runs create, start, post-create, resume and visible, the way a normal launch
        // does.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("the series list", () -> !texts(main).isEmpty() && texts(main).contains("Strength Basics"));
        return main;
    }

    /** Starts the activity that the given one asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // consumed once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // A null intent or an intent for another class fails the test and reports what was started
        // instead.
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("Expected a start of " + type.getSimpleName() + " but got " + intent);
        }
        // Building from the recorded intent gives the new activity the extras its caller put in.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Every text that a visible view of the activity shows, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    protected static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Buttons and EditTexts are TextViews too, so their texts are collected as well, each
            // before its children.
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Picks an item of the activity's navigation drawer. */
    protected static void openFromDrawer(Activity activity, int itemId) {
        NavigationView navigation = activity.findViewById(R.id.navigation);
        // performIdentifierAction runs the item as a tap would, so the drawer's listener decides
        // what starts.
        navigation.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list that shows the given text. */
    private static View rowView(RecyclerView list, String text) {
        // Only rows the RecyclerView has laid out are its children, so a row outside the laid-out
        // area is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> rowTexts = new ArrayList<>();
            collect(list.getChildAt(i), rowTexts);
            if (rowTexts.contains(text)) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test at once instead of returning null.
        throw new AssertionError("No row shows " + text);
    }

    /** The texts of the list's row that shows the given text. */
    protected static List<String> row(RecyclerView list, String text) {
        List<String> rowTexts = new ArrayList<>();
        collect(rowView(list, text), rowTexts);
        return rowTexts;
    }

    /** Taps the row of a list that shows the given text. */
    protected static void tapRow(RecyclerView list, String text) {
        // performClick runs the row's click listener, and idling lets whatever it posts, such as a
        // dialog, appear.
        rowView(list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
