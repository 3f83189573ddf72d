/*
 * Wires the app's object graph by hand: the application-level class keeps one memoized provider
 * per shared dependency, and nested component classes for services, retained activity scope,
 * activities, fragments and view models read from those same providers. Each application provider
 * wraps a SwitchingProvider whose integer id picks one construction branch, and the DoubleCheck
 * wrapper makes the first get() build the object and later calls return that same instance. Child
 * components are made through builders in a chain: the retained component makes activity builders,
 * the activity component makes fragment builders, and the activity's view model factory makes view
 * model builders. The non-empty injection methods each assign one field from an application
 * provider, so an object built once is shared by every consumer of that component.
 */
package com.zalnotec.mypassword;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.SavedStateHandle;

import com.zalnotec.mypassword.data.room.DataBaseManager;
import com.zalnotec.mypassword.data.service.MyAutoFllService;
import com.zalnotec.mypassword.ui.MainActivity;
import com.zalnotec.mypassword.ui.PromptActivity;
import com.zalnotec.mypassword.ui.PromptViewModel;
import com.zalnotec.mypassword.ui.feature.add.AddViewModel;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel;
import com.zalnotec.mypassword.ui.feature.export.ExportViewModel;
import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeViewModel;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;
import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel;
import com.zalnotec.mypassword.ui.feature.setting.SettingFragment;
import com.zalnotec.mypassword.ui.feature.sync.SyncViewModel;
import com.zalnotec.mypassword.ui.feature.theme.BackgroundViewModel;
import com.zalnotec.mypassword.ui.feature.theme.ThemeViewModel;
import com.zalnotec.mypassword.ui.feature.view.ViewItemViewModel;
import com.zalnotec.mypassword.ui.norvodex.NorvoDexFragment;
import com.zalnotec.mypassword.ui.norvodex.PasscodeActivity;
import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;
import com.zalnotec.mypassword.ui.place.PlaceActivity;
import com.zalnotec.mypassword.ui.policy.PolicyActivity;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;
import com.zalnotec.mypassword.ui.splash.SplashActivity;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.dalrovio.di.BaseModule;
import com.dalrovio.di.BaseModule_ProviderDefaultSharePrefHelperFactory;
import com.dalrovio.pref.SharePref;

import datamodule.DataModule;

import app.ui.dialog.AppPickerDialog;
import app.ui.dialog.FieldEditDialog;

import app.drivesync.DriveHelper;
import app.drivesync.SyncSession;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ji.common.di.AppModule;
import ji.common.di.AppModule_ProvidePreferenceNameFactory;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import data.AppInfoLoader;
import data.AppPreferences;
import data.ExportRepository;
import repository.SyncRepository;
import repository.ThemeRepository;

import screen.PrefFragment;
import screen.PrefListFragment;

import syncmodule.SyncModule;

public final class ApplicationComponentImpl extends AppEntryPoint {
    /**
     * Memoized AppInfoLoader from branch 2, handed to AppPickerDialog and fetched, without being
     * passed on, by view model ids 0 and 10.
     */
    public Provider<AppInfoLoader> contextRepo;
    /**
     * Memoized Room database from branch 4, the common input of the AppPreferences,
     * ExportRepository and SyncRepository branches.
     */
    public Provider<DataBaseManager> dataBaseManager;

    /**
     * Memoized DriveHelper from branch 6, which calls init() before returning it, so every
     * consumer of this provider gets an initialized helper.
     */
    public Provider<DriveHelper> googleDriveHelper;

    /**
     * Memoized ExportRepository from branch 7, shared by SyncSession and most list view models.
     */
    public Provider<ExportRepository> listItemRepo;

    /**
     * Memoized ThemeRepository from branch 9, read only by BackgroundViewModel.
     */
    public Provider<ThemeRepository> themeRepo;

    /**
     * Memoized SyncRepository from branch 8, read only by the SyncSession branch.
     */
    public Provider<SyncRepository> syncRepo;

    /**
     * Memoized SyncSession from branch 5; building it first builds SharePref, DriveHelper,
     * ExportRepository and SyncRepository.
     */
    public Provider<SyncSession> syncHelper;

    /**
     * Memoized SharePref from branch 0, the most widely injected dependency: the App, the service,
     * activities, fragments and several view models read it.
     */
    public Provider<SharePref> sharePref;

    /**
     * Memoized AppPreferences from branch 3; its first get() pulls in the database and the whole
     * SyncSession chain.
     */
    public Provider<AppPreferences> passwordRepo;

    /**
     * Memoized preference name from branch 1, read only by the SharePref branch.
     */
    public Provider<String> preferenceName;

    /**
     * Read only for null checks in the SyncSession and DriveHelper branches.
     */
    public final SyncModule syncModule;

    /**
     * Passed to the preference-name factory in branch 1.
     */
    public final AppModule appModule;

    /**
     * Passed to the SharePref factory in branch 0.
     */
    public final BaseModule baseModule;

    /**
     * Source of the Context for every branch that needs one and of the Application in the view
     * model factory.
     */
    public final ApplicationContextModule applicationContextModule;

    /**
     * Read only for null checks in branches 2, 3, 4, 7, 8 and 9.
     */
    public final DataModule dataModule;

    /**
     * Handed to providers and builders so that they can reach the provider and module fields.
     */
    public final ApplicationComponentImpl self = this;

    public ApplicationComponentImpl(SyncModule syncModuleParam,
                                    AppModule appModuleParam,
                                    ApplicationContextModule applicationContextModuleParam,
                                    BaseModule baseModuleParam,
                                    DataModule dataModuleParam) {

        // The modules are stored before the providers exist; providers read them only inside
        // get(), so nothing here touches a module's contents.
        this.baseModule = baseModuleParam;
        this.applicationContextModule = applicationContextModuleParam;
        this.appModule = appModuleParam;
        this.dataModule = dataModuleParam;
        this.syncModule = syncModuleParam;
        initialize(syncModuleParam, appModuleParam, applicationContextModuleParam, baseModuleParam, dataModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SyncModule syncModuleParam, final AppModule appModuleParam,
                            final ApplicationContextModule applicationContextModuleParam, final BaseModule baseModuleParam,
                            final DataModule dataModuleParam) {
        // Assignment order here is free, because a SwitchingProvider reads the component's fields
        // only when get() runs and nothing calls get() before the constructor returns. Example:
        // the first sharePref.get() runs branch 0, which calls preferenceName.get() and so runs
        // branch 1; a second sharePref.get() returns the stored SharePref without running either
        // branch again.
        this.preferenceName = DoubleCheck.provider(new SwitchingProvider<String>(self, 1));
        this.sharePref = DoubleCheck.provider(new SwitchingProvider<SharePref>(self, 0));
        this.contextRepo = DoubleCheck.provider(new SwitchingProvider<AppInfoLoader>(self, 2));
        this.dataBaseManager = DoubleCheck.provider(new SwitchingProvider<DataBaseManager>(self, 4));
        this.googleDriveHelper = DoubleCheck.provider(new SwitchingProvider<DriveHelper>(self, 6));
        this.listItemRepo = DoubleCheck.provider(new SwitchingProvider<ExportRepository>(self, 7));
        this.syncRepo = DoubleCheck.provider(new SwitchingProvider<SyncRepository>(self, 8));
        this.syncHelper = DoubleCheck.provider(new SwitchingProvider<SyncSession>(self, 5));
        this.passwordRepo = DoubleCheck.provider(new SwitchingProvider<AppPreferences>(self, 3));
        this.themeRepo = DoubleCheck.provider(new SwitchingProvider<ThemeRepository>(self, 9));
    }

    @Override
    public final void injectApp(App app) {
        // Builds SharePref, and through it the preference name, if neither exists yet, and stores
        // it on the App.
        app.sharedPref = sharePref.get();
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // A new builder on each call; the service component it builds reads this component's
        // providers, so it shares their instances.
        return new ServiceComponentBuilder(self);
    }

    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // Returns an empty set, so this component contributes no value for that flag.
        return ImmutableSet.of();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new builder on each call; it needs no input before build().
        return new ActivityRetainedComponentBuilder(self);
    }

    /**
     * One class serves all ten application bindings: the id fixed in initialize selects the branch
     * in get(), and the DoubleCheck wrapper around it keeps the result.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final ApplicationComponentImpl component;

        public final int switchingId;

        public SwitchingProvider(ApplicationComponentImpl component, int switchingId) {
            this.component = component;
            this.switchingId = switchingId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // A dependency cycle would recurse here without end. AppPreferences (3) needs
            // SyncSession (5), and SyncSession needs DriveHelper (6), ExportRepository (7) and
            // SyncRepository (8). None of those may come to depend on AppPreferences.
            switch (switchingId) {
                case 0: // SharePref
                    // Asks the memoized preference-name provider rather than calling branch 1
                    // directly, so SharePref and any other reader see the same name instance.
                    return (T) BaseModule_ProviderDefaultSharePrefHelperFactory.providerDefaultSharePrefHelper(component.baseModule, ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule), component.preferenceName.get());
                case 1: // preference name
                    return (T) AppModule_ProvidePreferenceNameFactory.providePreferenceName(component.appModule);
                case 2: // AppInfoLoader
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                        // Only the module is checked; AppInfoLoader is built from the Context
                        // alone.
                        Objects.requireNonNull(component.dataModule);
                        return (T) new AppInfoLoader(context);
                    }
                case 3: // AppPreferences
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                        // On first use these two calls run branches 4 and 5, and branch 5 then
                        // runs 0, 6, 7 and 8, so the first passwordRepo.get() can build most of
                        // the graph.
                        DataBaseManager manager = component.dataBaseManager.get();
                        SyncSession helper = component.syncHelper.get();
                        Objects.requireNonNull(component.dataModule);
                        // Throws naming the parameter if a provider produced null, before the
                        // constructor is reached.
                        Intrinsics.checkNotNullParameter(manager, "dataBaseManager");
                        Intrinsics.checkNotNullParameter(helper, "syncHelper");
                        return (T) new AppPreferences(context, manager, helper);
                    }
                case 4: // DataBaseManager
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                        Objects.requireNonNull(component.dataModule);
                        // The file name is the package name with the suffix appended directly,
                        // with no separator: a package "com.example.app" gives
                        // "com.example.appv1.db".
                        String name = context.getPackageName() + "v1.db";
                        // DataBaseManager.instance is static, so it outlives this component and is
                        // shared with any other component built in the same process; the memoized
                        // provider already limits this branch to one run per component.
                        RoomDatabase current = DataBaseManager.instance;
                        // Reuse the shared database unless none is open yet or it was opened under another name
                        if (current == null || !name.equals(current.getOpenHelper().getDatabaseName())) {
                            RoomDatabase.Builder<DataBaseManager> builder = Room.databaseBuilder(context, DataBaseManager.class, name);
                            // Lets queries on this database run on the main thread without Room
                            // rejecting them.
                            builder.allowMainThreadQueries();
                            // Multi-instance invalidation stays off and migrations stay required,
                            // the builder's defaults.
                            DataBaseManager.instance = (DataBaseManager) builder.build();
                        }
                        DataBaseManager database = DataBaseManager.instance;
                        Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) database;
                    }
                case 5: // SyncSession
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                        // Fetch order matters only for first-time construction: sharePref first,
                        // then the DriveHelper branch, which reads sharePref again and gets the
                        // stored instance.
                        SharePref pref = component.sharePref.get();
                        DriveHelper driveHelper = component.googleDriveHelper.get();
                        ExportRepository itemRepo = component.listItemRepo.get();
                        SyncRepository repo = component.syncRepo.get();
                        // Only the null check uses syncModule. A null module fails here, before
                        // any SyncSession is built.
                        Objects.requireNonNull(component.syncModule);
                        // Each check throws naming its parameter if the matching provider yielded
                        // null.
                        Intrinsics.checkNotNullParameter(pref, "sharePref");
                        Intrinsics.checkNotNullParameter(driveHelper, "googleDriverHelper");
                        Intrinsics.checkNotNullParameter(itemRepo, "listItemRepo");
                        Intrinsics.checkNotNullParameter(repo, "syncRepo");
                        // SyncSession receives the same DriveHelper, ExportRepository and
                        // SyncRepository that the other consumers get from their provider fields.
                        return (T) new SyncSession(context, pref, driveHelper, itemRepo, repo);
                    }
                case 6: // DriveHelper
                    {
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                        SharePref pref = component.sharePref.get();
                        Objects.requireNonNull(component.syncModule);
                        Intrinsics.checkNotNullParameter(pref, "sharePref");
                        // Construction and init() happen together here, and memoization means
                        // init() runs once per component.
                        DriveHelper driveHelper = new DriveHelper(context, pref);
                        driveHelper.init();
                        return (T) driveHelper;
                    }
                case 7: // ExportRepository
                    {
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                        // Takes the shared database from branch 4; the ExportRepository
                        // constructor needs nothing else.
                        DataBaseManager manager = component.dataBaseManager.get();
                        Objects.requireNonNull(component.dataModule);
                        Intrinsics.checkNotNullParameter(manager, "dataBaseManager");
                        return (T) new ExportRepository(manager);
                    }
                case 8: // SyncRepository
                    {
                        ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule);
                        // Same shared database as ExportRepository, so both repositories work on
                        // one Room instance.
                        DataBaseManager manager = component.dataBaseManager.get();
                        Objects.requireNonNull(component.dataModule);
                        Intrinsics.checkNotNullParameter(manager, "dataBaseManager");
                        return (T) new SyncRepository(manager);
                    }
                case 9: // ThemeRepository
                    {
                        Objects.requireNonNull(component.dataModule);
                        // ThemeRepository takes no arguments, so this branch depends on nothing
                        // but the module check.
                        return (T) new ThemeRepository();
                    }
                // An id outside 0 to 9 fails only when get() is first called, not when the
                // provider is created.
                default: throw new AssertionError(switchingId);
            }
        }
    }

    /**
     * Holds no state of its own and reads SharePref from the application component for the
     * autofill service.
     */
    public static final class ServiceComponentImpl extends ServiceEntryPoint {
        public final ApplicationComponentImpl component;

        @Override
        public final void inject(MyAutoFllService service) {
            service.prefs = component.sharePref.get();
        }

        public ServiceComponentImpl(ApplicationComponentImpl component) {
            this.component = component;
        }
    }

    public static final class ActivityRetainedComponentImpl extends ActivityRetainedEntryPoint {
        public final ActivityRetainedComponentImpl self = this;

        public final ApplicationComponentImpl component;

        /**
         * Raw provider wrapping RetainedLifecycleProvider in DoubleCheck, so each retained
         * component owns one lifecycle object.
         */
        public Provider lifecycleProvider;

        public ActivityRetainedComponentImpl(ApplicationComponentImpl component) {
            this.component = component;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            this.lifecycleProvider = DoubleCheck.provider(new RetainedLifecycleProvider<Object>());
        }

        @Override
        public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns the same lifecycle on every call for this retained component, creating it on
            // the first.
            return ((ActivityRetainedLifecycle) lifecycleProvider.get());
        }

        @Override
        public final ActivityComponentBuilder activityComponentBuilder() {
            // Every activity component built from here holds this retained component, so all of
            // them share its lifecycle.
            return new ActivityComponentBuilder(component, self);
        }

        /**
         * Creates a new lifecycle on each get(); the single-instance behaviour comes only from the
         * DoubleCheck wrapper in initialize.
         */
        public static final class RetainedLifecycleProvider<T> implements Provider<T> {
            @Override
            @SuppressWarnings("unchecked")
            public final T get() {
                return (T) (ActivityRetainedComponentManager_Lifecycle_Factory.newInstance());
            }
        }
    }

    /**
     * View model providers are not wrapped in DoubleCheck, so each get() builds a new view model,
     * while the repositories passed in come from the memoized application providers and are
     * shared.
     */
    public static final class ViewModelComponentImpl
            extends ViewModelEntryPoint {
        public ViewModelSwitchingProvider addViewModelProvider;
        public ViewModelSwitchingProvider archiveViewModelProvider;
        public ViewModelSwitchingProvider backgroundViewModelProvider;
        public ViewModelSwitchingProvider exportViewModelProvider;
        public ViewModelSwitchingProvider favoriteViewModelProvider;
        public ViewModelSwitchingProvider homeViewModelProvider;
        public ViewModelSwitchingProvider promptViewModelProvider;
        public ViewModelSwitchingProvider dorteTorViewModelProvider;
        public ViewModelSwitchingProvider syncViewModelProvider;
        public ViewModelSwitchingProvider themeViewModelProvider;
        public ViewModelSwitchingProvider viewItemViewModelProvider;
        public ViewModelComponentImpl(ApplicationComponentImpl applicationComponentImpl, ActivityRetainedComponentImpl activityRetainedComponentImpl) {

            initialize(applicationComponentImpl);

        }

        private void initialize(ApplicationComponentImpl applicationComponentImpl) {
            // Ids 0 to 10 match the branches of ViewModelSwitchingProvider.get(); each field is
            // keyed by class name in getHiltViewModelMap().
            this.addViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 0);
            this.archiveViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 1);
            this.backgroundViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 2);
            this.exportViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 3);
            this.favoriteViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 4);
            this.homeViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 5);
            this.promptViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 6);
            this.dorteTorViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 7);
            this.syncViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 8);
            this.themeViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 9);
            this.viewItemViewModelProvider = new ViewModelSwitchingProvider<>(applicationComponentImpl, 10);
        }

        @Override
        public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Maps each view model's fully qualified class name to its provider, 11 entries in
            // all; builderWithExpectedSize only presizes, and Guava's build() throws if a key is
            // repeated.
            return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(11).put("com.zalnotec.mypassword.ui.feature.add.AddViewModel", ((Provider) addViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel", ((Provider) archiveViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.theme.BackgroundViewModel", ((Provider) backgroundViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.export.ExportViewModel", ((Provider) exportViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel", ((Provider) favoriteViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.home.HomeViewModel", ((Provider) homeViewModelProvider)).put("com.zalnotec.mypassword.ui.PromptViewModel", ((Provider) promptViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel", ((Provider) dorteTorViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.sync.SyncViewModel", ((Provider) syncViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.theme.ThemeViewModel", ((Provider) themeViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.view.ViewItemViewModel", ((Provider) viewItemViewModelProvider)).build();
        }

        /**
         * Same switching scheme as the application SwitchingProvider, with 11 ids, each returning
         * a freshly built view model.
         */
        public static final class ViewModelSwitchingProvider<T> implements Provider<T> {
            public final ApplicationComponentImpl component;

            public final int switchingId;

            public ViewModelSwitchingProvider(ApplicationComponentImpl component, int switchingId) {
                this.component = component;
                this.switchingId = switchingId;
            }

            @SuppressWarnings("unchecked")
            @Override
            public final T get() {
                // Some dependencies are resolved even though the view model does not take them
                switch (switchingId) {
                    case 0: {
                        // The first AddViewModel can trigger the whole AppPreferences chain here
                        // and also creates and memoizes the AppInfoLoader.
                        AppPreferences passwordRepo = component.passwordRepo.get();
                        component.contextRepo.get();
                        return (T) new AddViewModel(passwordRepo);
                    }
                    case 1: {
                        ExportRepository listItemRepo = component.listItemRepo.get();
                        // ExportRepository is fetched before AppPreferences; both read the same
                        // memoized database.
                        AppPreferences passwordRepo = component.passwordRepo.get();
                        component.sharePref.get();
                        return (T) new ArchiveViewModel(listItemRepo, passwordRepo);
                    }
                    case 2: {
                        SharePref sharePref = component.sharePref.get();
                        ThemeRepository themeRepo = component.themeRepo.get();
                        return (T) new BackgroundViewModel(sharePref, themeRepo);
                    }
                    // ExportViewModel takes only the repository, so creating it builds neither
                    // AppPreferences nor SyncSession.
                    case 3: return (T) new ExportViewModel(component.listItemRepo.get());
                    case 4: {
                        ExportRepository listItemRepo = component.listItemRepo.get();
                        AppPreferences passwordRepo = component.passwordRepo.get();
                        component.sharePref.get();
                        return (T) new FavoriteViewModel(listItemRepo, passwordRepo);
                    }
                    case 5: {
                        ExportRepository listItemRepo = component.listItemRepo.get();
                        AppPreferences passwordRepo = component.passwordRepo.get();
                        component.sharePref.get();
                        return (T) new HomeViewModel(listItemRepo, passwordRepo);
                    }
                    // PromptViewModel needs only AppPreferences, but on first use that still
                    // builds the sync chain behind it.
                    case 6: return (T) new PromptViewModel(component.passwordRepo.get());
                    case 7: {
                        ExportRepository listItemRepo = component.listItemRepo.get();
                        AppPreferences passwordRepo = component.passwordRepo.get();
                        component.sharePref.get();
                        return (T) new DorteTorViewModel(listItemRepo, passwordRepo);
                    }
                    case 8: {
                        SharePref sharePref = component.sharePref.get();
                        DriveHelper googleDriveHelper = component.googleDriveHelper.get();
                        // The DriveHelper given here is the same instance held inside this
                        // SyncSession, because both come from memoized providers.
                        SyncSession syncHelper = component.syncHelper.get();
                        return (T) new SyncViewModel(sharePref, googleDriveHelper, syncHelper);
                    }
                    // ThemeViewModel depends on SharePref alone.
                    case 9: return (T) new ThemeViewModel(component.sharePref.get());
                    case 10: {
                        AppPreferences passwordRepo = component.passwordRepo.get();
                        component.contextRepo.get();
                        return (T) new ViewItemViewModel(passwordRepo);
                    }
                    // An id outside 0 to 10 throws AssertionError when get() is called.
                    default: throw new AssertionError(switchingId);
                }
            }
        }
    }

    public static final class ActivityComponentImpl extends ActivityEntryPoint {
        public final ActivityComponentImpl self = this;

        public final ApplicationComponentImpl component;

        public final ActivityRetainedComponentImpl retainedComponent;

        public ActivityComponentImpl(ApplicationComponentImpl component,
                                     ActivityRetainedComponentImpl retainedComponent) {
            this.component = component;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Derives the Application from the module's Context; requireNonNull throws with the
            // given message if none is found.
            Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(component.applicationContextModule));
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // Guava's of(e1..e6, others...) form: six names are listed directly and the rest go in
            // the array, 11 in all. This set must match the keys of getHiltViewModelMap().
            ImmutableSet set = ImmutableSet.of("com.zalnotec.mypassword.ui.feature.add.AddViewModel",
                    "com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel",
                    "com.zalnotec.mypassword.ui.feature.theme.BackgroundViewModel",
                    "com.zalnotec.mypassword.ui.feature.export.ExportViewModel",
                    "com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel",
                    "com.zalnotec.mypassword.ui.feature.home.HomeViewModel",
                    new String[]{"com.zalnotec.mypassword.ui.PromptViewModel",
                    "com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel",
                    "com.zalnotec.mypassword.ui.feature.sync.SyncViewModel",
                    "com.zalnotec.mypassword.ui.feature.theme.ThemeViewModel",
                    "com.zalnotec.mypassword.ui.feature.view.ViewItemViewModel"});
            // A new view model builder and name set on each call; the factory receives both, and
            // components built from the builder supply the name-to-provider map.
            ViewModelComponentBuilder viewModelBuilder = new ViewModelComponentBuilder(component, retainedComponent);
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, set, viewModelBuilder);
        }

        @Override
        public final void injectSetQuestionActivity(SetQuestionActivity activity) {
            // Each activity injection assigns the one memoized SharePref, so all activities share
            // it.
            activity.prefs = component.sharePref.get();
        }

        @Override
        public final void injectPasscodeActivity(PasscodeActivity activity) {
            activity.pref = component.sharePref.get();
        }

        @Override
        public final void injectPolicyActivity(PolicyActivity activity) {
            activity.prefs = component.sharePref.get();
        }

        @Override
        public final void injectPremiumActivity(PremiumActivity activity) {
            activity.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectPlaceActivity(PlaceActivity activity) {
            activity.prefs = component.sharePref.get();
        }

        @Override
        public final void inject(SplashActivity activity) {
            activity.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectMainActivity(MainActivity activity) {
            activity.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectPromptActivity(PromptActivity activity) {
            activity.sharePref = component.sharePref.get();
        }

        @Override
        public final FragmentComponentBuilder fragmentComponentBuilder() {
            // Fragment builders receive both this activity component and its retained parent.
            return new FragmentComponentBuilder(component, retainedComponent, self);
        }
    }

    public static final class FragmentComponentImpl extends FragmentEntryPoint {
        public final ApplicationComponentImpl component;

        public final ActivityComponentImpl activityComponent;

        @Override
        public final void injectNorvoDexFragment(NorvoDexFragment fragment) {
            // Each fragment injection reads the same memoized SharePref as the activities.
            fragment.pref = component.sharePref.get();
        }

        @Override
        public final void onDialogAttached(AppPickerDialog dialog) {
            // The dialog's viewModel field receives the memoized AppInfoLoader.
            dialog.viewModel = component.contextRepo.get();
        }

        @Override
        public final void inject(ArchiveFragment archiveFragment) {
            archiveFragment.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectFavoriteFragment(FavoriteFragment favoriteFragment) {
            favoriteFragment.sharePref = component.sharePref.get();
        }

        @Override
        public final void inject(SettingFragment settingFragment) {
            settingFragment.prefs = component.sharePref.get();
        }

        @Override
        public final void onFieldEditDialogReady(FieldEditDialog dialog) {
            // The dialog's viewModel field receives the memoized AppPreferences, building the sync
            // chain on first use.
            dialog.viewModel = component.passwordRepo.get();
        }

        @Override
        public final void injectPrefFragment(PrefFragment fragment) {
            fragment.sharePref = component.sharePref.get();
        }

        @Override
        public final void accept(HomeFragment homeFragment) {
            homeFragment.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectFragment(DorteTorFragment dorteTorFragment) {
            dorteTorFragment.prefs = component.sharePref.get();
        }

        @Override
        public final void injectFragment(PrefListFragment fragment) {
            fragment.sharePref = component.sharePref.get();
        }

        public FragmentComponentImpl(ApplicationComponentImpl component,
                                     ActivityComponentImpl activityComponent) {
            this.component = component;
            this.activityComponent = activityComponent;
        }

        @Override
        public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates to the host activity, so a fragment uses the same view model name set and
            // builder kind as its activity.
            return activityComponent.getHiltInternalFactoryFactory();
        }

        /**
         * These callbacks and the remaining inject methods have empty bodies and assign nothing.
         */
        @Override
        public final void onFragmentCreated() {}

        @Override
        public final void onFragmentResumed() {}

        @Override
        public final void onFragmentStarted() {}

        @Override
        public final void onFragmentStopped() {}

        @Override
        public final void inject() {}

        @Override
        public final void injectOther() {}

        @Override
        public final void injectAddFragment() {}

        @Override
        public final void injectHiltFragment() {}
    }

    public static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
        public Service service;

        public final ApplicationComponentImpl component;

        public ServiceComponentBuilder(
                ApplicationComponentImpl component) {
            this.component = component;
        }

        @Override
        public final ServiceComponentBuilder service(Service service) {
            // Throws NullPointerException on a null service.
            this.service = dagger.internal.Preconditions.checkNotNull(service);
            return this;
        }

        @Override
        public final ServiceComponentImpl build() {
            // build() throws IllegalStateException unless service() was called first; the service
            // itself is not passed to the component.
            dagger.internal.Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceComponentImpl(component);
        }
    }

    /**
     * Holds both parent components and a settable saved state handle, which starts out null.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        public SavedStateHandle savedStateHandle;

        public final ApplicationComponentImpl component;

        public final ActivityRetainedComponentImpl retainedComponent;

        public ViewModelComponentBuilder(ApplicationComponentImpl component,
                                  ActivityRetainedComponentImpl retainedComponent) {
            this.component = component;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            // Rejects a null handle at once.
            this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public final ViewModelComponentImpl build() {
            // build() throws IllegalStateException unless savedStateHandle() was called; the
            // handle is not passed to the view model component.
            dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            return new ViewModelComponentImpl(component, retainedComponent);
        }
    }

    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public Fragment fragment;

        public final ApplicationComponentImpl component;

        public final ActivityRetainedComponentImpl retainedComponent;

        public final ActivityComponentImpl activityComponent;

        public FragmentComponentBuilder(ApplicationComponentImpl component,
                                        ActivityRetainedComponentImpl retainedComponent,
                                        ActivityComponentImpl activityComponent) {
            this.component = component;
            this.retainedComponent = retainedComponent;
            this.activityComponent = activityComponent;
        }

        @Override
        public final FragmentComponentBuilder fragment(Fragment fragment) {
            // Rejects a null fragment at once.
            this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
            return this;
        }

        @Override
        public final FragmentComponentImpl build() {
            // build() throws IllegalStateException unless fragment() was called; the fragment
            // itself is not passed on.
            dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentComponentImpl(component, activityComponent);
        }
    }

    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        public Activity activity;

        public final ApplicationComponentImpl component;

        public final ActivityRetainedComponentImpl retainedComponent;

        public ActivityComponentBuilder(ApplicationComponentImpl component,
                                        ActivityRetainedComponentImpl retainedComponent) {
            this.component = component;
            this.retainedComponent = retainedComponent;
        }

        @Override
        public final ActivityComponentBuilder activity(Activity activity) {
            // Rejects a null activity at once.
            this.activity = dagger.internal.Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public final ActivityComponentImpl build() {
            // build() throws IllegalStateException unless activity() was called; the new component
            // gets the parents, not the activity.
            dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityComponentImpl(component, retainedComponent);
        }
    }

    public static final class ActivityRetainedComponentBuilder
            implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public final ApplicationComponentImpl component;

        public ActivityRetainedComponentBuilder(ApplicationComponentImpl component) {
            this.component = component;
        }

        @Override
        public final ActivityRetainedComponentImpl build() {
            // A new retained component per build, each with its own lifecycle provider.
            return new ActivityRetainedComponentImpl(component);
        }
    }
}
