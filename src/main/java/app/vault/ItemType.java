/*
 * Pairs each item kind with a background and an icon color as hex strings.
 */
package app.vault;

public enum ItemType {
    LOGIN("#EDF5FF", "#7BB4FF"),
    CARD("#E6F9F5", "#4BD2BD"),
    NOTES("#FFF0ED", "#FF947A");


    public String bgColor, iconColor;

    ItemType(String bgColor, String iconColor) {
        this.bgColor = bgColor;
        this.iconColor = iconColor;
    }
}
