/*
 * Collects the item view screen's views, including the custom ContentsNonEditView and
 * CreditCardView, an app bar with a toolbar, two image previews and a nested ad binding. Unlike
 * the other fields, header is not a constructor argument: the constructor looks it up under
 * rootView by id, so construction must happen after the tree is inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.widget.ContentsNonEditView;
import com.zalnotec.mypassword.ui.widget.CreditCardView;

/**
 * View binding of fragment_view_item (the item view screen).
 */
public final class ViewItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final AppBarLayout appBar;
    public final ContentsNonEditView contentsView;
    public final CreditCardView creditCard;
    public final FrameLayout imageCard;
    public final ImageView imagePreview;
    public final AppCompatImageView imagePreview2;
    public final FrameAdsBinding includeAds;
    public final MaterialToolbar toolbar;
    public final TextView titlePreview;
    /**
     * Searched for rather than passed in; findChildViewById returns null when no view with that id
     * exists, so header may be null and must be checked before use.
     */
    public final CollapsingToolbarLayout header;

    public ViewItemBinding(final LinearLayout rootView, final AppBarLayout appBar, final ContentsNonEditView contentsView, final CreditCardView creditCard, final FrameLayout imageCard, final ImageView imagePreview, final AppCompatImageView imagePreview2, final FrameAdsBinding includeAds, final MaterialToolbar toolbar, final TextView titlePreview) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentsView = contentsView;
        this.creditCard = creditCard;
        this.imageCard = imageCard;
        this.imagePreview = imagePreview;
        this.imagePreview2 = imagePreview2;
        this.includeAds = includeAds;
        this.toolbar = toolbar;
        this.titlePreview = titlePreview;
        // Runs after the other fields are set but depends only on rootView; the cast throws
        // ClassCastException if the view found under that id is some other type.
        this.header = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.collapsingToolbar);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
