/*
 * Keeps a language picked in LanguageDialog's adapter. A click selects the row only when it is not
 * already selected, so tapping the selected row never clears it.
 */
package app.ui.dialog;

import android.view.View;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.listener.OnItemClickListener;

public final class ItemSelectionListener implements OnItemClickListener {
    public final LanguageDialog dialog;

    public ItemSelectionListener(LanguageDialog dialog) {
        this.dialog = dialog;
    }

    public boolean onItemClick(FlexibleAdapter adapter, View view, int position) {
        if(!dialog.adapter.isSelected(position)) {
            dialog.adapter.toggleSelection(position);
        }

        return false;
    }
}
