/*
 * A one-method listener with no arguments and no result.
 */
package app.detail;

/**
 * Fragment start hook of the fragment component.
 */
public interface FieldFragmentInjector {
    void onFragmentStarted();
}
