/*
 * Starts a share for each String it receives, using the fragment's context; requireContext throws
 * if the fragment is no longer attached when a value arrives.
 */
package app.viewitem;

import androidx.lifecycle.Observer;

import com.zalnotec.mypassword.ui.feature.view.ViewItemFragment;
import com.dalrovio.utils.IntentUtils;

public final class ShareObserver implements Observer {
    public final ViewItemFragment fragment;

    @Override
    public void onChanged(Object o) {
        IntentUtils.share(this.fragment.requireContext(), (String) o, "", "");
    }

    public ShareObserver(ViewItemFragment fragment) {
        this.fragment = fragment;
    }
}
