/*
 * A DialogFragment whose single public adapter field stays null until assigned; nothing here
 * creates it.
 */
package app.ui.selection;

import androidx.fragment.app.DialogFragment;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;

/**
 * Dialog that lists rows to pick from. Its rows and the row to select arrive together, and they
 * go into adapter.
 */
public class SelectionDialog extends DialogFragment {
    public FlexibleAdapter adapter;
}
