package com.zalnotec.mypassword;

// Injects dependencies into the application.
public interface AppInjector {
  /**
   * Called with the application instance so its fields get injected.
   */
  void injectApp(App app);
}
