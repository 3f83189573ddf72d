/*
 * Injects a ComponentActivityBase once its context becomes available. The injected flag makes
 * later calls return early. Otherwise the Hilt component is cast to MainActivityInjectionTarget
 * and injects the activity. That cast, and the cast to MainActivity, throw ClassCastException for
 * any mismatching subclass.
 */
package app.ui.listeners;

import android.content.Context;

import com.zalnotec.mypassword.ui.MainActivity;

public final class MainActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
  public final ComponentActivityBase activity;

  public MainActivityInjector(ComponentActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
      if (activity.injected) {
          return;
      }
      
      activity.injected = true;
      MainActivityInjectionTarget mainActivityInjectionTarget = (MainActivityInjectionTarget) activity.generatedComponent();
      mainActivityInjectionTarget.injectMainActivity((MainActivity) activity);
  }
}
