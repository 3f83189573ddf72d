// Stand-in for io.github.douglasjunior.androidSimpleTooltip.SimpleTooltipUtils of
// android-simple-tooltip (not served by Maven Central): the two helpers SortTooltip calls.
package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.widget.TextView;

public final class SimpleTooltipUtils {
    private SimpleTooltipUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }

    /**
     * The style is fixed to TextAppearance_Medium; the library's helper takes the style to apply
     * as a second argument.
     */
    public static void setTextAppearance(TextView textView) {
        textView.setTextAppearance(android.R.style.TextAppearance_Medium);
    }
}
