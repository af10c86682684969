/*
 * Builds one graph of providers and uses it to fill fields of several screens and an adapter.
 * initialize wires a chain that starts at the module's Context and runs through the database
 * helper, resource copier, update task and copier to a single DatabaseLoader, which every
 * repository shares. The repositories feed the view models, which are collected in a class-keyed
 * map behind one shared ViewModelFactory. Each public inject method delegates to a private one
 * that pulls instances from these providers at call time. Providers wrapped in DoubleCheck create
 * their value on the first get() and return that same instance for the life of this injector.
 */
package de.talnebex.axworkouts.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

import de.talnebex.axworkouts.data.room.repository.ExerciseListRepository;
import de.talnebex.axworkouts.data.room.repository.ExerciseListRepositoryFactory;
import de.talnebex.axworkouts.data.room.repository.ExerciseRepository;
import de.talnebex.axworkouts.data.room.repository.ExerciseRepositoryFactory;
import de.talnebex.axworkouts.data.room.repository.LadderRepository;
import de.talnebex.axworkouts.data.room.repository.LadderRepositoryFactory;
import de.talnebex.axworkouts.data.room.repository.RepMaxRepository;
import de.talnebex.axworkouts.data.room.repository.RepMaxRepositoryFactory;
import de.talnebex.axworkouts.database.DatabaseCopier;
import de.talnebex.axworkouts.database.DatabaseCopierFactory;
import de.talnebex.axworkouts.database.DatabaseHelper;
import de.talnebex.axworkouts.database.DatabaseHelperFactory;
import de.talnebex.axworkouts.database.DatabaseLoader;
import de.talnebex.axworkouts.database.DatabaseLoaderFactory;
import de.talnebex.axworkouts.database.DatabaseUpdateTask;
import de.talnebex.axworkouts.database.DatabaseUpdateTaskFactory;
import de.talnebex.axworkouts.viewmodel.ViewModelFactory;
import de.talnebex.axworkouts.viewmodel.ViewModelFactoryProvider;
import de.talnebex.axworkouts.inject.AppModule;
import de.talnebex.axworkouts.inject.ProvideContextFactory;
import de.talnebex.axworkouts.inject.ProvideHelperFactory;
import de.talnebex.axworkouts.ui.adapter.RepMaxAdapter;
import de.talnebex.axworkouts.ui.adapter.RepMaxAdapterInjector;
import de.talnebex.axworkouts.fragment.SeriesFragment;
import de.talnebex.axworkouts.fragment.SeriesFragmentInjector;
import de.talnebex.axworkouts.viewmodel2.ExerciseLibraryViewModel;
import de.talnebex.axworkouts.viewmodel2.ExerciseLibraryViewModelFactory;
import de.talnebex.axworkouts.viewmodel2.ExerciseListViewModel;
import de.talnebex.axworkouts.viewmodel2.ExerciseListViewModelFactory;
import de.talnebex.axworkouts.viewmodel2.WorkoutDetailViewModel;
import de.talnebex.axworkouts.viewmodel2.WorkoutDetailViewModelFactory;
import de.talnebex.axworkouts.viewmodel2.WorkoutViewModel;
import de.talnebex.axworkouts.viewmodel2.WorkoutViewModelFactory;
import de.talnebex.axworkouts.ui.activity.MainActivity;
import de.talnebex.axworkouts.ui.activity.MainActivityInjector;
import de.talnebex.axworkouts.ui.activity.RepMaxOverviewActivity;
import de.talnebex.axworkouts.ui.activity.RepMaxOverviewActivityInjector;
import de.talnebex.axworkouts.ui.activity.RunningWorkoutActivity;
import de.talnebex.axworkouts.ui.activity.RunningWorkoutActivityInjector;
import de.talnebex.axworkouts.ui.activity.SeriesActivity;
import de.talnebex.axworkouts.ui.activity.SeriesActivityInjector;
import de.talnebex.axworkouts.ui.activity.WorkoutActivity;
import de.talnebex.axworkouts.ui.activity.WorkoutActivityInjector;
import de.talnebex.axworkouts.di2.PreferencesModuleFactory;
import de.talnebex.axworkouts.di2.ResourceCopier;
import de.talnebex.axworkouts.di2.ResourceCopierFactory;

import java.util.Map;

import javax.inject.Provider;

/**
 * The providers are kept as fields so they can be reused across inject calls. They are assigned
 * only in initialize, which the constructor runs, so none is null once construction returns.
 */
public final class AppInjectorImpl implements AppInjector {
    private final AppModule module;
    private Provider<Context> context;
    private Provider<DatabaseHelper> databaseHelperProvider;
    private Provider<ResourceCopier> resourceCopierProvider;
    private Provider<DatabaseUpdateTask> databaseUpdateTaskProvider;
    private Provider<DatabaseCopier> databaseCopierProvider;
    private Provider<DatabaseLoader> databaseLoaderProvider;
    private Provider<RepMaxRepository> repMaxRepositoryProvider;
    private Provider<ExerciseLibraryViewModel> exerciseLibraryViewModelProvider;
    private Provider<LadderRepository> ladderRepositoryProvider;
    private Provider<ExerciseListRepository> exerciseListRepositoryProvider;
    private Provider<WorkoutDetailViewModel> workoutDetailViewModelProvider;
    private Provider<WorkoutViewModel> workoutViewModelProvider;
    private Provider<ExerciseRepository> exerciseRepositoryProvider;
    private Provider<ExerciseListViewModel> exerciseListViewModelProvider;
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * initialize runs before the constructor returns, so no inject method can see an unset
     * provider.
     */
    private AppInjectorImpl(AppModule module) {
        this.module = module;
        this.initialize(module);
    }

    /**
     * Each call creates a new AppModule and a new graph, so DoubleCheck singletons are shared only
     * within one injector. Two injectors would each hold their own DatabaseLoader and
     * repositories.
     */
    public static AppInjector create() {
        return new AppInjectorImpl.Builder().build();
    }

    /**
     * Order matters here. Each create call captures the current reference in the field it is
     * given, so a provider must be assigned before any line that passes it on. Moving a line above
     * its dependency would hand a null provider into the graph.
     */
    private void initialize(final AppModule module) {
        this.context = ProvideContextFactory.create(module);
        this.databaseHelperProvider = DatabaseHelperFactory.create(this.context);
        this.resourceCopierProvider = ResourceCopierFactory.create(this.context);
        // The preferences module is created inline and not kept in a field; no other provider here
        // uses it.
        this.databaseUpdateTaskProvider = DatabaseUpdateTaskFactory.create(this.context, this.resourceCopierProvider, PreferencesModuleFactory.create());
        this.databaseCopierProvider = DatabaseCopierFactory.create(this.context, this.databaseHelperProvider, this.databaseUpdateTaskProvider);
        // DoubleCheck makes the loader a lazy singleton: it is built on the first get(), and every
        // repository below receives that same instance.
        this.databaseLoaderProvider = DoubleCheck.provider(DatabaseLoaderFactory.create(this.databaseCopierProvider));
        this.repMaxRepositoryProvider = DoubleCheck.provider(RepMaxRepositoryFactory.create(this.databaseLoaderProvider));
        // View model providers are not wrapped, so each get() goes to the factory itself rather
        // than to a value cached here.
        this.exerciseLibraryViewModelProvider = ExerciseLibraryViewModelFactory.create(this.repMaxRepositoryProvider);
        this.ladderRepositoryProvider = DoubleCheck.provider(LadderRepositoryFactory.create(this.databaseLoaderProvider));
        this.exerciseListRepositoryProvider = DoubleCheck.provider(ExerciseListRepositoryFactory.create(this.databaseLoaderProvider));
        this.workoutDetailViewModelProvider = WorkoutDetailViewModelFactory.create(this.ladderRepositoryProvider, this.exerciseListRepositoryProvider);
        this.workoutViewModelProvider = WorkoutViewModelFactory.create(this.exerciseListRepositoryProvider);
        this.exerciseRepositoryProvider = DoubleCheck.provider(ExerciseRepositoryFactory.create(this.databaseLoaderProvider));
        this.exerciseListViewModelProvider = ExerciseListViewModelFactory.create(this.exerciseRepositoryProvider);
        // The map holds four entries keyed by view model class. The raw Provider casts let
        // providers of concrete view model types sit in a map typed to Provider<ViewModel>. The 4
        // passed to builder is the count of puts that follow.
        this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(4).put(ExerciseLibraryViewModel.class, (Provider) this.exerciseLibraryViewModelProvider).put(WorkoutDetailViewModel.class, (Provider) this.workoutDetailViewModelProvider).put(WorkoutViewModel.class, (Provider) this.workoutViewModelProvider).put(ExerciseListViewModel.class, (Provider) this.exerciseListViewModelProvider).build();
        // The factory is a singleton, so every screen injected below gets the same
        // ViewModelFactory instance. The map provider is read only once, when that instance is
        // first built.
        this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryProvider.create(this.viewModelMapProvider));
    }

    private WorkoutActivity injectWorkoutActivityMembers(WorkoutActivity workoutActivity) {
        // Across all inject methods, the first of these get() calls builds the shared factory;
        // later calls reuse it.
        WorkoutActivityInjector.injectViewModelFactory(workoutActivity, this.viewModelFactoryProvider.get());
        return workoutActivity;
    }

    private RepMaxAdapter injectRepMaxAdapterMembers(RepMaxAdapter repMaxAdapter) {
        // The adapter gets the singleton ExerciseRepository, from the same provider that feeds
        // ExerciseListViewModel.
        RepMaxAdapterInjector.injectRepository(repMaxAdapter, this.exerciseRepositoryProvider.get());

        return repMaxAdapter;
    }

    private MainActivity injectMainActivityMembers(MainActivity mainActivity) {
        // The shared DatabaseLoader is passed to injectEventBus, so the activity holds the same
        // loader the repositories use.
        MainActivityInjector.injectEventBus(mainActivity, this.databaseLoaderProvider.get());
        // provideHelper is called directly on the stored module on each injection, with no
        // provider or caching in this class.
        MainActivityInjector.injectOverviewFragment(mainActivity, ProvideHelperFactory.provideHelper(this.module));
        return mainActivity;
    }
    private RepMaxOverviewActivity injectRepMaxOverviewActivityMembers(RepMaxOverviewActivity obj) {
        RepMaxOverviewActivityInjector.injectViewModelFactory(obj, this.viewModelFactoryProvider.get());
        return obj;
    }

    private RunningWorkoutActivity injectRunningWorkoutActivityMembers(RunningWorkoutActivity runningWorkoutActivity) {
        RunningWorkoutActivityInjector.injectViewModelFactory(runningWorkoutActivity, this.viewModelFactoryProvider.get());
        return runningWorkoutActivity;
    }

    private SeriesActivity injectSeriesActivityMembers(SeriesActivity seriesActivity) {
        SeriesActivityInjector.injectViewModelFactory(seriesActivity, this.viewModelFactoryProvider.get());
        return seriesActivity;
    }

    private SeriesFragment injectSeriesFragmentMembers(SeriesFragment seriesFragment) {
        SeriesFragmentInjector.injectViewModelFactory(seriesFragment, this.viewModelFactoryProvider.get());
        return seriesFragment;
    }

    /**
     * The public methods ignore the value the private helpers return; injection works by side
     * effect on the passed object.
     */
    @Override
    public void injectWorkoutActivity(WorkoutActivity obj){
        injectWorkoutActivityMembers(obj);
    }

    @Override
    public void injectRepMaxAdapter(RepMaxAdapter obj){
        injectRepMaxAdapterMembers(obj);
    }

    @Override
    public void injectMainActivity(MainActivity obj){
        this.injectMainActivityMembers(obj);
    }

    @Override
    public void injectSeriesActivity(SeriesActivity obj) {
        injectSeriesActivityMembers(obj);
    }

    @Override
    public void injectSeriesFragment(SeriesFragment obj) {
        injectSeriesFragmentMembers(obj);
    }

    @Override
    public void injectRunningWorkoutActivity(RunningWorkoutActivity obj) {
        injectRunningWorkoutActivityMembers(obj);
    }

    @Override
    public void injectRepMaxOverviewActivity(RepMaxOverviewActivity obj) {
        injectRepMaxOverviewActivityMembers(obj);
    }

    /**
     * No setter for module exists, and the constructor is private and called only from create().
     * As a result, build always supplies a fresh AppModule.
     */
    public static final class Builder {
        private AppModule module;

        private Builder() {
        }

        public AppInjector build() {
            if (this.module == null) {
                this.module = new AppModule();
            }

            return new AppInjectorImpl(this.module);
        }
    }
}
