/*
 * Guards autofill behind a passcode and an optional fingerprint check, then lets the user pick a
 * vault entry to fill. On success the passcode panel (flPasscode) is hidden and the picker
 * (flPickItem) is shown. Its list comes from PromptViewModel.search, called with the search text
 * and a target package taken from either the accessibility service or the autofill service.
 * pickItem either sends the chosen VaultItem to MyAccessibilityService or returns it as an
 * autofill Dataset in the activity result. The wrong-passcode count and the time of the last wrong
 * attempt come from SharePref and drive a 30-minute lockout dialog.
 */
package com.zalnotec.mypassword.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.autofill.Dataset;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.autofill.AutofillValue;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.adapter.AutoFillItem;
import app.adapter.BaseFlexibleItem;
import app.ui.binding.ActivityPromptBinding;
import app.security.fingerprint.FingerprintAuthCallback;
import app.security.fingerprint.FingerprintAuthenticator;
import app.security.fingerprint.FingerprintSupport;
import app.vault.FieldNode;
import app.vault.FormField;
import app.vault.VaultItem;
import app.theme.AppTheme;
import app.ui.listeners.InjectablePromptActivity;
import app.ui.listeners.PasscodeAttemptListener;
import app.ui.listeners.PromptItemClickListener;
import app.ui.listeners.PromptSubmitListener;
import app.ui.listeners.RoutedActionClickListener;
import app.ui.listeners.RoutedClickListener;
import app.ui.listeners.RoutedLiveDataObserver;
import app.ui.listeners.RoutedNavigationClickListener;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.data.service.MyAccessibilityService;
import com.zalnotec.mypassword.data.service.MyAutoFllService;
import com.zalnotec.mypassword.ui.norvodex.LockDialog;
import com.zalnotec.mypassword.ui.norvodex.SetQuestionActivity;
import com.dalrovio.helper.ViewModelHelper;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.pref.SharePref;

import watcher.InputTextWatcher;
import watcher.InputWatcher;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import ji.common.utils.Utils;
import ji.norvodex.PasscodeView;

public class PromptActivity extends InjectablePromptActivity implements FingerprintAuthCallback.AuthCallback {
    /**
     * Static flag shared across instances: true from onViewCreated until onDestroy.
     */
    public static boolean isRunning = false;
    public PromptViewModel viewModel;
    public FlexibleAdapter<BaseFlexibleItem<?>> adapter;
    public InputWatcher inputWatcher;
    public String targetPackage;
    public SharePref sharePref;
    /**
     * Loaded from the "PREF_COUNT_WRONG_PASSCODE" preference in onViewCreated; checkLockout
     * compares it against 5.
     */
    public int wrongPasscodeCount = 0;

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_prompt, null, false);
        // missingId is updated before each lookup, so the exception names the first view that is
        // absent; for example, if only flPasscode is missing, missingId is R.id.flPasscode when
        // the throw runs.
        int missingId = R.id.buttonForgot;
        TextView buttonForgot = ViewBindings.findChildViewById(view, R.id.buttonForgot);
        if (buttonForgot != null) {
            missingId = R.id.edtSearch;
            AppCompatEditText edtSearch = ViewBindings.findChildViewById(view, R.id.edtSearch);
            if (edtSearch != null) {
                missingId = R.id.flPasscode;
                FrameLayout flPasscode = ViewBindings.findChildViewById(view, R.id.flPasscode);
                if (flPasscode != null) {
                    missingId = R.id.flPickItem;
                    ConstraintLayout flPickItem = ViewBindings.findChildViewById(view, R.id.flPickItem);
                    if (flPickItem != null) {
                        missingId = R.id.passcodeView;
                        PasscodeView passcodeView = ViewBindings.findChildViewById(view, R.id.passcodeView);
                        if (passcodeView != null) {
                            missingId = R.id.rcvData;
                            RecyclerView rcvData = ViewBindings.findChildViewById(view, R.id.rcvData);
                            if (rcvData != null) {
                                missingId = R.id.search;
                                RelativeLayout search = ViewBindings.findChildViewById(view, R.id.search);
                                if (search != null) {
                                    missingId = R.id.search_button;
                                    ImageButton searchButton = ViewBindings.findChildViewById(view, R.id.search_button);
                                    if (searchButton != null) {
                                        return new ActivityPromptBinding((FrameLayout) view, buttonForgot, edtSearch,
                                                flPasscode, flPickItem, passcodeView, rcvData, searchButton);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@Nullable Bundle savedInstanceState) {
        isRunning = true;
        viewModel = ViewModelHelper.newViewModel(this, PromptViewModel.class);
        wrongPasscodeCount = sharePref.getInt("PREF_COUNT_WRONG_PASSCODE", 0);
        // The observer is registered before search is started below, so the results posted by the
        // view model have a listener.
        observeOne(viewModel.items, new RoutedLiveDataObserver(this, 0));
        adapter = new FlexibleAdapter<>(new ArrayList<>(), false);
        // SINGLE mode lets at most one list item be selected at a time.
        adapter.setMode(FlexibleAdapter.SINGLE);
        adapter.addListener(new PromptItemClickListener(this));
        ((ActivityPromptBinding) binding).rcvData.setAdapter(adapter);
        ((ActivityPromptBinding) binding).searchButton.setOnClickListener(new RoutedNavigationClickListener(this, 0));
        ((ActivityPromptBinding) binding).buttonForgot.setOnClickListener(new RoutedClickListener(this, 0));
        // The same fillPending flag also decides in pickItem how the picked entry is delivered, so
        // both choices stay consistent.
        targetPackage = MyAccessibilityService.fillPending ?
                MyAccessibilityService.currentPackage : MyAutoFllService.matchedPackage;
        // requireNonNull throws if the edit text has no Editable, rather than passing null into
        // the search.
        viewModel.search(Objects.requireNonNull(((ActivityPromptBinding) binding).edtSearch.getText()).toString(), targetPackage);
        ((ActivityPromptBinding) binding).passcodeView.setCacheLocalPasscode(sharePref.getString("PREF_PASSCODE", ""));
        ((ActivityPromptBinding) binding).passcodeView.setLocalPasscode(sharePref.getString("PREF_PASSCODE", ""));
        ((ActivityPromptBinding) binding).passcodeView.setPasscodeType(PasscodeView.TYPE_CHECK_PASSCODE);
        ((ActivityPromptBinding) binding).buttonForgot.setVisibility(View.VISIBLE);
        ((ActivityPromptBinding) binding).passcodeView.setListener(new PasscodeAttemptListener(PromptActivity.this));
        // checkLockout runs first and may show the lock dialog; because of short-circuiting, the
        // fingerprint preference is read only when the prompt is not locked.
        if (!checkLockout() && sharePref.getBoolean("PREF_ENABLE_FINGER_PRINT", false)) {
            // The fingerprint button is offered only when the hardware supports it and the API
            // level is at least N (24).
            if (FingerprintSupport.isFingerprintAvailable(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Utils.tintImage(Utils.getColorByAttr(this, R.attr.colorPrimary),
                        ((ActivityPromptBinding) binding).passcodeView.getButtonFingerPrint());
                ((ActivityPromptBinding) binding).passcodeView.getButtonFingerPrint().setVisibility(View.VISIBLE);
                ((ActivityPromptBinding) binding).passcodeView.getButtonFingerPrint()
                        .setOnClickListener(new RoutedActionClickListener(this, 0));
                // Authentication starts immediately; this activity is both the context and the
                // callback, so a match reaches onSuccess.
                FingerprintAuthenticator.instance.authenticate(this, this);
            }
        }
        // Search text changes go through this watcher to PromptSubmitListener; it is released in
        // onDestroy.
        inputWatcher = new InputWatcher();
        ((ActivityPromptBinding) binding).edtSearch.addTextChangedListener(
                new InputTextWatcher(inputWatcher, ((ActivityPromptBinding) binding).edtSearch));
        inputWatcher.submitListener = new PromptSubmitListener(this);

    }

    @Override
    public void onSuccess() {
        // A fingerprint match skips the passcode and goes straight to the picker.
        showMainView();
    }

    public void showMainView() {
        ((ActivityPromptBinding) binding).flPasscode.setVisibility(View.GONE);
        ((ActivityPromptBinding) binding).flPickItem.setVisibility(View.VISIBLE);
    }

    // After five wrong passcodes the prompt stays locked for 30 minutes.
    public boolean checkLockout() {
        // Example: count 5 and the last wrong attempt 1,200,000 ms ago (20 minutes); since that is
        // at most 1,800,000 ms, the dialog is shown. With no stored time the default 0 makes the
        // elapsed time huge, so the prompt is not locked.
        if (wrongPasscodeCount >= 5) {
            long lastTime = sharePref.getLong("PREF_LAST_TIME_WRONG_PASSCODE", 0L);
            if (System.currentTimeMillis() - lastTime <=
                    TimeUnit.MINUTES.toMillis(30L)) {
                LockDialog dialog = new LockDialog();
                dialog.setCallBack(new LockDialog.LockDialogCallback() {
                    @Override
                    public void onForgot() {
                        // Forgot starts the security-question flow and closes this prompt, so it
                        // cannot be used until that flow finishes.
                        SetQuestionActivity.launchForgotQuestion(PromptActivity.this);
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });

                dialog.show(getSupportFragmentManager());
                // Returning true tells onViewCreated to skip the fingerprint setup while the
                // dialog is up.
                return true;
            }
        }
        return false;
    }

    @Override
    public void initTheme() {
        setTheme(sharePref.getInt("prefThemeId",
                AppTheme.defaultColor.themeId).intValue());
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        // Clears the static flag so a later prompt launched by the autofill service is not
        // mistaken for an accessibility fill.
        MyAccessibilityService.fillPending = false;
        inputWatcher.release();
        super.onDestroy();
    }

    // Hands the picked entry to the accessibility service or returns it as an autofill dataset.
    public static void pickItem(PromptActivity activity, int position) {
        // Items other than AutoFillItem are ignored, and the activity stays open.
        BaseFlexibleItem<?> baseItem = activity.adapter.getItem(position);
        if (baseItem instanceof AutoFillItem) {
            VaultItem vaultItem = ((AutoFillItem) baseItem).item;

            // Accessibility path: the activity finishes, then the vault item is sent to the
            // service under the "extrasData" extra.
            if (MyAccessibilityService.fillPending) {
                activity.finish();
                Intent intent = new Intent(activity, MyAccessibilityService.class);

                intent.putExtra("extrasData", vaultItem);
                activity.startService(intent);
            } else {
                Intent replyIntent = new Intent();
                // Autofill path: with no matched fields, no result is set, so the caller receives
                // the default RESULT_CANCELED when the activity finishes.
                if (MyAutoFllService.matchedFields != null && !MyAutoFllService.matchedFields
                        .isEmpty()) {
                    Dataset dataset = null;
                    try {
                        ArrayList matchedFields = MyAutoFllService.matchedFields;
                        if (!matchedFields.isEmpty()) {
                            RemoteViews presentation = new RemoteViews(activity.getPackageName(),
                                    R.layout.view_suggestion);
                            Dataset.Builder datasetBuilder = new Dataset.Builder(presentation);
                            // For each matched field, every vault content with an equal field id
                            // sets its text on that field's autofill id; for example, matched ids
                            // 1 and 2 against contents 1, 2 and 3 fill two fields, and content 3
                            // is unused.
                            for (Object matchedField : matchedFields) {
                                FieldNode fieldNode = (FieldNode) matchedField;
                                for (FormField formField : vaultItem.getContents()) {
                                    if (fieldNode.getFieldId() == formField.getFieldId()) {
                                        datasetBuilder.setValue(fieldNode.getAutofillId(),
                                                AutofillValue.forText(formField.getValue()));
                                    }
                                }
                            }

                            // Dataset.Builder.build throws IllegalStateException when no value was
                            // set; the catch below absorbs it, and dataset stays null.
                            dataset = datasetBuilder.build();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The autofill framework reads the chosen dataset from this extra when the
                    // result is RESULT_OK.
                    replyIntent.putExtra(AutofillManager.EXTRA_AUTHENTICATION_RESULT, dataset);
                    activity.setResult(RESULT_OK, replyIntent);
                }
                activity.finish();
            }

        }
    }
}
