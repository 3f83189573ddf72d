/*
 * Builds a selectable row for one VaultItem. createViewHolder inflates the row, looks up each of
 * its child views in a fixed order and fails on the first one missing. bindViewHolder then fills
 * in the title and description and shows either the item's own image or an icon with colours for
 * its type. It shows a card logo unless the card type is NORMAL. It also sets the star, the menu
 * icon, the checkbox and a rounded background from the adapter's action-mode flag, its selection
 * and its item count.
 */
package app.adapter;

import android.animation.Animator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import com.zalnotec.mypassword.R;
import com.google.android.material.textview.MaterialTextView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.helpers.AnimatorHelper;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import app.ui.binding.NoteItemBinding;
import app.util.AppUtils;
import app.vault.CardType;
import app.vault.ItemType;
import app.vault.VaultItem;
import androidx.viewbinding.ViewBindings;

public final class NoteItem extends BaseFlexibleItem<NoteItem.NoteViewHolder> {
    public VaultItem item;

    public NoteItem(VaultItem item) {
        this.item = item;
    }

    @Override
    public String getIdView() {
        return String.valueOf(item.getId());
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, NoteViewHolder holder, int pos, List payloads) {
        VaultItem item = this.item;
        holder.binding.tvTitle.setText(item.getTitle());
        holder.binding.tvNote.setText(item.getDescription());
        // A stored image path takes priority over the type icon; TextUtils.isEmpty treats both
        // null and an empty string as no path.
        if (!TextUtils.isEmpty(item.getImagePath())) {
            com.bumptech.glide.Glide.with(holder.binding.imgIcon.getContext()).asBitmap().load(item.getImagePath()).apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()).into(holder.binding.imgIcon);
            // Loaded pictures get tint 0, in contrast to the type colour passed in the other
            // branch.
            AppUtils.setImageTint(0, holder.binding.imgIcon);
        } else {
            // The sticky-note icon is the default; CARD and LOGIN override it, so any other type
            // keeps the note icon.
            int res = R.drawable.ic_sticky_note;
            if (item.getItemType() == ItemType.CARD) {
                res = R.drawable.ic_credit_card;
            } else if (item.getItemType() == ItemType.LOGIN) {
                res = R.drawable.ic_world_wide_web;
            }
            holder.binding.imgIcon.setImageResource(res);
            // Color.parseColor throws IllegalArgumentException if the type's colour string is not
            // a recognised colour, which would abort the bind.
            AppUtils.setImageTint(Color.parseColor(item.getItemType().iconColor), holder.binding.imgIcon);
            holder.binding.bgIcon.setCardBackgroundColor(Color.parseColor(item.getItemType().bgColor));
        }

        // Non-NORMAL card types show their icon resource as a logo; NORMAL hides the logo with
        // GONE.
        if (item.getCardType() == CardType.NORMAL) {
            holder.binding.imgLogo.setVisibility(View.GONE);
        } else {
            holder.binding.imgLogo.setVisibility(View.VISIBLE);
            holder.binding.imgLogo.setImageResource(item.getCardType().icon);
        }

        // The star state mirrors isFavourite. The listeners are attached again on each bind, so
        // they refer to this bind's holder and item rather than to those of a recycled row.
        holder.binding.imgStar.setSelected(item.isFavourite());
        holder.binding.imgStar.setOnClickListener(new FavouriteClickListener(holder, item));
        holder.binding.imgMore.setOnClickListener(new MultiClickListener(holder, 0));
        // In action mode the checkbox replaces the menu icon. INVISIBLE keeps both slots taking
        // space, so the row does not shift when the mode toggles.
        if (holder.getAdapter().isActionModeStateEnable()) {
            holder.binding.chkSelect.setVisibility(View.VISIBLE);
            holder.binding.imgMore.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.imgMore.setVisibility(View.VISIBLE);
            holder.binding.chkSelect.setVisibility(View.INVISIBLE);
        }

        // Selection is read from the holder's current adapter position, not from the pos argument.
        holder.binding.chkSelect.setSelected(holder.getAdapter().isSelected(holder.getAdapterPosition()));
        // Rounded corners on the first, last and only row; the divider is hidden after the last row
        if (holder.getAdapter().getItemCount() == 1) {
            holder.binding.layout.setBackgroundResource(R.drawable.bg_round_all);
            holder.binding.line.setVisibility(View.GONE);
        } else if (holder.getFlexibleAdapterPosition() == 0) {
            holder.binding.layout.setBackgroundResource(R.drawable.bg_round_top);
            holder.binding.line.setVisibility(View.VISIBLE);
        } else if (holder.getFlexibleAdapterPosition() != holder.getAdapter().getItemCount() - 1) {
            holder.binding.layout.setBackgroundResource(R.drawable.bg_center);
            holder.binding.line.setVisibility(View.VISIBLE);
        } else {
            holder.binding.layout.setBackgroundResource(R.drawable.bg_round_bottom);
            holder.binding.line.setVisibility(View.GONE);
        }
    }

    @Override
    public NoteViewHolder createViewHolder(ViewGroup viewGroup, FlexibleAdapter flexibleAdapter) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_linear, viewGroup, false);
        // missingId moves forward before each lookup, so when a lookup returns null the exception
        // below names exactly that view; the checks stop at the first missing one.
        int missingId = R.id.bgIcon;
        CardView bgIcon = (CardView) ViewBindings.findChildViewById(view, R.id.bgIcon);
        if (bgIcon != null) {
            missingId = R.id.chkSelect;
            ImageView chkSelect = (ImageView) ViewBindings.findChildViewById(view, R.id.chkSelect);
            if (chkSelect != null) {
                missingId = R.id.imgIcon;
                AppCompatImageView imgIcon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgIcon);
                if (imgIcon != null) {
                    missingId = R.id.imgLogo;
                    AppCompatImageView imgLogo = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgLogo);
                    if (imgLogo != null) {
                        missingId = R.id.imgMore;
                        AppCompatImageView imgMore = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgMore);
                        if (imgMore != null) {
                            missingId = R.id.imgStar;
                            AppCompatImageView imgStar = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imgStar);
                            if (imgStar != null) {
                                missingId = R.id.line;
                                View line = ViewBindings.findChildViewById(view, R.id.line);
                                if (line != null) {
                                    LinearLayout layout = (LinearLayout) view;
                                    missingId = R.id.tvNote;
                                    MaterialTextView tvNote = (MaterialTextView) ViewBindings.findChildViewById(view, R.id.tvNote);
                                    if (tvNote != null) {
                                        missingId = ji.norvodex.R.id.tvTitle;
                                        MaterialTextView tvTitle = (MaterialTextView) ViewBindings.findChildViewById(view,
                                                ji.norvodex.R.id.tvTitle);
                                        if (tvTitle != null) {
                                            // The root LinearLayout is passed twice: as the
                                            // binding's root and as the layout field whose
                                            // background bindViewHolder changes.
                                            NoteItemBinding binding = new NoteItemBinding(layout, bgIcon, chkSelect, imgIcon,
                                                    imgLogo, imgMore, imgStar, line, layout, tvNote, tvTitle);
                                            return new NoteViewHolder(binding, flexibleAdapter);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static final class NoteViewHolder extends FlexibleViewHolder {
        public NoteItemBinding binding;

        public NoteViewHolder(NoteItemBinding binding, FlexibleAdapter adapter) {
            super(binding.rootLayout, adapter, false);
            this.binding = binding;
        }

        @Override
        public void scrollAnimators(List<Animator> animators, int position, boolean isForward) {
            super.scrollAnimators(animators, position, isForward);
            AnimatorHelper.scaleAnimator(animators, binding.layout, 0.5F);
            AnimatorHelper.slideInFromRightAnimator(animators, binding.layout, getAdapter().getRecyclerView(), 1);
        }
    }
}
