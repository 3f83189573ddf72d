/*
 * Holds the archive screen's views: a toolbar, a background image, a MultiItemRecyclerView for the
 * entries, a StateView, and a bottom frame with an included ads binding. Each reference is final
 * and comes in through the constructor, which neither checks nor copies them.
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
 * View binding of fragment_archive.
 */
public final class ArchiveBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final FrameLayout flBottom;
    public final AppCompatImageView imageBackground;
    /**
     * A nested FrameAdsBinding, not a view; reach the ad views through its own fields.
     */
    public final FrameAdsBinding includeAds;
    public final MultiItemRecyclerView multiRecyclerView;
    public final StateView stateNetworkView;
    public final MaterialToolbar toolbar;

    public ArchiveBinding(RelativeLayout rootView, FrameLayout flBottom, AppCompatImageView imageBackground,
            FrameAdsBinding includeAds, MultiItemRecyclerView multiRecyclerView, StateView stateNetworkView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.flBottom = flBottom;
        this.imageBackground = imageBackground;
        this.includeAds = includeAds;
        this.multiRecyclerView = multiRecyclerView;
        this.stateNetworkView = stateNetworkView;
        this.toolbar = toolbar;
    }

    /**
     * Returns the RelativeLayout passed in as rootView.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
