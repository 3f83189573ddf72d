/*
 * Observer shared by the export and item view screens. Kind 0 shows a short toast. Any other kind
 * fills the item view screen from a vault item: it sets the menu for the item's status, the
 * favorite icon and the contents, then one of three headers.
 */
package app.ui.events;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import app.ui.binding.ViewItemBinding;

import com.zalnotec.mypassword.ui.feature.export.ExportFragment;
import com.zalnotec.mypassword.ui.feature.view.ViewItemFragment;
import com.dalrovio.extensions.ImageExtensions;

import java.util.Objects;

import ji.common.ui.BaseFragment;

import app.vault.ItemType;
import app.vault.VaultItem;

public final class ItemDetailObserver implements Observer {

    public final BaseFragment fragment;
    public final int kind;

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ExportFragment f = (ExportFragment) fragment;
                // The value is a string resource id; it is unboxed to int so makeText resolves it
                // as a resource, and a null value throws.
                Integer message = (Integer) value;
                Toast.makeText(
                        f.requireContext(),
                        message,
                        Toast.LENGTH_SHORT
                ).show();
                break;
            default:
                ViewItemFragment vf = (ViewItemFragment) fragment;
                VaultItem item = (VaultItem) value;

                Objects.requireNonNull(vf);

                vf.updateMenu(item.getStatus());
                vf.updateFavoriteIcon(item.isFavourite());
                ((ViewItemBinding) vf.binding).contentsView.setContents(item.getContents());

                // An image path takes priority over the card type, so an item with both shows the
                // image header.
                if (!TextUtils.isEmpty(item.getImagePath())) {
                    ((ViewItemBinding) vf.binding).imageCard.setVisibility(View.VISIBLE);
                    // The same image path is loaded into both preview views.
                    ImageExtensions.load(((ViewItemBinding) vf.binding).imagePreview,
                            item.getImagePath(), 0, 0);
                    ImageExtensions.load(((ViewItemBinding) vf.binding).imagePreview2,
                            item.getImagePath(), 0, 0);
                    ((ViewItemBinding) vf.binding).titlePreview.setText(item.getTitle());
                } else if (item.getItemType() == ItemType.CARD) {
                    ((ViewItemBinding) vf.binding).creditCard.setVisibility(View.VISIBLE);
                    ((ViewItemBinding) vf.binding).creditCard.setCard(item);
                } else {
                    ((ViewItemBinding) vf.binding).imageCard.setVisibility(View.GONE);
                    ((ViewItemBinding) vf.binding).header.setTitle(item.getTitle());
                }
                break;
        }
    }

    public ItemDetailObserver(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
