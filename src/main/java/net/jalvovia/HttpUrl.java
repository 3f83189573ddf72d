/*
 * Models a URL built from a mutable builder. The constructor decodes the builder's percent-encoded
 * path segments, fills in a default port and stores the rendered text, which alone decides
 * equality and hashing. Static helpers handle percent-decoding, hex digits and scheme default
 * ports. The builder renders scheme, host, port and path in that order.
 */
package net.jalvovia;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okio.Buffer;

public final class HttpUrl {

    public final String scheme;
    public final int port;

    public final String url;

    public final List<String> pathSegments;

    public HttpUrl(UrlBuilder builder) {
        normalizeEmpty();
        normalizeEmpty();
        this.pathSegments = percentDecodeAll(builder.encodedPathSegments);
        this.scheme = builder.scheme;
        // A port of -1 means unset; it falls back to 80 for http or 443 for https, and stays -1
        // for any other scheme.
        this.port = builder.port != -1 ? builder.port : defaultPort(builder.scheme);
        this.url = builder.toString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof HttpUrl && ((HttpUrl) o).url.equals(url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return url;
    }

    /**
     * Decodes the first limit chars. With no '%' the prefix is returned unchanged; otherwise the
     * text is rebuilt in a byte buffer so decoded bytes join into UTF-8, and for example "a%20b"
     * becomes "a b".
     */
    public static String percentDecode(String encoded, int limit) {
        for (int i = 0; i < limit; i++) {
            char c = encoded.charAt(i);
            if (c == '%') {
                Buffer out = new Buffer();
                out.writeUtf8(encoded, 0, i);

                while (i < limit) {
                    int codePoint = encoded.codePointAt(i);
                    // A '%' needs two following chars inside the limit that are both hex digits;
                    // otherwise, as in a trailing "%4", it is kept literally.
                    if (codePoint == '%' && i + 2 < limit) {
                        int d1 = hexDigit(encoded.charAt(i + 1));
                        int d2 = hexDigit(encoded.charAt(i + 2));
                        if (d1 != -1 && d2 != -1) {
                            out.writeByte((d1 << 4) + d2);
                            i += 2;
                            i += Character.charCount(codePoint);
                            continue;
                        }
                    }
                    out.writeUtf8CodePoint(codePoint);
                    i += Character.charCount(codePoint);
                }
                return out.readUtf8();
            }
        }
        return encoded.substring(0, limit);
    }

    public final List percentDecodeAll(List encoded) {
        List result = new ArrayList(encoded.size());
        for (String s : (Iterable<String>) encoded) {
            // Null segments stay null, and the list returned cannot be modified.
            result.add(s != null ? percentDecode(s, s.length()) : null);
        }
        return Collections.unmodifiableList(result);
    }

    public static int hexDigit(char ch) {
        if (ch >= '0' && ch <= '9') return ch - '0';
        if (ch >= 'a' && ch <= 'f') return ch - 'a' + 10;
        if (ch >= 'A' && ch <= 'F') return ch - 'A' + 10;
        return -1;
    }

    public static int defaultPort(String scheme) {
        if (scheme.equals("http")) return 80;
        return scheme.equals("https") ? 443 : -1;
    }

    public static String normalizeEmpty() {
        return percentDecode("", 0);
    }

    public static final class UrlBuilder {

        public String scheme;
        public String host;
        public int port = -1;

        public final ArrayList encodedPathSegments = new ArrayList();

        public UrlBuilder() {
            // The builder starts with one empty segment, so with no other segments the rendered
            // path is a single '/'.
            encodedPathSegments.add("");
        }

        @Override
        public String toString() {
            StringBuilder result = new StringBuilder();
            result.append(scheme);
            result.append("://");

            // A host containing ':', such as an IPv6 literal, is wrapped in brackets.
            if (host.indexOf(':') != -1) {
                result.append('[').append(host).append(']');
            } else {
                result.append(host);
            }
            int port = this.port != -1 ? this.port : defaultPort(scheme);
            int defaultPort = defaultPort(scheme);
            // The port is written only when it differs from the scheme default: http with 8080
            // adds ":8080", while https with 443 adds nothing.
            if (port != defaultPort) {
                result.append(':').append(port);
            }

            List pathSegments = this.encodedPathSegments;
            for (int i = 0, size = pathSegments.size(); i < size; i++) {
                result.append('/').append(pathSegments.get(i));
            }
            return result.toString();
        }
    }
}
