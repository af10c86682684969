/*
 * Serves a workout's exercise tree and its progress records, and fills in weights for sets written
 * relative to a one-rep max. getExercises maps the repository's LiveData through
 * ExerciseListMapper, which calls convertList. That walks every top-level node and, recursively,
 * its children. The nodes are changed in place, and the same list object is passed on. The
 * progress record lookups go straight to the LadderRepository.
 */
package de.talnebex.axworkouts.viewmodel2;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import de.talnebex.axworkouts.data.room.repository.ExerciseListRepository;
import de.talnebex.axworkouts.data.room.repository.LadderRepository;
import de.talnebex.axworkouts.exercise.ExerciseNode;
import de.talnebex.axworkouts.exercise.TrackedWorkoutSet;
import de.talnebex.axworkouts.model.Exercise;
import de.talnebex.axworkouts.model.ProgressRecord;
import de.talnebex.axworkouts.session.ProgressionHelper;

import java.util.List;

public class WorkoutDetailViewModel extends ViewModel {

    private LadderRepository detailRepository;
    private ExerciseListRepository workoutRepository;

    WorkoutDetailViewModel(LadderRepository detailRepository, ExerciseListRepository workoutRepository) {
        this.detailRepository = detailRepository;
        this.workoutRepository = workoutRepository;
    }

    /**
     * Returns the list it was given, after its nodes have been changed in place.
     */
    private List convertAll(List workouts) {
        for (ExerciseNode workout : (List<ExerciseNode>) workouts) {
            convertRepMax(workout);
        }
        return workouts;
    }

    // Sets given as "<reps> RM" get their weight from the exercise's one-rep max; child nodes are handled recursively
    private void convertRepMax(ExerciseNode workout) {
        Exercise info = workout.getInfo();
        // Without a one-rep max, this node's own sets are skipped, but its children are still
        // visited below.
        if (info != null && info.getOneRepMax() != null) {
            float oneRepMax = info.getOneRepMax();
            for (TrackedWorkoutSet ws : workout.getSets2()) {
                // Only weights with exactly two space-separated parts, the second being RM,
                // qualify, such as "5 RM"; "60" or "5 RM x" stay as they are.
                String[] parts = ws.getWeight().split(" ");
                if (parts.length == 2 && parts[1].equals("RM")) {
                    // Integer.valueOf throws NumberFormatException if the first part is not a
                    // whole number, as in "five RM".
                    int reps = Integer.valueOf(parts[0]);
                    // Stored in thousandths, so 82.5 is stored as 82500.
                    ws.setRmWeightGrams((int) (ProgressionHelper.INSTANCE.scaleDown(reps, oneRepMax) * 1000));
                }
            }
        }

        for (ExerciseNode child : workout.getChildren()) {
            convertRepMax(child);
        }
    }

    public LiveData<List<ExerciseNode>> getExercises(int workoutId) {
        // Every emission from the repository is converted before observers see it, and this
        // happens again on each new emission.
        return Transformations.map(workoutRepository.loadExercises(workoutId), new ExerciseListMapper(this));
    }

    public LiveData<ProgressRecord> getWorkout(int workoutId) {
        return detailRepository.getWorkoutById(workoutId);
    }

    public LiveData<List<ProgressRecord>> getWorkoutsOfSeries(int seriesId) {
        return detailRepository.getWorkoutsBySeriesId(seriesId);
    }

    /**
     * The public entry point that ExerciseListMapper uses; it returns its own argument.
     */
    public List convertList(List workouts) {
        convertAll(workouts);
        return workouts;
    }
}
