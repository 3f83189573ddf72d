/*
 * Loads a drawable by resource id, preferring AppCompatResources with an optional theme and
 * otherwise using ResourcesCompat with the given theme or the context's own.
 */
package app.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class ResourceDrawables {

    /**
     * Shared across threads; once a NoClassDefFoundError clears it, every later call skips
     * AppCompat.
     */
    public static volatile boolean vectorEnabled = true;

    public static Drawable loadDrawable(Context ourContext, Context context, int resId, Resources.Theme theme) {
        try {
            if (vectorEnabled) {
                return AppCompatResources.getDrawable(theme != null ? new ContextThemeWrapper(context, theme) : context, resId);
            }
        } catch (NoClassDefFoundError e) {
            vectorEnabled = false;
        } catch (IllegalStateException e) {
            // Rethrown when the context belongs to this app's own package; for another package's
            // context, ContextCompat loads the drawable instead.
            if (ourContext.getPackageName().equals(context.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException ignored) {
        }

        // Reached after a NotFoundException, a NoClassDefFoundError or a cleared vector flag, and
        // tries the same id through ResourcesCompat.
        Resources.Theme resolvedTheme = theme == null ? context.getTheme() : theme;
        Resources resources = context.getResources();
        return ResourcesCompat.getDrawable(resources, resId, resolvedTheme);
    }
}
