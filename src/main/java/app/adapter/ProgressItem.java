/*
 * Builds a row that shows only a progress bar. createViewHolder checks that the bar exists and
 * wraps the root in a binding, and bindViewHolder has nothing to update.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalnotec.mypassword.R;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import app.ui.binding.ConstraintBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressItem extends BaseFlexibleItem<ProgressItem.ProgressViewHolder> {
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ProgressViewHolder holder, int position, List payloads) {
    }

    @Override
    public ProgressViewHolder createViewHolder(ViewGroup viewGroup, FlexibleAdapter flexibleAdapter) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_progress, viewGroup, false);
        // The bar is looked up only to verify the layout; the binding keeps just the root.
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, ji.norvodex.R.id.progress);
        if (progress == null) {
            String resourceName = view.getResources().getResourceName(ji.norvodex.R.id.progress);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a ConstraintLayout, or the cast throws ClassCastException.
        ConstraintBinding binding = new ConstraintBinding((ConstraintLayout) view);
        return new ProgressViewHolder(binding, flexibleAdapter);
    }

    /**
     * Declared as an inner class, so each holder is created through an item instance, as
     * createViewHolder does.
     */
    public final class ProgressViewHolder extends FlexibleViewHolder {
        public ProgressViewHolder(ConstraintBinding binding, FlexibleAdapter adapter) {
            super(binding.rootLayout, adapter, false);
        }
    }
}
