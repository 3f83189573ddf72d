/*
 * Observer shared by the export and home screens; kind picks the handler, and target is cast to
 * match. Kind 0 shows the sort label, 1 ends multi-select mode on the home list, and any other
 * kind forwards non-null values to target as an observer.
 */
package app.ui.events;

import androidx.lifecycle.Observer;

import app.ui.binding.ExportFragmentBinding;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

import java.util.Objects;

import ji.common.ui.BaseFragment;

import app.vault.SortOption;

public final class ExportObserver implements Observer {
    public final int kind;
    public final Object target;

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ExportFragment fragment = (ExportFragment) target;
                SortOption so = (SortOption) value;
                Objects.requireNonNull(fragment);
                // Ascending order is labeled oldest and descending order newest.
                int resId = so.isAsc() ? R.string.oldest : R.string.newest;
                ((ExportFragmentBinding) fragment.binding).tvOrder.setText(resId);
                break;
            case 1:
                HomeFragment homeFragment = (HomeFragment) target;
                Objects.requireNonNull(homeFragment);
                // A null value would throw on unboxing; true also removes the selected rows and
                // invalidates the layouts before the refresh.
                if ((Boolean) value) {
                    homeFragment.binding.multiRecyclerView.removeAllSelected();
                    homeFragment.invalidateLayouts();
                }
                // Runs whatever the value, so action mode ends even when nothing was removed.
                homeFragment.binding.multiRecyclerView.destroyActionMode();
                break;
            default:
                // Null values are dropped, so the wrapped observer only sees non-null data.
                if (value != null) {
                    ((Observer) target).onChanged(value);
                }
        }
    }

    public ExportObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
