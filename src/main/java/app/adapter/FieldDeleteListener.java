/*
 * Removes a field row when its FieldView action fires, then calls onFieldDeleted on the adapter's
 * click listener if that listener is a DragFieldItem.FieldItemListener; the removal comes first,
 * so the listener sees the updated list.
 */
package app.adapter;

import com.zalnotec.mypassword.ui.widget.FieldView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

public final class FieldDeleteListener extends FieldView.OnFieldListener {

    public final DragFieldItem.DragFieldViewHolder holder;
    public final FlexibleAdapter adapter;

    public FieldDeleteListener(DragFieldItem.DragFieldViewHolder holder, FlexibleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onAction() {
        adapter.removeItem(holder.getFlexibleAdapterPosition());
        if (adapter.getOnItemClickListener() instanceof DragFieldItem.FieldItemListener) {
            ((DragFieldItem.FieldItemListener) adapter.getOnItemClickListener()).onFieldDeleted();
        }
    }
}
