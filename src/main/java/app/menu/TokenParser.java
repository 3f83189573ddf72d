/*
 * Reads text from an Apache HttpCore CharArrayBuffer and moves the cursor past whatever it
 * consumes. readUnquoted and readQuoted both call skipWhitespace, which collapses each whitespace
 * run into at most one space between non-empty parts. Both stop at the first character found in
 * endTokens, which toBitSet builds. A single shared INSTANCE is built in the static initializer.
 */
package app.menu;

import kotlinx.coroutines.internal.Symbol;

import org.apache.http.message.ParserCursor;
import org.apache.http.util.CharArrayBuffer;

import java.util.BitSet;

import ji.common.R;


/**
 * Scans CharArrayBuffer text between a cursor's pos and upperBound. It also holds the attribute id
 * arrays for the floating button and menu.
 */
public final class TokenParser {
    /**
     * When this is used as a styleable array, a TypedArray index is a position in this array.
     * Inserting or reordering an entry shifts every index after it.
     */
    public static final int[] floatingActionButtonAttrs = {android.R.attr.enabled, R.attr.backgroundTint, R.attr.backgroundTintMode,
            R.attr.borderWidth, R.attr.elevation, R.attr.ensureMinTouchTargetSize, R.attr.fabCustomSize, R.attr.fabSize,
            com.zalnotec.mypassword.R.attr.fab_colorDisabled, com.zalnotec.mypassword.R.attr.fab_colorNormal,
            com.zalnotec.mypassword.R.attr.fab_colorPressed, com.zalnotec.mypassword.R.attr.fab_colorRipple,
            com.zalnotec.mypassword.R.attr.fab_elevationCompat, com.zalnotec.mypassword.R.attr.fab_hideAnimation,
            com.zalnotec.mypassword.R.attr.fab_label, com.zalnotec.mypassword.R.attr.fab_progress,
            com.zalnotec.mypassword.R.attr.fab_progress_backgroundColor,
            com.zalnotec.mypassword.R.attr.fab_progress_color,
            com.zalnotec.mypassword.R.attr.fab_progress_indeterminate,
            com.zalnotec.mypassword.R.attr.fab_progress_max,
            com.zalnotec.mypassword.R.attr.fab_progress_showBackground,
            com.zalnotec.mypassword.R.attr.fab_shadowColor, com.zalnotec.mypassword.R.attr.fab_shadowRadius,
            com.zalnotec.mypassword.R.attr.fab_shadowXOffset, com.zalnotec.mypassword.R.attr.fab_shadowYOffset,
            com.zalnotec.mypassword.R.attr.fab_showAnimation, com.zalnotec.mypassword.R.attr.fab_showShadow,
            com.zalnotec.mypassword.R.attr.fab_size, R.attr.hideMotionSpec, R.attr.hoveredFocusedTranslationZ,
            R.attr.maxImageSize, R.attr.pressedTranslationZ, R.attr.rippleColor, R.attr.shapeAppearance,
            R.attr.shapeAppearanceOverlay, R.attr.showMotionSpec, R.attr.useCompatPadding};
    /**
     * The same position rule holds for the menu's attribute ids: each value's index is its place
     * in this array.
     */
    public static final int[] floatingActionMenuAttrs = {com.zalnotec.mypassword.R.attr.menu_animationDelayPerItem,
            com.zalnotec.mypassword.R.attr.menu_backgroundColor, com.zalnotec.mypassword.R.attr.menu_buttonSpacing,
            com.zalnotec.mypassword.R.attr.menu_buttonToggleAnimation,
            com.zalnotec.mypassword.R.attr.menu_colorNormal, com.zalnotec.mypassword.R.attr.menu_colorPressed,
            com.zalnotec.mypassword.R.attr.menu_colorRipple, com.zalnotec.mypassword.R.attr.menu_fab_hide_animation,
            com.zalnotec.mypassword.R.attr.menu_fab_label, com.zalnotec.mypassword.R.attr.menu_fab_show_animation,
            com.zalnotec.mypassword.R.attr.menu_fab_size, com.zalnotec.mypassword.R.attr.menu_icon,
            com.zalnotec.mypassword.R.attr.menu_labels_colorNormal,
            com.zalnotec.mypassword.R.attr.menu_labels_colorPressed,
            com.zalnotec.mypassword.R.attr.menu_labels_colorRipple,
            com.zalnotec.mypassword.R.attr.menu_labels_cornerRadius,
            com.zalnotec.mypassword.R.attr.menu_labels_customFont,
            com.zalnotec.mypassword.R.attr.menu_labels_ellipsize,
            com.zalnotec.mypassword.R.attr.menu_labels_hideAnimation,
            com.zalnotec.mypassword.R.attr.menu_labels_margin, com.zalnotec.mypassword.R.attr.menu_labels_maxLines,
            com.zalnotec.mypassword.R.attr.menu_labels_padding,
            com.zalnotec.mypassword.R.attr.menu_labels_paddingBottom,
            com.zalnotec.mypassword.R.attr.menu_labels_paddingLeft,
            com.zalnotec.mypassword.R.attr.menu_labels_paddingRight,
            com.zalnotec.mypassword.R.attr.menu_labels_paddingTop,
            com.zalnotec.mypassword.R.attr.menu_labels_position,
            com.zalnotec.mypassword.R.attr.menu_labels_showAnimation,
            com.zalnotec.mypassword.R.attr.menu_labels_showShadow,
            com.zalnotec.mypassword.R.attr.menu_labels_singleLine, com.zalnotec.mypassword.R.attr.menu_labels_style,
            com.zalnotec.mypassword.R.attr.menu_labels_textColor, com.zalnotec.mypassword.R.attr.menu_labels_textSize,
            com.zalnotec.mypassword.R.attr.menu_openDirection, com.zalnotec.mypassword.R.attr.menu_shadowColor,
            com.zalnotec.mypassword.R.attr.menu_shadowRadius, com.zalnotec.mypassword.R.attr.menu_shadowXOffset,
            com.zalnotec.mypassword.R.attr.menu_shadowYOffset, com.zalnotec.mypassword.R.attr.menu_showShadow};
    /**
     * The string is only a display name; two Symbols with the same name are still different
     * objects.
     */
    public static final Symbol conditionFalse = new Symbol("CONDITION_FALSE");
    /**
     * Assigned in the static block at the end, which runs after the field initializers above it,
     * in text order.
     */
    public static final TokenParser INSTANCE;






    /**
     * Skip space delimiters
     */
    public void skipWhitespace(CharArrayBuffer buf, ParserCursor tcur) {
        // Stops at the first non-whitespace character or at upperBound. With "  ab" from position
        // 0, the cursor ends at 2. At upperBound the cursor is left where it is.
        int pos = tcur.getPos();
        int max = tcur.getUpperBound();

        char[] array = buf.buffer();

        for (; pos < max; pos++) {
            if (!isWhitespace(array[pos]))
                break;
        }
        tcur.updatePos(pos);
    }

    /**
     * Unquoted string parsing
     */
    public String readUnquoted(CharArrayBuffer buf, ParserCursor cursor, BitSet endTokens) {
        // Returns "" when the cursor starts at upperBound, on an end token, or on whitespace only.
        // A null endTokens means only whitespace and upperBound end a run.
        StringBuilder sb = new StringBuilder();

        // Set by a skipped whitespace run and used up when the next content starts, so leading and
        // trailing whitespace add nothing to the result.
        boolean isSpaceDelim = false;

        while (true) {
            if (cursor.atEnd())
                break;

            int pos = cursor.getPos();
            char[] array = buf.buffer();
            char c0 = array[pos];

            // The end token is not consumed, so the caller finds it at cursor.getPos().
            if (endTokens != null && endTokens.get(c0))
                break;

            // ignore whitespaces
            if (isWhitespace(c0)) {
                // For "  a   b  ;" with ';' in endTokens, the result is "a b" and the cursor is
                // left on ';'.
                skipWhitespace(buf, cursor);
                isSpaceDelim = true;
                continue;
            }

            if (isSpaceDelim) {
                isSpaceDelim = false;
                if (sb.length() > 0)
                    sb.append(' ');
            }

            int end = cursor.getUpperBound();
            // Copies one run of content up to the next end token, whitespace or upperBound. The
            // outer loop then handles whatever stopped the run.
            for (; pos < end; pos++) {
                char cn = array[pos];
                if ((endTokens != null && endTokens.get(cn))
                        || isWhitespace(cn))
                    break;
                sb.append(cn);
            }
            cursor.updatePos(pos);
        }
        return sb.toString();
    }

    /**
     * Parsing of a value made of quoted and unquoted parts
     */
    public String readQuoted(CharArrayBuffer buf, ParserCursor cursor, BitSet endTokens) {
        // Quoted and unquoted parts that touch are joined with no space: ab"cd" gives "abcd",
        // while ab "cd" gives "ab cd".
        StringBuilder sb = new StringBuilder();
        boolean isSpaceDelim = false;

        while (true) {

            if (cursor.atEnd())
                break;

            int pos = cursor.getPos();
            char c0 = buf.buffer()[pos];

            if (endTokens != null && endTokens.get(c0))
                break;

            // ignore whitespaces
            if (isWhitespace(c0)) {
                skipWhitespace(buf, cursor);
                isSpaceDelim = true;
                continue;
            }

            // quoted string
            if (c0 == '"') {
                // A whitespace run before a quoted part adds one space, and only when sb already
                // holds text.
                if (isSpaceDelim && sb.length() > 0)
                    sb.append(' ');
                isSpaceDelim = false;

                if (cursor.atEnd())
                    continue;

                pos = cursor.getPos();
                int end = cursor.getUpperBound();

                if (buf.buffer()[pos] != '"')
                    continue;
                // skip the opening quote
                pos++;

                boolean isEscaped = false;
                // expect moves one step for each character read, so it ends just past the closing
                // quote, or at upperBound when there is none. For "ab" at positions 0 to 3, pos
                // starts at 1 and the cursor is set to 4.
                int expect = pos;

                char[] array = buf.buffer();

                for (; pos < end; pos++) {
                    expect++;
                    char cn = array[pos];
                    if (isEscaped) {
                        // After a backslash, only a double quote or a backslash drops the escaping
                        // backslash; any other character keeps both, so backslash-n stays two
                        // characters. The escape check runs before the line-break check, so a
                        // backslash followed by CR or LF keeps both characters.
                        if (cn == '"' || cn == '\\') {
                            // pass
                        } else {
                            sb.append('\\');
                        }

                        sb.append(cn);
                        isEscaped = false;
                        continue;
                    } else if (cn == '"') {
                        break;
                    } else if (cn == '\\') {
                        // A backslash that is the last character before upperBound is dropped,
                        // because the loop ends with isEscaped still set.
                        isEscaped = true;
                        continue;
                    } else if (cn == '\r' || cn == '\n')
                        // line breaks inside quotes are dropped
                        continue;

                    else {
                        sb.append(cn);
                    }
                }
                cursor.updatePos(expect);
                continue;
            }

            if (isSpaceDelim) {
                isSpaceDelim = false;
                if (sb.length() > 0)
                    sb.append(' ');
            }

            int pos0 = cursor.getPos();
            int end = cursor.getUpperBound();
            for (; pos0 < end; pos0++) {
                char cn = buf.buffer()[pos0];
                // A double quote also ends an unquoted run, so the next pass reads it as the start
                // of a quoted part.
                if ((endTokens != null && endTokens.get(cn)) || isWhitespace(cn) || cn == '"')
                    break;
                sb.append(cn);
            }
            cursor.updatePos(pos0);

        }
        return sb.toString();

    }

    public void handleLong(long value) {
    }

    /**
     * Sets one bit per index; for example, toBitSet(';', ',') sets bits 59 and 44. Duplicates are
     * harmless, and a negative index makes BitSet throw IndexOutOfBoundsException.
     */
    public static BitSet toBitSet(int... indices) {
        BitSet bitset = new BitSet();
        for (int i : indices) {
            bitset.set(i);
        }
        return bitset;
    }

    /**
     * Only these four characters count as whitespace; form feed, vertical tab and other Unicode
     * spaces are treated as content.
     */
    public static boolean isWhitespace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    static {
        INSTANCE = new TokenParser();
    }
}
