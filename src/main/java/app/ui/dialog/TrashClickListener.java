package app.ui.dialog;

import android.view.View;

import app.vault.ItemStatus;

public final class TrashClickListener implements View.OnClickListener {
    public final MoreOptionsPopup dialog;

    public TrashClickListener(MoreOptionsPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An item already in TRASH is deleted forever, and any other item is sent to TRASH. Both
        // paths close the popup.
        if (dialog.status == ItemStatus.TRASH) {
            dialog.listener.onDeleteForever();
        } else dialog.listener.onDelete(ItemStatus.TRASH);
        dialog.popupWindow.dismiss();
    }
}
