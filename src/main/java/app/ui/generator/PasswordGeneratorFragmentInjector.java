/*
 * Declares the one inject hook a generated component provides for the generator screen.
 */
package app.ui.generator;

/**
 * Injects the generator screen, which has no injected fields; BaseHiltFragment casts its component to this.
 */
public interface PasswordGeneratorFragmentInjector {
    void inject();
}
