/*
 * Describes a row that builds and binds its own view holder, plus the visibility, selection and
 * drag flags that are read about each row.
 */
package com.dalrovio.iflexible.items.interfaceItems;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import java.util.List;

/**
 * One row of a FlexibleAdapter: it creates and binds its own view holder.
 */
public interface IFlexible<VH extends RecyclerView.ViewHolder> {

    boolean isHidden();

    void setHidden(boolean hidden);

    boolean isSelectable();

    void setSelectable(boolean selectable);

    boolean isDraggable();

    /**
     * A stable key of the row, used for stable ids.
     */
    String getIdView();

    /**
     * Rows with the same view type share view holders; the adapter asks the first row of a type to
     * create them.
     */
    int getItemViewType();

    /**
     * The created holder may later be bound to any row with the same view type, so it should keep
     * no data from the row that created it.
     */
    VH createViewHolder(ViewGroup parent, FlexibleAdapter<? extends IFlexible> adapter);

    void bindViewHolder(FlexibleAdapter<? extends IFlexible> adapter, VH holder, int position, List<Object> payloads);
}
