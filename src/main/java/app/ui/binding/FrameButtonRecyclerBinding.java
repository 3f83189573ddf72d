/*
 * Holds a FrameLayout root with a cancel MaterialButton and a RecyclerView. getRoot returns the
 * frame, while the button and list are reached through their fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class FrameButtonRecyclerBinding implements androidx.viewbinding.ViewBinding {
    public final FrameLayout rootLayout;
    public final MaterialButton buttonCancel;
    public final RecyclerView recyclerView;

    public FrameButtonRecyclerBinding(final FrameLayout rootLayout, final MaterialButton buttonCancel, final RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.buttonCancel = buttonCancel;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
