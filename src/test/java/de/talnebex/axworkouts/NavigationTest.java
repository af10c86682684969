/*
 * Checks the navigation drawer on all three drawer screens. For every item it opens the drawer,
 * picks the item, and checks that the matching activity was started, or, on that item's own
 * screen, that nothing started and the drawer closed. It then checks that the toolbar's home
 * button closes an open drawer. ITEMS and SCREENS are parallel arrays in which item i leads to
 * screen i. Drawer slides are animations, so settle steps the clock and the drawer until they
 * finish.
 */
package de.talnebex.axworkouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;

import de.talnebex.axworkouts.ui.activity.MainActivity;
import de.talnebex.axworkouts.ui.activity.PrivacyActivity;
import de.talnebex.axworkouts.ui.activity.RepMaxOverviewActivity;

import org.junit.Test;
import org.robolectric.Shadows;

public class NavigationTest extends AppTest {

    /**
     * Must stay index-aligned with SCREENS.
     */
    private static final int[] ITEMS = {R.id.menu_item_home, R.id.menu_item_repmax, R.id.menu_item_privacyPolicy};
    private static final Class<?>[] SCREENS = {MainActivity.class, RepMaxOverviewActivity.class, PrivacyActivity.class};

    private static DrawerLayout drawer(Activity activity) {
        return activity.findViewById(R.id.drawer_layout);
    }

    /** Lets the drawer's slide run to its end: it moves as the screen is drawn. */
    private static void settle(Activity activity) {
        for (int i = 0; i < 3; i++) {
            advance(500);
            // Three 500 ms steps cover the whole slide; computeScroll after each one moves the
            // drawer to where the advanced clock puts it.
            drawer(activity).computeScroll();
        }
    }

    private static void openDrawer(Activity activity) {
        drawer(activity).openDrawer(Gravity.START);
        settle(activity);
        // Fails early if the slide did not finish, so later checks start from an open drawer.
        assertTrue(drawer(activity).isDrawerOpen(Gravity.START));
    }

    /** Each menu item opens its screen, or closes the drawer on its own screen. */
    private static void checkMenu(Activity screen) {
        for (int i = 0; i < ITEMS.length; i++) {
            openDrawer(screen);
            openFromDrawer(screen, ITEMS[i]);
            settle(screen);
            // Reading the intent consumes it, so a start recorded by an earlier item cannot be
            // counted again.
            Intent started = Shadows.shadowOf(screen).getNextStartedActivity();
            // The screen under test matches item i only for its own item.
            if (SCREENS[i].isInstance(screen)) {
                assertNull(started);
                assertFalse(drawer(screen).isDrawerOpen(Gravity.START));
            } else {
                assertEquals(SCREENS[i].getName(), started.getComponent().getClassName());
            }
        }
        // The toolbar's home button closes the drawer.
        openDrawer(screen);
        ViewGroup toolbar = screen.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, which includes the navigation icon.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(screen);
        assertFalse(drawer(screen).isDrawerOpen(Gravity.START));
    }

    @Test
    public void theDrawerLeadsToEachScreenAndThePrivacyPolicyShows() {
        MainActivity main = startApp();
        // Main is checked first; its other items only record starts, so main remains the screen
        // that later steps use.
        checkMenu(main);

        openFromDrawer(main, R.id.menu_item_repmax);
        // next consumes the start just recorded by the rep max item and checks that screen's
        // drawer too.
        checkMenu(next(main, RepMaxOverviewActivity.class));

        openFromDrawer(main, R.id.menu_item_privacyPolicy);
        PrivacyActivity privacy = next(main, PrivacyActivity.class);
        // The policy body and the toolbar title must both be visible texts.
        assertTrue(texts(privacy).contains(privacy.getString(R.string.privacy_text)));
        assertTrue(texts(privacy).contains("Privacy Policy"));
        checkMenu(privacy);
    }
}
