/*
 * A long press on a field starts a drag of its row through the adapter's ItemTouchHelper and tells
 * a drag-start listener when one is registered.
 */
package app.ui.widget;

import android.view.View;

import app.adapter.DragFieldItem;
import adapter.FieldAdapter;

import com.zalnotec.mypassword.ui.widget.FieldView;

public final class FieldLongClickListener implements View.OnLongClickListener {

    public final FieldView fieldView;

    public FieldLongClickListener(FieldView fieldView) {
        this.fieldView = fieldView;
    }

    @Override
    public final boolean onLongClick(View v) {
        FieldView.DragCallback dragCallback = fieldView.dragCallback;
        if (dragCallback != null) {
            // The callback must be a DragFieldItem; it supplies both the adapter and the view
            // holder to drag.
            DragFieldItem dragItem = (DragFieldItem) dragCallback;
            // start dragging the row that holds this field
            dragItem.adapter.getItemTouchHelper().startDrag(dragItem.viewHolder);
            if (dragItem.adapter.getOnItemClickListener() instanceof FieldAdapter.OnDragStartListener) {
                ((FieldAdapter.OnDragStartListener) dragItem.adapter.getOnItemClickListener()).onDragStart();
            }
        }
        // Returning true consumes the press even when no drag started.
        return true;
    }
}
