/*
 * Shows the fragment_finish layout with one button whose clicks go to the host's onNextClicked.
 * onAttach takes the host context as the StepListener, the button's click listener forwards to it,
 * and onDetach drops the reference so clicks after detaching are ignored. Instances come from
 * Companion.newInstance with no arguments.
 */
package de.talnebex.axworkouts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import de.talnebex.axworkouts.R;

import java.util.HashMap;

public final class FinishFragment extends Fragment {

    public static final Companion Companion = new Companion();

    private HashMap findViewCache;

    private StepListener listener;

    public Button finishButton;


    /**
     * Static accessor the anonymous click listener uses, so it reads the listener current at click
     * time rather than at creation.
     */
    public static final StepListener getListener(FinishFragment fragment) {
        return fragment.listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement StepListener; any other context makes attaching throw.
        if (!(context instanceof StepListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        } else {
            this.listener = (StepListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finish, container, false);
        View found = view.findViewById(R.id.btnFinish);
        finishButton = (Button) found;
        Button button = finishButton;

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                StepListener stepListener = FinishFragment.getListener(FinishFragment.this);
                // Null once onDetach has cleared it, so a click arriving after that does nothing.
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
        /**
         * The fragment needs no arguments; its view comes entirely from the layout.
         */
        public final FinishFragment newInstance() {
            return new FinishFragment();
        }

        private Companion() {
        }
    }
}
