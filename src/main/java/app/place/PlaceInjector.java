/*
 * One-method contract through which PlaceActivity receives its dependencies.
 */
package app.place;

import com.zalnotec.mypassword.ui.place.PlaceActivity;

/**
 * Injects the setup router; implemented by the activity component.
 */
public interface PlaceInjector {
    void injectPlaceActivity(PlaceActivity activity);
}
