/*
 * Holds the language dialog's views: a RecyclerView of choices plus cancel and save buttons, on a
 * FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_change_language.xml.
 */
public final class LanguageBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialButton buttonCancel;
    public final MaterialButton buttonSave;
    public final RecyclerView recyclerView;

    /**
     * Cancel precedes save among the two MaterialButton parameters; swapping them swaps their
     * roles without a compile error.
     */
    public LanguageBinding(FrameLayout rootView, MaterialButton buttonCancel, MaterialButton buttonSave, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSave = buttonSave;
        this.recyclerView = recyclerView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
