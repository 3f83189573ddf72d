/*
 * Presents a background choice as a selectable tile. createViewHolder inflates item_background and
 * binds its image, check mark, lock badge and empty-choice icon. bindViewHolder hands the
 * LockedPath, the position and the adapter to BackgroundViewHolder.bind, which decides the
 * visibility of the lock, the image and the check mark.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.mypassword.R;
import com.dalrovio.extensions.ImageExtensions;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import ji.purchase.BillingProcessor;
import app.ui.binding.ItemBackgroundBinding;
import app.vault.LockedPath;

public final class BackgroundItem extends BaseFlexibleItem {
    public LockedPath background;

    public BackgroundItem(LockedPath background) {
        this.background = background;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, FlexibleAdapter adapter) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background, parent, false);
        // missingId tracks the view about to be looked up, so the thrown message names the first
        // one absent from the inflated layout.
        int missingId = R.id.background;
        AppCompatImageView backgroundView = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.background);
        if (backgroundView != null) {
            missingId = R.id.cardCheck;
            CardView cardCheck = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cardCheck);
            if (cardCheck != null) {
                missingId = R.id.cardLock;
                CardView cardLock = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cardLock);
                if (cardLock != null) {
                    missingId = R.id.imageNone;
                    AppCompatImageView imageNone = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imageNone);
                    if (imageNone != null) {
                        // The root view is cast to FrameLayout, so a layout with a different root
                        // type throws ClassCastException.
                        ItemBackgroundBinding binding = new ItemBackgroundBinding((FrameLayout) view, backgroundView, cardCheck, cardLock, imageNone);
                        return new BackgroundViewHolder(binding, adapter);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BackgroundViewHolder holder = (BackgroundViewHolder) viewHolder;
        holder.bind(background, position, adapter);
    }

    public static final class BackgroundViewHolder extends FlexibleViewHolder {

        public ItemBackgroundBinding binding;

        public BackgroundViewHolder(ItemBackgroundBinding binding, FlexibleAdapter adapter) {
            super(binding.root, adapter, false);
            this.binding = binding;
        }

        /**
         * The lock and check state come from the position passed in, not from the LockedPath
         * itself.
         */
        void bind(LockedPath background, int position, FlexibleAdapter adapter) {
            // Only the first four backgrounds are free without a purchase
            if (BillingProcessor.isPurchased() || position < 4) {
                binding.cardLock.setVisibility(View.GONE);
            } else {
                binding.cardLock.setVisibility(View.VISIBLE);
            }

            // An empty path stands for the no-background choice: it shows imageNone, clears the
            // image with resource 0, and never shows the check mark, even when that position is
            // selected.
            if (TextUtils.isEmpty(background.getPath())) {
                binding.imageNone.setVisibility(View.VISIBLE);
                binding.background.setImageResource(0);
                binding.cardCheck.setVisibility(View.GONE);
            } else {
                binding.imageNone.setVisibility(View.GONE);
                ImageExtensions.load(binding.background, background.getPath(), 0, 0);
                // The check mark shows only when the adapter marks this position as selected.
                binding.cardCheck.setVisibility(adapter.isSelected(position) ? View.VISIBLE : View.GONE);
            }
        }
    }
}
