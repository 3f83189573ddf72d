/*
 * Account sync screen. onViewCreated stores the SyncViewModel, loads ads and attaches listeners to
 * the toolbar, the auto-sync switch and four action rows. initState then fills the switch, the
 * last-sync label and the account area from the view model's preferences and the last signed-in
 * Google account. signIn and startSync both depend on that account: with none, signIn launches the
 * Google sign-in activity, whose result returns through onActivityResult. With one, signIn asks to
 * sign out, and startSync posts LOADING to eventStateExecute before running the sync through the
 * view model's SyncSession.
 */
package com.zalnotec.mypassword.ui.feature.sync;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.zalnotec.mypassword.R;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.ji.adshelper.view.TemplateView;
import com.dalrovio.extensions.ImageExtensions;

import app.home.actions.FragmentActionListener;
import app.home.actions.FragmentClickListener;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.SyncBinding;
import app.ui.dialog.OptionClickListener;
import app.ui.dialog.FieldEditHomeClickListener;
import app.drivesync.DriveSignInOptions;
import favorite.ui.FavoriteMenuHandler;
import app.dortetor.DorteTorMenuListener;
import task.SignInFailureListener;
import app.util.AppUtils;
import app.util.DialogUtils;
import androidx.viewbinding.ViewBindings;
import ji.common.entity.State;
import ji.common.ui.BaseViewModel;
import ji.common.ui.ConfirmDialog;
import ji.common.utils.DateFormatUtils;
import ui.sync.CheckedListener;
import ui.sync.ClickHandler;
import ui.sync.HiltFragment;
import ui.sync.SignOutCallback;
import ui.sync.StateObserver;

/**
 * The generic binding type is ViewBinding; every use casts it to SyncBinding, which is what
 * createBinding returns.
 */
public class SyncFragment extends HiltFragment<ViewBinding> {
    /**
     * This is set at the start of onViewCreated; initState, updateLastSyncText and startSync read
     * it, so none of them may run earlier.
     */
    public SyncViewModel viewModel;

    public SyncFragment() {
        super(R.layout.fragment_sync);
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        // This must come first, because initState at the end of this method reads viewModel.pref.
        viewModel = viewModels(SyncViewModel.class);

        SyncBinding binding = (SyncBinding) this.binding;
        // Ads use the binding's CardView group and its TemplateView.
        DialogUtils.loadAds(requireContext(), binding.adsGroup, binding.templateView);

        binding.toolbar.setNavigationOnClickListener(new ClickHandler(this, 0));

        binding.swEnableAutoSync.setOnCheckedChangeListener(new CheckedListener(this));

        binding.buttonAction.setOnClickListener(new FragmentClickListener(this, 1));

        binding.buttonBackup.setOnClickListener(new OptionClickListener(this, 2));

        binding.buttonRestoreData.setOnClickListener(new FieldEditHomeClickListener(this, 2));

        binding.buttonAutoSync.setOnClickListener(new FragmentActionListener(this, 2));

        // The listeners are attached before initState, so its setChecked on swEnableAutoSync calls
        // CheckedListener whenever the stored "prefAutoSync" differs from the switch's current
        // state.
        initState();
    }

    private void initState() {
        ((SyncBinding) binding).swEnableAutoSync.setChecked(viewModel.pref.getBoolean("prefAutoSync", false));
        updateLastSyncText();
        updateAccountInfo();
    }

    public final void updateLastSyncText() {
        // A stored 0, the default when "prefLastSync" was never written, or any negative value
        // shows the no_sync text. A positive value goes to DateFormatUtils.formatDate with a
        // pattern of 12-hour time and an AM/PM marker, followed by day/month/year.
        long lastBackupDate = viewModel.pref.getLong("prefLastSync", 0);
        if (lastBackupDate > 0) {
            ((SyncBinding) binding).tvLastBackup.setText(
                    DateFormatUtils.formatDate(lastBackupDate, "hh:mm aaa dd/MM/yyyy"));
        } else {
            ((SyncBinding) binding).tvLastBackup.setText(getString(R.string.no_sync));
        }
    }

    /**
     * Acts as a toggle keyed on the cached Google account: with no account it starts sign-in, and
     * with one it asks to confirm sign-out.
     */
    public final void signIn() {
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(requireContext());
        if (lastSignedInAccount == null) {
            GoogleSignInOptions signInOptions = DriveSignInOptions.create();
            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(requireContext(), signInOptions);
            // Request code 8 is passed with the sign-in intent; the outcome arrives in
            // onActivityResult.
            startActivityForResult(googleSignInClient.getSignInIntent(), 8);
        } else {
            // The dialog is shown in the child fragment manager, with SignOutCallback holding this
            // fragment.
            new ConfirmDialog.Builder(requireContext())
                    .setMessage(R.string.msg_sign_out)
                    .setCallBack(new SignOutCallback(this))
                    .build()
                    .show(getChildFragmentManager());
        }
    }

    @Override
    public final void initStateExecute(BaseViewModel viewModel) {
        // Subscribes StateObserver to the eventStateExecute of the view model passed in; startSync
        // posts its LOADING state to viewModel.eventStateExecute.
        observeOne(viewModel.eventStateExecute, new StateObserver(this));
    }

    public final void startSync() {
        GoogleSignInAccount signInAccount = GoogleSignIn.getLastSignedInAccount(requireContext());
        // Without an account the sync is not run; control goes to signIn, which starts the sign-in
        // flow.
        if (signInAccount == null) {
            signIn();
            return;
        }
        // LOADING is posted before runSync is called, but postValue delivers it on the main thread
        // later, so the observer may see it after runSync returns.
        viewModel.eventStateExecute.postValue(State.LOADING);
        viewModel.syncHelper.runSync(new DorteTorMenuListener(this));
    }


    /**
     * Renders the account area and enables or disables the backup, restore and auto-sync rows,
     * matching whether an account is cached; with no account it clears the avatar image, initial
     * and card colour.
     */
    public final void updateAccountInfo() {
        GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(requireContext());
        if (lastSignedInAccount != null) {
            ((SyncBinding) binding).tvAccount.setText(lastSignedInAccount.getEmail());
            ((SyncBinding) binding).buttonAction.setText(R.string.signout);
            // The photo URL is loaded when present. Otherwise, and also when any exception is
            // thrown in this block, the card gets the theme's colorPrimary and shows the first
            // character of the display name.
            try {
                if (lastSignedInAccount.getPhotoUrl() != null) {
                    ImageExtensions.load(((SyncBinding) binding).imageAvatar, lastSignedInAccount.getPhotoUrl(), 0, 0);
                } else {
                    ((SyncBinding) binding).cardAvatar.setCardBackgroundColor(
                            AppUtils.getColorAttr(requireContext(), R.attr.colorPrimary));
                    // isEmpty covers both null and empty names, so substring(0, 1) always has a
                    // character to take; a display name starting with 'A' shows "A".
                    if (!TextUtils.isEmpty(lastSignedInAccount.getDisplayName())) {
                        ((SyncBinding) binding).tvAvatarName.setText(
                                lastSignedInAccount.getDisplayName().substring(0, 1));
                    }
                }
            } catch (Exception exception) {
                ((SyncBinding) binding).cardAvatar.setCardBackgroundColor(
                        AppUtils.getColorAttr(requireContext(), R.attr.colorPrimary));
                if (!TextUtils.isEmpty(lastSignedInAccount.getDisplayName())) {
                    ((SyncBinding) binding).tvAvatarName.setText(
                            lastSignedInAccount.getDisplayName().substring(0, 1));
                }
            }
            ((SyncBinding) binding).buttonAutoSync.setEnabled(true);
            ((SyncBinding) binding).buttonBackup.setEnabled(true);
            ((SyncBinding) binding).buttonRestoreData.setEnabled(true);
        } else {
            ((SyncBinding) binding).tvAccount.setText(getString(R.string.backup_no_account_name));
            ((SyncBinding) binding).buttonAction.setText(R.string.signin);
            ((SyncBinding) binding).imageAvatar.setImageResource(0);
            ((SyncBinding) binding).tvAvatarName.setText("");
            ((SyncBinding) binding).cardAvatar.setCardBackgroundColor(0);
            ((SyncBinding) binding).buttonAutoSync.setEnabled(false);
            ((SyncBinding) binding).buttonBackup.setEnabled(false);
            ((SyncBinding) binding).buttonRestoreData.setEnabled(false);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request and result codes are both ignored, so every result delivered to this
        // fragment is parsed as a Google sign-in result. Success goes to FavoriteMenuHandler and
        // failure to SignInFailureListener, each holding this fragment.
        Task<GoogleSignInAccount> getAccountTask = GoogleSignIn.getSignedInAccountFromIntent(data);
        getAccountTask
                .addOnSuccessListener(new FavoriteMenuHandler(this))
                .addOnFailureListener(new SignInFailureListener(this));
    }

    @Override
    public final ViewBinding createBinding() {
        // requireView needs the fragment's view to exist. id is set just before each of the
        // thirteen lookups, so the exception below names the first required view that is missing.
        View view = requireView();
        int id = R.id.adsGroup;
        CardView adsGroup = (CardView) ViewBindings.findChildViewById(view, R.id.adsGroup);
        if (adsGroup != null) {
            id = R.id.buttonAction;
            MaterialButton buttonAction = (MaterialButton) ViewBindings.findChildViewById(view, R.id.buttonAction);
            if (buttonAction != null) {
                id = R.id.buttonAutoSync;
                LinearLayout buttonAutoSync = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonAutoSync);
                if (buttonAutoSync != null) {
                    id = R.id.buttonBackup;
                    LinearLayout buttonBackup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonBackup);
                    if (buttonBackup != null) {
                        id = R.id.buttonRestoreData;
                        LinearLayout buttonRestoreData =
                                (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonRestoreData);
                        if (buttonRestoreData != null) {
                            id = R.id.cardAvatar;
                            CardView cardAvatar = (CardView) ViewBindings.findChildViewById(view, R.id.cardAvatar);
                            if (cardAvatar != null) {
                                id = R.id.imageAvatar;
                                AppCompatImageView imageAvatar =
                                        (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageAvatar);
                                if (imageAvatar != null) {
                                    id = R.id.swEnableAutoSync;
                                    SwitchCompat swEnableAutoSync =
                                            (SwitchCompat) ViewBindings.findChildViewById(view, R.id.swEnableAutoSync);
                                    if (swEnableAutoSync != null) {
                                        id = R.id.template_view;
                                        TemplateView templateView =
                                                (TemplateView) ViewBindings.findChildViewById(view, R.id.template_view);
                                        if (templateView != null) {
                                            id = R.id.toolbar;
                                            MaterialToolbar toolbar =
                                                    (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                id = R.id.tvAccount;
                                                TextView tvAccount =
                                                        (TextView) ViewBindings.findChildViewById(view, R.id.tvAccount);
                                                if (tvAccount != null) {
                                                    id = R.id.tvAvatarName;
                                                    TextView tvAvatarName =
                                                            (TextView) ViewBindings.findChildViewById(view, R.id.tvAvatarName);
                                                    if (tvAvatarName != null) {
                                                        id = R.id.tvLastBackup;
                                                        TextView tvLastBackup = (TextView) ViewBindings.findChildViewById(
                                                                view, R.id.tvLastBackup);
                                                        if (tvLastBackup != null) {
                                                            // This is reached only when every lookup succeeds;
                                                            // the root view must be a LinearLayout for this
                                                            // cast.
                                                            return new SyncBinding((LinearLayout) view, adsGroup,
                                                                    buttonAction, buttonAutoSync, buttonBackup,
                                                                    buttonRestoreData, cardAvatar, imageAvatar,
                                                                    swEnableAutoSync, templateView, toolbar,
                                                                    tvAccount, tvAvatarName, tvLastBackup);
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
            }
        }
        // Example: with adsGroup present but buttonAction absent, id is R.id.buttonAction and the
        // message ends with that resource name. getResourceName throws Resources.NotFoundException
        // instead if the id has no resource.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
