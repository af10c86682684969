package de.talnebex.axworkouts.session

import android.os.Handler
import android.os.SystemClock
import de.talnebex.axworkouts.exercise.ExerciseNode
import de.talnebex.axworkouts.exercise.TrackedWorkoutSet
import de.talnebex.axworkouts.model.Exercise
import de.talnebex.axworkouts.model.SetType
import java.io.Serializable

class WorkoutSession(exerciseList: List<ExerciseNode>, workoutListener: WorkoutView?) : Serializable
{
    var view: WorkoutView? = workoutListener
        private set
    private var elapsedSeconds = 0
    private var currentExercise: ExerciseNode? = null
    private var profile: Exercise? = null
    private var stepCount = 0
    // Ticks run on the looper of the thread that constructed the session.
    private val handler = Handler()
    private val resolver = ExerciseInstructionParser()

    // whether we are working or in a break
    private var running = true

    // number of seconds before the next step
    private var pauseSeconds = 5

    // number of seconds left of a timed exercise/progress
    private var timeSeconds = -1

    // true for rest, false for workout
    private var restOrWorkout = true

    // current position in exercise list
    private var listIndex = -1

    // index of ladder step
    private var stepIndex = -1
    private var flowIndex = -1

    // if this is a ladder exercise, this is its workout info, including possible sub-steps
    private var currentGroup: ExerciseNode? = ExerciseNode()

    // current sub-exercise of the ladder
    private var previousExercise: ExerciseNode? = null

    // currently unrolled steps in current ladder sub-exercise
    private var flowList: List<TrackedWorkoutSet>? = ArrayList()
    // The placeholder has number 0, so the first processStep call loads the first real step right
    // away.
    private var currentStep: TrackedWorkoutSet? = TrackedWorkoutSet(0, 0, "0", "0", SetType.LIFT, 0, 0, 0)
    private var exercises: List<ExerciseNode>

    init
    {
        // Copies the list but not the nodes; chooseOption changes children on these shared nodes.
        exercises = exerciseList.toList()
    }

    private val ticker = object : Runnable
    {
        override fun run()
        {
            // Reschedule first so the one-second cadence continues; only stop() removes the
            // ticker.
            handler.postAtTime(this, SystemClock.uptimeMillis() + 1000)
            // The first tick passes 0; the count increases afterwards.
            view?.showElapsedTime(elapsedSeconds++)

            if (running)
            {
                // work or rest?
                if (restOrWorkout)
                {
                    if (pauseSeconds == 0)
                    {
                        // pause() sets running to false, so later ticks count timeSeconds down
                        // instead.
                        pause()
                    }
                    else
                    {
                        view?.showCountdown(pauseSeconds--)
                    }
                }
                else
                {
                    // Counts up from 0 when the rest time is null.
                    view?.showCountdown(pauseSeconds++)
                }
            }
            else
            {
                // Pre-decrement: with timeSeconds 30, the rest period starts on the 30th tick,
                // when 0 is shown.
                view?.showCountdown(--timeSeconds)
                if (timeSeconds == 0) startRestPeriod()
            }
        }
    }

    private fun nextSubExercise(): ExerciseNode?
    {
        // next exercise in ladder sub-exercise
        stepIndex ++
        if (stepIndex >= currentGroup!!.children.size)
        {
            // end of list reached, choose next exercise
            return null
        }

        // skip exercises marked with SKIP;
        if (currentGroup!!.children[stepIndex].imageFile.contains("SKIP;")) return nextSubExercise()

        // return this one
        return currentGroup!!.children[stepIndex]
    }

    private fun nextExercise(): ExerciseNode?
    {
        // move to the next exercise in the list and reset the sub-exercise index
        listIndex++
        stepIndex = -1
        // Returning null here makes loadFlowList set currentGroup to null.
        if (listIndex == exercises.size) return null

        // skip exercises marked with SKIP;
        if (exercises[listIndex].imageFile.contains("SKIP;")) return nextExercise()

        // Nodes with a code go through the parser; others are used unchanged.
        return if (!exercises[listIndex].imageFile.isNullOrEmpty())
        {
            resolver.parse(exercises[listIndex])
        }
        else
        {
            exercises[listIndex]
        }
    }

    private fun nextStep(): TrackedWorkoutSet?
    {
        // next step in current ladder sub-exercise
        flowList?.let {
            flowIndex++
            if (flowIndex < it.size)
            {
                return flowList!![flowIndex]
            }

            // end of list reached, choose next exercise when flowList is null
            flowList = loadFlowList()
            // After loading, flowIndex restarts at -1 and the recursive call returns the first
            // set; a null flowList ends the steps.
            flowIndex = -1
            return nextStep()
        }

        return null
    }

    /**
     * Loads the sets of the next sub-exercise or exercise, recursing past exercises without sets.
     */
    private fun loadFlowList(): List<TrackedWorkoutSet>?
    {
        // break recursion if end of list is reached
        currentGroup ?: return null
        // Try the next child of the current group first; when none is left, move to the next
        // top-level exercise.
        return nextSubExercise().also { previousExercise = it; currentExercise = it }?.let {

            // start ladder sub-exercise
            profile = it.info
            return it.sets2
        } ?: nextExercise().let { next ->
            // start new ladder
            currentGroup = next
            currentExercise = next
            currentGroup?.let {
                // A group with its own sets is used directly; otherwise recurse so its children
                // are walked, as nextExercise reset stepIndex.
                if (!it.sets2.isNullOrEmpty())
                {
                    profile = it.info
                    return it.sets2
                }
            }
            // Recursion ends when nextExercise returns null, because currentGroup is then null.
            return loadFlowList()

        }
    }

    fun chooseOption(groupIndex: Int)
    {
        // keep only the sub-exercises of the variant the user chose
        exercises[listIndex].let { eg ->
            eg.children = eg.children.filter { it.id == groupIndex }.toMutableList()
            // Throws if no sub-exercise has the chosen id.
            eg.children[0].setSets(1)
        }

        // call next step to get the next part
        processStep()

        if (!running) view?.startPreviewedStep()
    }

    fun startRestPeriod()
    {
        // what is the time?
        val restSeconds = currentStep!!.rpe

        // process next step; stop when the workout is over
        if (!processStep()) return

        // if null, count up freely; if 0, show the empty state; else count down the rest
        when (restSeconds)
        {
            null ->
            {
                pauseSeconds = 0
                restOrWorkout = false
                view?.showRest(false)
                view?.showCountdown(0)
                running = true
            }
            0    -> view?.startPreviewedStep()
            else ->
            {
                pauseSeconds = restSeconds
                restOrWorkout = true
                view?.showRest(true)
                view?.showCountdown(pauseSeconds)
                running = true
            }
        }
    }

    fun exit()
    {
        // finish the view and stop the ticker
        view?.finish()
        stop()
    }

    fun processStep(): Boolean
    {
        // stepCount counts how often the current step has been shown; with number 3, calls one to
        // three show it and the fourth resets and loads the next step.
        if (++stepCount <= currentStep!!.number)
        {
            when (currentStep!!.type)
            {
                SetType.TIME ->
                {
                    view?.showTimedExercise()
                    view?.setTimedExercise(
                        currentStep!!.reps,
                        currentStep?.weight.toString(),
                        profile!!.name
                    )

                    // the reps property holds the time
                    try
                    {

                        // A timed set needs whole seconds in reps; anything else aborts with an
                        // exception.
                        timeSeconds = Integer.valueOf(currentStep!!.reps)
                    }
                    catch (e: NumberFormatException)
                    {
                        throw Exception(
                            "There wasn't a time set for this timed exercise! This functionality is not available yet."
                        )
                    }
                }
                SetType.CHOOSE ->
                {
                    // input expected: show the exercise and wait for the choice
                    view?.showChoice(exercises[listIndex])
                    // Returns before the set position is updated; the flow continues through
                    // chooseOption.
                    return true
                }
                SetType.LIFT   ->
                {
                    view?.showLift()
                    view?.setLift(
                        currentStep!!.reps,
                        currentStep?.weight.toString(),
                        profile!!.name
                    )
                }
                SetType.LADDER ->
                {
                    view?.showLadder()

                    // show the sub-exercises of the ladder
                    val list = currentExercise?.children ?: ArrayList()
                    view?.setLadder(
                        currentStep!!.reps,
                        currentExercise?.name.toString(),
                        list as ArrayList<ExerciseNode>
                    )
                }
            }

            // exercise with several sets: show the current position
            if (currentStep!!.number > 1)
            {
                view?.setSetProgressVisible(true)
                // Shows the position, e.g. set 2 of 3.
                view?.showSetProgress((stepCount), (currentStep!!.number))
            }
            else
            {
                view?.setSetProgressVisible(false)
            }

            return true
        }
        else
        {
            stepCount = 0
            currentStep = nextStep()

            // calculate weight in case of 1RM-relative weight
            if (currentStep?.weight.toString().substringAfter(" ") == "RM")
            {
                val currentRm = profile!!.oneRepMax?.toFloat()
                if (currentRm != null && currentRm > 0.1)
                {
                    val rmIndex =
                        currentStep?.weight.toString().substringBefore(" ").toInt()
                    currentStep?.weight = "%.2f".format(
                        ProgressionHelper.INSTANCE.scaleDown(rmIndex, currentRm)
                    ) + " kg"
                }
            }

            // when no next step, null is returned
            if (currentStep == null)
            {
                // no more steps: clear the list
                view?.showFinish()
                // False tells startRestPeriod that the workout is over, so no counter is
                // restarted.
                return false
            }

            // process the new step
            return processStep()
        }
    }

    fun resume()
    {
        // restore the rest/workout indicator
        view?.showRest(restOrWorkout)
        // Shows a step before the first tick.
        processStep()

        // start ticker
        handler.post(ticker)
    }

    fun start(listener: WorkoutView)
    {
        view = listener
        handler.post(ticker)
    }

    fun pause()
    {
        // stop counting the rest and show the empty state
        running = false
        view?.startPreviewedStep()
    }

    fun stop()
    {
        // Clearing the view first makes calls from a tick that is already running do nothing.
        view = null
        handler.removeCallbacks(ticker)
    }
}
