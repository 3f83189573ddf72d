/*
 * Groups four RecyclerViews with their parent so callers reach each list through one object, with
 * every argument stored as given.
 */
package app.ui.binding;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_multi_recyclerview.xml.
 */
public final class RecyclerBinding implements ViewBinding {
    /**
     * Typed as plain View rather than a layout class, so getRoot also returns View and callers
     * need a cast for any layout-specific call.
     */
    public final View rootView;
    public final RecyclerView recyclerViewGrid;
    public final RecyclerView recyclerViewSearch;
    public final RecyclerView recyclerViewVertical;
    public final RecyclerView subRecyclerView;

    public RecyclerBinding(View rootView, RecyclerView recyclerViewGrid, RecyclerView recyclerViewSearch, RecyclerView recyclerViewVertical, RecyclerView subRecyclerView) {
        this.rootView = rootView;
        this.recyclerViewGrid = recyclerViewGrid;
        this.recyclerViewSearch = recyclerViewSearch;
        this.recyclerViewVertical = recyclerViewVertical;
        this.subRecyclerView = subRecyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
