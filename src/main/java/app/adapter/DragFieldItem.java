/*
 * Shows one editable form field as a draggable row. createViewHolder inflates item_drag_field, and
 * DragFieldViewHolder wires the FieldView's action listener to a FieldDeleteListener.
 * bindViewHolder passes the FormField, and whether the row is last, to the FieldView and registers
 * this item as its drag callback. viewActive marks the row being dragged: it is shown when a drag
 * starts and hidden on release and on each bind.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.widget.FieldView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.listener.OnItemClickListener;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import app.ui.binding.ItemDragFieldBinding;
import app.vault.FormField;

public final class DragFieldItem extends BaseFlexibleItem implements FieldView.DragCallback {
    public FormField field;
    /**
     * adapter and viewHolder are overwritten on each bind, so they refer to the adapter and holder
     * of this item's most recent bind; they are null before the first bind.
     */
    public FlexibleAdapter adapter;
    public RecyclerView.ViewHolder viewHolder;

    public DragFieldItem(FormField field) {
        this.field = field;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, FlexibleAdapter adapter) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drag_field, parent, false);
        // fieldView is checked first; missingId becomes R.id.viewActive only when fieldView exists
        // and viewActive does not.
        int missingId = R.id.fieldView;
        FieldView fieldView = (FieldView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.fieldView);
        if (fieldView != null) {
            ConstraintLayout layout = (ConstraintLayout) view;
            View viewActive = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.viewActive);
            if (viewActive != null) {
                ItemDragFieldBinding binding = new ItemDragFieldBinding(layout, fieldView, viewActive);
                return new DragFieldViewHolder(binding, adapter);
            }
            missingId = R.id.viewActive;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        DragFieldViewHolder holder = (DragFieldViewHolder) viewHolder;
        // Only the last row gets setLast(true): with five rows, only the holder at adapter
        // position 4 does.
        holder.binding.fieldView.setLast(holder.getAdapterPosition() == adapter.getItemCount() - 1);
        holder.binding.fieldView.setField(field);
        // The field view's drag handle drags this row.
        this.adapter = adapter;
        this.viewHolder = holder;
        holder.binding.fieldView.dragCallback = this;
        // Hiding viewActive here clears any drag highlight that a recycled holder may still carry.
        holder.binding.viewActive.setVisibility(View.GONE);
    }

    @Override
    public boolean isDraggable() {
        return true;
    }

    public static final class DragFieldViewHolder extends FlexibleViewHolder {

        public ItemDragFieldBinding binding;

        public DragFieldViewHolder(ItemDragFieldBinding binding, FlexibleAdapter adapter) {
            super(binding.root, adapter, false);
            this.binding = binding;
            binding.fieldView.setOnFieldListener(new FieldDeleteListener(this, adapter));
        }

        @Override
        public void onActionStateChanged(int position, int actionState) {
            super.onActionStateChanged(position, actionState);
            // Only the drag state shows the highlight; other action states, such as swipe, leave
            // it unchanged.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                binding.viewActive.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemReleased(int position) {
            super.onItemReleased(position);
            binding.viewActive.setVisibility(View.GONE);
        }
    }

    public interface FieldItemListener extends OnItemClickListener {
        void onFieldDeleted();

        void onFieldChanged(int position);
    }
}
