/*
 * Adds no behaviour of its own. Both constructors pass straight to FlexibleViewHolder, so clicks
 * and long clicks on expandable rows reach the adapter's listeners as they do for any other row.
 */
package com.dalrovio.iflexible.viewholder;

import android.view.View;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;

/**
 * View holder of an expandable row.
 */
public class FlexibleExpandableViewHolder extends FlexibleViewHolder {

    public FlexibleExpandableViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
    }

    public FlexibleExpandableViewHolder(View view, FlexibleAdapter adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
    }
}
