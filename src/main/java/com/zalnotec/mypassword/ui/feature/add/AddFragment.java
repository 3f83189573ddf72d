/*
 * Builds the screen for creating or editing a vault item, which has a title, an optional image and
 * a list of form fields that can be dragged into a new order. onViewCreated connects the views to
 * AddViewModel and registers the observers. It then reads the arguments and posts the starting
 * rows into viewModel.fields, where ItemsObserver is registered. An item type in the arguments
 * gives that type's default fields, while a VaultItem gives its stored fields and image. Saving
 * checks the title and the row count before passing the adapter's list to a SaveItemRequest. The
 * close button and system back both ask whether to save once anything has been typed.
 */
package com.zalnotec.mypassword.ui.feature.add;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.mypassword.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.dalrovio.extensions.FragmentExtensions;
import com.dalrovio.helper.KeyboardHelper;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.ui.dialog.MultiClickListener;
import app.ui.dialog.GalleryOrAddClickListener;

import app.add.ActionClickListener;
import app.add.FragmentClickListener;
import app.add.FragmentObserver;
import app.add.ImagePathObserver;
import app.add.InjectableFragment;
import app.add.ItemActionCallback;
import app.add.TitleChangeListener;
import app.add.ItemMoveListener;
import app.add.ItemsObserver;
import app.add.ResultObserver;
import app.add.SaveItemRequest;

import app.ui.listeners.RoutedLiveDataObserver;

import app.adapter.DragFieldItem;

import app.ui.binding.AddBinding;
import app.ui.binding.IncludeAddFieldBinding;

import app.vault.FieldId;
import app.vault.FieldType;
import app.vault.FormField;
import app.vault.ItemType;
import app.vault.VaultItem;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ji.common.extensions.ViewExtKt;
import ji.common.ui.ConfirmDialog;

/**
 * viewModel and adapter are public fields assigned in onViewCreated; saveItem and handleBackPress
 * read both, so neither may run before the view is created.
 */
public class AddFragment extends InjectableFragment<ViewBinding> {
    public AddViewModel viewModel;
    public FlexibleAdapter<DragFieldItem> adapter;

    public AddFragment() {
        super(R.layout.fragment_add);
    }

    @Override
    public final ViewBinding createBinding() {
        // requireView throws before inflation, so the binding can only be built once fragment_add
        // has been inflated.
        View view = requireView();
        // Id of the view that is looked up next, reported when it is missing
        int missingId = R.id.buttonAddImage;
        // Each lookup is nested in the previous one, and missingId moves on just before each
        // lookup, so falling out of the chain reports the first view that was null. Example:
        // buttonAddImage and buttonClose are found but button_delete is not, so missingId is still
        // R.id.button_delete at the throw below.
        CardView buttonAddImage = (CardView) ViewBindings.findChildViewById(view, R.id.buttonAddImage);
        if (buttonAddImage != null) {
            missingId = R.id.buttonClose;
            FrameLayout buttonClose = (FrameLayout) ViewBindings.findChildViewById(view, R.id.buttonClose);
            if (buttonClose != null) {
                missingId = R.id.button_delete;
                AppCompatImageView buttonDelete = (AppCompatImageView) ViewBindings.findChildViewById(view,
                        R.id.button_delete);
                if (buttonDelete != null) {
                    missingId = R.id.buttonDone;
                    FrameLayout buttonDone = (FrameLayout) ViewBindings.findChildViewById(view, R.id.buttonDone);
                    if (buttonDone != null) {
                        missingId = R.id.editTitle;
                        EditText editTitle = (EditText) ViewBindings.findChildViewById(view, R.id.editTitle);
                        if (editTitle != null) {
                            missingId = R.id.image_add;
                            AppCompatImageView imageAdd = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                    R.id.image_add);
                            if (imageAdd != null) {
                                missingId = R.id.image_preview;
                                AppCompatImageView imagePreview = (AppCompatImageView) ViewBindings
                                        .findChildViewById(view, R.id.image_preview);
                                if (imagePreview != null) {
                                    missingId = R.id.include_add_field;
                                    View includeView = ViewBindings.findChildViewById(view, R.id.include_add_field);
                                    if (includeView != null) {
                                        // The add-field button is looked up only inside the
                                        // included layout, and if it is absent the code throws
                                        // here with its own id rather than going through
                                        // missingId.
                                        MaterialButton buttonAddField = (MaterialButton) ViewBindings
                                                .findChildViewById(includeView, R.id.buttonAddField);
                                        if (buttonAddField == null) {
                                            String resourceName = includeView.getResources()
                                                    .getResourceName(R.id.buttonAddField);
                                            throw new NullPointerException("Missing required view with ID: "
                                                    .concat(resourceName));
                                        }
                                        // The cast requires the included layout's root to be a
                                        // FrameLayout; that same view is passed as both the first
                                        // and the third argument of IncludeAddFieldBinding.
                                        FrameLayout includeRoot = (FrameLayout) includeView;
                                        IncludeAddFieldBinding includeAddField = new IncludeAddFieldBinding(
                                                includeRoot, buttonAddField, includeRoot);
                                        missingId = R.id.recyclerView;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view,
                                                R.id.recyclerView);
                                        if (recyclerView != null) {
                                            missingId = R.id.toolbar;
                                            // The toolbar has to exist, but it is not passed into
                                            // AddBinding.
                                            if ((MaterialToolbar) ViewBindings.findChildViewById(view,
                                                    R.id.toolbar) != null) {
                                                missingId = R.id.tv_error_title;
                                                TextView tvErrorTitle = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_error_title);
                                                if (tvErrorTitle != null) {
                                                    return new AddBinding((ConstraintLayout) view, buttonAddImage,
                                                            buttonClose, buttonDelete, buttonDone, editTitle,
                                                            imageAdd, imagePreview, includeAddField, recyclerView,
                                                            tvErrorTitle);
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
        // Reached from every failed lookup except the add-field button; getResourceName turns the
        // numeric id into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Posts error_title_empty when the title is empty or there are no rows, so the same message
     * covers both cases. Otherwise it hands the view model, the adapter's current list, the title
     * and isPop to a SaveItemRequest.
     */
    public final void saveItem(boolean isPop) {
        String title = ((AddBinding) binding).editTitle.getText().toString();
        // A title of only spaces passes, because isEmpty does not trim.
        if (title.isEmpty() || adapter.getItemCount() <= 0) {
            viewModel.errorEvent.postValue(R.string.error_title_empty);
        } else {
            viewModel.execute(new SaveItemRequest(viewModel, adapter.getListData(), title, isPop));
        }
    }

    /**
     * Counts the form as edited when the title or any field value is non-empty. An edited form
     * shows a dialog: confirm saves via saveItem(true), and cancel leaves without saving. An
     * untouched form is left at once.
     */
    public final void handleBackPress() {
        boolean isEdit = !TextUtils.isEmpty(((AddBinding) binding).editTitle.getText().toString());
        // Stops at the first field that has a value; with no rows, isEdit keeps whatever the title
        // check gave it.
        for (DragFieldItem item : adapter.getListData()) {
            if (!TextUtils.isEmpty(item.field.getValue())) {
                isEdit = true;
                break;
            }
        }
        if (isEdit) {
            new ConfirmDialog.Builder(requireContext()).setTitle(R.string.confirm_title)
                    .setMessage(R.string.confirm_save_exit).setConfirmText(R.string.save)
                    .setCancelText(R.string.exit)
                    .setCallBack(new ConfirmDialog.CallBack() {
                        @Override
                        public void onConfirmClicked() {
                            saveItem(true);
                        }

                        @Override
                        public void onCancelClicked() {
                            popBackStack();
                        }
                    }).build().show(getChildFragmentManager());
        } else {
            popBackStack();
        }
    }

    /**
     * The view model and adapter are created before the listeners and observers that use them, and
     * all observers are registered before the arguments set item, imagePath and fields.
     */
    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        viewModel = viewModels(AddViewModel.class);
        // The adapter starts empty; its rows arrive later through viewModel.fields.
        adapter = new FlexibleAdapter<>(new ArrayList<>(), false);
        ((AddBinding) binding).recyclerView.setAdapter(adapter);
        // Rows are reordered by dragging their handle, and each move is reported to
        // ItemMoveListener.
        adapter.setHandleDragEnabled(true);
        adapter.setOnItemClickListener(new ItemActionCallback(this));
        adapter.setOnItemMoveListener(new ItemMoveListener());

        // System back takes the same path as buttonClose, so an edited form asks before leaving
        // either way.
        FragmentExtensions.onBackPressOverride(this, this::handleBackPress);

        ViewExtKt.doAfterTextChange(((AddBinding) binding).editTitle, new TitleChangeListener(this));

        ((AddBinding) binding).buttonClose.setOnClickListener(view -> handleBackPress());
        ((AddBinding) binding).buttonDone.setOnClickListener(new GalleryOrAddClickListener(this, 1));
        ((AddBinding) binding).buttonAddImage.setOnClickListener(new ActionClickListener(this, 0));
        ((AddBinding) binding).includeAddField.buttonAddField.setOnClickListener(new FragmentClickListener(this, 0));
        ((AddBinding) binding).buttonDelete.setOnClickListener(new MultiClickListener(this, 1));

        observeNotNull(viewModel.fields, new ItemsObserver(this));

        observeNotNull(viewModel.saveEvent, new ResultObserver(this));

        observeNotNull(viewModel.errorEvent, new RoutedLiveDataObserver(this, 1));

        observe(viewModel.imagePath, new ImagePathObserver(this));

        observeNotNull(viewModel.item, new FragmentObserver(this, 0));

        // Without arguments there is nothing to create or edit, so the screen closes.
        if (getArguments() == null) {
            popBackStack();
        } else {
            AddViewModel model = viewModel;
            Context context = requireContext();
            Bundle arguments = getArguments();
            // Stays null when neither key is present or the type has no default fields; the result
            // is then an empty row list.
            List<FormField> contents = null;
            // "extrasId" is checked first, so it wins when both keys are present. The senders put
            // the ItemType itself.
            if (arguments.containsKey("extrasId")) {
                // A new item: start with the default fields of its type
                model.itemType = (ItemType) arguments.getSerializable("extrasId");
                // Types other than LOGIN, CARD and NOTES fall to default and start with no rows.
                // Every default field is built with setCanDelete(false).
                switch (model.itemType) {
                    case LOGIN:
                        contents = Arrays.asList(
                                new FormField().setCanDelete(false).setFieldType(FieldType.TEXT)
                                        .setFieldId(FieldId.USERNAME)
                                        .setTitle(context.getString(R.string.title_username))
                                        .setIcon(R.drawable.ic_user),
                                new FormField().setCanDelete(false).setFieldType(FieldType.PASSWORD)
                                        .setFieldId(FieldId.PASSWORD)
                                        .setTitle(context.getString(R.string.title_password))
                                        .setIcon(R.drawable.ic_key));
                        break;
                    case CARD:
                        contents = Arrays.asList(
                                new FormField().setCanDelete(false).setFieldType(FieldType.NUMBER)
                                        .setFieldId(FieldId.CARD_NO)
                                        .setTitle(context.getString(R.string.title_card_no))
                                        .setIcon(R.drawable.ic_card_no),
                                new FormField().setCanDelete(false).setFieldType(FieldType.TEXT)
                                        .setFieldId(FieldId.CARD_NAME)
                                        .setTitle(context.getString(R.string.title_card_holdername))
                                        .setIcon(R.drawable.ic_info),
                                new FormField().setCanDelete(false).setFieldType(FieldType.NUMBER_PASSWORD)
                                        .setFieldId(FieldId.CARD_PIN)
                                        .setTitle(context.getString(R.string.title_pin))
                                        .setIcon(R.drawable.ic_pattern),
                                new FormField().setCanDelete(false).setFieldType(FieldType.NUMBER_PASSWORD)
                                        .setFieldId(FieldId.CARD_CCY)
                                        .setTitle(context.getString(R.string.title_ccy))
                                        .setIcon(R.drawable.ic_pattern),
                                new FormField().setCanDelete(false).setFieldType(FieldType.SHORT_DATE)
                                        .setFieldId(FieldId.CARD_CREATE_DATE)
                                        .setTitle(context.getString(R.string.title_create_date))
                                        .setIcon(R.drawable.ic_calendar),
                                new FormField().setCanDelete(false).setFieldType(FieldType.SHORT_DATE)
                                        .setFieldId(FieldId.CARD_EXPIRED_DATE)
                                        .setTitle(context.getString(R.string.title_expiry_date))
                                        .setIcon(R.drawable.ic_calendar));
                        break;
                    case NOTES:
                        // The note field is given no FieldId, unlike the login and card fields.
                        contents = Arrays.asList(
                                new FormField().setCanDelete(false).setFieldType(FieldType.MULTI_TEXT)
                                        .setTitle(context.getString(R.string.title_description))
                                        .setIcon(R.drawable.ic_sticky_note));
                        break;
                    default:
                        break;
                }
            } else if (arguments.containsKey("extrasData")) {
                // An existing item is edited
                VaultItem data = (VaultItem) arguments.getParcelable("extrasData");
                // The type comes from the stored item, not from a separate argument.
                model.itemType = data.getItemType();
                model.item.setValue(data);
                if (!TextUtils.isEmpty(data.getImagePath())) {
                    model.imagePath.postValue(Uri.fromFile(new File(data.getImagePath())).toString());
                }
                contents = data.getContents();
            }
            // Each FormField is wrapped in a DragFieldItem inside a new ArrayList, so the
            // fixed-size lists built by Arrays.asList are never handed on.
            ArrayList<DragFieldItem> items = new ArrayList<>();
            if (contents != null) {
                for (FormField field : contents) {
                    items.add(new DragFieldItem(field));
                }
            }
            // Posted even when the list is empty, so every run that has arguments sends
            // ItemsObserver a list.
            model.fields.postValue(items);
        }
    }

    /**
     * Hides the soft keyboard whenever the fragment pauses, so it is not left showing.
     */
    @Override
    public void onPause() {
        super.onPause();
        KeyboardHelper.hideKeyboard(this);
    }
}
