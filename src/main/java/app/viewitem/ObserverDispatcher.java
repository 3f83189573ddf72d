/*
 * A single Observer class with two roles chosen by kind. With kind 0, owner is a ViewItemFragment
 * and each value a VaultItem, whose status refreshes the menu and whose favourite flag refreshes
 * the icon. With any other kind, the new LifecycleOwner is forwarded to the
 * FragmentViewBindingDelegate held as owner.
 */
package app.viewitem;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.view.ViewItemFragment;
import com.dalrovio.extensions.FragmentViewBindingDelegate;

import app.vault.VaultItem;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object owner;

    @Override
    public void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                ViewItemFragment vif = (ViewItemFragment) owner;
                VaultItem item = (VaultItem) o;
                vif.updateMenu(item.getStatus());
                vif.updateFavoriteIcon(item.isFavourite());
                break;
            default:
                FragmentViewBindingDelegate.onViewLifecycleOwnerChanged((FragmentViewBindingDelegate) owner, (LifecycleOwner) o);
        }

    }

    public ObserverDispatcher(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
