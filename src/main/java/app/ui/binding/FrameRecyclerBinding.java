package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pairs a FrameLayout root with one RecyclerView for list screens. getRoot returns the frame, not
 * the list.
 */
public final class FrameRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;

    public FrameRecyclerBinding(final FrameLayout rootLayout, final RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
