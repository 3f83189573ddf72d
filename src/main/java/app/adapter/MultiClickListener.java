/*
 * Shares one click handler between two kinds of target, chosen by mode. Mode 0 treats the target
 * as a NoteItem.NoteViewHolder and forwards the click to its adapter's item click listener. Any
 * other mode treats the target as a FieldView and fires its OnFieldListener if one is set.
 */
package app.adapter;

import android.view.View;

import com.zalnotec.mypassword.ui.widget.FieldView;

public final class MultiClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public MultiClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                NoteItem.NoteViewHolder holder = (NoteItem.NoteViewHolder) target;
                holder.getAdapter().getOnItemClickListener().onItemClick(holder.getAdapter(), v, holder.getAdapterPosition());
                break;
            default:
                FieldView.OnFieldListener listener = ((FieldView) target).listener;
                if (listener != null) {
                    listener.onAction();
                }
        }
    }
}
