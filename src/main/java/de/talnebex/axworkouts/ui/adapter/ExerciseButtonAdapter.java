/*
 * Shows a list of ExerciseNode items as buttons labelled with each node's name; tapping a button
 * passes that node's id to the StepListener given at construction. setExercises swaps the whole
 * list and redraws every row. Each holder reads the listener through the outer adapter at click
 * time.
 */
package de.talnebex.axworkouts.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import de.talnebex.axworkouts.R;
import de.talnebex.axworkouts.exercise.ExerciseNode;
import de.talnebex.axworkouts.fragment.StepListener;

import java.util.ArrayList;
import java.util.List;

public final class ExerciseButtonAdapter extends RecyclerView.Adapter<ExerciseButtonAdapter.ExerciseButtonHolder> {

    private final Context context;
    private final StepListener listener;
    private List<ExerciseNode> exercises;

    public ExerciseButtonAdapter(Context context, StepListener listener) {
        super();
        this.context = context;
        this.listener = listener;
        // Starts empty, so getItemCount returns 0 until setExercises is first called.
        exercises = new ArrayList<>();
    }

    @Override
    public ExerciseButtonHolder onCreateViewHolder(ViewGroup parent, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_choose_exercise, parent, false);
        return new ExerciseButtonHolder(view);
    }

    @Override
    public void onBindViewHolder(ExerciseButtonHolder holder, int i) {
        holder.bind(this.exercises.get(i));
    }

    @Override
    public int getItemCount() {
        return this.exercises.size();
    }

    public final StepListener getListener() {
        return this.listener;
    }

    public final void setExercises(List<ExerciseNode> exercises) {
        // The passed list is stored by reference, not copied.
        this.exercises = exercises;
        this.notifyDataSetChanged();
    }

    public final class ExerciseButtonHolder extends RecyclerView.ViewHolder {
        private Button button;

        public ExerciseButtonHolder(View itemView) {
            super(itemView);
            View view = itemView.findViewById(R.id.button);
            this.button = (Button) view;
        }

        public final void bind(final ExerciseNode dto) {
            this.button.setText(dto.getName());
            // Each bind replaces the click listener, so a recycled button reports the node it now
            // shows.
            this.button.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View it) {
                            StepListener listener = ExerciseButtonAdapter.this.getListener();
                            // A null listener turns clicks into no-ops.
                            if (listener != null) {
                                listener.onStepSelected(dto.getId());
                            }
                        }
                    });
        }
    }
}
