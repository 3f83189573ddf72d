/*
 * Holds one theme list cell: a FrameLayout root with two CardViews, card and cardCheck, that the
 * owner can style or show independently; getRoot returns the FrameLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_theme.xml.
 */
public final class ThemeItemBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final CardView card;
    public final CardView cardCheck;

    public ThemeItemBinding(FrameLayout rootLayout, CardView card, CardView cardCheck) {
        this.rootLayout = rootLayout;
        this.card = card;
        this.cardCheck = cardCheck;
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
