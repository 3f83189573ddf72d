/*
 * Builds a three-column grid in code and feeds it through a LiveData pair of selected index and
 * items held in an activity-scoped view model. onCreateView computes that pair from the repository
 * and the stored path, and the observer turns each value into a single-selection adapter.
 * onItemClick writes the picked path back to the same preference read here.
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
import com.zalnotec.mypassword.ui.feature.theme.BackgroundViewModel;
import com.zalnotec.mypassword.ui.premium.PremiumActivity;

import java.util.ArrayList;
import java.util.List;

import android.util.Pair;

import app.adapter.BackgroundItem;
import app.vault.LockedPath;
import ji.purchase.BillingProcessor;

/**
 * The backgrounds page: the repository's backgrounds, the stored one (prefBackground) selected.
 * Picking one stores its path; a locked one opens the premium screen instead while not purchased.
 */
public final class BackgroundPageFragment extends Fragment implements OnItemClickListener {
    public BackgroundViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        // Activity-scoped, so fragments of the same activity share this view model and its
        // backgrounds LiveData.
        viewModel = new ViewModelProvider(requireActivity()).get(BackgroundViewModel.class);
        // Registered before the setValue below; a new adapter is built for each emitted value, so
        // its selection starts from the pair's index.
        viewModel.backgrounds.observe(getViewLifecycleOwner(), backgrounds -> {
            FlexibleAdapter<BaseFlexibleItem<?>> adapter = new FlexibleAdapter<>(backgrounds.second);
            adapter.setMode(FlexibleAdapter.SINGLE);
            adapter.addListener(this);
            // -1 means the stored path matched no background, so no cell starts selected.
            if (backgrounds.first >= 0) {
                adapter.toggleSelection(backgrounds.first);
            }
            recyclerView.setAdapter(adapter);
        });
        String current = viewModel.pref.getString("prefBackground", "");
        List<BaseFlexibleItem<?>> items = new ArrayList<>();
        int selected = -1;
        for (LockedPath background : viewModel.repository.getBackgrounds(requireContext())) {
            // Recorded before the add, so selected is the item's position, e.g. a match on the
            // third background gives 2; with duplicate paths the last match wins.
            if (background.getPath().equals(current)) {
                selected = items.size();
            }
            items.add(new BackgroundItem(background));
        }
        viewModel.backgrounds.setValue(Pair.create(selected, items));
        return recyclerView;
    }

    @Override
    public boolean onItemClick(FlexibleAdapter<?> adapter, View view, int position) {
        BackgroundItem item = (BackgroundItem) adapter.getItem(position);
        // A locked background not yet bought returns before the preference write and the selection
        // change.
        if (item.background.isLock() && !BillingProcessor.isPurchased()) {
            PremiumActivity.start(requireContext());
            return false;
        }
        viewModel.pref.putString("prefBackground", item.background.getPath());
        // The check mark moves to the picked cell at once.
        if (!adapter.isSelected(position)) {
            adapter.toggleSelection(position);
        }
        return true;
    }
}
