/*
 * Builds a list row that shows one line of feature text. createViewHolder inflates the row layout
 * and wraps its text view in a binding that the view holder keeps, and bindViewHolder later writes
 * featureText into that text view.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnotec.mypassword.R;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import app.ui.binding.LinearTextBinding;
import androidx.viewbinding.ViewBindings;

public final class FeatureItem extends BaseFlexibleItem<FeatureItem.FeatureViewHolder> {
    public String featureText;

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, FeatureViewHolder holder, int position, List payloads) {
        holder.binding.textView.setText(featureText);
    }

    @Override
    public FeatureViewHolder createViewHolder(ViewGroup viewGroup, FlexibleAdapter flexibleAdapter) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_unlock_feature, viewGroup, false);
        // The text view is required; if the layout lacks it, creation fails at once with the
        // resource name instead of failing later during binding.
        TextView tvFeature = (TextView) ViewBindings.findChildViewById(view, R.id.tvFeature);
        if (tvFeature == null) {
            String resourceName = view.getResources().getResourceName(R.id.tvFeature);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root is cast to LinearLayout, so the layout's root must be one or the cast throws.
        LinearTextBinding binding = new LinearTextBinding((LinearLayout) view, tvFeature);
        return new FeatureViewHolder(binding, flexibleAdapter);
    }

    public FeatureItem(String featureText) {
        this.featureText = featureText;
    }

    public final static class FeatureViewHolder extends FlexibleViewHolder {
        public LinearTextBinding binding;

        public FeatureViewHolder(LinearTextBinding binding, FlexibleAdapter adapter) {
            super(binding.rootLayout, adapter, false);
            this.binding = binding;
        }
    }
}
