/*
 * Handles clicks for three different owners, chosen by kind, and casts target to match. Kind 0
 * sends the archive fragment back, kind 1 cancels a lock dialog, and any other kind reports a
 * field change to a drag-field adapter.
 */
package archive;

import android.view.View;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.norvodex.LockDialog;
import com.zalnotec.mypassword.ui.widget.FieldView;

import app.adapter.DragFieldItem;
import app.adapter.FieldDeleteListener;

public final class ArchiveClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind){
            case 0:
                ((ArchiveFragment) target).handleBack();
                break;
            case 1:
                {
                    LockDialog dialog = (LockDialog) target;
                    // Dismisses first and then notifies the callback; dismissAllowingStateLoss
                    // does not throw if the host's state has already been saved.
                    dialog.dismissAllowingStateLoss();
                    if (dialog.getCallBack() != null) {
                        dialog.getCallBack().onCancel();
                    }
                    break;
                }
            default:
                {
                    FieldView.OnFieldListener listener = ((FieldView) target).listener;
                    if (listener != null) {
                        // The field listener must be a FieldDeleteListener; any other listener
                        // type throws here.
                        FieldDeleteListener deleteListener = (FieldDeleteListener) listener;
                        // Notifies only when the adapter's click listener is a FieldItemListener,
                        // and passes the holder's current adapter position.
                        if (deleteListener.adapter.getOnItemClickListener() instanceof DragFieldItem.FieldItemListener) {
                            ((DragFieldItem.FieldItemListener) deleteListener.adapter.getOnItemClickListener())
                                    .onFieldChanged(deleteListener.holder.getFlexibleAdapterPosition());
                        }
                    }
                    break;
                }
        }
    }

    public ArchiveClickListener(Object target, int kind){
        this.kind = kind;
        this.target = target;
    }
}
