/*
 * Base for callback dialogs whose dependencies come from a Hilt fragment component. The component
 * manager is created lazily, and injectContext builds a component-backed context wrapper once,
 * which getContext, both onAttach overloads and the layout inflater rely on. Injection runs on the
 * first attach only, guarded by injectedFlag, and requires the instance to be a FieldEditDialog.
 * The constructor fixes the layout to dialog_choose_field_type.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zalnotec.mypassword.R;
import com.dalrovio.ui.dialog.BaseCallBackDialog;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltCallBackDialog<CallBack> extends BaseCallBackDialog<CallBack> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    // Component manager, created lazily.
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    /**
     * Returns the generated component used to inject dependencies into this class.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets callers skip the lock once the manager
        // exists, and the second check under the lock stops two threads from each creating one.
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
        // With no fragment context and disableGetContextFix clear, this reports no context rather
        // than wrapping null.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        injectContext();
        return componentContextWrapper;
    }

    public final void injectContext() {
        // The wrapper is created once. Any later calls reuse it and leave disableGetContextFix
        // untouched.
        if (componentContextWrapper == null) {
            componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read once, together with the wrapper, from the context the fragment had at that
            // moment.
            disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        injectContext();
        // injectedFlag makes injection run once even when both onAttach overloads are called.
        if (!injectedFlag) {
            // The component is cast to FieldEditDialogListener and this to FieldEditDialog; any
            // other types throw ClassCastException.
            injectedFlag = true;
            ((FieldEditDialogListener) generatedComponent()).onFieldEditDialogReady((FieldEditDialog) this);
        }
    }

    // Set once dependencies have been injected.
    public boolean injectedFlag = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach is accepted only for the activity the existing wrapper was built from; a
        // different activity fails this check with IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(
                componentContextWrapper == null
                        || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        injectContext();
        if (!injectedFlag) {
            injectedFlag = true;
            ((FieldEditDialogListener) generatedComponent()).onFieldEditDialogReady((FieldEditDialog) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context so views inflated for this dialog can reach the component
        // too.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to Hilt's fragment factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    public HiltCallBackDialog() {super(R.layout.dialog_choose_field_type);}
}
