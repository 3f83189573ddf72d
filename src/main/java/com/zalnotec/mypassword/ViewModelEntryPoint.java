package com.zalnotec.mypassword;

/**
 * Component type for view models; it only combines the listed interfaces.
 */
public abstract class ViewModelEntryPoint implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.android.components.ViewModelComponent, dagger.hilt.internal.GeneratedComponent {
}
