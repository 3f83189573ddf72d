/*
 * Edits one form field as a row that holds either title and value editors or an app picker. The
 * constructor inflates the layout, checks thirteen required child views in a fixed order and
 * throws for the first missing one. On success it builds the binding and attaches click,
 * long-press and text-change handlers, each built around this view. setField binds a FormField and
 * sets up the row by field ID and type. getField writes the edited text back into that same
 * FormField object and returns it.
 */
package com.zalnotec.mypassword.ui.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.adapter.MultiClickListener;
import data.AppInfoLoader;
import archive.ArchiveClickListener;
import app.ui.binding.FieldViewBinding;
import app.ui.dialog.MiscClickListener;
import app.ui.dialog.OrderClickListener;
import app.ui.widget.FieldClearClickListener;
import app.ui.widget.FieldDatePickerClickListener;
import app.ui.widget.FieldLongClickListener;
import app.ui.widget.FieldTitleWatcher;
import app.ui.widget.FieldValueWatcher;
import ui.sync.ClickHandler;
import app.vault.FieldId;
import app.vault.FormField;

import com.zalnotec.mypassword.R;
import com.google.android.material.button.MaterialButton;

public class FieldView extends FrameLayout {

    /**
     * The field being edited, assigned by setField; getField writes the editors' text into this
     * object, so callers holding it see the edits.
     */
    public FormField field;

    public FieldViewBinding binding;

    /**
     * Assigned through setOnFieldListener.
     */
    public OnFieldListener listener;

    public DragCallback dragCallback;

    public FieldView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without attaching, then added by hand, so view is the layout's own root and can
        // be cast to FrameLayout for the binding.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_field, this, false);
        this.addView(view);

        int id;
        MaterialButton buttonClearAll = ViewBindings.findChildViewById(view, R.id.buttonClearAll);
        if (buttonClearAll != null) {
            MaterialButton buttonDelete = ViewBindings.findChildViewById(view, R.id.buttonDelete);
            if (buttonDelete != null) {
                AppCompatImageView buttonDeleteApp = ViewBindings.findChildViewById(view, R.id.buttonDeleteApp);
                if (buttonDeleteApp != null) {
                    MaterialButton buttonEdit = ViewBindings.findChildViewById(view, R.id.buttonEdit);
                    if (buttonEdit != null) {
                        EditText editTitle = ViewBindings.findChildViewById(view, R.id.editTitle);
                        if (editTitle != null) {
                            EditText editValue = ViewBindings.findChildViewById(view, R.id.editValue);
                            if (editValue != null) {
                                LinearLayout flEditText = ViewBindings.findChildViewById(view, R.id.flEditText);
                                if (flEditText != null) {
                                    LinearLayout flSelectApps = ViewBindings.findChildViewById(view, R.id.flSelectApps);
                                    if (flSelectApps != null) {
                                        AppCompatImageView imageDrag = ViewBindings.findChildViewById(view, R.id.imageDrag);
                                        if (imageDrag != null) {
                                            AppCompatImageView imageIcon = ViewBindings.findChildViewById(view, R.id.imageIcon);
                                            if (imageIcon != null) {
                                                AppCompatImageView imageIconApp = ViewBindings.findChildViewById(view, R.id.imageIconApp);
                                                if (imageIconApp != null) {
                                                    AppCompatImageView imageSelectApp = ViewBindings.findChildViewById(view, R.id.imageSelectApp);
                                                    if (imageSelectApp != null) {
                                                        TextView tvAppName = ViewBindings.findChildViewById(view, R.id.tvAppName);
                                                        if (tvAppName != null) {
                                                            this.binding = new FieldViewBinding((FrameLayout)view, buttonClearAll, buttonDelete, buttonDeleteApp, buttonEdit, editTitle, editValue, flEditText, flSelectApps, imageDrag, imageIcon, imageIconApp, imageSelectApp, tvAppName);
                                                            // Handlers are wired only on the success path; if
                                                            // any child is missing, the constructor throws
                                                            // before anything is attached.
                                                            this.binding.buttonDelete.setOnClickListener(new MiscClickListener(this, 4));
                                                            this.binding.buttonEdit.setOnClickListener(new OrderClickListener(this, 3));
                                                            this.binding.buttonClearAll.setOnClickListener(new FieldClearClickListener(this));
                                                            // These watchers are attached in the constructor, so
                                                            // the setText calls in setField also fire them.
                                                            this.binding.editTitle.addTextChangedListener(new FieldTitleWatcher(this));
                                                            this.binding.editValue.addTextChangedListener(new FieldValueWatcher(this));
                                                            this.binding.imageDrag.setOnLongClickListener(new FieldLongClickListener(this));
                                                            this.binding.buttonDeleteApp.setOnClickListener(new MultiClickListener(this, 1));
                                                            this.binding.rootView.setOnClickListener(new ArchiveClickListener(this, 2));

                                                            return;
                                                        }

                                                        id = R.id.tvAppName;
                                                    } else {
                                                        id = R.id.imageSelectApp;
                                                    }
                                                } else {
                                                    id = R.id.imageIconApp;
                                                }
                                            } else {
                                                id = R.id.imageIcon;
                                            }
                                        } else {
                                            id = R.id.imageDrag;
                                        }
                                    } else {
                                        id = R.id.flSelectApps;
                                    }
                                } else {
                                    id = R.id.flEditText;
                                }
                            } else {
                                id = R.id.editValue;
                            }
                        } else {
                            id = R.id.editTitle;
                        }
                    } else {
                        id = R.id.buttonEdit;
                    }
                } else {
                    id = R.id.buttonDeleteApp;
                }
            } else {
                id = R.id.buttonDelete;
            }
        } else {
            id = R.id.buttonClearAll;
        }

        // id names the first missing view in lookup order, so a layout missing several views
        // reports only the earliest one checked.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }

    public abstract static class OnFieldListener {
        /**
         * Implemented by whoever registers through setOnFieldListener.
         */
        public abstract void onAction();
    }

    /**
     * Set by the row that holds this view; a long press on the drag handle starts dragging that
     * row.
     */
    public interface DragCallback {
    }

    public FormField getField() {
        // setField must have run first; with field still null, this line throws. The returned
        // object is the same instance setField received, now holding the editors' text.
        this.field.setTitle(this.binding.editTitle.getText().toString());
        this.field.setValue(this.binding.editValue.getText().toString());
        return this.field;
    }

    public void setField(FormField field) {
        this.field = field;
        int visibility;
        // App fields show the app picker and hide both text editors.
        if (field.getFieldId() == FieldId.APP)  {
            this.binding.flSelectApps.setVisibility(View.VISIBLE);
            this.binding.flEditText.setVisibility(View.GONE);
            String value = field.getValue();
            // Unlike the read-only list, this reloads app data whenever the value is non-empty,
            // even if data is already cached. With an empty value, any app data already on the
            // field stays.
            if (!TextUtils.isEmpty(value)) {
                Context context = this.getContext();
                field.setAppData(AppInfoLoader.loadAppData(context, field.getValue()));
            }

            // With no app data the row is in its pick state: the delete button is hidden, the
            // select arrow is shown, the placeholder icon is used and the name is blank.
            if (field.getAppData() == null) {
                this.binding.buttonDeleteApp.setVisibility(View.GONE);
                this.binding.imageSelectApp.setVisibility(View.VISIBLE);
                this.binding.imageIconApp.setImageResource(R.drawable.icon);
                this.binding.tvAppName.setText("");
            } else {
                this.binding.buttonDeleteApp.setVisibility(View.VISIBLE);
                this.binding.imageSelectApp.setVisibility(View.GONE);
                this.binding.imageIconApp.setImageDrawable(field.getAppData().getDrawable());
                this.binding.tvAppName.setText(field.getAppData().getAppName());
            }
        } else {
            this.binding.flSelectApps.setVisibility(View.GONE);
            this.binding.flEditText.setVisibility(View.VISIBLE);
            this.binding.imageIcon.setImageResource(field.getIcon());
            this.binding.editTitle.setText(field.getTitle());
            this.binding.editValue.setText(field.getValue());
            // The delete and edit buttons both follow isCanDelete, so a field that cannot be
            // deleted shows neither.
            visibility = field.isCanDelete() ? View.VISIBLE : View.GONE;

            this.binding.buttonDelete.setVisibility(visibility);
            visibility = field.isCanDelete() ? View.VISIBLE : View.GONE;

            this.binding.buttonEdit.setVisibility(visibility);
            // Settings made here are never reset. If a view once bound to a DATE field is bound
            // again to a plain text field, editValue stays non-focusable.
            switch (field.getFieldType()) {
                case MULTI_TEXT:
                    // The early return skips the single-line and IME setup below, so MULTI_TEXT
                    // stays multi-line with a minimum height taken from the _60sdp dimension.
                    this.binding.editValue.setMinimumHeight(this.getContext().getResources().getDimensionPixelOffset(R.dimen._60sdp));
                    return;
                case NUMBER_PASSWORD:
                case NUMBER:
                    // setInputType replaces the layout's input type, so NUMBER_PASSWORD gets a
                    // digit keyboard here and nothing in this method masks it.
                    this.binding.editValue.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
                case SHORT_DATE:
                    // Not focusable but clickable, so a tap reaches the click handler instead of
                    // raising the keyboard.
                    this.binding.editValue.setClickable(true);
                    this.binding.editValue.setFocusable(false);
                    this.binding.editValue.setOnClickListener(new ClickHandler(this, 1));
                    break;
                case DATE:
                    this.binding.editValue.setClickable(true);
                    this.binding.editValue.setFocusable(false);
                    // DATE uses a handler given the field itself, while SHORT_DATE's handler above
                    // is given only this view.
                    this.binding.editValue.setOnClickListener(new FieldDatePickerClickListener(this, field));
                    break;
            }

            // Applies to every type except MULTI_TEXT. The keyboard action moves focus onward.
            this.binding.editValue.setSingleLine(true);
            this.binding.editValue.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only disabling reaches the value editor; enabling again leaves editValue in whatever
        // state it had.
        if (!enabled) {
            this.binding.editValue.setEnabled(false);
        }

    }

    public void setOnFieldListener(OnFieldListener listener) {
        this.listener = listener;
    }

    public void setLast(boolean isLast) {
    }

    public String getValue() {
        // Reads the live text without writing it into field, unlike getField.
        return this.binding.editValue.getText().toString();
    }
}
