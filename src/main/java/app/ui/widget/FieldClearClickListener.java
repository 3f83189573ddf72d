/*
 * Click listener that empties the value text of a FieldView.
 */
package app.ui.widget;

import android.view.View;

import com.zalnotec.mypassword.ui.widget.FieldView;

public final class FieldClearClickListener implements View.OnClickListener {

    public final FieldView fieldView;

    public FieldClearClickListener(FieldView fieldView) {
        this.fieldView = fieldView;
    }

    @Override
    public final void onClick(View v) {
        // Setting empty text fires any text watchers on the value just as typing would.
        fieldView.binding.editValue.setText("");
    }
}
