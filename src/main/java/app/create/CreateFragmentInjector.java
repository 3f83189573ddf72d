package app.create;

import screen.PrefFragment;

/**
 * Injects PrefFragment; implemented by the fragment component.
 */
public interface CreateFragmentInjector {
    void injectPrefFragment(PrefFragment fragment);
}
