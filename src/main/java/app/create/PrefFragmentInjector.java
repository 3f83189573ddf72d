/*
 * One-method contract through which PrefFragment receives its dependencies.
 */
package app.create;

import screen.PrefFragment;

/**
 * Injects PrefFragment; implemented by the fragment component.
 */
public interface PrefFragmentInjector {
    void injectPrefFragment(PrefFragment fragment);
}
