/*
 * Builds a four-column grid of PassColor swatches and publishes it through the activity-scoped
 * ThemeViewModel's themes LiveData, together with the index of the swatch whose themeId matches
 * the stored preference. The observer turns each published pair into a fresh single-selection
 * adapter. Clicks write the clicked item's themeId back to the same preference key.
 */
package themescreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrovio.iflexible.adapter.FlexibleAdapter;
import app.adapter.BaseFlexibleItem;
import com.dalrovio.iflexible.listener.OnItemClickListener;
import com.zalnotec.mypassword.ui.feature.theme.ThemeViewModel;

import java.util.ArrayList;
import java.util.List;

import android.util.Pair;

import app.adapter.ThemeItem;
import app.theme.AppTheme;
import colors.PassColor;

/**
 * The colour themes page: one swatch per theme, the stored one selected. Picking a swatch stores
 * its style under prefThemeId and recreates the activity, which applies it.
 */
public final class ThemePageFragment extends Fragment implements OnItemClickListener {
    /**
     * Taken from the activity's ViewModelProvider, so fragments of the same activity share one
     * instance and its pref.
     */
    public ThemeViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        viewModel = new ViewModelProvider(requireActivity()).get(ThemeViewModel.class);
        // Each value published to themes gets a new adapter, including the pair set at the end of
        // this method once the view's lifecycle lets the observer receive it.
        viewModel.themes.observe(getViewLifecycleOwner(), themes -> {
            FlexibleAdapter<BaseFlexibleItem<?>> adapter = new FlexibleAdapter<>(themes.second);
            adapter.setMode(FlexibleAdapter.SINGLE);
            adapter.addListener(this);
            // first is -1 when no PassColor carries the stored themeId, and then no swatch is
            // selected.
            if (themes.first >= 0) {
                adapter.toggleSelection(themes.first);
            }
            recyclerView.setAdapter(adapter);
        });
        int themeId = viewModel.pref.getInt("prefThemeId", AppTheme.defaultColor.themeId);
        List<BaseFlexibleItem<?>> items = new ArrayList<>();
        int selected = -1;
        for (PassColor color : PassColor.values()) {
            if (color.themeId == themeId) {
                // The item is added on the next line, so the index is the position it will take.
                // For example, a match on the third colour gives 2. If several colours share the
                // themeId, the last one wins.
                selected = items.size();
            }
            items.add(new ThemeItem(color));
        }
        viewModel.themes.setValue(Pair.create(selected, items));
        return recyclerView;
    }

    @Override
    public boolean onItemClick(FlexibleAdapter<?> adapter, View view, int position) {
        // The cast holds because the list built in onCreateView contains only ThemeItem entries.
        ThemeItem item = (ThemeItem) adapter.getItem(position);
        viewModel.pref.putInt("prefThemeId", item.theme.themeId);
        requireActivity().recreate();
        return true;
    }
}
