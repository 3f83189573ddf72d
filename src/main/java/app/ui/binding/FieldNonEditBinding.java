/*
 * Binds a read-only field row: title and value EditTexts, an icon, copy, action and open-app
 * buttons, and an app strip with its own icon and name. The includedLine member is a nested
 * RootViewBinding rather than a view, so its widgets are reached through that binding's fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_field_non_edit.xml.
 */
public final class FieldNonEditBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MaterialButton buttonAction;
    public final MaterialButton buttonCopy;
    public final MaterialButton buttonOpenApp;
    /**
     * Typed as EditText even in this non-edit row; whether it accepts input is decided outside
     * this class.
     */
    public final EditText editTitle;
    public final EditText editValue;
    public final AppCompatImageView imageIcon;
    public final AppCompatImageView imageIconApp;
    public final RootViewBinding includedLine;
    public final LinearLayout llApps;
    public final LinearLayout llEdit;
    public final TextView tvAppName;

    /**
     * Stores twelve references unchanged. The two EditTexts, two image views and three buttons are
     * told apart only by position, so their order must match the field order.
     */
    public FieldNonEditBinding(LinearLayout rootView, MaterialButton buttonAction, MaterialButton buttonCopy, MaterialButton buttonOpenApp, EditText editTitle, EditText editValue, AppCompatImageView imageIcon, AppCompatImageView imageIconApp, RootViewBinding includedLine, LinearLayout llApps, LinearLayout llEdit, TextView tvAppName) {
        this.rootView = rootView;
        this.buttonAction = buttonAction;
        this.buttonCopy = buttonCopy;
        this.buttonOpenApp = buttonOpenApp;
        this.editTitle = editTitle;
        this.editValue = editValue;
        this.imageIcon = imageIcon;
        this.imageIconApp = imageIconApp;
        this.includedLine = includedLine;
        this.llApps = llApps;
        this.llEdit = llEdit;
        this.tvAppName = tvAppName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
