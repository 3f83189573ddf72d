/*
 * Handles the options chosen from the per-item popup for one VaultItem shown at a known adapter
 * position. Info shows the item in an InfoDialog. Edit navigates to the add screen with the item
 * under "extrasData". Delete saves the item with the requested status, removes the row at the
 * stored position and invalidates the fragment's layouts.
 */
package app.home.actions;

import android.util.Pair;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;
import com.dalrovio.iflexible.adapter.FlexibleAdapter;

import app.ui.dialog.InfoDialog;
import app.ui.dialog.MoreOptionsPopup;
import app.vault.ItemStatus;
import app.vault.VaultItem;

import ji.common.ui.ConfirmDialog;

public final class ItemOptionsCallback implements MoreOptionsPopup.MoreOptionsListener
{
    public final HomeFragment fragment;
    public final VaultItem item;
    public final FlexibleAdapter adapter;
    /**
     * This is the adapter position captured when the popup opened. removeItem uses it as is, so it
     * must still point at this row when an option runs.
     */
    public final int position;

    public ItemOptionsCallback(HomeFragment fragment, VaultItem item, FlexibleAdapter adapter, int position)
    {
        this.fragment = fragment;
        this.item = item;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onInfo()
    {
        InfoDialog dialog = new InfoDialog();
        dialog.info = item;
        dialog.show(fragment.getChildFragmentManager());
    }

    @Override
    public final void onEdit()
    {
        fragment.navigate(R.id.toAdd, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", item)));
    }

    @Override
    public final void onDeleteForever()
    {
    }

    @Override
    public final void onDelete(final ItemStatus status)
    {
        // Only a move to TRASH asks for confirmation; any other status is saved and its row
        // removed straight away.
        if (status == ItemStatus.TRASH)
        {
            new ConfirmDialog.Builder(fragment.requireContext()).setTitle(ji.common.R.string.confirm_title)
                    .setMessage(R.string.confirm_delete_item).build().setCallBack(new ConfirmDialog.CallBack()
            {
                @Override
                public final void onConfirmClicked()
                {
                    fragment.viewModel.saveItem(status, item);
                    adapter.removeItem(position);
                    fragment.invalidateLayouts();
                }
            }).show(fragment.getChildFragmentManager());
        }
        else
        {
            fragment.viewModel.saveItem(status, item);
            adapter.removeItem(position);
            fragment.invalidateLayouts();
        }
    }
}
