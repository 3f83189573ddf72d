/*
 * Observer shared by the export and home screens, with kind choosing the handler. Kind 0 shows the
 * chosen date range title and shows the start and end date buttons only for the custom range; any
 * other kind passes a loaded page of items to the home list.
 */
package app.ui.events;

import android.view.View;

import androidx.lifecycle.Observer;

import app.ui.binding.ExportFragmentBinding;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

import java.util.List;

import ji.common.ui.BaseFragment;

import app.vault.DateRange;

public final class FragmentObserver implements Observer {

    public final int kind;
    /**
     * Cast to the screen type that the kind expects, without checking.
     */
    public final BaseFragment fragment;

    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ExportFragment f = (ExportFragment) fragment;
                DateRange rng = (DateRange) value;
                ((ExportFragmentBinding) f.binding).tvDateRange.setText(rng.title);
                // Hidden buttons use GONE, so they take no layout space.
                int vis = (rng == DateRange.CUSTOM) ? View.VISIBLE : View.GONE;
                ((ExportFragmentBinding) f.binding).buttonStartDate.setVisibility(vis);
                ((ExportFragmentBinding) f.binding).buttonEndDate.setVisibility(vis);
                break;
            default:
                // Other kinds add the posted page to the home item list.
                HomeFragment hf = (HomeFragment) fragment;
                List items = (List) value;
                hf.binding.multiRecyclerView.loadMoreComplete(items);
        }
    }

    public FragmentObserver(BaseFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
