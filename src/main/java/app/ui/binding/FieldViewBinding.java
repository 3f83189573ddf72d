/*
 * Carries the editable field row's views: title and value inputs with their LinearLayout
 * flEditText, and an app-selection LinearLayout flSelectApps with icon, name, select and delete
 * images. It also holds a drag handle and clear-all, delete and edit buttons. All fourteen
 * references are final and supplied by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_field.xml.
 */
public final class FieldViewBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final MaterialButton buttonClearAll;
    public final MaterialButton buttonDelete;
    /**
     * An image view, not a button, despite its name; give it a click listener directly.
     */
    public final AppCompatImageView buttonDeleteApp;
    public final MaterialButton buttonEdit;
    public final EditText editTitle;
    public final EditText editValue;
    public final LinearLayout flEditText;
    public final LinearLayout flSelectApps;
    public final AppCompatImageView imageDrag;
    public final AppCompatImageView imageIcon;
    public final AppCompatImageView imageIconApp;
    public final AppCompatImageView imageSelectApp;
    public final TextView tvAppName;

    /**
     * Five AppCompatImageView and three MaterialButton parameters are told apart only by position,
     * so callers must pass them in the exact order of the field declarations.
     */
    public FieldViewBinding(FrameLayout rootView, MaterialButton buttonClearAll, MaterialButton buttonDelete, AppCompatImageView buttonDeleteApp, MaterialButton buttonEdit, EditText editTitle, EditText editValue, LinearLayout flEditText, LinearLayout flSelectApps, AppCompatImageView imageDrag, AppCompatImageView imageIcon, AppCompatImageView imageIconApp, AppCompatImageView imageSelectApp, TextView tvAppName) {
        this.rootView = rootView;
        this.buttonClearAll = buttonClearAll;
        this.buttonDelete = buttonDelete;
        this.buttonDeleteApp = buttonDeleteApp;
        this.buttonEdit = buttonEdit;
        this.editTitle = editTitle;
        this.editValue = editValue;
        this.flEditText = flEditText;
        this.flSelectApps = flSelectApps;
        this.imageDrag = imageDrag;
        this.imageIcon = imageIcon;
        this.imageIconApp = imageIconApp;
        this.imageSelectApp = imageSelectApp;
        this.tvAppName = tvAppName;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
