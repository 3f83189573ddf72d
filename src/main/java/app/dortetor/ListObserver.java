/*
 * Passes each list the view model emits to the recycler view as the result of a load-more.
 */
package app.dortetor;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;

import java.util.List;


public final class ListObserver implements Observer {
    public final DorteTorFragment fragment;

    public ListObserver(DorteTorFragment dorteTorFragment) {
        this.fragment = dorteTorFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The value must be a List; any other type throws ClassCastException.
        List list = (List) value;
        this.fragment.binding.multiRecyclerView.loadMoreComplete(list);
    }
}
