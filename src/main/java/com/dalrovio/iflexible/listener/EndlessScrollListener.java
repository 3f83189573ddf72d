package com.dalrovio.iflexible.listener;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;

/**
 * Endless scroll paging: asked for the next page when the last row comes into view.
 */
public interface EndlessScrollListener {
    /**
     * @param paged     the number of pages loaded so far
     * @param totalItem the number of rows before the progress row
     */
    void onLoadMore(FlexibleAdapter<?> adapter, int paged, int totalItem);

    /**
     * A page came back smaller than the page size: there is nothing more to load.
     */
    void noMoreLoad(FlexibleAdapter<?> adapter, int paged);
}
