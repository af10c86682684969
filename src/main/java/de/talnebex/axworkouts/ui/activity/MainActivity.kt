/*
 * Injects its loader and series fragment, then sets up the toolbar, the drawer and an interstitial
 * ad. It shows a loading fragment and registers with the database loader, whose onLoaded callback
 * swaps in the injected series fragment. Two first-run hints are requested on every create. The
 * companion keeps the ad of the most recently created activity, so other code can show it without
 * holding the activity. The listener registered in onCreate is removed in onDestroy.
 */
package de.talnebex.axworkouts.ui.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import de.talnebex.axworkouts.AXWorkouts
import de.talnebex.axworkouts.R
import de.talnebex.axworkouts.ads.InterstitialAd
import de.talnebex.axworkouts.database.DatabaseListener
import de.talnebex.axworkouts.database.DatabaseLoader
import de.talnebex.axworkouts.fragment.LoadingFragment
import de.talnebex.axworkouts.fragment.SeriesFragment
import de.talnebex.axworkouts.navigation.ToolbarMenuTarget
import de.talnebex.axworkouts.navigation.UiHelper
import javax.inject.Inject

/**
 * The launcher: shows the loading screen until the database is ready, then the list of series.
 */
class MainActivity : AppCompatActivity(), DatabaseListener {

    @Inject
    lateinit var eventBus: DatabaseLoader

    @Inject
    lateinit var overviewFragment: SeriesFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as AXWorkouts).component.injectMainActivity(this)
        // Injection runs before super.onCreate, so eventBus and overviewFragment are set before
        // any later step of onCreate reads them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_logo)
        setSupportActionBar(toolbar)
        UiHelper.setupNavigation(this)
        // Kept in the companion, so each new MainActivity replaces the ad that showInterstitialAd
        // reaches.
        interstitialAd = InterstitialAd(this)

        // The loading fragment must be committed before addListener. A listener that is called at
        // once replaces it with the series list, and the reverse order would cover that list with
        // the loading screen.
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, LoadingFragment())
                .commit()
        // Calls onLoaded at once when the database is already checked.
        eventBus.addListener(this)

        UiHelper.showSimpleShowcase(this, "Welcome",
                "Pick a series to see its workouts. Workouts marked with the round icon can be followed live in the app.",
                "Got it.", UiHelper.screenWelcome)
        UiHelper.showShowcaseWithTarget(this, ToolbarMenuTarget(toolbar, R.id.toolbar_title), "Navigation",
                "Swipe in from the left edge to open the menu with your rep maxes and the privacy policy.",
                "Got it.", UiHelper.screenNavigation)
    }

    /**
     * commitAllowingStateLoss lets the loader call back after the activity has saved its state,
     * where a plain commit would throw.
     */
    override fun onLoaded() {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, overviewFragment)
                .commitAllowingStateLoss()
    }

    override fun onDestroy() {
        // Unregistering means the loader keeps no reference to a destroyed activity and never
        // swaps fragments on it.
        eventBus.removeListener(this)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's navigation icon reports android.R.id.home. It closes the drawer and
        // consumes the event; every other item returns false and is left to other handlers.
        if (item.itemId == android.R.id.home) {
            UiHelper.closeDrawer(this)
            return true
        }
        return false
    }

    companion object {
        /**
         * Shared by all instances: null until the first onCreate, then the ad of the latest
         * activity.
         */
        private var interstitialAd: InterstitialAd? = null

        /**
         * Shows the interstitial of the latest MainActivity, if it has loaded one.
         */
        @JvmStatic
        fun showInterstitialAd() {
            interstitialAd?.let { if (it.isLoaded) it.show() }
        }
    }
}
