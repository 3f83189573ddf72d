/*
 * Draws a home-screen grid card that summarises one vault item type. createViewHolder inflates
 * item_home_grid, whose root is a CardView, and binds its icon background, icon, count and type
 * label. bindViewHolder shows the type's enum name, the item's count, and an icon tinted with the
 * type's colours.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.mypassword.R;
import com.google.android.material.textview.MaterialTextView;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import app.ui.binding.ItemHomeGridBinding;
import app.util.AppUtils;
import app.vault.ItemType;
import app.vault.VaultItem;

public final class HomeGridItem extends BaseFlexibleItem {
    public VaultItem item;

    public HomeGridItem(VaultItem item) {
        this.item = item;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, FlexibleAdapter adapter) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_grid, parent, false);
        // Each lookup sets missingId first, so the exception names the first of bgIcon, imgIcon,
        // tvNumber or tvType that is absent from the layout.
        int missingId = R.id.bgIcon;
        CardView bgIcon = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bgIcon);
        if (bgIcon != null) {
            missingId = R.id.imgIcon;
            AppCompatImageView imgIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.imgIcon);
            if (imgIcon != null) {
                missingId = R.id.tvNumber;
                MaterialTextView tvNumber = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvNumber);
                if (tvNumber != null) {
                    missingId = R.id.tvType;
                    MaterialTextView tvType = (MaterialTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvType);
                    if (tvType != null) {
                        // The root view itself is cast to CardView and becomes the binding root.
                        ItemHomeGridBinding binding = new ItemHomeGridBinding((CardView) view, bgIcon, imgIcon, tvNumber, tvType);
                        return new HomeGridViewHolder(binding, adapter);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        HomeGridViewHolder holder = (HomeGridViewHolder) viewHolder;
        VaultItem vaultItem = item;

        // name() gives the enum constant exactly as declared, for example CARD or LOGIN, not a
        // localised label.
        holder.binding.tvType.setText(vaultItem.getItemType().name());
        // The count is turned into text with String.valueOf, so a count of 12 shows as "12";
        // passing the int straight to setText would be read as a string resource id.
        holder.binding.tvNumber.setText(String.valueOf(vaultItem.getCount()));

        // CARD and LOGIN get their own icons; every other type falls back to the sticky note.
        int idRes = R.drawable.ic_sticky_note;
        if (vaultItem.getItemType() == ItemType.CARD) {
            idRes = R.drawable.ic_credit_card;
        } else if (vaultItem.getItemType() == ItemType.LOGIN) {
            idRes = R.drawable.ic_world_wide_web;
        }

        holder.binding.imgIcon.setImageResource(idRes);
        // Color.parseColor throws IllegalArgumentException if iconColor or bgColor cannot be
        // parsed.
        AppUtils.setImageTint(Color.parseColor(vaultItem.getItemType().iconColor), holder.binding.imgIcon);
        holder.binding.bgIcon.setCardBackgroundColor(Color.parseColor(vaultItem.getItemType().bgColor));
    }


    public static final class HomeGridViewHolder extends FlexibleViewHolder {

        public ItemHomeGridBinding binding;

        public HomeGridViewHolder(ItemHomeGridBinding binding, FlexibleAdapter adapter) {
            super(binding.root, adapter, false);
            this.binding = binding;
        }

    }
}
