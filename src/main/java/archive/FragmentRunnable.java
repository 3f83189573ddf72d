/*
 * Reloads items for one of two fragments, chosen by kind. Kind 0 loads the archive fragment in
 * linear mode, and any other kind reloads the favourite fragment in whatever layout mode its
 * recycler uses.
 */
package archive;

import com.zalnotec.mypassword.ui.feature.archive.ArchiveFragment;
import com.zalnotec.mypassword.ui.feature.favorite.FavoriteFragment;
import com.zalnotec.mypassword.ui.widget.MultiItemRecyclerView;


import ji.common.ui.BaseFragment;

public final class FragmentRunnable implements Runnable {
    public final int kind;
    public final BaseFragment fragment;

    @Override
    public final void run() {
        switch (kind){
            case 0:
                ((ArchiveFragment) fragment).viewModel.loadItems(MultiItemRecyclerView.ViewMode.LINEAR);
                break;
            default:
                {
                    FavoriteFragment favoriteFragment = (FavoriteFragment) fragment;
                    // The mode is read when the runnable runs, not when it is created.
                    favoriteFragment.viewModel.loadItems(favoriteFragment.binding.recycler.layoutMode);
                    break;
                }
        }
    }

    public FragmentRunnable(BaseFragment fragment, int kind){
        this.kind = kind;
        this.fragment = fragment;
    }
}
