/*
 * Lists library exercises with their one-rep max and lets the user edit it. Each row shows the
 * name and either the max to two decimals with " kg" or "Not Set". Tapping a row opens a dialog
 * for reps and weight. On OK, ProgressionHelper.scaleUp turns that pair into a one-rep max, which
 * is written onto the exercise last bound to that holder and saved through the ExerciseRepository
 * that the app component injects in the constructor.
 */
package de.talnebex.axworkouts.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnebex.axworkouts.AXWorkouts;
import de.talnebex.axworkouts.R;
import de.talnebex.axworkouts.model.Exercise;
import de.talnebex.axworkouts.data.room.repository.ExerciseRepository;
import de.talnebex.axworkouts.session.ProgressionHelper;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import kotlin.text.StringsKt;

public final class RepMaxAdapter extends RecyclerView.Adapter<RepMaxAdapter.RepMaxHolder> {
    /**
     * Public so RepMaxAdapterInjector in this package can assign it.
     */
    public ExerciseRepository lExerciseRepository;

    private final Context context;
    private List<Exercise> exercises;

    public final ExerciseRepository getLExerciseRepository() {
        return lExerciseRepository;
    }

    @Override
    public RepMaxHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rep_max_exercise, parent, false);
        RepMaxHolder result = new RepMaxHolder(view);
        // The listener is attached once per holder and reads the holder's current exercise only
        // when clicked, so it keeps working as the holder is rebound to other rows.
        result.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Inflated with no parent because the dialog, not the list, hosts this view.
                final View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_edit_rep_max, null);
                new AlertDialog.Builder(getContext())
                        .setTitle("Edit Rep Max")
                        .setView(view)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                String reps = ((TextView)view.findViewById(R.id.et_reps)).getText().toString();
                                String weight = ((TextView)view.findViewById(R.id.et_weight)).getText().toString();
                                // If either box is blank, OK just closes the dialog without
                                // changing the exercise.
                                if (!(StringsKt.isBlank(reps) || StringsKt.isBlank(weight))) {
                                    int finalReps = Integer.parseInt(reps);
                                    float finalWeight = Float.parseFloat(weight);
                                    // The edit changes the Exercise object in place before the
                                    // repository writes it.
                                    result.getLexercise().setOneRepMax(ProgressionHelper.INSTANCE.scaleUp(finalReps, finalWeight));
                                    RepMaxAdapter.this.getLExerciseRepository().updateExercise(result.getLexercise());
                                }
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) { }
                        }).show();
            }
        });
        return result;
    }

    @Override
    public void onBindViewHolder(RepMaxHolder holder, int i) {
        TextView textView = holder.getOneRepMaxView();
        String oneRepMaxString = "Not Set";

        Number oneRepMax = exercises.get(i).getOneRepMax();
        if (oneRepMax != null) {
            // String.format without a Locale uses the default locale, so 102.5 becomes "102.50" or
            // "102,50" before " kg" is appended.
            oneRepMaxString = java.lang.String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(oneRepMax.floatValue())}, 1));
            oneRepMaxString += " kg";
            if (oneRepMaxString == null) {
                oneRepMaxString = "Not Set";
            }
        }
        textView.setText(oneRepMaxString);


        TextView exercisename = holder.getExerciseNameView();
        exercisename.setText(exercises.get(i).getName());
        // Gives the click handler set up in onCreateViewHolder the exercise this row now shows.
        holder.setLexercise(exercises.get(i));
    }

    @Override
    public int getItemCount() {
        return this.exercises.size();
    }

    public final Context getContext() {
        return this.context;
    }

    public final void setExercises(List<Exercise> value) {
        this.exercises = value;
        this.notifyDataSetChanged();
    }

    public RepMaxAdapter(final Context context) {
        super();
        this.context = context;
        AXWorkouts workouts = AXWorkouts.getInstance();
        // The repository must be in place before any row is clicked, since the OK handler calls
        // it.
        workouts.getComponent().injectRepMaxAdapter(this);
        // Starts empty, so no rows show until setExercises is called.
        this.exercises = new LinkedList<>();
    }

    public static final class RepMaxHolder extends RecyclerView.ViewHolder {
        /**
         * The exercise last bound to this holder; null until the first onBindViewHolder.
         */
        public Exercise lexercise;

        private final TextView oneRepMaxView;
        private final TextView exerciseNameView;

        public final TextView getOneRepMaxView() {
            return oneRepMaxView;
        }

        public final TextView getExerciseNameView() {
            return exerciseNameView;
        }

        public final Exercise getLexercise() {
            return lexercise;
        }

        public final void setLexercise(Exercise p0) {
            lexercise = p0;
        }

        public RepMaxHolder(View view) {
            super(view);
            oneRepMaxView = (TextView)view.findViewById(R.id.tv_oneRepMax);
            exerciseNameView = (TextView)view.findViewById(R.id.tv_exerciseName);
        }
    }
}
