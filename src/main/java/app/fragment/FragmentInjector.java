/*
 * One-method contract through which PrefListFragment receives its dependencies.
 */
package app.fragment;

import screen.PrefListFragment;

/**
 * Injects PrefListFragment; implemented by the fragment component.
 */
public interface FragmentInjector {
    void injectFragment(PrefListFragment fragment);
}
