/*
 * Pairs each selectable theme with a style resource and a #RRGGBB swatch string; the order of
 * declaration is the order of values() and of ordinal.
 */
package colors;

import com.zalnotec.mypassword.R;

/**
 * A colour theme the user can pick: the style applied to the screens and the colour of its
 * swatch in the picker.
 */
public enum PassColor {
    BLUE(R.style.AppTheme, "#2196F3"),
    RED(R.style.AppTheme_Red, "#F44336"),
    GREEN(R.style.AppTheme_Green, "#4CAF50"),
    PURPLE(R.style.AppTheme_Purple, "#9C27B0"),
    ORANGE(R.style.AppTheme_Orange, "#FF9800");

    public final int themeId;
    public final String previewColor;

    PassColor(int themeId, String previewColor) {
        this.themeId = themeId;
        this.previewColor = previewColor;
    }
}
