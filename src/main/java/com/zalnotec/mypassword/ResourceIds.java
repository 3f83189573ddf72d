/*
 * Holds one theme attribute id in an int array.
 */
package com.zalnotec.mypassword;

public final class ResourceIds {
    public static final int[] themeAttrs = {
            2130969381
    };
}
