/*
 * Links each card kind to a regular expression and an icon int, and find picks the first kind
 * whose expression matches the whole input string.
 */
package app.vault;

import com.zalnotec.mypassword.R;

public enum CardType {
    VISA("^4[0-9]{6,}$", R.drawable.ic_visa),
    MASTER_CARD("^5[1-5][0-9]{5,}$", R.drawable.ic_master_card),
    JCB("^(?:2131|1800|35[0-9]{3})[0-9]{3,}$", R.drawable.ic_jcb),
    NORMAL("", 0);


    public int icon;
    public String pattern;

    CardType(String pattern, int icon) {
        this.pattern = pattern;
        this.icon = icon;
    }

    /**
     * Checks the constants in declaration order, so "4111111" stops at VISA. Any non-empty string
     * that no expression matches falls through to NORMAL, and a null input throws.
     */
    public static CardType find(String pattern) {
        for (CardType cardType : values()) {
            if (pattern.matches(cardType.pattern)) return cardType;
        }
        return CardType.NORMAL;
    }
}
