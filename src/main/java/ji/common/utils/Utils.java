/*
 * Static helpers for views and a context: tinting an image, reading a themed colour and checking
 * for a connected network.
 */
package ji.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.annotation.AttrRes;
import androidx.core.widget.ImageViewCompat;

public class Utils {

    public static void tintImage(int color, ImageView imageView) {
        // Replaces the view's tint list with one colour for every state.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }

    /**
     * Resolves a colour attribute of the context's theme.
     */
    public static int getColorByAttr(Context context, @AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows references, so a colour attribute that points at another resolves
        // to its final value.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.data;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that is still connecting counts as unavailable.
        return info != null && info.isConnected();
    }
}
