/*
 * Builds a selectable colour swatch row for one PassColor. createViewHolder inflates the row and
 * requires its card and its check card. bindViewHolder paints the card with the theme's preview
 * colour and shows the check card only at positions the adapter marks as selected.
 */
package app.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;

import com.zalnotec.mypassword.R;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import app.ui.binding.ThemeItemBinding;
import colors.PassColor;
import androidx.viewbinding.ViewBindings;

public final class ThemeItem extends BaseFlexibleItem<ThemeItem.ThemeViewHolder> {
    public PassColor theme;

    @Override
    public boolean isSelectable() {
        return true;
    }

    public ThemeItem(PassColor theme) {
        this.theme = theme;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ThemeViewHolder holder, int pos, List payloads) {
        // Color.parseColor throws IllegalArgumentException on a preview colour string it cannot
        // parse.
        holder.binding.card.setCardBackgroundColor(Color.parseColor(theme.previewColor));
        holder.binding.cardCheck.setVisibility(adapter.isSelected(pos) ? View.VISIBLE : View.GONE);
    }

    @Override
    public ThemeViewHolder createViewHolder(ViewGroup viewGroup, FlexibleAdapter flexibleAdapter) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_theme, viewGroup, false);
        // missingId tracks the view being looked up, so a null lookup reports that view; card is
        // checked before cardCheck.
        int missingId = R.id.card;
        CardView card = (CardView) ViewBindings.findChildViewById(view, R.id.card);
        if (card != null) {
            missingId = R.id.cardCheck;
            CardView cardCheck = (CardView) ViewBindings.findChildViewById(view, R.id.cardCheck);
            if (cardCheck != null) {
                // The inflated root is cast to FrameLayout, so the layout's root must be one.
                ThemeItemBinding binding = new ThemeItemBinding((FrameLayout) view, card, cardCheck);
                return new ThemeViewHolder(binding, flexibleAdapter);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final static class ThemeViewHolder extends FlexibleViewHolder {
        public ThemeItemBinding binding;

        public ThemeViewHolder(ThemeItemBinding binding, FlexibleAdapter adapter) {
            super(binding.rootLayout, adapter, false);
            this.binding = binding;
        }
    }
}
