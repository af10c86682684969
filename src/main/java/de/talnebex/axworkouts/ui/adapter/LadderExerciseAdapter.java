/*
 * Lists ExerciseNode items as ladder rows that show the exercise name, the reps of the first set
 * and that set's weight. Only index 0 of getSets2 is read, so every node passed to setExercises
 * needs at least one set, or bind throws IndexOutOfBoundsException. The context given at
 * construction both inflates rows and formats the reps and weight strings.
 */
package de.talnebex.axworkouts.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.talnebex.axworkouts.R;
import de.talnebex.axworkouts.exercise.ExerciseNode;
import de.talnebex.axworkouts.model.Exercise;

import java.util.ArrayList;
import java.util.List;

public final class LadderExerciseAdapter extends RecyclerView.Adapter<LadderExerciseAdapter.LadderExerciseHolder> {
    private List<ExerciseNode> exercises;
    private final Context context;

    public LadderExerciseAdapter(Context context) {
        super();
        this.context = context;
        // Empty until setExercises runs, so no rows are bound before then.
        exercises = new ArrayList<>();
    }

    @Override
    public LadderExerciseHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_ladder_exercise,
                parent,
                false);
        return new LadderExerciseHolder(view);
    }

    @Override
    public void onBindViewHolder(LadderExerciseHolder holder, int i) {
        holder.bind(exercises.get(i));
    }

    @Override
    public int getItemCount() {
        return exercises.size();
    }

    public final Context getContext() {
        return context;
    }

    public final void setExercises(List<ExerciseNode> exercises) {
        // Stored by reference; notifyDataSetChanged rebinds every visible row.
        this.exercises = exercises;
        this.notifyDataSetChanged();
    }

    public final class LadderExerciseHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView repsView;
        private TextView weightView;

        public LadderExerciseHolder(View itemView) {
            super(itemView);
            // The three views are looked up once per holder and reused on every bind.
            View view = itemView.findViewById(R.id.tv_exerciseName);
            nameView = (TextView) view;
            view = itemView.findViewById(R.id.tv_reps);
            repsView = (TextView) view;
            view = itemView.findViewById(R.id.tv_weight);
            weightView = (TextView) view;
        }

        public final void bind(ExerciseNode dto) {
            // Without linked exercise info, the name view gets null text and shows nothing.
            Exercise info = dto.getInfo();
            nameView.setText(info != null ? info.getName() : null);
            // R.string.steps receives the first set's reps value; a null context leaves the text
            // null.
            repsView.setText(
                    context != null ? context.getString(R.string.steps, dto.getSets2().get(0).getReps()) : null);
            // Positive grams are divided by 1000 and shown without fixed decimals, so 62500
            // gives "62.5". Otherwise the stored weight string is used.
            if (dto.getSets2().get(0).getRmWeightGrams() > 0) {
                // String.valueOf on a double prints at least one fractional digit, so 80000 grams
                // gives "80.0".
                weightView.setText(
                        context != null
                                ? context.getString(
                                R.string.weight,
                                String.valueOf((double) dto.getSets2().get(0).getRmWeightGrams() / 1000.0))
                                : null);
            } else {
                weightView.setText(
                        context != null ? context.getString(R.string.weight, dto.getSets2().get(0).getWeight()) : null);
            }
        }
    }
}
