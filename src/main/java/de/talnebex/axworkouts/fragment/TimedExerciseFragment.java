/*
 * Shows one timed exercise: a title, a weight line, an optional sets line and the countdown text
 * from CountdownFragment, using the layout this class returns from getLayoutRes. onCreateView lets
 * the superclass inflate the layout and then binds the three text views. When arguments exist, it
 * also restores their text and the sets visibility. onPause writes the current values into a new
 * arguments Bundle, so a recreated view shows the same state. The setters write to the bound views
 * and throw if called before onCreateView has bound them.
 */
package de.talnebex.axworkouts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.talnebex.axworkouts.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class TimedExerciseFragment extends CountdownFragment {

    /**
     * Static holder for newInstance, reached as TimedExerciseFragment.Companion.
     */
    public static final Companion Companion = new Companion();

    /**
     * Bound in onCreateView and null until then, so any setter called earlier throws instead of
     * silently doing nothing.
     */
    public TextView title;

    /**
     * Sets the title text exactly as given, while setWeight and the time setters wrap their value
     * in a format string.
     */
    public final void setTitle(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        TextView view = title;
        if (view != null) {
            title.setText(value);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
    }

    public TextView weight;

    public final void setWeight(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        TextView view = weight;
        if (view != null) {
            // The value becomes the argument of the R.string.weight format, so callers pass only
            // the weight itself and not the surrounding wording.
            view.setText(getString(R.string.weight, value));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("weight");
            throw null;
        }
    }

    public TextView sets;

    /**
     * Returns the bound view, or throws if onCreateView has not run yet.
     */
    public final TextView getSets() {
        TextView view = sets;
        if (view != null) {
            return view;
        }
        Intrinsics.throwUninitializedPropertyAccessException("sets");
        throw null;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // The superclass inflates getLayoutRes; if it returns null, the method ends in a
        // NullPointerException at the bottom.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            View findViewById = view.findViewById(R.id.title);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById(R.id.title)");
            title = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_weight);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "view.findViewById(R.id.tv_weight)");
            weight = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tv_sets);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "view.findViewById(R.id.tv_sets)");
            sets = (TextView) findViewById3;
            // These keys must match the ones written in onPause. Without arguments, as after
            // newInstance, the views keep their layout text.
            Bundle b = getArguments();
            if (b != null) {
                TextView title = this.title;
                if (title == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("title");
                    throw null;
                }
                title.setText(b.getString("title"));
                TextView weight = this.weight;
                if (weight == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("weight");
                    throw null;
                }
                weight.setText(b.getString("weight"));
                TextView sets = this.sets;
                if (sets == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sets");
                    throw null;
                }
                sets.setText(b.getString("sets"));
                TextView sets2 = this.sets;
                if (sets2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sets");
                    throw null;
                }
                // setVis holds the View visibility constant saved in onPause; Bundle.getInt
                // returns 0, which is View.VISIBLE, when the key is missing.
                sets2.setVisibility(b.getInt("setVis"));
                // The countdown text is restored as saved rather than through setCountdown,
                // because the saved string already carries the R.string.time wording and
                // formatting it again would wrap it twice.
                getCountdownView().setText(b.getString("duration"));
            }
            return view;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    // Keeps the displayed values in the fragment arguments, which onCreateView reads back
    @Override
    public void onPause() {
        // The superclass runs first, and the views are still attached here, so their current text
        // can be read.
        super.onPause();
        // A new Bundle replaces the old arguments completely, so only the five keys written below
        // survive.
        Bundle bdl = new Bundle();
        TextView title = this.title;
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
        bdl.putString("title", title.getText().toString());
        TextView weight = this.weight;
        if (weight == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weight");
            throw null;
        }
        bdl.putString("weight", weight.getText().toString());
        TextView sets = this.sets;
        if (sets == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sets");
            throw null;
        }
        bdl.putString("sets", sets.getText().toString());
        // Stores the countdown text as displayed, already formatted, which onCreateView puts back
        // unchanged.
        bdl.putString("duration", getCountdownView().getText().toString());
        TextView sets2 = this.sets;
        if (sets2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sets");
            throw null;
        }
        bdl.putInt("setVis", sets2.getVisibility());
        setArguments(bdl);
    }

    @Override
    public void setCountdown(int time) {
        // The int goes through String.valueOf into R.string.time, so time 45 becomes the format
        // argument "45".
        getCountdownView().setText(getString(R.string.time, String.valueOf(time)));
    }

    /**
     * For a time that is already a string; it uses the same R.string.time format as setCountdown.
     */
    public final void setTimeText(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        getCountdownView().setText(getString(R.string.time, value));
    }

    public final void setSets(int doneSets, int numSets) {
        TextView view = sets;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sets");
            throw null;
        }
        // Forced to VISIBLE first, since a restored setVis value may have hidden the line.
        view.setVisibility(View.VISIBLE);
        TextView view2 = sets;
        if (view2 != null) {
            // Both counts are integer arguments of R.string.sets, for example doneSets 2 and
            // numSets 5.
            view2.setText(getString(R.string.sets, doneSets, numSets));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("sets");
            throw null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewByIdCache();
    }

    private HashMap viewCache;

    @Override
    public void clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public int getLayoutRes() {
        // The ids bound in onCreateView (title, tv_weight, tv_sets) must exist in this layout, or
        // the not-null checks there throw.
        return R.layout.fragment_timed_exercise;
    }

    public static final class Companion {

        private Companion() {
        }

        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment TimedExerciseFragment.
         */
        public final TimedExerciseFragment newInstance() {
            return new TimedExerciseFragment();
        }
    }
}
