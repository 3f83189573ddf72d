/*
 * Gathers the home screen's views: a DrawerLayout, toolbar, background image, the
 * MultiItemRecyclerView of entries and a StateView. It also holds a bottom frame with a line and
 * ads, and a floating action menu with add buttons for card, login and note. Two members are
 * nested bindings: adsBinding for the ad area and menu, a MenuBinding whose buttons are reached as
 * menu.buttonSettings and so on.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.MaterialToolbar;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;

import ji.common.ui.StateView;

/**
 * View binding of fragment_home; the drawer layout is both the root and the drawer.
 */
public final class HomeBinding implements ViewBinding {
    public final DrawerLayout rootView;
    /**
     * Kept apart from rootView though of the same type; the constructor stores whatever it
     * receives for each, so the two may or may not be one object.
     */
    public final DrawerLayout drawerLayout;
    public final FloatingActionButton fabCard;
    public final FloatingActionButton fabLogin;
    public final FloatingActionButton fabNote;
    public final FrameLayout flBottom;
    public final AppCompatImageView imageBackground;
    public final FrameAdsBinding adsBinding;
    public final View lineBottom;
    public final MenuBinding menu;
    public final FloatingActionMenu menuAdd;
    public final MultiItemRecyclerView multiRecyclerView;
    public final StateView stateNetworkView;
    public final MaterialToolbar toolbar;

    /**
     * Stores fourteen references as passed. fabCard, fabLogin and fabNote share one type, so their
     * order decides which listener ends up on which button.
     */
    public HomeBinding(DrawerLayout rootView, DrawerLayout drawerLayout, FloatingActionButton fabCard,
            FloatingActionButton fabLogin, FloatingActionButton fabNote, FrameLayout flBottom,
            AppCompatImageView imageBackground, FrameAdsBinding adsBinding, View lineBottom, MenuBinding menu,
            FloatingActionMenu menuAdd, MultiItemRecyclerView multiRecyclerView, StateView stateNetworkView,
            MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.fabCard = fabCard;
        this.fabLogin = fabLogin;
        this.fabNote = fabNote;
        this.flBottom = flBottom;
        this.imageBackground = imageBackground;
        this.adsBinding = adsBinding;
        this.lineBottom = lineBottom;
        this.menu = menu;
        this.menuAdd = menuAdd;
        this.multiRecyclerView = multiRecyclerView;
        this.stateNetworkView = stateNetworkView;
        this.toolbar = toolbar;
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }
}
