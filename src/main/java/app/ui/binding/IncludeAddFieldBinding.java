/*
 * Holds the add-field row: a FrameLayout root, the add-field MaterialButton and a second
 * FrameLayout reference named includeAddField.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of the add-field row included in fragment_add; its root is also its include_add_field container.
 */
public final class IncludeAddFieldBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialButton buttonAddField;
    public final FrameLayout includeAddField;

    /**
     * Both FrameLayout parameters are stored separately even when they are the same object;
     * getRoot always returns rootView.
     */
    public IncludeAddFieldBinding(final FrameLayout rootView, final MaterialButton buttonAddField, final FrameLayout includeAddField) {
        this.rootView = rootView;
        this.buttonAddField = buttonAddField;
        this.includeAddField = includeAddField;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
