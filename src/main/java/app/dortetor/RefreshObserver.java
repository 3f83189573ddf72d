/*
 * Acts on a Boolean outcome: true clears the selection and refreshes layouts, and action mode ends
 * in both cases.
 */
package app.dortetor;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;

import java.util.Objects;


public final class RefreshObserver implements Observer {
    public final DorteTorFragment fragment;

    public RefreshObserver(DorteTorFragment dorteTorFragment) {
        this.fragment = dorteTorFragment;
    }

    @Override
    public final void onChanged(Object value) {
        // A null value throws NullPointerException when unboxed.
        Boolean success = (Boolean) value;
        Objects.requireNonNull(this.fragment);
        if (success.booleanValue()) {
            this.fragment.binding.multiRecyclerView.removeAllSelected();
            this.fragment.invalidateLayouts();
        }
        // Runs for both true and false, so a failed operation still leaves selection mode.
        this.fragment.binding.multiRecyclerView.destroyActionMode();
    }
}
