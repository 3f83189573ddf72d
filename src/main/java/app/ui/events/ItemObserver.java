/*
 * Observer shared by several screens; kind picks the handler, and target is cast to its type. Kind
 * 0 shows the export start date, 1 leaves the item view screen, 2 refreshes the premium items and
 * prices, and any other kind passes a state value to the base fragment's state handler.
 */
package app.ui.events;

import androidx.lifecycle.Observer;

import app.ui.binding.ExportFragmentBinding;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.view.ViewItemFragment;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import java.util.Calendar;

import ji.common.entity.State;
import ji.common.ui.BaseFragment;
import ji.common.utils.DateFormatUtils;

public final class ItemObserver implements Observer {

    public final int kind;
    public final Object target;

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ExportFragment ff = (ExportFragment) target;
                Calendar calendar = (Calendar) value;
                ((ExportFragmentBinding) ff.binding).tvStartDate.setText(
                        DateFormatUtils.formatDate(calendar, "dd/MM/yyyy"));
                break;
            case 1:
                ViewItemFragment vi = (ViewItemFragment) target;
                // The value is ignored, so any change closes the screen.
                vi.popBackStack();
                break;
            case 2:
                PremiumActivity pa = (PremiumActivity) target;
                pa.setupItemsView();
                pa.updatePrices();
                break;
            default:
                // Delegates to the static handler, passing the fragment in explicitly.
                BaseFragment.onStateExecute((BaseFragment) target, (State) value);
        }
    }

    public ItemObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
