/*
 * Adapts the BaseModule method that builds a SharePref into a javax.inject Provider. Each get()
 * call fetches a Context and a name from the two injected providers and passes them to the static
 * helper. The helper calls the module and rejects a null result with NullPointerException. Nothing
 * is cached here, so repeated get() calls reach the module every time.
 */
package com.dalrovio.di;

import android.content.Context;

import javax.inject.Provider;

import com.dalrovio.pref.SharePref;

import java.util.Objects;

public final class BaseModule_ProviderDefaultSharePrefHelperFactory implements Provider<SharePref> {
    private final Provider<Context> contextProvider;
    private final Provider<String> nameProvider;
    private final BaseModule module;

    public BaseModule_ProviderDefaultSharePrefHelperFactory(BaseModule baseModule, Provider<Context> contextProvider, Provider<String> nameProvider) {
        this.module = baseModule;
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
    }

    /**
     * Equivalent to the constructor, keeping the given module and providers unchanged.
     */
    public static BaseModule_ProviderDefaultSharePrefHelperFactory create(BaseModule baseModule, Provider<Context> contextProvider, Provider<String> nameProvider) {
        return new BaseModule_ProviderDefaultSharePrefHelperFactory(baseModule, contextProvider, nameProvider);
    }

    public static SharePref providerDefaultSharePrefHelper(BaseModule baseModule, Context context, String name) {
        SharePref pref = baseModule.providerDefaultSharePrefHelper(context, name);
        Objects.requireNonNull(pref, "Cannot return null from a non-@Nullable @Provides method");
        return pref;
    }

    @Override
    public SharePref get() {
        return providerDefaultSharePrefHelper(this.module, this.contextProvider.get(), this.nameProvider.get());
    }
}
