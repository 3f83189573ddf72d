package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A FrameLayout root holding a RecyclerView; getRoot always returns the frame, not the list.
 */
public final class RecyclerPanelBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final RecyclerView recyclerView;

    public RecyclerPanelBinding(final FrameLayout rootLayout, final RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
