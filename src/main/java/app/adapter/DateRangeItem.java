/*
 * Shows one date-range option as a radio-button row whose label is the range's title and whose
 * checked state mirrors the adapter's selection for that position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.mypassword.R;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import app.ui.binding.ItemDateRangeBinding;
import app.vault.DateRange;

public final class DateRangeItem extends BaseFlexibleItem {
    public DateRange dateRange;

    public DateRangeItem(DateRange dateRange) {
        this.dateRange = dateRange;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, FlexibleAdapter adapter) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_range, parent, false);
        // rd is the only required child; if the layout lacks it, its resource name is looked up
        // for the NullPointerException message.
        RadioButton rd = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rd);
        if (rd == null) {
            String resourceName = view.getResources().getResourceName(R.id.rd);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root view is cast to LinearLayout, so a different root type throws
        // ClassCastException.
        ItemDateRangeBinding binding = new ItemDateRangeBinding((LinearLayout) view, rd);
        return new DateRangeViewHolder(binding, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        DateRangeViewHolder holder = (DateRangeViewHolder) viewHolder;
        holder.binding.rd.setText(dateRange.title);
        // The checked state is read from the adapter on every bind rather than stored on the item,
        // so a recycled holder is reset: a row at an unselected position is unchecked even if its
        // button was checked before.
        holder.binding.rd.setChecked(adapter.isSelected(position));
    }

    public static final class DateRangeViewHolder extends FlexibleViewHolder {

        public ItemDateRangeBinding binding;

        public DateRangeViewHolder(ItemDateRangeBinding binding, FlexibleAdapter adapter) {
            super(binding.root, adapter, false);
            this.binding = binding;
        }
    }
}
