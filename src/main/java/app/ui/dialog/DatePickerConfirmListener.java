package app.ui.dialog;

import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Objects;

import app.ui.widget.FieldCallbackAdapter;
import ji.common.utils.DateFormatUtils;

public final class DatePickerConfirmListener implements View.OnClickListener {
   public final SortDateDialog dialog;
   public final NumberPicker monthPicker;
   public final NumberPicker yearPicker;
   public final SortDateDialog.SortDateListener callBack;

   public DatePickerConfirmListener(SortDateDialog dialog, NumberPicker monthPicker, NumberPicker yearPicker, SortDateDialog.SortDateListener callback) {
      this.dialog = dialog;
      this.monthPicker = monthPicker;
      this.yearPicker = yearPicker;
      this.callBack = callback;
   }

   public final void onClick(View view) {
      // `callBack` must be a FieldCallbackAdapter, or the cast below throws.
      Objects.requireNonNull(this.dialog);
      Calendar calendar = Calendar.getInstance();
      // Day 1 first, so a day of today's month that the picked month lacks cannot roll over.
      calendar.set(Calendar.DAY_OF_MONTH, 1);
      // Calendar.MONTH is 0-based, while the picker shows 1 to 12. A picker value of 3 becomes 2
      // (March) and formats as "03".
      calendar.set(Calendar.MONTH, this.monthPicker.getValue() - 1);
      calendar.set(Calendar.YEAR, this.yearPicker.getValue());
      ((FieldCallbackAdapter)this.callBack).fieldView.binding.editValue.setText(DateFormatUtils.formatDate(calendar, "MM/yy"));
      this.dialog.dismiss();
   }
}
