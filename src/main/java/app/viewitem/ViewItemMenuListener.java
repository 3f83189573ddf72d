/*
 * Handles the view-item toolbar menu for a ViewItemFragment, and also serves as a success listener
 * that forwards a result to a MaybeEmitter; the role in use decides what target must hold. Menu
 * actions read the current item from the view model and then change it or navigate. Every branch
 * returns false.
 */
package app.viewitem;

import android.text.TextUtils;
import android.util.Pair;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleKt;
import androidx.navigation.NavOptions;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.view.ViewItemFragment;
import com.zalnotec.mypassword.ui.feature.view.ViewItemViewModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager;

import io.reactivex.MaybeEmitter;
import app.vault.FormField;
import app.vault.ItemStatus;
import app.vault.VaultItem;
import ji.common.entity.Request;
import ji.common.ui.ConfirmDialog;

public final class ViewItemMenuListener implements
        Toolbar.OnMenuItemClickListener, OnSuccessListener {
    public final Object target;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        ViewItemFragment vif = (ViewItemFragment) target;
        switch (it.getItemId()) {
            case R.id.menuFavorite: {
                ViewItemViewModel viewModel = vif.viewModel;
                VaultItem value = viewModel.item.getValue();
                // The click is ignored while no item is loaded.
                if (value == null) {
                    return false;
                }
                // The flag is flipped on the shared item object before the request runs, so
                // FavouriteCallable saves and returns the new value. Progress and error display
                // are turned off for this toggle.
                value.setFavourite(!value.isFavourite());
                viewModel.execute(new FavouriteRequest(viewModel,
                        new Request.Option().setShowProgress(false).setShowError(false), value));
                return false;
            }
            case R.id.menuEdit:
                // Passes the current item under "extrasData". Popping up to viewItemFragment
                // inclusively removes this screen from the back stack, so going back from edit
                // does not return here.
                vif.navigate(R.id.toEdit, BundleKt.bundleOf(
                        new kotlin.Pair<>("extrasData", vif.viewModel.item.getValue())), new NavOptions.Builder()
                        .setPopUpTo(R.id.viewItemFragment, true)
                        .build());
                return false;
            case R.id.menuShare: {
                ViewItemViewModel viewModel = vif.viewModel;
                VaultItem value = viewModel.item.getValue();
                if (value == null) {
                    return false;
                }
                // Builds plain share text: the title, then one "name: value" line for each field
                // with a non-empty value. A title Bank with fields User "ann" and PIN "" gives
                // "Bank\nUser: ann\n".
                StringBuilder builder = new StringBuilder();
                builder.append(value.getTitle());
                builder.append("\n");
                if (value.getContents() != null) {
                    for (FormField field : value.getContents()) {
                        if (!TextUtils.isEmpty(field.getValue())) {
                            builder.append(field.getTitle());
                            builder.append(": ");
                            builder.append(field.getValue());
                            builder.append("\n");
                        }
                    }
                }
                // The text is posted to messageEvent; nothing is shared from this method itself.
                viewModel.messageEvent.postValue(builder.toString());
                return false;
            }
            case R.id.menuArchive: {
                VaultItem value = vif.viewModel.item.getValue();
                if (value != null) {
                    ViewItemViewModel viewModel = vif.viewModel;
                    ItemStatus status = value.getStatus();
                    ItemStatus archive = ItemStatus.ARCHIVE;
                    // Toggles archiving: an archived item goes back to MAIN, and an item in any
                    // other status, TRASH included, goes to ARCHIVE.
                    viewModel.moveToStatus(status == archive ? ItemStatus.MAIN : archive);
                }
                return false;
            }
            case R.id.menuRestoreMain:
                vif.viewModel.moveToStatus(ItemStatus.MAIN);
                return false;
            case R.id.menuDelete:
                // Delete only asks first; the move to TRASH happens in TrashConfirmCallback when
                // the user confirms.
                new ConfirmDialog.Builder(vif.requireContext())
                        .setTitle(ji.common.R.string.confirm)
                        .setMessage(R.string.message_delete)
                        .setCallBack(new TrashConfirmCallback(vif))
                        .build()
                        .show(vif.getChildFragmentManager());
                return false;
        }
        return false;
    }

    public ViewItemMenuListener(Object target) {
        this.target = target;
    }

    /**
     * Hands the received value unchanged to InAppMessageStreamManager.emitResult together with the
     * emitter held in target.
     */
    @Override
    public final void onSuccess(Object o) {
        // Here the target must be a MaybeEmitter, or the cast throws.
        InAppMessageStreamManager.emitResult((MaybeEmitter) target, o);

    }
}
