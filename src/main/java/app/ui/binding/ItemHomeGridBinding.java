/*
 * Binds one home grid cell: an icon image on a CardView background, and text views for the type
 * and number.
 */
package app.ui.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_home_grid.xml.
 */
public final class ItemHomeGridBinding implements ViewBinding {
    /**
     * Both root and bgIcon are CardViews; getRoot returns root, so the outer card must be the
     * first argument.
     */
    public final CardView root;
    public final CardView bgIcon;
    public final AppCompatImageView imgIcon;
    public final MaterialTextView tvNumber;
    public final MaterialTextView tvType;

    /**
     * tvNumber comes before tvType in the parameters, and both are MaterialTextView, so a swap
     * compiles.
     */
    public ItemHomeGridBinding(CardView root, CardView bgIcon, AppCompatImageView imgIcon, MaterialTextView tvNumber, MaterialTextView tvType) {
        this.root = root;
        this.bgIcon = bgIcon;
        this.imgIcon = imgIcon;
        this.tvNumber = tvNumber;
        this.tvType = tvType;
    }

    @Override
    public CardView getRoot() {
        return root;
    }
}
