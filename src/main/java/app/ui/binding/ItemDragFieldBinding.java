/*
 * Wraps one draggable field entry: a FieldView and a separate View named viewActive, held by a
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.zalnotec.mypassword.ui.widget.FieldView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_drag_field.xml.
 */
public final class ItemDragFieldBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FieldView fieldView;
    /**
     * A plain View; nothing in this class reads or changes it, so its state is set entirely by
     * callers.
     */
    public final View viewActive;

    public ItemDragFieldBinding(ConstraintLayout root, FieldView fieldView, View viewActive) {
        this.root = root;
        this.fieldView = fieldView;
        this.viewActive = viewActive;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
