/*
 * Injects a ViewModel factory, titles the toolbar from the intent and binds a WorkoutAdapter to
 * the LiveData of the series' workouts. The list refreshes whenever that data changes while the
 * activity is at least started. A first-visit hint explains tapping a workout.
 */
package de.talnebex.axworkouts.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnebex.axworkouts.AXWorkouts
import de.talnebex.axworkouts.R
import de.talnebex.axworkouts.navigation.UiHelper
import de.talnebex.axworkouts.ui.adapter.WorkoutAdapter
import de.talnebex.axworkouts.viewmodel2.WorkoutDetailViewModel
import javax.inject.Inject

/**
 * Lists the workouts of the series given by the extras "seriesId" and "seriesName".
 */
class SeriesActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as AXWorkouts).component.injectSeriesActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series)
        setSupportActionBar(findViewById(R.id.toolbar))
        // A missing extra gives a null title, which the TextView shows as empty text.
        findViewById<TextView>(R.id.toolbar_title).text = intent.getStringExtra("seriesName")

        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        val adapter = WorkoutAdapter(this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        // The ViewModel is scoped to this activity, so a rotation reuses it together with its
        // LiveData.
        val viewModel = ViewModelProvider(this, viewModelFactory).get(WorkoutDetailViewModel::class.java)
        // A missing seriesId falls back to 0, and observing with this activity as owner stops the
        // updates once it is destroyed.
        viewModel.getWorkoutsOfSeries(intent.getIntExtra("seriesId", 0)).observe(this, Observer { adapter.setItems(it) })

        UiHelper.showSimpleShowcase(this, "Workouts",
                "Tap a workout to see its exercises, sets and weights.", "Got it.", UiHelper.screenWorkouts)
    }
}
