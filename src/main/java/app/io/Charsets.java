/*
 * Provides one shared UTF-8 Charset constant, looked up once when the class loads.
 */
package app.io;

import java.nio.charset.Charset;

/**
 * The charset LineReader accepts.
 */
public final class Charsets {
    public static final Charset utf8 = Charset.forName("UTF-8");
}
