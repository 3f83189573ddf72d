/*
 * Supplies default state for rows. hidden and selectable are plain flags changed only through
 * their setters, and the id and view type are derived from the object and its class. Subclasses
 * still have to implement view holder creation and binding.
 */
package com.dalrovio.iflexible.items.abstractItems;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.iflexible.items.interfaceItems.IFlexible;

/**
 * Base of the list rows: visible, not selectable and not draggable unless changed. The view type
 * is the row's class, so every class of row gets its own view holders.
 */
public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> implements IFlexible<VH> {

    protected boolean hidden = false;

    protected boolean selectable = false;

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean isDraggable() {
        // Always false here and there is no setter, so a row must override isDraggable to take
        // part in dragging.
        return false;
    }

    @Override
    public String getIdView() {
        // The id is the object's hashCode as text, so it stays stable only while that hash does. A
        // subclass whose hashCode reads mutable fields changes its id when those fields change.
        return String.valueOf(hashCode());
    }

    @Override
    public int getItemViewType() {
        return getClass().getName().hashCode();
    }
}
