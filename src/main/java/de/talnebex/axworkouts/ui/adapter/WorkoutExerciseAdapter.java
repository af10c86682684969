/*
 * Renders a workout as a list of top-level ExerciseNode cards, each holding its child nodes as
 * nested cards built recursively inside the row's child container. bindExerciseTree binds a holder
 * and clears its old children. Then, for each child, it inflates a fresh holder through
 * onCreateViewHolder, styles its card, binds it and recurses, so one list row can hold a whole
 * subtree. bind fills the name, the notes, a joined reps line and a joined weight line from the
 * node's sets. When the context is a WorkoutActivity and the exercise has a video file, bind also
 * shows a YouTube player that cues that video.
 */
package de.talnebex.axworkouts.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import de.talnebex.axworkouts.R;
import de.talnebex.axworkouts.exercise.ExerciseNode;
import de.talnebex.axworkouts.exercise.TrackedWorkoutSet;
import de.talnebex.axworkouts.model.SetType;
import de.talnebex.axworkouts.ui.activity.WorkoutActivity;

import java.util.List;
import java.util.Locale;

public class WorkoutExerciseAdapter extends RecyclerView.Adapter<WorkoutExerciseAdapter.WorkoutExerciseHolder> {
    /**
     * Null until setExercises runs; getItemCount reports 0 in that state.
     */
    private List<ExerciseNode> exercises;
    private final Context context;
    private final LayoutInflater inflater;

    public WorkoutExerciseAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Recursion depth follows the tree's depth; child holders are made directly, never taken from
     * RecyclerView's pool.
     */
    private void bindExerciseTree(WorkoutExerciseHolder holder, ExerciseNode subexercise) {
        holder.bind(subexercise);
        // A recycled holder still holds the child views of the node it showed before.
        holder.childContainer.removeAllViews();

        for (ExerciseNode subsubexercise : subexercise.getChildren()) {
            holder.itemView.findViewById(R.id.childcontainer).setVisibility(View.VISIBLE);
            // onCreateViewHolder inflates without attaching, so the addView below is what puts the
            // child in the container.
            WorkoutExerciseHolder childholder = onCreateViewHolder(holder.childContainer, 0);

            // Display density is truncated to an int with a floor of 1: 2.75 gives 2 and 0.75
            // gives 1. With 3, the stroke is 3 px, the corner radius 12 px and the bottom margin 6
            // px.
            int density = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
            int strokecolor = Color.argb(255, 254, 254, 254);

            MaterialCardView card = childholder.itemView.findViewById(R.id.materialCard);
            card.setStrokeColor(strokecolor);
            card.setStrokeWidth(density);
            card.setRadius(4.0f * density);

            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
            marginLayoutParams.setMargins(0, 0, 0, 2*density);

            childholder.itemView.findViewById(R.id.layout).setBackgroundColor(Color.BLACK);
            childholder.bind(subsubexercise);
            holder.childContainer.addView(childholder.itemView);
            // The recursive call binds the child again and fills its own child container with the
            // grandchildren.
            bindExerciseTree(childholder, subsubexercise);
        }
    }

    @Override
    public int getItemCount() {
        return exercises != null ? exercises.size() : 0;
    }

    @Override
    public void onBindViewHolder(WorkoutExerciseHolder holder, int p) {
        bindExerciseTree(holder, exercises.get(p));
    }

    @Override
    public WorkoutExerciseHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View item = inflater.inflate(R.layout.item_exercise, viewGroup, false);
        return new WorkoutExerciseHolder(item);
    }

    public void setExercises(List<ExerciseNode> exercises) {
        this.exercises = exercises;
        notifyDataSetChanged();
    }

    class WorkoutExerciseHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final TextView repsView;
        private final TextView weightView;
        private final YouTubePlayerView youtubePlayerView;
        private final ViewGroup childContainer;
        private final View itemView;
        private final TextView infoView;

        private WorkoutExerciseHolder(View item) {
            super(item);
            itemView = item;
            nameView = item.findViewById(R.id.tv_exerciseName);
            infoView = item.findViewById(R.id.tv_info);
            repsView = item.findViewById(R.id.tv_reps);
            weightView = item.findViewById(R.id.tv_weight);
            childContainer = item.findViewById(R.id.childcontainer);
            youtubePlayerView = item.findViewById(R.id.youtube_player_view);
        }

        private void bind(ExerciseNode exercise) {
            // A recycled holder starts from the layout's visibilities.
            nameView.setVisibility(View.VISIBLE);
            infoView.setVisibility(View.VISIBLE);
            repsView.setVisibility(View.GONE);
            weightView.setVisibility(View.GONE);
            youtubePlayerView.setVisibility(View.GONE);
            // Expects a non-null name; an empty one hides the name view instead of showing blank
            // text.
            if (exercise.getName().isEmpty()) {
                nameView.setVisibility(View.GONE);
            } else {
                nameView.setText(exercise.getName());
            }
            // Notes that are null or empty hide the info view.
            if ((exercise.getNotes() != null) && (!exercise.getNotes().isEmpty())) {
                infoView.setText(exercise.getNotes());
            } else {
                infoView.setVisibility(View.GONE);
            }

            // Flags that stop adding reps or weights once a set holds the value "-1".
            boolean[] additionalReps = {true};
            boolean[] additionalWeights = {true};
            StringBuilder reps = new StringBuilder();
            StringBuilder weights = new StringBuilder();
            List<TrackedWorkoutSet> sets = exercise.getSets2();
            for (int i = 0; i < sets.size(); i++) {
                // The "-1" set itself is still appended, but the flag then stays false, so later
                // sets are skipped and the reps view stays hidden; reps 8, 10, -1 build "8 | 10 |
                // -1", which is never shown.
                if (additionalReps[0]) {
                    if (sets.get(i).getReps().equals("-1")) {
                        additionalReps[0] = false;
                    }
                    reps.append(sets.get(i).getReps());
                    // TIME sets get a " sec" suffix, so 30 and 45 become "30 sec | 45 sec".
                    if (sets.get(i).getType() == SetType.TIME) {
                        reps.append(" sec");
                    }
                    // The separator goes after every set but the last.
                    if (i < sets.size() - 1) {
                        reps.append(" | ");
                    }
                }
                if (additionalWeights[0]) {
                    // Same rule as reps: after a "-1" weight no more weights are added and the
                    // weight view stays hidden.
                    if (sets.get(i).getWeight().equals("-1")) {
                        additionalWeights[0] = false;
                    }
                    // Positive grams are shown divided by 1000, so 62500 gives "62.50 kg" with
                    // a locale-dependent decimal mark. Otherwise the stored weight string is used.
                    if (sets.get(i).getRmWeightGrams() > 0) {
                        weights.append(String.format(Locale.getDefault(), "%.2f kg", sets.get(i).getRmWeightGrams() / 1000.0));
                    } else {
                        weights.append(sets.get(i).getWeight());
                    }
                    if (i < sets.size() - 1) {
                        weights.append(" | ");
                    }
                }
            }
            // With no sets, both views stay hidden from the reset at the top of bind.
            if (sets.size() > 0) {
                // The first set's type picks the label format for the whole joined reps line.
                switch (sets.get(0).getType()) {
                    case LIFT:
                        repsView.setText(context.getString(R.string.reps, reps.toString()));
                        break;
                    case TIME:
                        repsView.setText(context.getString(R.string.time, reps.toString()));
                        break;
                    case LADDER:
                        repsView.setText(context.getString(R.string.ladder_height, reps.toString()));
                        break;
                }
                // Visible only if no set had reps "-1"; the text above is set either way.
                if (additionalReps[0]) {
                    repsView.setVisibility(View.VISIBLE);
                }
                if (additionalWeights[0]) {
                    weightView.setVisibility(View.VISIBLE);
                    weightView.setText(context.getString(R.string.weight, weights.toString()));
                }
            }
            // Exact class match, so only a WorkoutActivity context, not a subclass or a wrapping
            // context, gets the player.
            if (context.getClass().equals(WorkoutActivity.class)) {
                ((WorkoutActivity) context).getLifecycle().addObserver(youtubePlayerView);
                if ((exercise.getInfo() != null) && (exercise.getInfo().getVideoFile() != null)) {
                    youtubePlayerView.setVisibility(View.VISIBLE);
                    // The listener reads the video file when the player reports ready and cues it
                    // from second 0 as the YouTube video id.
                    youtubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
                        @Override
                        public void onReady(YouTubePlayer youTubePlayer) {
                            String videoId = exercise.getInfo().getVideoFile();
                            youTubePlayer.cueVideo(videoId, 0f);
                        }
                    });
                }
            }
        }
    }
}
