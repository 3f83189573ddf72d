/*
 * Looks up one installed app's icon and label through PackageManager so it can be linked to an
 * item. The static lookup takes its own Context and leaves the instance's context and apps list
 * untouched.
 */
package data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.vault.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the installed apps an item can be linked to. The list is filled once by AppListLoader
 * and kept for later dialogs.
 */
public class AppInfoLoader {
    public final Context context;

    public final List<AppInfo> apps = new ArrayList<>();

    public AppInfoLoader(Context context) {
        this.context = context;
    }

    /**
     * Icon and label of the installed app with this package name, or null when it is not
     * installed.
     */
    public static AppInfo loadAppData(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Flag 0 asks for no extra metadata. An unknown package throws NameNotFoundException,
            // which is caught below, so callers must handle a null result.
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return new AppInfo(packageManager.getApplicationIcon(info), packageName,
                    String.valueOf(packageManager.getApplicationLabel(info)));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
