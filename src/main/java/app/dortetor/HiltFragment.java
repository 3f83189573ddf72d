package app.dortetor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.android.internal.managers.f_2;

import ji.common.ui.BaseFragment;

/**
 * Injection base for the recycler bin screen. Injection casts this to DorteTorFragment, so that
 * must be the only subclass.
 */
public abstract class HiltFragment<VM extends x1.a_2> extends BaseFragment<VM> implements y5.b_2 {
    public ViewComponentManager$FragmentContextWrapper componentContext;
    public boolean contextInjected;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Double-checked locking. Because componentManager is volatile, the lazily built instance is
     * seen fully built by other threads, and at most one is created.
     */
    @Override
    public final Object a() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.a();
    }

    /**
     * Builds the context wrapper once; later calls reuse it.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            Context context = super.getContext();
            componentContext = new ViewComponentManager$FragmentContextWrapper(context, this);
            contextInjected = u5.a_2.a(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.componentContext;
        // Attaching again to a different activity fails this check. A retained fragment would
        // otherwise keep a graph bound to the old context.
        d1.a_2.b(viewComponentManager$FragmentContextWrapper == null || f_2.c(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // The injected flag keeps injection to one run, even if both onAttach overloads are
        // called.
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) a()).injectFragment((DorteTorFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the base inflater's context, so inflated views get the component
        // context.
        return LayoutInflater.from(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((FragmentInjector) a()).injectFragment((DorteTorFragment) this);
        }
    }

    public HiltFragment() {
    }

    public HiltFragment(int i) {
        super(i);
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless contextInjected is set. Otherwise it returns the
        // single wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return w5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
