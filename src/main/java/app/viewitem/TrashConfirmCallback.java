/*
 * Dialog callback for the delete confirmation: confirming moves the fragment's current item to
 * ItemStatus.TRASH through its view model.
 */
package app.viewitem;

import com.zalnotec.mypassword.ui.feature.view.ViewItemFragment;

import ji.common.ui.ConfirmDialog;

import app.vault.ItemStatus;

public final class TrashConfirmCallback extends ConfirmDialog.CallBack {
    public final ViewItemFragment fragment;

    @Override
    public final void onConfirmClicked() {
        this.fragment.viewModel.moveToStatus(ItemStatus.TRASH);
    }

    public TrashConfirmCallback(ViewItemFragment fragment) {
        this.fragment = fragment;
    }
}
