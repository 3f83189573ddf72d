/*
 * Holds the options fixed at construction. build joins the chosen sets into one pool and strips
 * look-alikes when asked. It then draws length characters from a new SecureRandom, so each call
 * gives a fresh password.
 */
package generator;

import java.security.SecureRandom;

/**
 * Builds a random password of a given length from the chosen character sets: upper case, lower
 * case, special characters and numbers, less the look-alike characters when those are excluded.
 */
public final class PasswordGenerator {
    private static final String UPPER_CASE = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String LOWER_CASE = "abcdefghijklmnopqrstuvwxyz";
    private static final String SPECIAL = "!@#$%^&*()-_=+[]{};:,.<>?/";
    private static final String NUMBER = "0123456789";
    private static final String SIMILAR = "iIlL1oO0";

    private final int length;
    private final boolean upperCase;
    private final boolean lowerCase;
    private final boolean special;
    private final boolean number;
    private final boolean excludeSimilar;

    public PasswordGenerator(int length, boolean upperCase, boolean lowerCase, boolean special, boolean number,
                             boolean excludeSimilar) {
        this.length = length;
        this.upperCase = upperCase;
        this.lowerCase = lowerCase;
        this.special = special;
        this.number = number;
        this.excludeSimilar = excludeSimilar;
    }

    /**
     * Each character is drawn at random from all chosen sets together. With no set chosen there
     * is nothing to draw from, and SecureRandom.nextInt throws IllegalArgumentException.
     */
    public String build() {
        StringBuilder characters = new StringBuilder();
        if (upperCase) {
            characters.append(UPPER_CASE);
        }
        if (lowerCase) {
            characters.append(LOWER_CASE);
        }
        if (special) {
            characters.append(SPECIAL);
        }
        if (number) {
            characters.append(NUMBER);
        }
        // The loop runs backwards so deleteCharAt never shifts a character not yet checked. With
        // excludeSimilar false it stops at once.
        for (int i = characters.length() - 1; excludeSimilar && i >= 0; i--) {
            // Example: all four sets give 88 characters. Excluding look-alikes removes I, L, O, i,
            // l, o, 1 and 0, leaving 80; the special set loses none.
            if (SIMILAR.indexOf(characters.charAt(i)) >= 0) {
                characters.deleteCharAt(i);
            }
        }
        SecureRandom random = new SecureRandom();
        StringBuilder password = new StringBuilder(length);
        // With length 0 nothing is drawn and the result is empty, even with no set chosen. A
        // negative length throws from the StringBuilder constructor.
        for (int i = 0; i < length; i++) {
            password.append(characters.charAt(random.nextInt(characters.length())));
        }
        return password.toString();
    }
}
