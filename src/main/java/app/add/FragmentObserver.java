/*
 * LiveData observer shared by two screens that picks its work from a type code. Type 0 takes a
 * VaultItem and puts its title into the AddFragment's title field; any other value takes a list
 * and binds it to the HomeFragment's multi recycler view.
 */
package app.add;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.add.AddFragment;
import com.zalnotec.mypassword.ui.feature.home.HomeFragment;

import java.util.List;

import ji.common.ui.BaseFragment;

import app.ui.binding.AddBinding;
import app.ui.binding.HomeBinding;
import app.vault.VaultItem;

public final class FragmentObserver implements Observer {
    public final int type;
    public final BaseFragment fragment;

    public FragmentObserver(final BaseFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        // The incoming object is cast to suit the branch, so each type code belongs only on
        // LiveData of that value type; a null item in type 0 throws NullPointerException at
        // getTitle.
        switch (this.type) {
            default: {
                final HomeFragment homeFragment = (HomeFragment)this.fragment;
                final List items = (List)o;
                ((HomeBinding)homeFragment.binding).multiRecyclerView.bindItems(items);
                return;
            }
            case 0: {
                final AddFragment addFragment = (AddFragment)this.fragment;
                final VaultItem vaultItem = (VaultItem)o;
                ((AddBinding)addFragment.binding).editTitle.setText(vaultItem.getTitle());
                return;
            }
        }
    }
}
