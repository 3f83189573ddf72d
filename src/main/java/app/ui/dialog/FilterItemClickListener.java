/*
 * Handles a tap in the date-range list: tapping the range already selected does nothing, while any
 * other range is sent to the dialog's callback and the dialog closes.
 */
package app.ui.dialog;

import android.view.View;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.listener.OnItemClickListener;

import app.adapter.DateRangeItem;

public final class FilterItemClickListener implements OnItemClickListener {
    public final DateRangeDialog dialog;

    public FilterItemClickListener(DateRangeDialog dialog) { this.dialog = dialog; }

    @Override
    public boolean onItemClick(FlexibleAdapter adapter, View view, int position) {
        // Selection is read from the dialog's own adapter, not the adapter argument.
        if (dialog.adapter.isSelected(position)) return false;
        //item at the clicked position
        DateRangeItem dateRange = dialog.adapter.getItem(position);
        //post selected range
        dialog.getCallBack().onRangeSelected(dateRange.dateRange);
        //dismiss dialog
        dialog.dismissAllowingStateLoss();
        return false;
    }
}
