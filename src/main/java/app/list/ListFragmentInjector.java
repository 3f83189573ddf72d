/*
 * A one-method listener with no arguments and no result.
 */
package app.list;

/**
 * Fragment stop hook of the fragment component.
 */
public interface ListFragmentInjector {
    void onFragmentStopped();
}
