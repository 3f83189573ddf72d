package com.zalnotec.mypassword;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.g0_2;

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
import com.google.firebase.inappmessaging.internal.z_2;
import com.dalrovio.di.BaseModule;
import com.dalrovio.di.BaseModule_ProviderDefaultSharePrefHelperFactory;
import com.dalrovio.pref.SharePref;

import datamodule.DataModule;

import app.ui.dialog.AppPickerDialog;
import app.ui.dialog.FieldEditDialog;

import app.drivesync.DriveHelper;
import drivesync.SyncHelper;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ji.common.di.AppModule;
import ji.common.di.AppModule_ProvidePreferenceNameFactory;

import app.task.c0_2;

import repository.AppInfoLoader;
import repository.AppPreferences;
import repository.ExportRepository;
import repository.SyncRepository;
import repository.ThemeRepository;

import screen.PrefFragment;
import screen.PrefListFragment;

import syncmodule.AdUnitIds;

/**
 * Root Hilt component for the app. Each app-level dependency has one provider field, and every
 * injector in the nested components reads from these fields. All child components and builders
 * hold a reference back to this instance.
 */
public final class ApplicationComponentImpl extends AppEntryPoint {
    public c8.a_2<AppInfoLoader> contextRepo;
    public c8.a_2<DataBaseManager> dataBaseManager;

    public c8.a_2<DriveHelper> googleDriveHelper;

    public c8.a_2<ExportRepository> listItemRepo;

    public c8.a_2<ThemeRepository> themeRepo;

    public c8.a_2<SyncRepository> syncRepo;

    public c8.a_2<SyncHelper> syncHelper;

    public c8.a_2<SharePref> sharePref;

    public c8.a_2<AppPreferences> passwordRepo;

    public c8.a_2<String> preferenceName;

    public final AdUnitIds featureModule;

    public final AppModule appModule;

    public final BaseModule baseModule;

    public final x5.a_2 applicationContextModule;

    public final DataModule activityRetainedModule;

    /**
     * Passed to every provider and builder so their later lookups reach this same instance and its
     * provider fields.
     */
    public final ApplicationComponentImpl self = this;

    public ApplicationComponentImpl(AdUnitIds featureModuleParam,
                                    AppModule appModuleParam,
                                    x5.a_2 applicationContextModuleParam,
                                    BaseModule baseModuleParam,
                                    DataModule activityRetainedModuleParam) {

        // The module fields must be assigned before any provider's get() runs, because
        // SwitchingProvider reads them at call time and not at construction.
        this.baseModule = baseModuleParam;
        this.applicationContextModule = applicationContextModuleParam;
        this.appModule = appModuleParam;
        this.activityRetainedModule = activityRetainedModuleParam;
        this.featureModule = featureModuleParam;
        // Runs only after every module field above is set.
        initialize(featureModuleParam, appModuleParam, applicationContextModuleParam, baseModuleParam, activityRetainedModuleParam);

    }

    /**
     * Only creates the providers; nothing is resolved here. The assignment order does not matter
     * as long as every field is set before the first get(). Each id passed in must have a matching
     * case in SwitchingProvider.get(); an unmatched id only fails later, with an AssertionError.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AdUnitIds featureModuleParam, final AppModule appModuleParam,
                            final x5.a_2 applicationContextModuleParam, final BaseModule baseModuleParam,
                            final DataModule activityRetainedModuleParam) {
        this.preferenceName = z5.a_2.a(new SwitchingProvider<String>(self, 1));
        this.sharePref = z5.a_2.a(new SwitchingProvider<SharePref>(self, 0));
        this.contextRepo = z5.a_2.a(new SwitchingProvider<AppInfoLoader>(self, 2));
        this.dataBaseManager = z5.a_2.a(new SwitchingProvider<DataBaseManager>(self, 4));
        this.googleDriveHelper = z5.a_2.a(new SwitchingProvider<DriveHelper>(self, 6));
        this.listItemRepo = z5.a_2.a(new SwitchingProvider<ExportRepository>(self, 7));
        this.syncRepo = z5.a_2.a(new SwitchingProvider<SyncRepository>(self, 8));
        this.syncHelper = z5.a_2.a(new SwitchingProvider<SyncHelper>(self, 5));
        this.passwordRepo = z5.a_2.a(new SwitchingProvider<AppPreferences>(self, 3));
        this.themeRepo = z5.a_2.a(new SwitchingProvider<ThemeRepository>(self, 9));
    }

    @Override
    public final void injectApp(App app) {
        // Hands the App the SharePref from this component, so the App and every injected screen
        // read the instance that the sharePref provider returns.
        app.sharePref = sharePref.get();
    }

    @Override
    public final v5.d_2 serviceComponentBuilder() {
        return new ServiceComponentBuilder(self);
    }

    @Override
    public final Set<Boolean> getDisabledFeatures() {
        // Always an immutable empty set, so no features are reported as disabled.
        return ImmutableSet.of();
    }

    @Override
    public final v5.b_2 retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(self);
    }

    /**
     * A single provider class that picks what to build by switchingId. The ids are independent of
     * field order: for example, id 0 builds SharePref and id 1 builds the preference name. Every
     * call to get() runs the build logic for its id.
     */
    public static final class SwitchingProvider<T> implements c8.a_2<T> {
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
            // SyncHelper (5), and SyncHelper needs DriveHelper (6), ExportRepository (7) and
            // SyncRepository (8). None of those may come to depend on AppPreferences.
            switch (switchingId) {
                case 0: // SharePref
                    // Reads preferenceName on each call, so SharePref is built with the name from
                    // AppModule.
                    return (T) BaseModule_ProviderDefaultSharePrefHelperFactory.providerDefaultSharePrefHelper(component.baseModule, x5.b_2.a(component.applicationContextModule), component.preferenceName.get());
                case 1: // preference name
                    return (T) AppModule_ProvidePreferenceNameFactory.providePreferenceName(component.appModule);
                case 2: // AppInfoLoader
                    {
                        Context context = x5.b_2.a(component.applicationContextModule);
                        // A null module throws NullPointerException here, even though the module's
                        // value is not otherwise used to build the loader.
                        Objects.requireNonNull(component.activityRetainedModule);
                        return (T) new AppInfoLoader(context);
                    }
                case 3: // AppPreferences
                    {
                        Context context = x5.b_2.a(component.applicationContextModule);
                        DataBaseManager manager = component.dataBaseManager.get();
                        SyncHelper helper = component.syncHelper.get();
                        Objects.requireNonNull(component.activityRetainedModule);
                        p8.i_2.e(manager, "dataBaseManager");
                        p8.i_2.e(helper, "syncHelper");
                        return (T) new AppPreferences(context, manager, helper);
                    }
                case 4: // DataBaseManager
                    {
                        Context context = x5.b_2.a(component.applicationContextModule);
                        Objects.requireNonNull(component.activityRetainedModule);
                        // The database name comes from the app's package name plus "v1.db".
                        // Changing either part means a different file, and the comparison below
                        // then opens a new database.
                        String name = z_2.a(context.getPackageName(), "v1.db");
                        // The database lives in a static field on DataBaseManager, shared across
                        // all component instances, and is not held by this component.
                        c0_2 current = DataBaseManager.instance;
                        // Reuse the shared database unless none is open yet or it was opened under another name
                        if (current == null || !name.equals(current.c.getDatabaseName())) {
                            // Builds and opens the database only when needed. The result replaces
                            // the static instance, so later callers get the new one.
                            c0_2.a_2 builder = l1.z_2.a(context, DataBaseManager.class, name);
                            builder.h = true;
                            builder.j = false;
                            builder.k = true;
                            DataBaseManager.instance = (DataBaseManager) builder.b();
                        }
                        DataBaseManager database = DataBaseManager.instance;
                        // Fails with this message if the static instance is still null after the
                        // build step.
                        Objects.requireNonNull(database, "Cannot return null from a non-@Nullable @Provides method");
                        return (T) database;
                    }
                case 5: // SyncHelper
                    {
                        Context context = x5.b_2.a(component.applicationContextModule);
                        SharePref pref = component.sharePref.get();
                        DriveHelper driveHelper = component.googleDriveHelper.get();
                        ExportRepository itemRepo = component.listItemRepo.get();
                        SyncRepository repo = component.syncRepo.get();
                        // Only the null check uses featureModule. A null module fails here, before
                        // any SyncHelper is built.
                        Objects.requireNonNull(component.featureModule);
                        p8.i_2.e(pref, "sharePref");
                        p8.i_2.e(driveHelper, "googleDriverHelper");
                        p8.i_2.e(itemRepo, "listItemRepo");
                        p8.i_2.e(repo, "syncRepo");
                        // SyncHelper receives the same DriveHelper, ExportRepository and
                        // SyncRepository that the other consumers get from their provider fields.
                        return (T) new SyncHelper(context, pref, driveHelper, itemRepo, repo);
                    }
                case 6: // DriveHelper
                    {
                        Context context = x5.b_2.a(component.applicationContextModule);
                        SharePref pref = component.sharePref.get();
                        Objects.requireNonNull(component.featureModule);
                        p8.i_2.e(pref, "sharePref");
                        DriveHelper driveHelper = new DriveHelper(context, pref);
                        // init() runs before the helper is returned, so no consumer ever gets a
                        // DriveHelper that has not been initialised.
                        driveHelper.init();
                        return (T) driveHelper;
                    }
                case 7: // ExportRepository
                    {
                        // The context is fetched but not passed on. ExportRepository takes only
                        // the database manager.
                        x5.b_2.a(component.applicationContextModule);
                        DataBaseManager manager = component.dataBaseManager.get();
                        Objects.requireNonNull(component.activityRetainedModule);
                        p8.i_2.e(manager, "dataBaseManager");
                        return (T) new ExportRepository(manager);
                    }
                case 8: // SyncRepository
                    {
                        x5.b_2.a(component.applicationContextModule);
                        DataBaseManager manager = component.dataBaseManager.get();
                        Objects.requireNonNull(component.activityRetainedModule);
                        p8.i_2.e(manager, "dataBaseManager");
                        return (T) new SyncRepository(manager);
                    }
                case 9: // ThemeRepository
                    {
                        // ThemeRepository takes no dependencies. Only the module's null check can
                        // fail here.
                        Objects.requireNonNull(component.activityRetainedModule);
                        return (T) new ThemeRepository();
                    }
                // Reached only by an id that has no case above, which means initialize() and this
                // switch are out of step.
                default: throw new AssertionError(switchingId);
            }
        }
    }

    /**
     * Service-level component. Only MyAutoFllService is injected, and it receives the app-level
     * SharePref.
     */
    public static final class ServiceComponentImpl extends ServiceEntryPoint {
        public final ApplicationComponentImpl component;

        @Override
        public final void injectMyAutoFllService(MyAutoFllService service) {
            service.sharePref = component.sharePref.get();
        }

        public ServiceComponentImpl(ApplicationComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Component that survives configuration changes of an activity and acts as the parent of
     * ActivityComponentImpl.
     */
    public static final class ActivityRetainedComponentImpl extends RetainedEntryPoint {
        public final ActivityRetainedComponentImpl self = this;

        public final ApplicationComponentImpl component;

        public c8.a_2 lazyCache;

        public ActivityRetainedComponentImpl(ApplicationComponentImpl component) {
            this.component = component;
            initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
            // The retained lifecycle object comes from this one wrapped provider.
            // getRetainedLifecycle() always reads through it.
            this.lazyCache = z5.a_2.a(new RetainedLifecycleProvider<Object>());
        }

        @Override
        public final s5.a_2 getRetainedLifecycle() {
            return ((s5.a_2) lazyCache.get());
        }

        @Override
        public final v5.a_2 activityComponentBuilder() {
            return new ActivityComponentBuilder(component, self);
        }

        public static final class RetainedLifecycleProvider<T> implements c8.a_2<T> {
            @Override
            @SuppressWarnings("unchecked")
            public final T get() {
                // Builds a new lifecycle object on every call. Any sharing depends on the wrapper
                // in initialize().
                return (T) (new dagger.hilt.android.internal.managers.c_2.d_2());
            }
        }
    }

    /**
     * Supplies the view model providers, keyed by class name. The constructor uses only the
     * application component.
     */
    public static final class ViewModelComponentImpl
            extends WorkerEntryPoint {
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

        /**
         * These providers are stored directly, unwrapped, so each get() builds a new view model.
         * The ids 0 to 10 must line up with the cases in ViewModelSwitchingProvider.get().
         */
        private void initialize(ApplicationComponentImpl applicationComponentImpl) {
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
        public final Map<String, c8.a_2<ViewModel>> getViewModelProviders() {
            // Keys are fully qualified class names. Renaming or moving a view model requires
            // updating its key here and in the set in createViewModelFactory(). The two must hold
            // the same 11 names, or lookup for that view model fails.
            return ImmutableMap.<String, c8.a_2<ViewModel>>builderWithExpectedSize(11).put("com.zalnotec.mypassword.ui.feature.add.AddViewModel", ((c8.a_2) addViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.archive.ArchiveViewModel", ((c8.a_2) archiveViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.theme.BackgroundViewModel", ((c8.a_2) backgroundViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.export.ExportViewModel", ((c8.a_2) exportViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.favorite.FavoriteViewModel", ((c8.a_2) favoriteViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.home.HomeViewModel", ((c8.a_2) homeViewModelProvider)).put("com.zalnotec.mypassword.ui.PromptViewModel", ((c8.a_2) promptViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.dortetor.DorteTorViewModel", ((c8.a_2) dorteTorViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.sync.SyncViewModel", ((c8.a_2) syncViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.theme.ThemeViewModel", ((c8.a_2) themeViewModelProvider)).put("com.zalnotec.mypassword.ui.feature.view.ViewItemViewModel", ((c8.a_2) viewItemViewModelProvider)).build();
        }

        /**
         * Builds a view model by id, pulling its repositories from the application component on
         * each call.
         */
        public static final class ViewModelSwitchingProvider<T> implements c8.a_2<T> {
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
                        AppPreferences passwordRepo = component.passwordRepo.get();
                        component.contextRepo.get();
                        return (T) new AddViewModel(passwordRepo);
                    }
                    case 1: {
                        ExportRepository listItemRepo = component.listItemRepo.get();
                        AppPreferences passwordRepo = component.passwordRepo.get();
                        component.sharePref.get();
                        return (T) new ArchiveViewModel(listItemRepo, passwordRepo);
                    }
                    case 2: {
                        SharePref sharePref = component.sharePref.get();
                        ThemeRepository themeRepo = component.themeRepo.get();
                        return (T) new BackgroundViewModel(sharePref, themeRepo);
                    }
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
                        SyncHelper syncHelper = component.syncHelper.get();
                        return (T) new SyncViewModel(sharePref, googleDriveHelper, syncHelper);
                    }
                    case 9: return (T) new ThemeViewModel(component.sharePref.get());
                    case 10: {
                        AppPreferences passwordRepo = component.passwordRepo.get();
                        component.contextRepo.get();
                        return (T) new ViewItemViewModel(passwordRepo);
                    }
                    // Reached only by an id with no case above, that is, one that initialize()
                    // never assigns.
                    default: throw new AssertionError(switchingId);
                }
            }
        }
    }

    /**
     * Activity-level component. Every activity injector here assigns the app-level SharePref.
     */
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
        public final w5.a_2.c_2 createViewModelFactory() {
            // The Application is taken from the context module. If it is null, the requireNonNull
            // below throws.
            Application application = q.a_2.a(component.applicationContextModule.a);
            Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
            // Guava's of(e1..e6, others...) form: six names are listed directly and the rest go in
            // the array, 11 in all. This set must match the keys of getViewModelProviders().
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
            // Carries both parent components so the factory can reach the view model providers.
            ViewModelOwnerImpl viewModelBuilder = new ViewModelOwnerImpl(component, retainedComponent);
            return new w5.a_2.c_2(application, set, viewModelBuilder);
        }

        @Override
        public final void injectSetQuestionActivity(SetQuestionActivity activity) {
            activity.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectPasscodeActivity(PasscodeActivity activity) {
            activity.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectPolicyActivity(PolicyActivity activity) {
            activity.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectPremiumActivity(PremiumActivity activity) {
            activity.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectPlaceActivity(PlaceActivity activity) {
            activity.sharePref = component.sharePref.get();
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
        public final v5.c_2 fragmentComponentBuilder() {
            return new FragmentComponentBuilder(component, retainedComponent, self);
        }
    }

    /**
     * Fragment-level component. The fragments receive SharePref from the app component,
     * AppPickerDialog receives AppInfoLoader, and FieldEditDialog receives AppPreferences.
     */
    public static final class FragmentComponentImpl extends ViewEntryPoint {
        public final ApplicationComponentImpl component;

        public final ActivityComponentImpl activityComponent;

        @Override
        public final void injectNorvoDexFragment(NorvoDexFragment fragment) {
            fragment.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectAppPickerDialog(AppPickerDialog dialog) {
            dialog.appInfoLoader = component.contextRepo.get();
        }

        @Override
        public final void injectArchiveFragment(ArchiveFragment archiveFragment) {
            archiveFragment.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectFavoriteFragment(FavoriteFragment favoriteFragment) {
            favoriteFragment.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectSettingFragment(SettingFragment settingFragment) {
            settingFragment.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectFieldEditDialog(FieldEditDialog dialog) {
            dialog.appPreferences = component.passwordRepo.get();
        }

        @Override
        public final void injectPrefFragment(PrefFragment fragment) {
            fragment.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectAccept(HomeFragment homeFragment) {
            homeFragment.sharePref = component.sharePref.get();
        }

        @Override
        public final void injectDorteTorFragment(DorteTorFragment dorteTorFragment) {
            dorteTorFragment.sharePref = component.sharePref.get();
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
        public final w5.a_2.c_2 createViewModelFactory() {
            // Fragments share the activity's view model factory, with the same allowed names and
            // providers.
            return activityComponent.createViewModelFactory();
        }

        /**
         * The lifecycle hooks below do nothing.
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
    }

    /**
     * Only stores the parent component for the child it is used to create.
     */
    public static final class ServiceComponentBuilder implements v5.d_2 {
        public final ApplicationComponentImpl component;

        public ServiceComponentBuilder(
                ApplicationComponentImpl component) {
            this.component = component;
        }
    }

    /**
     * Holds both parent components and a settable store owner, which starts out null.
     */
    public static final class ViewModelOwnerImpl implements v5.e_2 {
        public g0_2 viewModelStoreOwner;

        public final ApplicationComponentImpl component;

        public final ActivityRetainedComponentImpl retainedComponent;

        public ViewModelOwnerImpl(ApplicationComponentImpl component,
                                  ActivityRetainedComponentImpl retainedComponent) {
            this.component = component;
            this.retainedComponent = retainedComponent;
        }
    }

    /**
     * The fragment field starts out null. The three parent components are fixed at construction.
     */
    public static final class FragmentComponentBuilder implements v5.c_2 {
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
    }

    /**
     * The activity field starts out null. The parent components are fixed at construction.
     */
    public static final class ActivityComponentBuilder implements v5.a_2 {
        public Activity activity;

        public final ApplicationComponentImpl component;

        public final ActivityRetainedComponentImpl retainedComponent;

        public ActivityComponentBuilder(ApplicationComponentImpl component,
                                        ActivityRetainedComponentImpl retainedComponent) {
            this.component = component;
            this.retainedComponent = retainedComponent;
        }
    }

    /**
     * Stores the application component for retained components created from it.
     */
    public static final class ActivityRetainedComponentBuilder
            implements v5.b_2 {
        public final ApplicationComponentImpl component;

        public ActivityRetainedComponentBuilder(ApplicationComponentImpl component) {
            this.component = component;
        }
    }
}
