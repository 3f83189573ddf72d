package app.dortetor;

import com.zalnotec.mypassword.ui.feature.dortetor.DorteTorFragment;

/**
 * Injection entry point that HiltFragment casts its component to. The target is always a
 * DorteTorFragment.
 */
public interface FragmentInjector {
    void injectFragment(DorteTorFragment dorteTorFragment);
}
