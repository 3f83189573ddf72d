/*
 * Bundles the app-chooser dialog's root LinearLayout, a ProgressBar and the RecyclerView that
 * lists the choices; the fields are final and set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of dialog_choose_app.xml.
 */
public final class AppPickerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ProgressBar progress;
    public final RecyclerView recyclerView;

    public AppPickerBinding(LinearLayout rootView, ProgressBar progress, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }

    /**
     * Hands back rootView, the dialog's content view.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
