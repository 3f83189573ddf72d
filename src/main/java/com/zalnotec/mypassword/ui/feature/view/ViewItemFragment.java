/*
 * Shows one vault item read-only, with a collapsing app bar, an ad slot and a toolbar menu that
 * depends on the item's status. onViewCreated obtains the view model and ties its LiveData and
 * single events to observer objects. It then posts either the item passed in the arguments or a
 * close event, so those observers drive the screen. updateMenu rebuilds the toolbar menu for a
 * given status, and updateFavoriteIcon changes the star on whichever menu is currently inflated,
 * so it has an effect only once a menu containing menuFavorite exists.
 */
package com.zalnotec.mypassword.ui.feature.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.widget.ContentsNonEditView;
import com.zalnotec.mypassword.ui.widget.CreditCardView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.ui.dialog.ShareClickListener;

import app.viewitem.HiltBaseFragment;
import app.viewitem.ViewItemMenuListener;
import app.viewitem.ObserverDispatcher;
import app.viewitem.ShareObserver;
import app.viewitem.ToolbarTitleListener;

import app.ui.events.ItemObserver;
import app.ui.events.ViewObserver;
import app.ui.events.ItemDetailObserver;

import app.vault.ItemStatus;
import app.vault.VaultItem;

import app.ui.binding.FrameAdsBinding;
import app.ui.binding.ViewItemBinding;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import app.util.DialogUtils;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public class ViewItemFragment extends HiltBaseFragment<ViewBinding> {

    /**
     * Assigned in onViewCreated, so it is null until then.
     */
    public ViewItemViewModel viewModel;

    public ViewItemFragment() {
        super(R.layout.fragment_view_item);
    }

    @Override
    public final ViewBinding createBinding() {
        View view = requireView();
        // Tracks the view that is looked up, to name it when it is missing
        int missingId = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBar != null) {
            missingId = R.id.collapsingToolbar;
            // The collapsing toolbar must be present, but it is only checked and is not kept in
            // the binding.
            if ((CollapsingToolbarLayout) ViewBindings.findChildViewById(view, R.id.collapsingToolbar) != null) {
                missingId = R.id.contentsView;
                ContentsNonEditView contentsView = (ContentsNonEditView) ViewBindings.findChildViewById(view, R.id.contentsView);
                if (contentsView != null) {
                    missingId = R.id.credit_card;
                    CreditCardView creditCard = (CreditCardView) ViewBindings.findChildViewById(view, R.id.credit_card);
                    if (creditCard != null) {
                        missingId = R.id.image_card;
                        FrameLayout imageCard = (FrameLayout) ViewBindings.findChildViewById(view, R.id.image_card);
                        if (imageCard != null) {
                            missingId = R.id.image_preview;
                            ImageView imagePreview = (ImageView) ViewBindings.findChildViewById(view, R.id.image_preview);
                            if (imagePreview != null) {
                                missingId = R.id.image_preview_2;
                                AppCompatImageView imagePreview2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.image_preview_2);
                                if (imagePreview2 != null) {
                                    missingId = R.id.include_ads;
                                    View includeAdsView = ViewBindings.findChildViewById(view, R.id.include_ads);
                                    if (includeAdsView != null) {
                                        // The included ads layout gets its own FrameAdsBinding,
                                        // and onViewCreated later reads its contentLayout and
                                        // adsGroup.
                                        FrameAdsBinding includeAds = FrameAdsBinding.bind(includeAdsView);
                                        missingId = R.id.toolbar;
                                        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar != null) {
                                            missingId = R.id.tv_title_preview;
                                            TextView titlePreview = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title_preview);
                                            if (titlePreview != null) {
                                                return new ViewItemBinding((LinearLayout) view, appBar, contentsView, creditCard,
                                                        imageCard, imagePreview, imagePreview2, includeAds, toolbar, titlePreview);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the last view tried. For example, a missing tv_title_preview yields a
        // message naming tv_title_preview.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(Bundle savedInstanceState) {
        // This must run before the observe calls below, which read fields of viewModel.
        viewModel = viewModels(ViewItemViewModel.class);

        FrameAdsBinding includeAds = ((ViewItemBinding) binding).includeAds;
        // Ads go into the included layout's views, not into views of this fragment's own layout.
        DialogUtils.setupAds(requireContext(), includeAds.contentLayout, includeAds.adsGroup);

        ((ViewItemBinding) binding).appBar.addOnOffsetChangedListener(new ToolbarTitleListener(this));
        ((ViewItemBinding) binding).toolbar.setNavigationOnClickListener(new ShareClickListener(this, 3));
        ((ViewItemBinding) binding).toolbar.setOnMenuItemClickListener(new ViewItemMenuListener(this));

        // closeEvent carries Void, so its only posted value is null; it is observed with observe,
        // while the streams that carry values use observeNotNull.
        observe(viewModel.closeEvent, new ItemObserver(this, 1));
        observeNotNull(viewModel.item, new ItemDetailObserver(this, 1));
        observeNotNull(viewModel.favoriteEvent, new ViewObserver(this, 1));
        observeNotNull(viewModel.updatedItem, new ObserverDispatcher(this, 0));
        observeNotNull(viewModel.messageEvent, new ShareObserver(this));

        // Without arguments there is nothing to show, so the screen is closed
        Bundle arguments = getArguments();
        if (arguments == null) {
            viewModel.closeEvent.postValue(null);
        } else {
            // The item is read as a Parcelable under the extrasData key and posted to item, where
            // the ItemDetailObserver registered above receives it.
            VaultItem vaultItem = (VaultItem) arguments.getParcelable("extrasData");
            viewModel.item.postValue(vaultItem);
        }
    }

    /**
     * The toolbar's own menu is fetched before inflating; inflateMenu fills that same menu, so the
     * archive lookup below sees the new items. clear() comes first because inflateMenu appends,
     * and without it items would pile up with each call.
     */
    public final void updateMenu(ItemStatus itemStatus) {
        Menu menu = ((ViewItemBinding) binding).toolbar.getMenu();
        if (menu != null) {
            menu.clear();
        }
        ((ViewItemBinding) binding).toolbar.inflateMenu(itemStatus == ItemStatus.TRASH ? R.menu.menu_restore : R.menu.menu_view);
        if (menu != null) {
            MenuItem archiveItem = menu.findItem(R.id.menuArchive);
            if (archiveItem != null) {
                // findItem returns null when the inflated menu has no menuArchive entry, and then
                // the title is left unchanged; otherwise ARCHIVE status shows un_archive and any
                // other status shows archive.
                archiveItem.setTitle(itemStatus == ItemStatus.ARCHIVE ? R.string.un_archive : R.string.archive);
            }
        }
    }

    /**
     * Returns without change when the current menu has no menuFavorite item. A favorite shows
     * ic_star as is; a non-favorite shows ic_star1 tinted with the theme's colorSecondary.
     */
    public final void updateFavoriteIcon(boolean isFav) {
        MenuItem menuItem = ((ViewItemBinding) binding).toolbar.getMenu().findItem(R.id.menuFavorite);
        if (menuItem == null) {
            return;
        }
        Context context = requireContext();
        Drawable favoriteIcon;
        if (isFav) {
            favoriteIcon = ContextCompat.getDrawable(context, R.drawable.ic_star);
        } else {
            favoriteIcon = ContextCompat.getDrawable(context, R.drawable.ic_star1);
            int tint = AppUtils.getColorAttr(requireContext(), R.attr.colorSecondary);
            favoriteIcon.setColorFilter(tint, PorterDuff.Mode.SRC_ATOP);
        }
        menuItem.setIcon(favoriteIcon);
    }
}
