package app.add;

/**
 * Implemented by the component that InjectableFragment.a() returns. It is called once, on the
 * first attach.
 */
public interface FragmentInjector
{
    void injectAddFragment();
}
