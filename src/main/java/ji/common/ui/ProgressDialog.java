/*
 * A DialogFragment that inflates a fixed progress layout and shows or hides its title and message
 * views from string resource ids.
 */
package ji.common.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import ji.common.R;

/**
 * Non-cancelable dialog with a spinner and an optional title and message, shown while a request
 * runs.
 */
public class ProgressDialog extends DialogFragment {

    /**
     * String resource id; 0 means no title and hides its view.
     */
    @StringRes
    public int title = 0;

    @StringRes
    public int message = 0;

    public ProgressDialog() {
        // The layout id goes to the Fragment constructor, so no onCreateView override is needed to
        // inflate it.
        super(R.layout.dialog_progress);
        setCancelable(false);
    }

    /**
     * Read only in onViewCreated, so set it before the dialog is shown; a later call leaves the
     * shown text as it was.
     */
    public void setTitle(@StringRes int title) {
        this.title = title;
    }

    public void setMessage(@StringRes int message) {
        this.message = message;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        TextView tvMessage = view.findViewById(R.id.tvMessage);
        // Hidden with GONE, so a missing title or message takes no space in the layout.
        if (title != 0) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (message != 0) {
            tvMessage.setText(message);
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Dismisses the dialog if it is shown, also after the host saved its state.
     */
    public void safeDismiss() {
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }
}
