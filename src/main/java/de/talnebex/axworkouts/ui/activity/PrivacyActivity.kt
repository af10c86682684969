/*
 * Sets up the toolbar and navigation drawer the same way the main screens do, then puts the
 * privacy policy string into the toolbar title. It needs no injection. The home button closes the
 * drawer instead of navigating back.
 */
package de.talnebex.axworkouts.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import de.talnebex.axworkouts.R
import de.talnebex.axworkouts.navigation.UiHelper

/**
 * Shows the privacy policy under the same toolbar and drawer as the other main screens.
 */
class PrivacyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_logo)
        setSupportActionBar(toolbar)
        // The layout's own title view carries the screen name, not the action bar title.
        findViewById<TextView>(R.id.toolbar_title).setText(R.string.privacy_policy)
        UiHelper.setupNavigation(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            UiHelper.closeDrawer(this)
            return true
        }
        return false
    }
}
