/*
 * Holds the favorites screen's views: a toolbar, a background image, a MultiItemRecyclerView, a
 * StateView, a bottom frame and an included ads binding. It has the same set of members as
 * ArchiveBinding but different field names (backgroundImage, adsBinding, recycler, stateView), so
 * shared screen code cannot read the fields by one name.
 */
package app.ui.binding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import ji.common.ui.StateView;

/**
 * View binding of fragment_favorite.
 */
public final class FragmentFavoriteBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout flBottom;
    public final AppCompatImageView backgroundImage;
    /**
     * A nested binding; the ad views are its fields, not this class's.
     */
    public final FrameAdsBinding adsBinding;
    public final MultiItemRecyclerView recycler;
    public final StateView stateView;
    public final MaterialToolbar toolbar;

    public FragmentFavoriteBinding(RelativeLayout rootView, FrameLayout flBottom, AppCompatImageView backgroundImage,
            FrameAdsBinding adsBinding, MultiItemRecyclerView recycler, StateView stateView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.flBottom = flBottom;
        this.backgroundImage = backgroundImage;
        this.adsBinding = adsBinding;
        this.recycler = recycler;
        this.stateView = stateView;
        this.toolbar = toolbar;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
