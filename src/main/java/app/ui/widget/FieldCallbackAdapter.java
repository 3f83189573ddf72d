/*
 * Adapts a FieldView to the SortDateDialog.SortDateListener type, holding the given view in a
 * final field.
 */
package app.ui.widget;

import com.zalnotec.mypassword.ui.widget.FieldView;

import app.ui.dialog.SortDateDialog;

public final class FieldCallbackAdapter implements SortDateDialog.SortDateListener {

    public final FieldView fieldView;

    public FieldCallbackAdapter(FieldView fieldView) {
        this.fieldView = fieldView;
    }
}
