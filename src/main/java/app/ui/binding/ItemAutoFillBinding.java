/*
 * Holds one autofill list row: an icon image with its CardView background, title and note text, a
 * separator View, and an inner LinearLayout container alongside the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_auto_fill.xml.
 */
public final class ItemAutoFillBinding implements ViewBinding {
    public final LinearLayout root;
    public final CardView bgIcon;
    public final AppCompatImageView imgIcon;
    public final View line;
    /**
     * A second LinearLayout besides root; getRoot returns root, so the outer layout must be passed
     * in that slot.
     */
    public final LinearLayout container;
    public final MaterialTextView tvNote;
    public final MaterialTextView tvTitle;

    /**
     * Positional like every binding here: root and container are both LinearLayout, and tvNote and
     * tvTitle are both MaterialTextView, so swaps are not caught at compile time.
     */
    public ItemAutoFillBinding(LinearLayout root, CardView bgIcon, AppCompatImageView imgIcon, View line, LinearLayout container, MaterialTextView tvNote, MaterialTextView tvTitle) {
        this.root = root;
        this.bgIcon = bgIcon;
        this.imgIcon = imgIcon;
        this.line = line;
        this.container = container;
        this.tvNote = tvNote;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
