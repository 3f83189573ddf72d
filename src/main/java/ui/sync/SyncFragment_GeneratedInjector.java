/*
 * Declares the one injection call made on the sync screen's fragment.
 */
package ui.sync;

/**
 * Injects the sync screen, which has no injected fields; HiltFragment casts its component to this.
 */
public interface SyncFragment_GeneratedInjector {
    void injectHiltFragment();
}
