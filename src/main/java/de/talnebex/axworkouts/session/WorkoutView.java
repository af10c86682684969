package de.talnebex.axworkouts.session;

import de.talnebex.axworkouts.exercise.ExerciseNode;

import java.util.ArrayList;

/**
 * Every method is abstract, so an implementation must define all of them, even ones it has nothing
 * to do for.
 */
public interface WorkoutView {
    void clearExercises();

    void finish();

    void refreshList();

    void scrollToPosition(int position, int offset);

    void setLoading(boolean loading);

    void showCountdown(int progress);

    void setSaveEnabled(boolean enabled);

    void showDialog(String title, String message, String action);

    void showEmptyState();

    void showErrorCode(int code);

    void showExercise(ExerciseNode exercise);

    void showExercises(String title, String subtitle, ArrayList<ExerciseNode> exercises);

    void showRetry();

    void showSaved();

    void showSummary(String title, String subtitle, String text);
}
