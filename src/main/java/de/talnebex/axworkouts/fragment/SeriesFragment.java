/*
 * Lists all series in a RecyclerView backed by SeriesAdapter. onAttach has the app component
 * inject viewModelFactory, which onViewCreated then uses to get an ExerciseLibraryViewModel scoped
 * to this fragment; its series LiveData is observed with the view lifecycle owner, and each
 * emitted list is pushed into the adapter.
 */
package de.talnebex.axworkouts.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.talnebex.axworkouts.AXWorkouts;
import de.talnebex.axworkouts.R;
import de.talnebex.axworkouts.ui.adapter.SeriesAdapter;
import de.talnebex.axworkouts.viewmodel2.ExerciseLibraryViewModel;

import java.util.HashMap;

import javax.inject.Inject;

public final class SeriesFragment extends Fragment {

    private HashMap findViewCache;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here because onAttach runs before onViewCreated, which reads
        // viewModelFactory; without it the provider would get a null factory.
        AXWorkouts app = AXWorkouts.getInstance();
        app.getComponent().injectSeriesFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_series, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes fragment_series holds a RecyclerView with id recyclerViewSeries.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewSeries);
        FragmentActivity activity = this.getActivity();
        // The activity is the adapter's context, which it uses to inflate rows and start
        // SeriesActivity.
        SeriesAdapter adapter = new SeriesAdapter(activity);
        recyclerView.setAdapter(adapter);
        activity = this.getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        ViewModelProvider.Factory factory = this.viewModelFactory;

        // Scoped to this fragment, so the same view model survives configuration changes while the
        // fragment lives.
        ViewModel model = (new ViewModelProvider(this, factory)).get(ExerciseLibraryViewModel.class);
        ExerciseLibraryViewModel viewModel = (ExerciseLibraryViewModel) model;
        // Every emission of the series list replaces the adapter's whole list through setItems.
        viewModel.getAllSeries().observe(this.getViewLifecycleOwner(), new SeriesListObserver(adapter));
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
}
