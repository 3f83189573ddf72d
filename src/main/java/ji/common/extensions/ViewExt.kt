/*
 * Wraps TextWatcher so callers pass only one lambda. The before and on callbacks stay empty.
 */
package ji.common.extensions

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Calls action with the new text after each change of the EditText.
 */
fun EditText.doAfterTextChange(action: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is passed on as an empty string, so action never gets null.
            action(s?.toString() ?: "")
        }
    })
}
