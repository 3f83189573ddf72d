/*
 * Carries the views of the add/edit item screen as final fields: a title input with its error
 * text, an image picker and preview, the field list, and close, done and delete controls. The
 * nested IncludeAddFieldBinding gives its own typed access to the add-field row, so callers reach
 * that button as includeAddField.buttonAddField rather than through this class.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_add (the add/edit item screen).
 */
public final class AddBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final CardView buttonAddImage;
    public final FrameLayout buttonClose;
    public final AppCompatImageView buttonDelete;
    public final FrameLayout buttonDone;
    public final EditText editTitle;
    public final AppCompatImageView imageAdd;
    public final AppCompatImageView imagePreview;
    /**
     * A nested binding rather than a view; use its getRoot when the row itself is needed.
     */
    public final IncludeAddFieldBinding includeAddField;
    public final RecyclerView recyclerView;
    public final TextView tvErrorTitle;

    /**
     * Assigns all eleven references verbatim. Argument order must match the field order because
     * several parameters share a type (three AppCompatImageView, two FrameLayout), and a swap
     * would compile silently.
     */
    public AddBinding(final ConstraintLayout rootView, final CardView buttonAddImage, final FrameLayout buttonClose, final AppCompatImageView buttonDelete, final FrameLayout buttonDone, final EditText editTitle, final AppCompatImageView imageAdd, final AppCompatImageView imagePreview, final IncludeAddFieldBinding includeAddField, final RecyclerView recyclerView, final TextView tvErrorTitle) {
        this.rootView = rootView;
        this.buttonAddImage = buttonAddImage;
        this.buttonClose = buttonClose;
        this.buttonDelete = buttonDelete;
        this.buttonDone = buttonDone;
        this.editTitle = editTitle;
        this.imageAdd = imageAdd;
        this.imagePreview = imagePreview;
        this.includeAddField = includeAddField;
        this.recyclerView = recyclerView;
        this.tvErrorTitle = tvErrorTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
