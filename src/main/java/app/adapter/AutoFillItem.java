/*
 * Renders a vault entry as a row in an auto-fill chooser list. createViewHolder inflates
 * item_auto_fill and collects its child views into a binding. bindViewHolder fills the title, note
 * and icon from the VaultItem, then picks a rounded or square background from the row's place in
 * the list so that consecutive rows look like one grouped card. The holder also adds scale and
 * slide-in animators when rows scroll into view.
 */
package app.adapter;

import android.animation.Animator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnotec.mypassword.R;
import com.google.android.material.textview.MaterialTextView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.helpers.AnimatorHelper;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import app.ui.binding.ItemAutoFillBinding;
import app.util.AppUtils;
import app.vault.ItemType;
import app.vault.VaultItem;

public final class AutoFillItem extends BaseFlexibleItem {

    public VaultItem item;

    public AutoFillItem(VaultItem item) {
        this.item = item;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, FlexibleAdapter adapter) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_auto_fill, parent, false);
        // Each lookup first records its id in missingId, so the exception names the first child
        // that is absent from the layout.
        int missingId = R.id.bgIcon;
        CardView bgIcon = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bgIcon);
        if (bgIcon != null) {
            missingId = R.id.imgIcon;
            AppCompatImageView imgIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imgIcon);
            if (imgIcon != null) {
                missingId = R.id.line;
                View line = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.line);
                if (line != null) {
                    // The root LinearLayout is passed to the binding constructor twice; the
                    // background changes in bindViewHolder and the scroll animators both work on
                    // binding.container.
                    LinearLayout layout = (LinearLayout) view;
                    missingId = R.id.tvNote;
                    MaterialTextView tvNote = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvNote);
                    if (tvNote != null) {
                        missingId = ji.norvodex.R.id.tvTitle;
                        MaterialTextView tvTitle = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, ji.norvodex.R.id.tvTitle);
                        if (tvTitle != null) {
                            ItemAutoFillBinding binding = new ItemAutoFillBinding(layout, bgIcon, imgIcon, line, layout, tvNote, tvTitle);
                            return new AutoFillViewHolder(binding, adapter);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        AutoFillViewHolder holder = (AutoFillViewHolder) viewHolder;
        VaultItem vaultItem = item;

        holder.binding.tvTitle.setText(vaultItem.getTitle());
        holder.binding.tvNote.setText(vaultItem.getDescription());

        // A non-empty image path is loaded by Glide as a center-cropped bitmap; only when the path
        // is empty does the row fall back to a type icon and type colours.
        if (!TextUtils.isEmpty(vaultItem.getImagePath())) {
            Glide.with(holder.binding.imgIcon.getContext())
                    .asBitmap()
                    .load(vaultItem.getImagePath())
                    .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform())
                    .into(holder.binding.imgIcon);
            AppUtils.setImageTint(0, holder.binding.imgIcon);
        } else {
            // The sticky note is the default, and only CARD and LOGIN override it, so any other
            // ItemType shows the note icon.
            int idRes = R.drawable.ic_sticky_note;
            if (vaultItem.getItemType() == ItemType.CARD) {
                idRes = R.drawable.ic_credit_card;
            } else if (vaultItem.getItemType() == ItemType.LOGIN) {
                idRes = R.drawable.ic_world_wide_web;
            }

            holder.binding.imgIcon.setImageResource(idRes);
            // iconColor and bgColor are colour strings parsed by Color.parseColor, which throws
            // IllegalArgumentException for text it cannot parse.
            AppUtils.setImageTint(Color.parseColor(vaultItem.getItemType().iconColor), holder.binding.imgIcon);
            holder.binding.bgIcon.setCardBackgroundColor(Color.parseColor(vaultItem.getItemType().bgColor));
        }

        // The background shape follows the row's place in the list: with three rows, position 0
        // gets bg_round_top with the divider, 1 gets bg_center with the divider, and 2 gets
        // bg_round_bottom without it; a single row gets bg_round_all and no divider.
        if (holder.getAdapter().getItemCount() == 1) {
            holder.binding.container.setBackgroundResource(R.drawable.bg_round_all);
            holder.binding.line.setVisibility(View.GONE);
        } else {
            // The position comes from the holder here, not from the position argument.
            if (holder.getFlexibleAdapterPosition() == 0) {
                holder.binding.container.setBackgroundResource(R.drawable.bg_round_top);
                holder.binding.line.setVisibility(View.VISIBLE);
            } else if (holder.getFlexibleAdapterPosition() == holder.getAdapter().getItemCount() - 1) {
                holder.binding.container.setBackgroundResource(R.drawable.bg_round_bottom);
                holder.binding.line.setVisibility(View.GONE);
            } else {
                holder.binding.container.setBackgroundResource(R.drawable.bg_center);
                holder.binding.line.setVisibility(View.VISIBLE);
            }
        }
    }

    public static final class AutoFillViewHolder extends FlexibleViewHolder {

        public ItemAutoFillBinding binding;

        public AutoFillViewHolder(ItemAutoFillBinding binding, FlexibleAdapter adapter) {
            super(binding.root, adapter, false);
            this.binding = binding;
        }

        @Override
        public void scrollAnimators(List<Animator> animators, int position, boolean isForward) {
            super.scrollAnimators(animators, position, isForward);
            AnimatorHelper.scaleAnimator(animators, binding.container, 0.5f);
            AnimatorHelper.slideInFromRightAnimator(animators, binding.container, getAdapter().getRecyclerView(), 1f);
        }
    }
}
