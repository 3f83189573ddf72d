/*
 * Bundles the views of one list row so the row's owner can reach them without repeated lookups;
 * the constructor stores each given view, and getRoot hands back the row's outer LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of item_home_linear.xml.
 */
public final class NoteItemBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final CardView bgIcon;
    public final ImageView chkSelect;
    public final AppCompatImageView imgIcon;
    public final AppCompatImageView imgLogo;
    public final AppCompatImageView imgMore;
    public final AppCompatImageView imgStar;
    /**
     * Typed as a plain View, so only View methods such as visibility changes are available on it
     * without a cast.
     */
    public final View line;
    public final LinearLayout layout;
    public final MaterialTextView tvNote;
    public final MaterialTextView tvTitle;

    /**
     * No argument is checked; a null passed here stays null in its field and only fails where that
     * field is used.
     */
    public NoteItemBinding(LinearLayout rootLayout, CardView bgIcon, ImageView chkSelect, AppCompatImageView imgIcon, AppCompatImageView imgLogo, AppCompatImageView imgMore, AppCompatImageView imgStar, View line, LinearLayout layout, MaterialTextView tvNote, MaterialTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.bgIcon = bgIcon;
        this.chkSelect = chkSelect;
        this.imgIcon = imgIcon;
        this.imgLogo = imgLogo;
        this.imgMore = imgMore;
        this.imgStar = imgStar;
        this.line = line;
        this.layout = layout;
        this.tvNote = tvNote;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
