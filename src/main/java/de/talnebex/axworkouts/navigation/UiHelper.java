/*
 * Static helpers shared by activities: closing the navigation drawer, showing MaterialShowcaseView
 * hints and wiring the drawer's menu. Each showcase method builds a new builder with the same
 * texts, delay and colours, and they differ only in how the highlighted target is set. singleUseId
 * is passed to the library's singleUse, which keys each hint by that id. setupNavigation sends
 * each of three menu items either to closing the drawer, when the current activity already is that
 * screen, or to starting that activity.
 */
package de.talnebex.axworkouts.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import de.talnebex.axworkouts.R;
import de.talnebex.axworkouts.ui.activity.MainActivity;
import de.talnebex.axworkouts.ui.activity.PrivacyActivity;
import de.talnebex.axworkouts.ui.activity.RepMaxOverviewActivity;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;
import uk.co.deanwild.materialshowcaseview.target.Target;

public class UiHelper {

    /**
     * Expects the activity's layout to contain R.id.drawer_layout and closes only the drawer on
     * the start edge.
     */
    public static void closeDrawer(AppCompatActivity activity) {
        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * The anchor may be null, and then setTarget is skipped. All three showcase methods use the
     * same texts, delay value and colors, so keep them in step.
     */
    public static void showShowcase(Activity activity, final View anchor, String title, String content, String dismissText, String singleUseId) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(activity);
        builder.setTitleText(title);
        builder.setContentText(content);
        builder.setDismissText(dismissText);
        builder.singleUse(singleUseId);
        // The showcase appears after a 500 ms delay.
        builder.setDelay(500);
        // Colours are read through the application context, so they come from the app resources
        // and not from the activity theme.
        builder.setContentTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorSecondary));
        builder.setMaskColour(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorAccent));
        if (anchor != null) {
            builder.setTarget(anchor);
        }
        builder.show();
    }

    /**
     * For highlights that are not a plain View, such as a ToolbarMenuTarget; the target is always
     * set here, so it should not be null.
     */
    public static void showShowcaseWithTarget(Activity activity, Target target, String title, String content, String dismissText, String singleUseId) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(activity);
        builder.setTarget(target);
        builder.setTitleText(title);
        builder.setContentText(content);
        builder.setDismissText(dismissText);
        builder.singleUse(singleUseId);
        builder.setDelay(500);
        builder.setContentTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorSecondary));
        builder.setMaskColour(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorAccent));
        builder.show();
    }

    /**
     * Sets no target at all, the same as showShowcase with a null anchor.
     */
    public static void showSimpleShowcase(Activity activity, String title, String content, String dismissText, String singleUseId) {
        MaterialShowcaseView.Builder builder = new MaterialShowcaseView.Builder(activity);
        builder.setTitleText(title);
        builder.setContentText(content);
        builder.setDismissText(dismissText);
        builder.singleUse(singleUseId);
        builder.setDelay(500);
        builder.setContentTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorSecondary));
        builder.setMaskColour(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorAccent));
        builder.show();
    }

    /**
     * Names for the app's screens, each with a distinct value; the fields are public and not
     * final.
     */
    public static String screenWelcome = "WELCOME";
    public static String screenNavigation = "NAVIGATION";
    public static String screenInAppWorkouts = "IN-APP-WORKOUTS";
    public static String screenWorkouts = "WORKOUTS";
    public static String screenFollowWorkouts = "FOLLOW_WORKOUTS";
    public static String screenRepMaxMain = "REP-MAX-MAIN";
    public static String screenSetRepMax = "SET-REP-MAX";

    /**
     * Expects R.id.navigation in the layout, plus R.id.drawer_layout for the close branches; it
     * replaces any listener already set on that view.
     */
    public static void setupNavigation(Activity activity) {
        final NavigationView navigationView = activity.findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    // Returning true shows the item as selected; ids not listed fall through to
                    // false, so such a selection is not shown.
                    switch (menuItem.getItemId()) {
                        case R.id.menu_item_home:
                            // Picking the screen that is already shown only closes the drawer, so
                            // no second copy of it is started. Otherwise the target activity is
                            // started on top of this one, and this drawer is not closed.
                            if (activity instanceof MainActivity) {
                                DrawerLayout mDrawerLayout = activity.findViewById(R.id.drawer_layout);
                                mDrawerLayout.closeDrawers();
                                return true;
                            } else {
                                Intent intent = new Intent(activity, MainActivity.class);
                                activity.startActivity(intent);
                                return true;
                            }
                        case R.id.menu_item_privacyPolicy:
                            if (activity instanceof PrivacyActivity) {
                                DrawerLayout mDrawerLayout = activity.findViewById(R.id.drawer_layout);
                                mDrawerLayout.closeDrawers();
                                return true;
                            } else {
                                Intent intent = new Intent(activity, PrivacyActivity.class);
                                activity.startActivity(intent);
                                return true;
                            }
                        // Same pattern as the home item, for the rep-max overview.
                        case R.id.menu_item_repmax:
                            if (activity instanceof RepMaxOverviewActivity) {
                                DrawerLayout mDrawerLayout = activity.findViewById(R.id.drawer_layout);
                                mDrawerLayout.closeDrawers();
                                return true;
                            } else {
                                Intent intent = new Intent(activity, RepMaxOverviewActivity.class);
                                activity.startActivity(intent);
                                return true;
                            }
                    }
                    return false;

                });
    }
}
