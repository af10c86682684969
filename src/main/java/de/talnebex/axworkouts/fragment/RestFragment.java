/*
 * A countdown step that also shows a message and a button whose label and message switch with the
 * ready flag. Through CountdownFragment the base inflates fragment_rest (from getLayoutRes) and
 * binds the countdown view before this class binds its own message and button. Clicks on the
 * button go to the host's onNextClicked while attached, and onPause stores the ready flag and
 * countdown text in the arguments so onCreateView can put them back.
 */
package de.talnebex.axworkouts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import de.talnebex.axworkouts.R;

import java.util.HashMap;

public final class RestFragment extends CountdownFragment {

    public static final Companion Companion = new Companion();

    private HashMap findViewCache;

    public TextView messageView;

    public Button nextButton;

    private StepListener listener;


    public static final StepListener getListener(RestFragment fragment) {
        return fragment.listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement StepListener, or attaching throws.
        if (!(context instanceof StepListener)) {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        } else {
            this.listener = (StepListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first: it inflates the layout and binds countdownView, which the restore step
        // below writes to.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        View found = view.findViewById(R.id.tv_message);
        this.messageView = (TextView) found;
        found = view.findViewById(R.id.btnNext);
        this.nextButton = (Button) found;

        this.nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StepListener stepListener = RestFragment.getListener(RestFragment.this);
                if (stepListener != null) {
                    stepListener.onNextClicked();
                }

            }
        });
        // Restores what onPause kept, as the other step fragments do.
        Bundle arguments = this.getArguments();
        // This runs after messageView and nextButton are bound because the overridden setReady
        // writes to both; calling it earlier would hit null fields.
        if (arguments != null) {
            this.setReady(arguments.getBoolean("ready"));
            this.getCountdownView().setText(arguments.getString("countdown"));
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        Bundle state = new Bundle();
        // The countdown is saved as its shown text, not as a number, and put back with setText.
        state.putBoolean("ready", this.isReady());
        state.putString("countdown", this.getCountdownView().getText().toString());
        this.setArguments(state);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.listener = null;
    }

    @Override
    public void setReady(boolean ready) {
        // With ready true the button reads Skip and the message is get_ready; with false, Ready
        // and choose_rest.
        super.setReady(ready);
        this.nextButton.setText(this.isReady() ? "Skip" : "Ready");
        this.messageView.setText(this.getString(this.isReady() ? R.string.get_ready : R.string.choose_rest));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    @Override
    public void clearFindViewByIdCache() {
        if (this.findViewCache != null) {
            this.findViewCache.clear();
        }

    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_rest;
    }

    public static final class Companion {
        public final RestFragment newInstance() {
            return new RestFragment();
        }

        private Companion() {
        }
    }
}
