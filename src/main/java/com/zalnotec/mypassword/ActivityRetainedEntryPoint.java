package com.zalnotec.mypassword;

/**
 * Component type for the activity-retained component; it only combines the listed interfaces.
 */
public abstract class ActivityRetainedEntryPoint implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
