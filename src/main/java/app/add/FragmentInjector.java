package app.add;

/**
 * Implemented by the component that InjectableFragment.generatedComponent() returns. It is called once, on the
 * first attach.
 */
public interface FragmentInjector
{
    void injectAddFragment();
}
