/*
 * Bundles the info dialog's views: a CardView root, an OK text view, and two text views for the
 * created and updated values.
 */
package app.ui.binding;

import android.view.View;
import androidx.cardview.widget.CardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_info.xml.
 */
public final class InfoBinding implements ViewBinding {
    public final CardView rootView;
    public final MaterialTextView btnOk;
    public final MaterialTextView createdText;
    public final MaterialTextView updatedText;

    /**
     * The three MaterialTextView parameters are positional (btnOk, createdText, updatedText); a
     * swap compiles and mislabels the dialog.
     */
    public InfoBinding(CardView rootView, MaterialTextView btnOk, MaterialTextView createdText, MaterialTextView updatedText) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.createdText = createdText;
        this.updatedText = updatedText;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }
}
