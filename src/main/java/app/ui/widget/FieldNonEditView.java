/*
 * Field row view that inflates its layout and resolves each required child view in turn. It builds
 * a FieldNonEditBinding from them and fails with the name of the first missing view. Once bound,
 * the copy, action and open-app buttons get their listeners. updateTransformation then masks or
 * reveals the value according to the action button's activated state.
 */
package app.ui.widget;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.binding.FieldNonEditBinding;
import app.ui.binding.RootViewBinding;
import app.ui.dialog.LanguageExportClickListener;
import app.ui.dialog.ShareClickListener;
import app.ui.events.ClickHandler;
import app.vault.FormField;

import com.zalnotec.mypassword.R;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBindings;

public final class FieldNonEditView extends FrameLayout {

    /**
     * Set only by a constructor that returns normally; a missing child view throws before
     * assignment.
     */
    public FieldNonEditBinding binding;

    public FormField field;

    public FieldNonEditView(Context context) {
        super(context);
        // Inflated without attaching and then added explicitly, so the root gets layout params
        // from this FrameLayout and is added exactly once.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_field_non_edit, this, false);

        addView(view);
        // id of the view that is looked up, reported if it is missing
        int missingId = R.id.buttonAction;
        // Each lookup runs only if the previous one succeeded, and missingId is advanced just
        // before it. Falling out of the nesting therefore leaves missingId on the first view not
        // found; if editTitle is absent, for example, the error names editTitle's resource.
        MaterialButton buttonAction = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonAction);
        if (buttonAction != null) {
            missingId = R.id.buttonCopy;
            MaterialButton buttonCopy = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonCopy);
            if (buttonCopy != null) {
                missingId = R.id.buttonOpenApp;
                MaterialButton buttonOpenApp = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonOpenApp);
                if (buttonOpenApp != null) {
                    missingId = R.id.editTitle;
                    EditText editTitle = (EditText) ViewBindings.findChildViewById(view, R.id.editTitle);
                    if (editTitle != null) {
                        missingId = R.id.editValue;
                        EditText editValue = (EditText) ViewBindings.findChildViewById(view, R.id.editValue);
                        if (editValue != null) {
                            // This id comes from the ji.norvodex resource class rather than the
                            // app's R, yet is looked up in the same inflated view.
                            missingId = ji.norvodex.R.id.imageIcon;
                            AppCompatImageView imageIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, ji.norvodex.R.id.imageIcon);
                            if (imageIcon != null) {
                                missingId = R.id.imageIconApp;
                                AppCompatImageView imageIconApp = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageIconApp);
                                if (imageIconApp != null) {
                                    missingId = R.id.included_line;
                                    View includedLine = ViewBindings.findChildViewById(view, R.id.included_line);
                                    if (includedLine != null) {
                                        // The included line layout is wrapped in its own binding
                                        // before being stored in the field binding.
                                        RootViewBinding lineBinding = new RootViewBinding(includedLine);
                                        missingId = R.id.llApps;
                                        LinearLayout llApps = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llApps);
                                        if (llApps != null) {
                                            missingId = R.id.llEdit;
                                            LinearLayout llEdit = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llEdit);
                                            if (llEdit != null) {
                                                missingId = R.id.tvAppName;
                                                TextView tvAppName = (TextView) ViewBindings.findChildViewById(view, R.id.tvAppName);
                                                if (tvAppName != null) {
                                                    // The inflated root is cast to LinearLayout, so the
                                                    // layout's top element must be one.
                                                    binding = new FieldNonEditBinding((LinearLayout) view, buttonAction, buttonCopy, buttonOpenApp, editTitle,
                                                            editValue, imageIcon, imageIconApp, lineBinding, llApps, llEdit, tvAppName);
                                                    // buttonCopy is the same view as binding.buttonCopy;
                                                    // all three listeners receive this view and are
                                                    // attached after binding is assigned.
                                                    buttonCopy.setOnClickListener(new ShareClickListener(this, 4));
                                                    binding.buttonAction.setOnClickListener(new LanguageExportClickListener(this, 4));
                                                    binding.buttonOpenApp.setOnClickListener(new ClickHandler(this, 3));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final void updateTransformation() {
        // An activated action button shows the value as plain text through a null transformation;
        // otherwise each call sets a new PasswordTransformationMethod that masks it.
        binding.editValue.setTransformationMethod(binding.buttonAction.isActivated() ? null : new PasswordTransformationMethod());
    }
}
