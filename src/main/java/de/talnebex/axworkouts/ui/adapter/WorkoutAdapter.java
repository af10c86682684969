/*
 * Shows workout records in a RecyclerView, marking those with an enabled flag by a visible
 * indicator icon. Binding an enabled row also builds a one-time MaterialShowcaseView tutorial
 * pointed at that row's icon. Tapping a row starts WorkoutActivity with the record's count, label
 * and enabled flag as extras; items starts null, which counts as an empty list until setItems.
 */
package de.talnebex.axworkouts.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import de.talnebex.axworkouts.R;
import de.talnebex.axworkouts.model.ProgressRecord;
import de.talnebex.axworkouts.navigation.UiHelper;
import de.talnebex.axworkouts.ui.activity.WorkoutActivity;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

import java.util.List;

public class WorkoutAdapter extends RecyclerView.Adapter<WorkoutAdapter.WorkoutViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    private List<ProgressRecord> items;

    public WorkoutAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(WorkoutViewHolder holder, int position) {
        ProgressRecord w = items.get(position);
        holder.workout = w;
        holder.nameView.setText(w.getLabel());
        // GONE rather than INVISIBLE, so a disabled row gives up the icon's space.
        holder.indicatorView.setVisibility(w.isEnabled() ? View.VISIBLE : View.GONE);

        if(w.isEnabled()) {
            // Explains the in-app workout indicator icon to the user
            MaterialShowcaseView.Builder showcase = new MaterialShowcaseView.Builder((Activity) context);
            showcase.setTarget(holder.indicatorView);
            showcase.setTitleText("In-App Workouts");
            showcase.setContentText("The app can guide you live through workouts for you to follow along. This functionality is not available for every workout yet, but more will be added over time.\n" +
                    "This icon indicates that the functionality is already available for this workout.");
            showcase.setDismissText("Got It.");
            // singleUse keys the showcase to this id, so the library shows it only the first time,
            // even though it is built on every bind of an enabled row.
            showcase.singleUse(UiHelper.screenInAppWorkouts);
            // ContextCompat.getColor resolves the color resources into ARGB ints for the builder.
            int foreground = ContextCompat.getColor(context, R.color.colorSecondary);
            showcase.setContentTextColor(foreground);
            int background = ContextCompat.getColor(context, R.color.colorAccent);
            showcase.setMaskColour(background);
            showcase.show();
        }

        // The click handler reads holder.workout when tapped, so a recycled row opens the record
        // it now shows.
        holder.itemView.setOnClickListener(v -> openWorkout(holder, v));
    }

    private void openWorkout(WorkoutViewHolder holder, View v) {
        Intent intent = new Intent(context, WorkoutActivity.class);
        // The workoutId extra carries the record's getCount value; flowAvailable carries
        // isEnabled.
        intent.putExtra("workoutId", holder.workout.getCount());
        intent.putExtra("workoutName", holder.workout.getLabel());
        intent.putExtra("flowAvailable", holder.workout.isEnabled());
        context.startActivity(intent);
    }

    @Override
    public WorkoutAdapter.WorkoutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = this.inflater.inflate(R.layout.item_workout, parent, false);

        return new WorkoutViewHolder(v);
    }

    public void setItems(List<ProgressRecord> items) {
        this.items = items;
        // Keeps the given list reference and rebinds every row, so enabled rows build the showcase
        // again.
        notifyDataSetChanged();
    }

    class WorkoutViewHolder extends RecyclerView.ViewHolder {

        private final View itemView;
        private final TextView nameView;
        private final ImageView indicatorView;
        private ProgressRecord workout;

        private WorkoutViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            nameView = itemView.findViewById(R.id.tv_workoutName);
            indicatorView = itemView.findViewById(R.id.workout_indicator);
        }
    }
}
