/*
 * Shows the item's title in the header while the app bar is fully collapsed, and a one-space title
 * at any other offset.
 */
package app.viewitem;

import com.zalnotec.mypassword.ui.feature.view.ViewItemFragment;
import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding.ViewItemBinding;
import app.vault.VaultItem;

public final class ToolbarTitleListener implements AppBarLayout.OnOffsetChangedListener {
    public final ViewItemFragment fragment;
    public int totalScrollRange;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The range starts at -1 and is read again on each call until a positive value is seen;
        // after that it stays cached.
        if (this.totalScrollRange <= 0) {
            this.totalScrollRange = appBarLayout.getTotalScrollRange();
        }
        // Fully collapsed means the offset equals minus the range: a range of 240 with an offset
        // of -240 sums to 0 and shows the title, while -100 sets the blank title.
        if (this.totalScrollRange + verticalOffset == 0) {
            VaultItem item = this.fragment.viewModel.item.getValue();
            if (item != null) {
                ((ViewItemBinding) this.fragment.binding).header.setTitle(item.getTitle());
            }
        } else {
            ((ViewItemBinding) this.fragment.binding).header.setTitle(" ");
        }
    }


    public ToolbarTitleListener(ViewItemFragment fragment) {
        this.fragment = fragment;
        this.totalScrollRange = -1;
    }
}
