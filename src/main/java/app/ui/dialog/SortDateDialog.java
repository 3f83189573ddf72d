package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.NumberPicker;

import com.zalnotec.mypassword.R;

import java.util.Calendar;

/**
 * Full-screen month/year picker. Confirm writes the result through DatePickerConfirmListener, and
 * Cancel just dismisses.
 */
public final class SortDateDialog extends Dialog {
   public SortDateDialog(Context context, Calendar calendar, SortDateDialog.SortDateListener listener) {
      super(context);
      // 1 is Window.FEATURE_NO_TITLE. It has to be requested before setContentView.
      this.requestWindowFeature(1);
      this.setContentView(R.layout.dialog_pick_sort_date);
      // A transparent window background with -1 (MATCH_PARENT) in both directions lets the layout
      // draw the whole screen.
      this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
      this.getWindow().setLayout(-1, -1);
      NumberPicker monthPicker = (NumberPicker)this.findViewById(R.id.month);
      NumberPicker yearPicker = (NumberPicker)this.findViewById(R.id.year);
      monthPicker.setMinValue(1);
      monthPicker.setMaxValue(12);
      // Calendar months are 0-based, so +1 maps them onto the picker's 1 to 12 range.
      monthPicker.setValue(calendar.get(2) + 1);
      yearPicker.setMinValue(1900);
      yearPicker.setMaxValue(2100);
      yearPicker.setValue(calendar.get(1));
      this.findViewById(ji.norvodex.R.id.buttonCancel).setOnClickListener(new ViewClickListener(this, 0));
      this.findViewById(ji.norvodex.R.id.buttonConfirm).setOnClickListener(new DatePickerConfirmListener(this, monthPicker, yearPicker, listener));
   }

   public interface SortDateListener {
   }
}
