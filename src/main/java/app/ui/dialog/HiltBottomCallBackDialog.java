package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.mypassword.R;
import com.dalrovio.ui.dialog.BaseBottomCallBackDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltBottomCallBackDialog<CallBack> extends BaseBottomCallBackDialog<CallBack> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    // Component manager, created lazily.
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Returns the generated component used to inject dependencies into this class.
     */
    @Override
    public final Object generatedComponent() {
        // The field is volatile, so the unlocked read can skip the lock once a manager is set. The
        // second check under the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Context wrapper backed by the generated component, lazily initialized.
    public ContextWrapper componentContextWrapper;

    // Whether getContext() returns the wrapper even when the fragment has no context.
    public boolean disableGetContextFix;

    @Override
    public final Context getContext() {
        // With no fragment context and disableGetContextFix clear, this returns null rather than
        // building a wrapper around a null context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        injectContext();
        return componentContextWrapper;
    }

    public final void injectContext() {
        // The wrapper and disableGetContextFix are set only on the first call. Later calls keep the
        // first wrapper.
        if (componentContextWrapper == null) {
            componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        // Both onAttach overloads can run, and this flag makes the component callback fire at most
        // once per instance.
        if (!injectedFlag) {
            injectedFlag = true;
            ((AppPickerObserver) generatedComponent()).onDialogAttached((AppPickerDialog) this);
        }
    }

    // Set once dependencies have been injected.
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds only when no wrapper exists yet, or when the existing wrapper
        // belongs to this same activity.
        dagger.hilt.internal.Preconditions.checkState(
                componentContextWrapper == null
                        || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContext();
        if (!injectedFlag) {
            injectedFlag = true;
            ((AppPickerObserver) generatedComponent()).onDialogAttached((AppPickerDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // A fresh component-backed wrapper is built around the inflater for each call.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The layout is fixed, so every subclass inflates the app-picker layout.
     */
    public HiltBottomCallBackDialog() {super(R.layout.dialog_choose_app);}
}
