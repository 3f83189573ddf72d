/*
 * Holds an icon, a package name and a display name together, set once through the constructor and
 * read back through getters or the public fields.
 */
package app.vault;

import android.graphics.drawable.Drawable;

public final class AppInfo {
    public Drawable drawable;
    public String packageName, appName;

    public AppInfo(Drawable drawable, String packageName, String appName) {
        this.drawable = drawable;
        this.packageName = packageName;
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public String getPackageName() {
        return packageName;
    }
}
