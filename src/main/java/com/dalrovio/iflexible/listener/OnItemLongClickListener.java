/*
 * Called only for a row with a valid position, and the long press then counts as consumed.
 */
package com.dalrovio.iflexible.listener;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;

public interface OnItemLongClickListener {
    void onItemLongClick(FlexibleAdapter<?> adapter, int position);
}
