/*
 * A one-method listener with no arguments and no result.
 */
package app.detail;

/**
 * Fragment resume hook of the fragment component.
 */
public interface NoteFragmentInjector {
    void onFragmentResumed();
}
