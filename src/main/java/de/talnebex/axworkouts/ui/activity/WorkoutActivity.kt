/*
 * Reads workoutId and workoutName from the intent, then fills the exercise list and the tip from
 * two LiveData sources of one activity-scoped ViewModel. When the intent marks the workout as
 * followable, a start button appears. That button forwards the same id and name to
 * RunningWorkoutActivity, and a hint points at it. Without the flag the button keeps the
 * visibility its layout gives it.
 */
package de.talnebex.axworkouts.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import de.talnebex.axworkouts.AXWorkouts
import de.talnebex.axworkouts.R
import de.talnebex.axworkouts.navigation.UiHelper
import de.talnebex.axworkouts.ui.adapter.WorkoutExerciseAdapter
import de.talnebex.axworkouts.viewmodel2.WorkoutDetailViewModel
import javax.inject.Inject

/**
 * Shows the exercises of one workout with its tip; a followable workout gets a button that starts
 * RunningWorkoutActivity.
 */
class WorkoutActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        (applicationContext as AXWorkouts).component.injectWorkoutActivity(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_workout)
        setSupportActionBar(findViewById(R.id.toolbar))
        // 0 is the fallback when the extra is missing, and the same id feeds both queries and the
        // running screen.
        val workoutId = intent.getIntExtra("workoutId", 0)
        val workoutName = intent.getStringExtra("workoutName")
        findViewById<TextView>(R.id.toolbar_title).text = workoutName

        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        val adapter = WorkoutExerciseAdapter(this)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        val viewModel = ViewModelProvider(this, viewModelFactory).get(WorkoutDetailViewModel::class.java)
        viewModel.getExercises(workoutId).observe(this, Observer { adapter.setExercises(it) })
        val tip = findViewById<TextView>(R.id.tv_tip)
        // The observer accepts a null workout, so the tip becomes empty and hidden in that case.
        viewModel.getWorkout(workoutId).observe(this, Observer { workout ->
            tip.text = workout?.note
            // isNullOrBlank is true for a null workout, a null note and a note of only spaces, so
            // the tip hides in all three cases; a note of two spaces, for example, gives GONE.
            tip.visibility = if (workout?.note.isNullOrBlank()) View.GONE else View.VISIBLE
        })

        // A missing flowAvailable counts as false, so the button shows only when the caller sets
        // the flag to true.
        if (intent.getBooleanExtra("flowAvailable", false)) {
            val start = findViewById<Button>(R.id.btn_start)
            start.visibility = View.VISIBLE
            start.setOnClickListener {
                // The running screen receives the same two extras this screen received.
                val running = Intent(this, RunningWorkoutActivity::class.java)
                running.putExtra("workoutId", workoutId)
                running.putExtra("workoutName", workoutName)
                startActivity(running)
            }
            // The hint targets the start button, so it is requested only after the button has been
            // made visible.
            UiHelper.showShowcase(this, start, "Follow along",
                    "Start the workout and the app guides you through every set and rest.",
                    "Got it.", UiHelper.screenFollowWorkouts)
        }
    }
}
