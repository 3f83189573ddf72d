/*
 * Binds one date-range option row: a LinearLayout root and the RadioButton rd, both final and set
 * once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_date_range.xml.
 */
public final class ItemDateRangeBinding implements ViewBinding {
    public final LinearLayout root;
    public final RadioButton rd;

    public ItemDateRangeBinding(LinearLayout root, RadioButton rd) {
        this.root = root;
        this.rd = rd;
    }

    /**
     * Returns root, the LinearLayout passed in.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
