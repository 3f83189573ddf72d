package app.tracing;

import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedLongs;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import l6.h_2;
import l6.n_2;
import l6.o_2;
import l6.u_2;

/**
 * Writes one header, X-Cloud-Trace-Context, as "<a.a()>/<span id in unsigned decimal>;o=<1 if
 * c.a() is true, else 0>".
 */
public final class CloudTracePropagator extends n6.a_2 {
    public static final List<String> TRACE_HEADER_KEYS = Collections.singletonList("X-Cloud-Trace-Context");

    @Override
    public final <C> void a(n_2 spanContext, C carrier, n6.a_2.a_3<C> setter) {
        Preconditions.checkNotNull(spanContext, "spanContext");
        Preconditions.checkNotNull(setter, "setter");
        Preconditions.checkNotNull(carrier, "carrier");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(spanContext.a.a());
        stringBuilder.append('/');
        o_2 spanId = spanContext.b;
        ByteBuffer allocate = ByteBuffer.allocate(8);
        byte[] bytes = new byte[8];
        long spanIdValue = spanId.c;
        char[] encodingChars = h_2.a;
        // Bytes are stored most significant first, and ByteBuffer reads big-endian by default, so
        // getLong rebuilds the same value.
        bytes[7] = (byte) ((int) (spanIdValue & 255));
        bytes[6] = (byte) ((int) ((spanIdValue >> 8) & 255));
        bytes[5] = (byte) ((int) ((spanIdValue >> 16) & 255));
        bytes[4] = (byte) ((int) ((spanIdValue >> 24) & 255));
        bytes[3] = (byte) ((int) ((spanIdValue >> 32) & 255));
        bytes[2] = (byte) ((int) ((spanIdValue >> 40) & 255));
        bytes[1] = (byte) ((int) ((spanIdValue >> 48) & 255));
        bytes[0] = (byte) ((int) ((spanIdValue >> 56) & 255));
        allocate.put(bytes);
        long decimalValue = allocate.getLong(0);
        // Printed unsigned, so a span id of -1 (all bits set) is written as 18446744073709551615,
        // not -1.
        stringBuilder.append(UnsignedLongs.toString(decimalValue));
        stringBuilder.append(";o=");
        stringBuilder.append ( spanContext.c.a() ? "1" : "0"  );
        setter.put(carrier, "X-Cloud-Trace-Context", stringBuilder.toString());
    }

    static {
        new u_2.a_2(u_2.a_2.b);
    }
}
