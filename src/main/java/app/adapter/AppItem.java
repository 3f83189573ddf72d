/*
 * Shows one installed-app entry as a list row: createViewHolder inflates item_app and wraps its
 * icon, divider and name views in a binding held by AppViewHolder, and bindViewHolder fills those
 * views from the AppInfo on every bind. An entry with no package name is drawn as a placeholder
 * "none" choice instead of a real app.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnotec.mypassword.R;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import com.dalrovio.iflexible.viewholder.FlexibleViewHolder;

import java.util.List;

import app.ui.binding.ItemAppBinding;
import app.vault.AppInfo;

public final class AppItem extends BaseFlexibleItem {
    /**
     * Read on each bind, so replacing it takes effect the next time the row is bound.
     */
    public AppInfo app;

    public AppItem(AppInfo app) {
        this.app = app;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, FlexibleAdapter adapter) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app, parent, false);
        // missingId is advanced just before each lookup, so when a lookup returns null it already
        // names that view; for example, a layout lacking tvAppName reaches the throw with
        // missingId set to R.id.tvAppName.
        int missingId = R.id.appIcon;
        AppCompatImageView appIcon = (AppCompatImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.appIcon);
        if (appIcon != null) {
            missingId = R.id.line;
            View line = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.line);
            if (line != null) {
                missingId = R.id.tvAppName;
                TextView tvAppName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tvAppName);
                if (tvAppName != null) {
                    // The root view is cast to LinearLayout, so a layout with another root type
                    // fails here with ClassCastException.
                    ItemAppBinding binding = new ItemAppBinding((LinearLayout) view, appIcon, line, tvAppName);
                    return new AppViewHolder(binding, adapter);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        // TextUtils.isEmpty is true for both a null and a zero-length package name, so either case
        // selects the placeholder icon and text.
        boolean empty = TextUtils.isEmpty(app.getPackageName());
        AppViewHolder holder = (AppViewHolder) viewHolder;
        if (empty) {
            holder.binding.appIcon.setImageResource(R.drawable.ic_none);
            holder.binding.tvAppName.setText(R.string.none);
        } else {
            holder.binding.appIcon.setImageDrawable(app.getDrawable());
            holder.binding.tvAppName.setText(app.getAppName());
        }
    }

    public static final class AppViewHolder extends FlexibleViewHolder {

        public ItemAppBinding binding;

        public AppViewHolder(ItemAppBinding binding, FlexibleAdapter adapter) {
            super(binding.root, adapter, false);
            this.binding = binding;
        }
    }
}
