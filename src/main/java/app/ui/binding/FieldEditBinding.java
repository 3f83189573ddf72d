/*
 * Holds the field-type dialog's views: a CardView root, cancel and save buttons, and a
 * NewContentsView.
 */
package app.ui.binding;

import android.view.View;
import androidx.cardview.widget.CardView;
import com.google.android.material.button.MaterialButton;
import com.zalnotec.mypassword.ui.widget.NewContentsView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_choose_field_type.xml.
 */
public final class FieldEditBinding implements ViewBinding {
    public final CardView rootView;
    public final MaterialButton buttonCancel;
    public final MaterialButton buttonSave;
    public final NewContentsView newContentView;

    /**
     * The two MaterialButton parameters are cancel, then save; swapping them would swap their
     * actions without a compile error.
     */
    public FieldEditBinding(CardView rootView, MaterialButton buttonCancel, MaterialButton buttonSave, NewContentsView newContentView) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.newContentView = newContentView;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
