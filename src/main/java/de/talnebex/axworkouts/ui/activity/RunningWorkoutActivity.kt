/*
 * Runs a workout on screen. The activity is the WorkoutView of a WorkoutSession, which calls back
 * to show rest, lift, timed, ladder, choice and finish steps and to update the timer, countdowns
 * and set progress. Each step is first placed in the preview container, and startPreviewedStep
 * then moves the same fragment into the main container. currentPreview and currentFragment hold
 * the tag in each container, and later calls find their fragments by those tags. The session is
 * serialized on save and restarted from the bundle; otherwise it is built from exercises loaded
 * through WorkoutViewModel for the intent's workoutId.
 */
package de.talnebex.axworkouts.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import de.talnebex.axworkouts.AXWorkouts
import de.talnebex.axworkouts.R
import de.talnebex.axworkouts.exercise.ExerciseNode
import de.talnebex.axworkouts.fragment.ChooseExerciseFragment
import de.talnebex.axworkouts.fragment.FinishFragment
import de.talnebex.axworkouts.fragment.LadderFragment
import de.talnebex.axworkouts.fragment.LiftFragment
import de.talnebex.axworkouts.fragment.RestFragment
import de.talnebex.axworkouts.fragment.StepListener
import de.talnebex.axworkouts.fragment.TimedExerciseFragment
import de.talnebex.axworkouts.session.WorkoutSession
import de.talnebex.axworkouts.session.WorkoutView
import de.talnebex.axworkouts.viewmodel2.WorkoutViewModel
import java.util.Locale
import javax.inject.Inject

class RunningWorkoutActivity : AppCompatActivity(), WorkoutView, StepListener {

    /**
     * Filled in by the component in onCreate before super.onCreate, and only used to get
     * WorkoutViewModel on a fresh start.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Comes either from the saved bundle or from the first non-empty exercise list, so it can
     * still be unset; onDestroy and onSaveInstanceState check isInitialized before touching it.
     */
    private lateinit var logic: WorkoutSession

    /**
     * Tag of the fragment in the main container. It is set by startPreviewedStep, showFinish and
     * showRest, or restored from the bundle, and it decides what onNextClicked and showCountdown
     * act on.
     */
    private lateinit var currentFragment: String
    /**
     * Tag of the fragment last put in the preview container; showSetProgress,
     * setSetProgressVisible and startPreviewedStep look fragments up by it.
     */
    private var currentPreview: String = "Not set"

    private lateinit var timer: TextView

    private lateinit var previewContainer: FrameLayout

    /**
     * Rest, lift and timed fragments are single instances reused for every step of their kind,
     * while ladder and choice fragments are created anew each time.
     */
    private lateinit var restFragment: RestFragment
    private lateinit var liftFragment: LiftFragment
    private lateinit var timeFragment: TimedExerciseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so viewModelFactory is set before any code below
        // can need it.
        AXWorkouts.getInstance().component.injectRunningWorkoutActivity(this)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_running_workout)
        setSupportActionBar(findViewById(R.id.toolbar))
        val title = findViewById<View>(R.id.toolbar_title) as TextView
        title.text = intent.getStringExtra("workoutName")
        timer = findViewById(R.id.timer)

        previewContainer = findViewById(R.id.fragment__preview_container)

        restFragment = RestFragment()
        liftFragment = LiftFragment()
        timeFragment = TimedExerciseFragment()

        if (savedInstanceState?.containsKey("workoutLogic") == true) {
            // The restored session and both tags belong together: the fragments restored by
            // super.onCreate keep their tags, so later lookups by these tags find them again.
            logic = savedInstanceState.getSerializable("workoutLogic") as WorkoutSession
            currentFragment = savedInstanceState.getString("currentFragment", "Not Set")
            currentPreview = savedInstanceState.getString("currentPreview", "Not Set")
            // The container's visibility is not saved with the views: show it while it holds a step.
            if (supportFragmentManager.findFragmentById(R.id.fragment__preview_container) != null) previewContainer.visibility = View.VISIBLE
            // Hands this new activity to the restored session instead of building one from the
            // database.
            logic.start(this)
        } else {
            val workoutId = intent.getIntExtra("workoutId", 0)
            // Load the exercises of the workout and start the logic once they arrive
            val workoutViewModel: WorkoutViewModel = ViewModelProvider(this, viewModelFactory).get(WorkoutViewModel::class.java)
            // The observer is tied to this activity's lifecycle. Every non-empty list builds a
            // fresh WorkoutSession, and an empty list leaves logic unset.
            workoutViewModel.getExercises(workoutId).observe(this) { exercises ->
                if (exercises.isNotEmpty()) {
                    logic = WorkoutSession(exercises, this)
                    logic.resume()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // With no session built yet, there is nothing to stop.
        if (::logic.isInitialized) logic.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Before the workout has loaded there is no session to keep; the new activity loads it.
        if (!::logic.isInitialized) return
        outState.putSerializable("workoutLogic", logic)
        outState.putString("currentFragment", currentFragment)
        outState.putString("currentPreview", currentPreview)
    }

    override fun onNextClicked() {
        // Next means rest after a ladder or lift, pause in a rest, and exit on the finish screen.
        // Any other tag, such as Time_Fragment, makes Next do nothing.
        when (currentFragment) {
            "Ladder_Fragment", "Lift_Fragment" -> logic.startRestPeriod()
            "Rest_Fragment" -> logic.pause()
            "Finish Fragment" -> logic.exit()
        }
    }

    override fun setTimedExercise(repCount: String, weight: String, title: String) {
        // Time exercises
        (supportFragmentManager.findFragmentByTag("Time_Fragment") as TimedExerciseFragment).apply {
            setTimeText(repCount)
            setWeight(weight)
            setTitle(title)
        }
    }

    override fun setLadder(repCount: String, title: String, exercises: ArrayList<ExerciseNode>) {
        // Ladders
        (supportFragmentManager.findFragmentByTag("Ladder_Fragment") as LadderFragment).apply {
            setContent(repCount)
            setTitle(title)
            setExercises(exercises)
        }
    }

    override fun setLift(repCount: String, weight: String, title: String) {
        // Lifts
        (supportFragmentManager.findFragmentByTag("Lift_Fragment") as LiftFragment).apply {
            setReps(repCount)
            setWeight(weight)
            setTitle(title)
        }
    }

    override fun showChoice(exerciseDto: ExerciseNode) {
        // A new ChooseExerciseFragment replaces whatever is in the preview container.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment__preview_container, ChooseExerciseFragment.newInstance(exerciseDto), "Choose_Exercise_Fragment")
        }.commit()
        currentPreview = "Choose_Exercise_Fragment"
        // Running the transaction at once attaches the fragment now, so startPreviewedStep can
        // find it by tag right away.
        supportFragmentManager.executePendingTransactions()
        previewContainer.visibility = View.VISIBLE
    }

    override fun startPreviewedStep() {
        // Moves the previewed fragment into the main container
        val workingFragment = supportFragmentManager.findFragmentByTag(currentPreview)!!
        when (workingFragment) {
            is LiftFragment -> {
                workingFragment.setNextVisible(true)
            }
            is LadderFragment -> {
                workingFragment.setNextButtonVisible(true)
            }
        }
        // Clears every back stack entry, so popping cannot bring back an older preview once the
        // step has moved.
        supportFragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().apply {
            // The fragment is removed from the preview container, and that removal runs at once,
            // so the same instance can then be added to the main container.
            remove(workingFragment)
        }.commit()
        supportFragmentManager.executePendingTransactions()
        supportFragmentManager.beginTransaction().apply {
            // The tag stays the same, so the set and countdown methods still find the fragment
            // after the move.
            replace(R.id.fragment_container, workingFragment, currentPreview)
        }.commit()
        currentFragment = currentPreview
        previewContainer.visibility = View.GONE
    }

    override fun showFinish() {
        // Show the finish screen
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, FinishFragment(), "Finish Fragment")
        }.commit()
        currentFragment = "Finish Fragment"
    }

    override fun showRest(countdown: Boolean) {
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_container, restFragment, "Rest_Fragment")
        }.commitAllowingStateLoss()
        supportFragmentManager.executePendingTransactions()
        currentFragment = "Rest_Fragment"
        // setReady is called only after executePendingTransactions, so restFragment is already
        // attached.
        restFragment.setReady(countdown)
    }

    override fun showElapsedTime(elapsed: Int) {
        // Elapsed 3725 gives 1 h, 2 min, 5 s and shows "01:02:05". Elapsed 125 has no hours
        // and shows "02:05".
        val hours: Int = elapsed / 3600
        // Subtracting the whole hours first leaves only the seconds within the current hour to
        // split into minutes.
        val minutes: Int = (elapsed - hours * 3600) / 60
        val seconds: Int = elapsed - hours * 3600 - minutes * 60
        val time = if (hours > 0) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds)
        }
        timer.text = time
    }

    override fun showLift() {
        // Lifts

        if (currentFragment == "Lift_Fragment") {
            // the lift fragment is still in the main container, remove it first
            supportFragmentManager.beginTransaction().apply {
                remove(liftFragment)
            }.commit()
            supportFragmentManager.executePendingTransactions()
        }

        // liftFragment is a single instance, so this only works once it is no longer held by the
        // main container.
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment__preview_container, liftFragment, "Lift_Fragment")
        }.commit()
        supportFragmentManager.executePendingTransactions()
        currentPreview = "Lift_Fragment"
        previewContainer.visibility = View.VISIBLE
        // Next stays hidden while previewing; startPreviewedStep shows it again once the fragment
        // moves to the main container.
        liftFragment.setNextVisible(false)
    }

    override fun showTimedExercise() {
        // Time Exercises

        if (currentFragment == "Time_Fragment") {
            // the time fragment is still in the main container, remove it first
            supportFragmentManager.beginTransaction().apply {
                // Same reason as in showLift: the one timeFragment instance must leave the main
                // container before it can go into the preview.
                remove(timeFragment)
            }.commit()
            supportFragmentManager.executePendingTransactions()
        }

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment__preview_container, timeFragment, "Time_Fragment")
        }.commit()
        supportFragmentManager.executePendingTransactions()
        currentPreview = "Time_Fragment"
        previewContainer.visibility = View.VISIBLE
    }

    override fun showLadder() {
        // Ladders
        val fragment = LadderFragment.newInstance()

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment__preview_container, fragment, "Ladder_Fragment")
        }.commit()
        currentPreview = "Ladder_Fragment"
        supportFragmentManager.executePendingTransactions()
        previewContainer.visibility = View.VISIBLE
        // Only after executePendingTransactions is the new ladder attached and its Next button
        // ready to hide.
        fragment.setNextButtonVisible(false)
    }

    override fun showCountdown(progress: Int) {
        // Countdowns follow the main container (currentFragment). showSetProgress and
        // setSetProgressVisible follow the preview (currentPreview).
        when (currentFragment) {
            "Time_Fragment" -> {
                // A timed step counts down only once it has moved to the main container; while it
                // is still previewed, countdowns go nowhere.
                val fragment = supportFragmentManager.findFragmentByTag("Time_Fragment") as TimedExerciseFragment
                fragment.setCountdown(progress)
            }
            "Rest_Fragment" -> {
                val fragment = supportFragmentManager.findFragmentByTag("Rest_Fragment") as RestFragment
                fragment.setCountdown(progress)
            }
        }
    }

    override fun showSetProgress(sets: Int, position: Int) {
        // Set progress goes to whichever step is previewed; a choice preview ignores it.
        when (currentPreview) {
            "Ladder_Fragment" -> {
                val ladderFragment = supportFragmentManager.findFragmentByTag("Ladder_Fragment") as LadderFragment
                ladderFragment.setSets(sets, position)
            }
            "Lift_Fragment" -> {
                val liftFragment = supportFragmentManager.findFragmentByTag("Lift_Fragment") as LiftFragment
                liftFragment.setSets(sets, position)
            }
            "Time_Fragment" -> {
                val timeFragment = supportFragmentManager.findFragmentByTag("Time_Fragment") as TimedExerciseFragment
                timeFragment.setSets(sets, position)
            }
        }
    }


    override fun setSetProgressVisible(enabled: Boolean) {
        when (currentPreview) {
            "Ladder_Fragment" -> {
                val fragment  = supportFragmentManager.findFragmentByTag("Ladder_Fragment") as LadderFragment
                // The ladder and timed fragments expose the set view as sets, while the lift
                // fragment calls it setsView.
                fragment.sets.visibility = if (enabled) View.VISIBLE else View.GONE
            }
            "Lift_Fragment" -> {
                val fragment  = supportFragmentManager.findFragmentByTag("Lift_Fragment") as LiftFragment
                fragment.setsView.visibility = if (enabled) View.VISIBLE else View.GONE
            }
            "Time_Fragment" -> {
                val fragment  = supportFragmentManager.findFragmentByTag("Time_Fragment") as TimedExerciseFragment
                fragment.sets.visibility = if (enabled) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onStepSelected(laddersIndex: Int) {
        // The index picked in the choice screen goes straight to the session, which decides the
        // next step.
        logic.chooseOption(laddersIndex)
    }
}
