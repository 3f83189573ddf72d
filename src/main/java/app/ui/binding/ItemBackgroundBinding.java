/*
 * Binds one background choice tile: the preview image, a check card, a lock card and a none image,
 * with a FrameLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_background.xml.
 */
public final class ItemBackgroundBinding implements ViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView background;
    public final CardView cardCheck;
    public final CardView cardLock;
    public final AppCompatImageView imageNone;

    /**
     * Two CardViews and two AppCompatImageViews are passed by position, so background must precede
     * cardCheck, cardCheck must precede cardLock, and imageNone comes last.
     */
    public ItemBackgroundBinding(FrameLayout root, AppCompatImageView background, CardView cardCheck, CardView cardLock, AppCompatImageView imageNone) {
        this.root = root;
        this.background = background;
        this.cardCheck = cardCheck;
        this.cardLock = cardLock;
        this.imageNone = imageNone;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
