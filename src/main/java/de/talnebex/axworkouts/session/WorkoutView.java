/*
 * Lists the display callbacks that a workout session drives: lift, timed, ladder and choice steps,
 * rest and countdown screens, set progress, elapsed time and finishing.
 */
package de.talnebex.axworkouts.session;

import de.talnebex.axworkouts.exercise.ExerciseNode;

import java.util.ArrayList;

public interface WorkoutView {
    void showFinish();

    void finish();

    void showLadder();

    void showSetProgress(int set, int setCount);

    void showRest(boolean countdown);

    void showCountdown(int seconds);

    void setSetProgressVisible(boolean visible);

    void setLift(String reps, String weight, String name);

    void startPreviewedStep();

    void showElapsedTime(int seconds);

    void showChoice(ExerciseNode exercise);

    /**
     * height arrives already formatted as text, like the reps, weight and time arguments of
     * setLift and setTimedExercise.
     */
    void setLadder(String height, String name, ArrayList<ExerciseNode> exercises);

    void showTimedExercise();

    void showLift();

    void setTimedExercise(String time, String weight, String name);
}
