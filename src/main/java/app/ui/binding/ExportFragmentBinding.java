/*
 * Collects the export screen's views: a toolbar, ad containers, four tappable LinearLayout rows
 * and two export buttons. The rows cover date range, start date, end date and order, and each has
 * a TextView showing its current value. Rows and labels are separate fields with nothing linking
 * them, so code that changes a choice must update the matching tv field itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of fragment_export (the export screen).
 */
public final class ExportFragmentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout adsContainer;
    public final FrameLayout adsGroup;
    /**
     * The clickable rows are LinearLayouts, not buttons; attach listeners to these and write the
     * chosen value into the tv field of the same name.
     */
    public final LinearLayout buttonDateRange;
    public final LinearLayout buttonEndDate;
    public final MaterialButton buttonExportPDF;
    public final MaterialButton buttonExportTxT;
    public final LinearLayout buttonOrder;
    public final LinearLayout buttonStartDate;
    public final MaterialToolbar toolbar;
    public final TextView tvDateRange;
    public final TextView tvEndDate;
    public final TextView tvOrder;
    public final TextView tvStartDate;

    /**
     * Stores fourteen references as passed. Many parameters share a type (four LinearLayout rows,
     * four TextViews, two FrameLayouts), so order matters and a swap is not caught by the
     * compiler.
     */
    public ExportFragmentBinding(final LinearLayout rootView, final FrameLayout adsContainer, final FrameLayout adsGroup, final LinearLayout buttonDateRange, final LinearLayout buttonEndDate, final MaterialButton buttonExportPDF, final MaterialButton buttonExportTxT, final LinearLayout buttonOrder, final LinearLayout buttonStartDate, final MaterialToolbar toolbar, final TextView tvDateRange, final TextView tvEndDate, final TextView tvOrder, final TextView tvStartDate) {
        this.rootView = rootView;
        this.adsContainer = adsContainer;
        this.adsGroup = adsGroup;
        this.buttonDateRange = buttonDateRange;
        this.buttonEndDate = buttonEndDate;
        this.buttonExportPDF = buttonExportPDF;
        this.buttonExportTxT = buttonExportTxT;
        this.buttonOrder = buttonOrder;
        this.buttonStartDate = buttonStartDate;
        this.toolbar = toolbar;
        this.tvDateRange = tvDateRange;
        this.tvEndDate = tvEndDate;
        this.tvOrder = tvOrder;
        this.tvStartDate = tvStartDate;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
