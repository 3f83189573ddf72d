/*
 * Builds a selectable row for one Language in a list of languages. createViewHolder inflates the
 * row and checks for the check image and the title before wrapping them in a binding.
 * bindViewHolder shows the language's preview name, and shows the check mark only when the adapter
 * reports that position as selected, so the adapter's selection state decides which rows are
 * marked.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.zalnotec.mypassword.R;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import app.ui.binding.LanguageItemBinding;
import app.vault.Language;
import androidx.viewbinding.ViewBindings;

public final class LanguageItem extends BaseFlexibleItem<LanguageItem.LanguageViewHolder> {
    public Language item;

    public LanguageItem(Language item) {
        this.item = item;
    }

    @Override
    public boolean isSelectable() {
        return true;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, LanguageViewHolder holder, int pos, List payloads) {
        holder.binding.tvTitle.setText(item.previewName);
        // GONE rather than INVISIBLE, so unselected rows reserve no space for the mark.
        holder.binding.imageChecked.setVisibility(adapter.isSelected(pos) ? View.VISIBLE : View.GONE);
    }

    public final static class LanguageViewHolder extends FlexibleViewHolder {
        public LanguageItemBinding binding;

        public LanguageViewHolder(LanguageItemBinding binding, FlexibleAdapter adapter) {
            super(binding.rootLayout, adapter, false);
            this.binding = binding;
        }
    }

    @Override
    public LanguageViewHolder createViewHolder(ViewGroup viewGroup, FlexibleAdapter flexibleAdapter) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_lang, viewGroup, false);
        // missingId always names the view checked last, so the exception below reports the first
        // one that is absent. For example, if imageChecked is found but tvTitle is not, it reports
        // tvTitle.
        int missingId = R.id.imageChecked;
        AppCompatImageView imageChecked = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imageChecked);
        if (imageChecked != null) {
            missingId = ji.norvodex.R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, ji.norvodex.R.id.tvTitle);
            if (tvTitle != null) {
                LanguageItemBinding binding = new LanguageItemBinding((LinearLayout) view, imageChecked, tvTitle);
                return new LanguageViewHolder(binding, flexibleAdapter);
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
