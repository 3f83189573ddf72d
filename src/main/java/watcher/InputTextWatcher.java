/*
 * Adapts Android's TextWatcher callbacks to InputWatcher. Only afterTextChanged acts, and it
 * forwards the field's whole current text, so all timing stays in InputWatcher.
 */
package watcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Passes each change of an EditText's text to an InputWatcher.
 */
public class InputTextWatcher implements TextWatcher {
    public final InputWatcher inputWatcher;
    public final EditText editText;

    public InputTextWatcher(InputWatcher inputWatcher, EditText editText) {
        this.inputWatcher = inputWatcher;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This reads the full text from editText, not the changed span, so InputWatcher always
        // receives the complete current query.
        inputWatcher.onInput(editText.getText().toString());
    }
}
