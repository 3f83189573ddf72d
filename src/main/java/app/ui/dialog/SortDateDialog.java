/*
 * Full-screen month and year picker built entirely in the constructor. It seeds both pickers from
 * the given calendar and wires cancel to ViewClickListener mode 0. Confirm goes to
 * DatePickerConfirmListener, which reads both pickers when pressed.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.zalnotec.mypassword.R;

import java.util.Calendar;

public final class SortDateDialog extends Dialog {
   public SortDateDialog(Context context, Calendar calendar, SortDateDialog.SortDateListener listener) {
      super(context);
      // The title feature has to be turned off before setContentView.
      this.requestWindowFeature(Window.FEATURE_NO_TITLE);
      this.setContentView(R.layout.dialog_pick_sort_date);
      // A transparent window background that fills the screen lets the layout draw the whole
      // screen.
      this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      NumberPicker monthPicker = (NumberPicker)this.findViewById(R.id.month);
      NumberPicker yearPicker = (NumberPicker)this.findViewById(R.id.year);
      monthPicker.setMinValue(1);
      monthPicker.setMaxValue(12);
      // Calendar.MONTH counts from 0 and the picker from 1, so February (1) shows as 2.
      monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
      // Years are limited to 1900 through 2100.
      yearPicker.setMinValue(1900);
      yearPicker.setMaxValue(2100);
      yearPicker.setValue(calendar.get(Calendar.YEAR));
      this.findViewById(ji.norvodex.R.id.buttonCancel).setOnClickListener(new ViewClickListener(this, 0));
      this.findViewById(ji.norvodex.R.id.buttonConfirm).setOnClickListener(new DatePickerConfirmListener(this, monthPicker, yearPicker, listener));
   }

   /**
    * Has no methods. DatePickerConfirmListener casts it to FieldCallbackAdapter to reach the field
    * it fills.
    */
   public interface SortDateListener {
   }
}
