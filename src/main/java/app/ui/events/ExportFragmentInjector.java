/*
 * Declares the one inject hook a generated component provides for the export screen.
 */
package app.ui.events;

/**
 * Injects the export screen, which has no injected fields; HiltExportFragment casts its component to this.
 */
public interface ExportFragmentInjector {
    void inject();
}
