/*
 * Builds the rows for the app picker, and is run on an io thread. On the first call it asks the
 * package manager for launcher activities, keeps the non-system ones as AppInfo entries in the
 * shared viewModel.apps list and puts a blank entry at index 0. Later calls reuse that list. Each
 * call wraps every entry in a new AppItem and returns a fresh list.
 */
package app.ui.dialog;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.adapter.AppItem;
import app.vault.AppInfo;
import data.AppInfoLoader;
import app.util.AppUtils;

public final class AppListLoader implements Callable {

    public final AppPickerDialog dialog;

    public AppListLoader(AppPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final Object call() {
        final List<AppItem> items = new ArrayList<>();
        // viewModel.apps outlives this call and is filled in place, so a second call finds it
        // non-empty and skips the package query.
        final AppInfoLoader viewModel = dialog.viewModel;
        // Populate the app list only once
        if (viewModel.apps.isEmpty()) {
            final PackageManager packageManager = viewModel.context.getPackageManager();
            final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // queryIntentActivities returns one ResolveInfo per matching activity, so an app with
            // two launcher activities adds two AppInfo entries.
            final List<ResolveInfo> packages = packageManager.queryIntentActivities(mainIntent, 0);
            if (AppUtils.isNotEmpty(packages)) {
                for (ResolveInfo packageInfo : packages) {
                    // Skip system apps
                    if ((packageInfo.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                        // loadLabel returns a CharSequence, and String.valueOf turns it into a
                        // String.
                        final String appName = String.valueOf(packageInfo.loadLabel(packageManager));
                        final String packageName = packageInfo.activityInfo.packageName;
                        final Drawable appIcon = packageInfo.loadIcon(packageManager);
                        viewModel.apps.add(new AppInfo(appIcon, packageName, appName));
                    }
                }
            }
            // Empty first entry for "no app"
            viewModel.apps.add(0, new AppInfo(null, "", ""));
        }
        // New AppItem wrappers are made on every call, including calls that reuse the cached apps
        // list.
        for (AppInfo appInfo : viewModel.apps) {
            items.add(new AppItem(appInfo));
        }
        return items;
    }
}
