/*
 * Displays one lift step: its title, rep content, weight, set counter and a next button, all bound
 * in onCreateView from fragment_lift. The host fills it through setTitle, setReps, setWeight,
 * setSets and setNextVisible, and the next button forwards clicks to the host's onNextClicked
 * while the fragment is attached. onPause copies the shown texts and two visibilities into the
 * fragment arguments, and onCreateView reads them back whenever the view is rebuilt, so what the
 * setters wrote survives the view being destroyed.
 */
package de.talnebex.axworkouts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.talnebex.axworkouts.R;

import java.util.HashMap;

public final class LiftFragment extends Fragment {

    public static final Companion Companion = new Companion();

    private HashMap findViewCache;

    public Button nextButton;

    public TextView contentView;

    public TextView setsView;

    public TextView weightView;

    public TextView titleView;

    private StepListener listener;

    public static final StepListener getListener(LiftFragment fragment) {
        return fragment.listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof StepListener)) {
            // Attaching to a context that is not a StepListener throws, so the host must implement
            // it.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        } else {
            this.listener = (StepListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lift, container, false);
        View found = view.findViewById(R.id.content);
        this.contentView = (TextView) found;
        found = view.findViewById(R.id.title);
        this.titleView = (TextView) found;
        found = view.findViewById(R.id.tv_weight);
        this.weightView = (TextView) found;
        found = view.findViewById(R.id.tv_sets);
        this.setsView = (TextView) found;
        found = view.findViewById(R.id.btnNext);
        this.nextButton = (Button) found;
        // Null when the fragment came from newInstance and has not paused yet; after an onPause it
        // holds the saved state. The saved texts are already formatted, so they go straight into
        // the views rather than through setReps or setWeight, which would format them a second
        // time.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.contentView.setText(arguments.getString("content"));
            this.titleView.setText(arguments.getString("title"));
            this.weightView.setText(arguments.getString("weight"));
            this.setsView.setText(arguments.getString("sets"));
            // The stored ints are the raw View visibility values written by onPause, so they round-trip
            // unchanged.
            this.nextButton.setVisibility(arguments.getInt("activated"));
            this.setsView.setVisibility(arguments.getInt("setVis"));
        }

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StepListener stepListener = LiftFragment.getListener(LiftFragment.this);
                if (stepListener != null) {
                    stepListener.onNextClicked();
                }

            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    /**
     * Like the other setters, this needs onCreateView to have run, or the view field is still null.
     */
    public final void setNextVisible(boolean visible) {
        this.nextButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final TextView getSetsView() {
        return this.setsView;
    }

    // Keeps the shown texts and visibilities in the arguments so onCreateView can restore them
    @Override
    public void onPause() {
        super.onPause();
        // A new Bundle replaces the arguments each time, so only the latest pause is kept; the key
        // names must match those read in onCreateView.
        Bundle state = new Bundle();
        state.putString("content", this.contentView.getText().toString());
        state.putString("title", this.titleView.getText().toString());
        state.putString("weight", this.weightView.getText().toString());
        state.putString("sets", this.setsView.getText().toString());
        state.putInt("activated", this.nextButton.getVisibility());
        state.putInt("setVis", this.setsView.getVisibility());
        this.setArguments(state);
    }

    public final void setReps(String value) {
        // The value is inserted into the R.string.reps format, so setReps("10") shows that format
        // with 10 in it.
        this.contentView.setText(this.getString(R.string.reps, value));
    }

    public final void setSets(int count, int sets) {
        // Making the view visible here means the next onPause saves VISIBLE under setVis, so a
        // rebuilt view keeps showing the count. setSets(2, 5) passes 2 and 5 as the two format
        // arguments of R.string.sets.
        this.setsView.setVisibility(View.VISIBLE);
        this.setsView.setText(this.getString(R.string.sets, count, sets));
    }

    public final void setTitle(String value) {
        this.titleView.setText(value);
    }

    public final void setWeight(String value) {
        // Same formatting approach as setReps, using R.string.weight.
        this.weightView.setText(this.getString(R.string.weight, value));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    public void clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    public static final class Companion {
        public final LiftFragment newInstance() {
            return new LiftFragment();
        }

        private Companion() {
        }
    }
}
