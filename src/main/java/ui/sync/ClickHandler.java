/*
 * Routes clicks by kind. Kind 0 closes the sync screen by popping the back stack, and any other
 * kind opens a month/year picker seeded from a field's text.
 */
package ui.sync;

import android.view.View;

import app.ui.dialog.SortDateDialog;
import app.ui.widget.FieldCallbackAdapter;

import com.zalnotec.mypassword.ui.feature.sync.SyncFragment;
import com.zalnotec.mypassword.ui.widget.FieldView;

import ji.common.ui.BaseFragment;
import ji.common.utils.DateFormatUtils;

import java.util.Calendar;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Its type depends on kind: a SyncFragment for 0 and a FieldView otherwise; a mismatch fails
     * the cast in onClick.
     */
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                BaseFragment fragment = (SyncFragment) target;
                fragment.popBackStack();
                break;
            default:
                FieldView view = (FieldView) target;
                String date = view.binding.editValue.getText().toString();
                Calendar cal = DateFormatUtils.getDate(date, "MM/yy");
                // Text that parses as "MM/yy" seeds the dialog; when parsing gives null, the
                // current date is used instead.
                if (cal == null) {
                    cal = Calendar.getInstance();
                }

                FieldCallbackAdapter call = new FieldCallbackAdapter(view);
                new SortDateDialog(view.getContext(), cal, call).show();
                break;
        }
    }
}
