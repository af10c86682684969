/*
 * Lists exercises for one-rep-max entry in a RecyclerView fed by ExerciseListViewModel, under a
 * toolbar titled with the rep-max string and with navigation set up by UiHelper. Dagger injects
 * the ViewModel factory first, and the adapter is refreshed each time the LiveData from
 * getExercises emits. Two showcase hints are then requested under separate UiHelper screen keys,
 * and the home button closes the navigation drawer.
 */
package de.talnebex.axworkouts.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnebex.axworkouts.AXWorkouts
import de.talnebex.axworkouts.R
import de.talnebex.axworkouts.navigation.UiHelper
import de.talnebex.axworkouts.ui.adapter.RepMaxAdapter
import de.talnebex.axworkouts.viewmodel2.ExerciseListViewModel
import javax.inject.Inject

class RepMaxOverviewActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as AXWorkouts).component.injectRepMaxOverviewActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rep_max_overview)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_logo)
        setSupportActionBar(toolbar)
        val title = findViewById<View>(R.id.toolbar_title) as TextView
        title.setText(R.string.rep_maxes)
        UiHelper.setupNavigation(this)

        //init recylcerView
        val recyclerView: RecyclerView = findViewById(R.id.listView)
        val adapter = RepMaxAdapter(this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        //init ViewModel
        val viewModel = ViewModelProvider(this, viewModelFactory).get(ExerciseListViewModel::class.java)
        // The observer is bound to the activity lifecycle, so updates arrive only while it is
        // started and the observer is removed on destroy.
        viewModel.getExercises().observe(this, Observer { adapter.setExercises(it) })

        // The first hint explains the one-rep max and uses the screenRepMaxMain key; the second
        // one, below, uses screenSetRepMax.
        UiHelper.showSimpleShowcase(this, "One-Rep-Max",
                "The One-Rep-Max (1RM) is the maximal weight you can lift on any give exercise for exactly one rep. \n" +
                        "It can be calculated from the number of reps you can do with a different weight. However, the lower the number of reps used to calculate the 1RM, " +
                        "the more accurate the result will be (but also the higher the risk of injury - be careful and test with lighter weights if you are inexperienced!).\n\n" +
                        "The 1RM can then be used to estimate the weight you need to use to reach failure after a given number of reps.\n" +
                        "If you save your 1RM for the different exercises, the app will use this information to tell you the exact weight you should be using during the workouts - individually adjusted for you!",
                "Got it.", UiHelper.screenRepMaxMain)

        UiHelper.showSimpleShowcase(this, "Set your 1RM",
                "Click on an exercise and enter the amount of clean reps you can do with a specific weight. \n" +
                        "Workouts that use this exercise will be able to tell you the exact weight you should use.", "Got it.", UiHelper.screenSetRepMax)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                UiHelper.closeDrawer(this@RepMaxOverviewActivity)
                return true
            }
        }

        // Other menu items return false, so the default menu handling still runs for them.
        return false
    }
}
