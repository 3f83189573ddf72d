/*
 * Dialog listing every DateRange as a single-choice list, with the current range preselected.
 * onViewReady binds the cancel button and list, builds one item per enum constant in declaration
 * order, and attaches FilterItemClickListener, which reports a new choice to the callback and
 * closes the dialog. selectedRange must be assigned before the view is ready for it to appear
 * selected. onStart makes the window match its parent's width while its height wraps the content.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.ui.dialog.BaseCallBackDialog;

import java.util.ArrayList;
import java.util.List;

import ji.norvodex.R;

import app.adapter.DateRangeItem;
import app.ui.binding.FrameButtonRecyclerBinding;
import app.vault.DateRange;

public class DateRangeDialog extends BaseCallBackDialog<DateRangeDialog.DateRangeCallBack> {

    public interface DateRangeCallBack { void onRangeSelected(DateRange dateRange); }

    public FlexibleAdapter<DateRangeItem> adapter;
    public FrameButtonRecyclerBinding binding;
    public DateRange selectedRange;

    public DateRangeDialog() { super(com.zalnotec.mypassword.R.layout.dialog_change_date_range); }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {

        View view = requireView();
        // id tracks the view currently looked up, so the thrown message names whichever one is
        // missing.
        int id = R.id.buttonCancel;
        MaterialButton buttonCancel = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buttonCancel);
        if (buttonCancel != null) {
            id = com.zalnotec.mypassword.R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, com.zalnotec.mypassword.R.id.recyclerView);
            if (recyclerView != null) {
                binding = new FrameButtonRecyclerBinding((FrameLayout) view, buttonCancel, recyclerView);

                // Cancel closes the dialog without calling the callback.
                binding.buttonCancel.setOnClickListener(new MultiClickListener(this, 0));

                // Stays -1 when selectedRange is null or matches no constant, and then nothing is
                // preselected.
                int selectedIndex = -1;

                List<DateRangeItem> dataSet = new ArrayList<>();

                //loop through all date range
                DateRange[] ranges = DateRange.values();

                for (int i = 0; i < ranges.length; i++) {

                    DateRange dateRange = ranges[i];

                    DateRangeItem rangeItem = new DateRangeItem(dateRange);

                    dataSet.add(rangeItem);

                    // Items are added in enum order, so the index equals the constant's position:
                    // if selectedRange is the third constant, selectedIndex becomes 2.
                    if (dateRange == selectedRange) selectedIndex = i;
                }

                // SINGLE mode keeps at most one item selected.
                adapter = new FlexibleAdapter<>(dataSet, false)
                        .setMode(FlexibleAdapter.SINGLE)
                        .addListener(new FilterItemClickListener(this));

                if (selectedIndex != -1) adapter.addAdjustedSelection(selectedIndex);

                binding.recyclerView.setAdapter(adapter);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Applied in onStart, once the dialog's window exists, so the layout size takes effect
            // on screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
