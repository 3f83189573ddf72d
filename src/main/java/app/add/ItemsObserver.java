/*
 * Replaces the AddFragment adapter's rows with each list the observed LiveData posts, and skips
 * the update while the adapter is null.
 */
package app.add;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import java.util.List;

import app.adapter.DragFieldItem;

public final class ItemsObserver implements Observer {
    public final AddFragment fragment;

    public ItemsObserver(final AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        // The posted value must be a List; any other type throws at the cast.
        final List items = (List)o;
        final FlexibleAdapter<DragFieldItem> adapter = fragment.adapter;
        if (adapter != null) {
            adapter.updateDataSet(items, false);
        }
    }
}
