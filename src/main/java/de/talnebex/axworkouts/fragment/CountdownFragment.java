/*
 * Base for step screens that show a counting-down number: a subclass names its layout through
 * getLayoutRes, onCreateView inflates it and binds the tv_countdown text view, and setCountdown
 * writes numbers into it. A ready flag, true by default, is kept for subclasses to read and
 * override.
 */
package de.talnebex.axworkouts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import de.talnebex.axworkouts.R;

public abstract class CountdownFragment extends Fragment {

    public TextView countdownView;

    private boolean ready = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain R.id.tv_countdown, or countdownView stays null and setCountdown
        // fails.
        View view = inflater.inflate(this.getLayoutRes(), container, false);
        View found = view.findViewById(R.id.tv_countdown);
        this.countdownView = (TextView) found;
        return view;
    }

    public final TextView getCountdownView() {
        return this.countdownView;
    }

    public abstract int getLayoutRes();

    public final boolean isReady() {
        return this.ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Needs onCreateView to have run; setCountdown(5) shows "5".
     */
    public void setCountdown(int countdown) {
        String text = String.valueOf(countdown);
        this.countdownView.setText(text);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearFindViewByIdCache();
    }

    public abstract void clearFindViewByIdCache();
}
