/*
 * Shows a list of vault form fields as read-only rows stacked in one vertical container. The
 * constructor inflates the layout and fails at once if the container is missing. setContents
 * clears the container and then calls populate, which builds one FieldNonEditView per field and
 * appends them in list order. Calling populate on its own appends after any rows already there.
 * For app fields, populate loads the app data and stores it on the FormField itself, so later
 * calls with the same objects reuse it.
 */
package com.zalnotec.mypassword.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import data.AppInfoLoader;

import app.ui.binding.ViewLinearBinding;

import com.zalnotec.mypassword.R;

import app.ui.widget.FieldNonEditView;

import java.util.List;

import app.util.AppUtils;

import app.vault.FieldId;
import app.vault.FormField;

public class ContentsNonEditView extends FrameLayout {

    public ViewLinearBinding binding;

    public ContentsNonEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root attaches the inflated children directly to this FrameLayout, so
        // the lookup below can search from this.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_contents_non_edit, this);
        LinearLayout llContentsNonEdit = ViewBindings.findChildViewById(this, R.id.llContents);
        // The binding cannot work without the container, so a layout without llContents fails here
        // at construction, not later as a null dereference in populate.
        if (llContentsNonEdit == null) {
            String resourceName = getResources().getResourceName(R.id.llContents);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        }

        this.binding = new ViewLinearBinding(this, llContentsNonEdit);
    }

    public void setListener(OnContentsListener listener) {

    }

    /**
     * Replaces the rows shown with one row per field.
     */
    public final void setContents(List<FormField> fields) {
        // Clearing first makes repeated calls replace the rows; without it, each call would append
        // another full set.
        binding.linearLayout.removeAllViews();
        populate(fields);
    }

    public final void populate(List<FormField> fields) {
        // A null or empty list adds nothing, so after setContents the container is left empty.
        if (AppUtils.isEmpty(fields)) return;

        for (int i = 0; i < fields.size(); i++) {
            FormField field = fields.get(i);
            FieldNonEditView fieldView = new FieldNonEditView(getContext());

            // With three fields only index 2 counts as last, so the first two rows keep their
            // divider and the third hides it.
            boolean lastField = i == fields.size() - 1;
            fieldView.field = field;
            // The last field gets no divider below it
            fieldView.binding.includedLine.rootView.setVisibility(lastField ? View.GONE : View.VISIBLE);
            if (field.getFieldId() == FieldId.APP) {
                // App fields show the app row in place of the title and value row.
                fieldView.binding.llEdit.setVisibility(View.GONE);
                fieldView.binding.llApps.setVisibility(View.VISIBLE);
                // App data is loaded only when the value is non-empty and nothing is cached yet;
                // the result is written into the caller's FormField, so the list passed in is
                // changed.
                if (!TextUtils.isEmpty(field.getValue()) && field.getAppData() == null) {
                    field.setAppData(AppInfoLoader.loadAppData(fieldView.getContext(), field.getValue()));
                }
                if (field.getAppData() != null) {
                    fieldView.binding.imageIconApp.setImageDrawable(field.getAppData().getDrawable());
                    fieldView.binding.tvAppName.setText(field.getAppData().getAppName());
                } else {
                    fieldView.binding.imageIconApp.setImageResource(R.drawable.icon);
                    fieldView.binding.tvAppName.setText(R.string.apply_all_app);
                }
            } else {
                fieldView.binding.llEdit.setVisibility(View.VISIBLE);
                fieldView.binding.llApps.setVisibility(View.GONE);
                fieldView.binding.imageIcon.setImageResource(field.getIcon());
                fieldView.binding.editTitle.setText(field.getTitle());
                fieldView.binding.editValue.setText(field.getValue());
                // Each type chooses whether the action button shows and with which icon;
                // MULTI_TEXT leaves the button as the layout defines it.
                switch (field.getFieldType()) {
                    case MULTI_TEXT:
                        break;
                    case WEBSITE:
                        fieldView.binding.buttonAction.setVisibility(View.VISIBLE);
                        fieldView.binding.buttonAction.setIconResource(R.drawable.ic_cursor);
                        break;
                    case NUMBER_PASSWORD:
                    case PASSWORD:
                        fieldView.binding.buttonAction.setVisibility(View.VISIBLE);
                        fieldView.binding.buttonAction.setIconResource(R.drawable.eye_selector);
                        // Both password types share the eye icon and have their displayed text
                        // transformed by the row itself.
                        fieldView.updateTransformation();
                        break;
                    case EMAIL:
                        fieldView.binding.buttonAction.setVisibility(View.VISIBLE);
                        fieldView.binding.buttonAction.setIconResource(R.drawable.ic_baseline_send_24);
                        break;
                    default:
                        fieldView.binding.buttonAction.setVisibility(View.GONE);
                        break;
                }
            }
            binding.linearLayout.addView(fieldView);
        }
    }

    public interface OnContentsListener {

    }
}
