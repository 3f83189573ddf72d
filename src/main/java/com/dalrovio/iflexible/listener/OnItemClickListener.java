/*
 * Called by FlexibleViewHolder only for rows that still have a valid adapter position.
 */
package com.dalrovio.iflexible.listener;

import android.view.View;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;

public interface OnItemClickListener {
    /**
     * @return true if the click was handled as a selection change
     */
    boolean onItemClick(FlexibleAdapter<?> adapter, View view, int position);
}
