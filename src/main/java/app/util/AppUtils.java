/*
 * Static helpers with no shared state: store links built from a package name, theme-attribute
 * colour lookup, image and drawable tints, null-safe collection checks, a connectivity check and
 * card-number grouping. Each method works only on its arguments and on the Android services it
 * reaches through the given Context.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import java.util.Collection;
import java.util.List;

/**
 * Small helpers shared by the screens: store links, theme colours, tints and list checks.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The Play Store page of this app.
     */
    public static String getAppUrl(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    /**
     * Opens a web link as it is; anything else is taken as a package name and opened in the store
     * app, or in the store's web page when no store app is installed.
     */
    public static void open(Activity activity, String target) {
        if (target.startsWith("http://") || target.startsWith("https://") || target.startsWith("market://")) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
            return;
        }
        try {
            // Only ActivityNotFoundException is caught, so the fallback runs just when no app
            // handles market links; the web fallback itself is not guarded.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + target)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + target)));
        }
    }

    public static boolean isEmpty(Collection<?> list) {
        // null is treated as empty, so callers need no separate null check.
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    /**
     * The colour a theme attribute (e.g. colorSecondary) resolves to in the context's theme.
     */
    public static int getColorAttr(Context context, int attrId) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(attrId, typedValue, true);
        // A non-zero resourceId means the attribute points to a colour resource, which is resolved
        // against the theme; otherwise data already holds a literal colour int, and an unresolved
        // attribute leaves it at 0.
        if (typedValue.resourceId != 0) {
            return context.getResources().getColor(typedValue.resourceId, context.getTheme());
        }
        return typedValue.data;
    }

    /**
     * Tints the image with the colour; 0 (transparent) removes the tint.
     */
    public static void setImageTint(int color, ImageView imageView) {
        // A null tint list clears any earlier tint, rather than tinting with transparent, which
        // would hide the image.
        ImageViewCompat.setImageTintList(imageView, color == 0 ? null : ColorStateList.valueOf(color));
    }

    public static void tintIcons(int color, List<ImageView> imageViews) {
        for (ImageView imageView : imageViews) {
            // SRC_ATOP paints the colour only over the image's non-transparent pixels, so the icon
            // keeps its shape.
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Tints each drawable that is present (a TextView's compound drawables may be null).
     */
    public static void tintDrawables(int color, Drawable[] drawables) {
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
            }
        }
    }

    /**
     * The exit house ad loads its pictures from the network, so it is offered only while
     * connected.
     */
    public static boolean canShowExitAd(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both give false.
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Groups a card number in blocks of four digits, e.g. "4111111111111111" gives
     * "4111 1111 1111 1111".
     */
    public static String formatCardNumber(String number) {
        // Existing spaces are stripped first, so formatting an already formatted number gives the
        // same result; other characters are kept and counted like digits. For example, "4111
        // 11112222" becomes "4111 1111 2222".
        String digits = number.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before every fourth character except the first, so no leading or
            // trailing space appears; five characters "12345" give "1234 5".
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
