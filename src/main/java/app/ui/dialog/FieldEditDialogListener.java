package app.ui.dialog;

/**
 * Receives the FieldEditDialog instance through onFieldEditDialogReady.
 */
public interface FieldEditDialogListener {
    void onFieldEditDialogReady(final FieldEditDialog dialog);
}
