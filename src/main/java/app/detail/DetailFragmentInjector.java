/*
 * A one-method listener with no arguments and no result.
 */
package app.detail;

/**
 * Fragment creation hook of the fragment component.
 */
public interface DetailFragmentInjector {
    void onFragmentCreated();
}
