/*
 * Forwards a tapped row to PromptActivity.pickItem, passing the adapter position unchanged.
 */
package app.ui.listeners;

import android.view.View;

import com.zalnotec.mypassword.ui.PromptActivity;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.listener.OnItemClickListener;

public final class PromptItemClickListener implements OnItemClickListener {
    public final PromptActivity activity;

    public PromptItemClickListener(PromptActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemClick(FlexibleAdapter adapter, View view, int position) {
        PromptActivity.pickItem(this.activity, position);
        // Returns false for every row.
        return false;
    }
}
