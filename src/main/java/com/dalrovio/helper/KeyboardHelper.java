/*
 * Static helpers that show or hide the soft keyboard through InputMethodManager.
 */
package com.dalrovio.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

public class KeyboardHelper {

    public static void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The field is focused first, because the input method shows the keyboard for the focused
        // editor.
        editText.requestFocus();
        imm.showSoftInput(editText, 0);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboard(Fragment fragment) {
        // A fragment goes through its host activity, so requireActivity throws if the fragment is
        // not attached.
        hideKeyboard(fragment.requireActivity());
    }
}
