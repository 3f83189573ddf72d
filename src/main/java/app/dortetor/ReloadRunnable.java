/*
 * Calls the fragment's handleBack when run, so that call happens whenever the runnable is posted
 * or executed.
 */
package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;

public final class ReloadRunnable implements Runnable {
    public final DorteTorFragment fragment;

    public ReloadRunnable(DorteTorFragment dorteTorFragment) {
        this.fragment = dorteTorFragment;
    }

    @Override
    public final void run() {
        this.fragment.handleBack();
    }
}
