/*
 * Holds the app's default theme color, set to PassColor.BLUE.
 */
package app.theme;

import colors.PassColor;

public final class AppTheme {
    public static final PassColor defaultColor = PassColor.BLUE;
}
