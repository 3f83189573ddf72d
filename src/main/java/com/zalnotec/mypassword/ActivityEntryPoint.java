package com.zalnotec.mypassword;

import app.norvodex.PasscodeInjector;
import app.norvodex.SetQuestionInjector;
import app.place.PlaceInjector;
import app.policy.PolicyInjector;
import app.purchase.PurchaseInjector;
import app.splash.SplashInjector;
import app.ui.listeners.MainActivityInjectionTarget;
import app.ui.listeners.PromptActivityInjectionTarget;

// Component type that aggregates the activity injectors.
public abstract class ActivityEntryPoint implements
        MainActivityInjectionTarget,
        PromptActivityInjectionTarget,
        PasscodeInjector,
        SetQuestionInjector,
        PlaceInjector,
        PolicyInjector
        , PurchaseInjector ,
        SplashInjector
        , dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint
        ,
        dagger.hilt.android.components.ActivityComponent, dagger.hilt.internal.GeneratedComponent {
}
