package app.ui.generator;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.k0_2;

import com.zalnotec.mypassword.ui.feature.generator.PasswordGeneratorFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import ji.common.ui.BaseFragment;

/**
 * Hilt base fragment: it creates its component manager lazily, wraps its context, and injects once
 * on first attach.
 */
public abstract class BaseHiltFragment<VM extends x1.a_2> extends BaseFragment<VM>
        implements y5.b_2 {
    public final Object componentLock = new Object();

    public volatile f_2 componentManager;

    public ViewComponentManager$FragmentContextWrapper contextWrapper;

    public boolean injected;

    public boolean injectionDone = false;

    public BaseHiltFragment() {
        super();
    }

    public BaseHiltFragment(int layout) {
        super(layout);
    }

    @Override
    public final Context getContext() {
        // Before attach, this returns null unless injected is already set.
        if (super.getContext() == null && !injected) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = new ViewComponentManager$FragmentContextWrapper(base, this);
            injected = u5.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must reuse the activity behind the existing wrapper, because retained
        // Hilt fragments are not supported.
        d1.a_2.b(
                contextWrapper == null || f_2.c(contextWrapper) == activity, "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach, and this flag makes the injection happen
        // only once.
        if (!injectionDone) {
            injectionDone = true;
            PasswordGeneratorFragmentInjector injector = (PasswordGeneratorFragmentInjector) a();
            PasswordGeneratorFragment fragment = (PasswordGeneratorFragment) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injectionDone) {
            injectionDone = true;
            PasswordGeneratorFragmentInjector injector = (PasswordGeneratorFragmentInjector) a();
            PasswordGeneratorFragment fragment = (PasswordGeneratorFragment) this;
            injector.inject();
        }
    }

    @Override
    public final Object a() {
        // Double-checked locking: the manager is volatile, so other threads see it fully built,
        // and only one instance is ever created.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is wrapped so that views inflated by this fragment get a context tied to
        // it.
        ViewComponentManager$FragmentContextWrapper baseContext =
                new ViewComponentManager$FragmentContextWrapper(inflater, this);
        return LayoutInflater.from(baseContext);
    }

    @Override
    public final k0_2.b_2 getDefaultViewModelProviderFactory() {
        k0_2.b_2 defaultFactory =
                super.getDefaultViewModelProviderFactory();
        return w5.a_2.b(this, defaultFactory);
    }
}
