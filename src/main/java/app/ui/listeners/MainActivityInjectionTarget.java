/*
 * Contract the Hilt component is cast to for injecting MainActivity.
 */
package app.ui.listeners;

import com.zalnotec.mypassword.ui.MainActivity;

public interface MainActivityInjectionTarget {
    void injectMainActivity(MainActivity activity);
}
