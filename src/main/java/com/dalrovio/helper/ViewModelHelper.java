/*
 * Gets a scoped view model through ViewModelProvider. Repeated calls with the same owner and class
 * return the same instance until the owner's store is cleared.
 */
package com.dalrovio.helper;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public class ViewModelHelper {

    /**
     * The view model of owner for the class, created through the owner's default factory (Hilt's
     * for Hilt screens) on first use.
     */
    public static <T extends ViewModel> T newViewModel(ViewModelStoreOwner owner, Class<T> viewModelClass) {
        return new ViewModelProvider(owner).get(viewModelClass);
    }
}
