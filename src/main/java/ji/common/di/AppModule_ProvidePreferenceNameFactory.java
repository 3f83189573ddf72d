/*
 * Supplies a String through the Provider interface by asking the module for its preference name on
 * each get call, so nothing is cached and a null answer fails instead of being returned.
 */
package ji.common.di;

import javax.inject.Provider;

import java.util.Objects;

/**
 * Provides the preference name from {@link AppModule}.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppModule_ProvidePreferenceNameFactory implements Provider {
  private final AppModule module;

  public AppModule_ProvidePreferenceNameFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providePreferenceName(module);
  }

  public static AppModule_ProvidePreferenceNameFactory create(AppModule module) {
    return new AppModule_ProvidePreferenceNameFactory(module);
  }

  public static String providePreferenceName(AppModule module) {
    // Objects.requireNonNull throws NullPointerException with this message when the module returns
    // null.
    return Objects.requireNonNull(module.providePreferenceName(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
