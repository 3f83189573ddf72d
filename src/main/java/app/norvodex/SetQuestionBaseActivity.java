package app.norvodex;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import components.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import factories.ViewModelFactories;
import ji.common.ui.BaseActivity;
import viewmodel.BaseViewModel2;

public abstract class SetQuestionBaseActivity<VM extends BaseViewModel2> extends BaseActivity<VM> implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    
    public boolean injected = false;
    
    public SetQuestionBaseActivity() {
        this.addOnContextAvailableListener(new SetQuestionContextListener(this));
    }
    
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
    
    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
}
