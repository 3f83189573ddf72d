/*
 * Declares a single callback that is handed an AppPickerDialog instance.
 */
package app.ui.dialog;

public interface AppPickerObserver {
    void onDialogAttached(final AppPickerDialog dialog);
}
