/*
 * Handles a finished save on AddFragment by showing a success toast and then reading the posted
 * Pair, whose second value chooses between going back and opening the saved item.
 */
package app.add;

import android.util.Pair;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.NavOptions;

import com.zalnotec.mypassword.R;
import com.zalnotec.mypassword.ui.feature.add.AddFragment;

public final class ResultObserver implements Observer {
    public final AddFragment fragment;

    public ResultObserver(final AddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(final Object o) {
        final Pair pair = (Pair)o;
        Toast.makeText(fragment.requireContext(), R.string.success, Toast.LENGTH_SHORT).show();
        // A null second value throws on unboxing; true pops the back stack and false navigates to
        // the item view.
        if ((Boolean)pair.second) {
            fragment.popBackStack();
        } else {
            // The saved item travels under the "extrasData" key, and popping up to the add screen
            // inclusive removes the form, so Back from the item view skips it.
            fragment.navigate(R.id.toViewItem, androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("extrasData", pair.first)),
                    new NavOptions.Builder().setLaunchSingleTop(false).setPopUpTo(R.id.addFragment, true)
                            .setEnterAnim(-1).setExitAnim(-1).setPopEnterAnim(-1).setPopExitAnim(-1).build());
        }
    }
}
