/*
 * Injection entry point that HiltBaseFragment casts its generated component to, then calls once.
 */
package app.viewitem;

public interface ViewItemInjector {
    void inject();
}
