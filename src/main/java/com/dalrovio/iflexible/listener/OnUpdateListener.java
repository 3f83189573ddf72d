/*
 * Lets a screen show or hide its empty view from the row count, where a size of 0 means the list
 * is empty.
 */
package com.dalrovio.iflexible.listener;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;

/**
 * Told the number of rows whenever the data set changes, and once when it is added.
 */
public interface OnUpdateListener {
    void onUpdateEmptyView(FlexibleAdapter<?> adapter, int size);
}
