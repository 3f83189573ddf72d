/*
 * A no-argument injection call that leaves no fields to fill.
 */
package app.search;

/**
 * Injects a fragment that has no injected fields; implemented by the fragment component.
 */
public interface SearchFragmentInjector {
    void injectOther();
}
