/*
 * Builds the list of theme backgrounds from the app's assets and marks which ones need a purchase.
 */
package data;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.vault.LockedPath;

/**
 * Source of the theme screens' backgrounds; the view model holds it.
 */
public class BackgroundRepository {
    /**
     * Number of backgrounds free without a purchase, the "none" choice included.
     */
    public static final int FREE_COUNT = 4;

    /**
     * The "none" choice (empty path), then the images in the app's "backgrounds" assets folder;
     * all after the first FREE_COUNT are locked.
     */
    public List<LockedPath> getBackgrounds(Context context) {
        List<LockedPath> backgrounds = new ArrayList<>();
        backgrounds.add(new LockedPath("", false));
        String[] names;
        try {
            names = context.getAssets().list("backgrounds");
        } catch (IOException e) {
            // An unreadable folder leaves only the "none" choice in the list.
            names = new String[0];
        }
        for (String name : names) {
            // size() is read before the add. The first three images see sizes 1 to 3 and stay
            // free, the fourth sees 4 and is locked, and so is every later one.
            backgrounds.add(new LockedPath("file:///android_asset/backgrounds/" + name, backgrounds.size() >= FREE_COUNT));
        }
        return backgrounds;
    }
}
