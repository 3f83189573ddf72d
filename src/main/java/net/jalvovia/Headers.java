/*
 * Holds headers as one flat array copied from a builder list, with names at even indexes and
 * values at the odd index after each name. It prints them one pair per line.
 */
package net.jalvovia;

import java.util.ArrayList;

public final class Headers {
    public final String[] namesAndValues;

    public Headers(Builder builder) {
        this.namesAndValues = (String[]) builder.namesAndValues.toArray(new String[builder.namesAndValues.size()]);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        // The pair count is length / 2, so an odd trailing name is skipped; names A and B with
        // values 1 and 2 print as "A: 1", then "B: 2", each ending in a newline.
        for (int i = 0, size = namesAndValues.length / 2; i < size; i++) {
            result.append(getName(i * 2)).append(": ").append(getValue(i * 2 + 1)).append("\n");
        }
        return result.toString();
    }

    private String getValue(int i) {
        return i >= 0 && i < namesAndValues.length
                ? namesAndValues[i]
                : null;
    }

    private String getName(int i) {
        return i >= 0 && i < namesAndValues.length
                ? namesAndValues[i]
                : null;
    }

    public static final class Builder {
        public final ArrayList namesAndValues = new ArrayList(20);
    }
}
