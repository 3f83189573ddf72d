/*
 * Holds a dialog's FrameLayout root and its two RadioButtons as given; nothing here makes the two
 * buttons exclusive, so any checking logic is up to the binding's owner.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_change_order.xml.
 */
public final class SortOrderBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final RadioButton buttonNewest;
    public final RadioButton buttonOldest;

    public SortOrderBinding(FrameLayout rootView, RadioButton buttonNewest, RadioButton buttonOldest) {
        this.rootView = rootView;
        this.buttonNewest = buttonNewest;
        this.buttonOldest = buttonOldest;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
