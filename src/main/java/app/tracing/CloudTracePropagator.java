/*
 * Converts an OpenCensus SpanContext to and from the X-Cloud-Trace-Context text header through the
 * carrier's getter and setter. inject formats the trace id, span id and sampled flag into one
 * string. extract splits that string at '/' and ';o=' and rebuilds a context, turning any parse
 * failure into SpanContextParseException. No tracestate is carried in either direction.
 */
package app.tracing;

import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedLongs;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import io.opencensus.trace.SpanContext;
import io.opencensus.trace.SpanId;
import io.opencensus.trace.TraceId;
import io.opencensus.trace.TraceOptions;
import io.opencensus.trace.Tracestate;
import io.opencensus.trace.propagation.SpanContextParseException;
import io.opencensus.trace.propagation.TextFormat;

/**
 * Writes one header, X-Cloud-Trace-Context, as "<trace id in lower-case hex>/<span id in unsigned
 * decimal>;o=<1 if sampled, else 0>".
 */
public final class CloudTracePropagator extends TextFormat {
    /**
     * Collections.singletonList is immutable, so fields() can hand out this one shared list.
     */
    public static final List<String> TRACE_HEADER_KEYS = Collections.singletonList("X-Cloud-Trace-Context");

    @Override
    public final List<String> fields() {
        return TRACE_HEADER_KEYS;
    }

    /**
     * Reads back what inject writes: "<trace id>/<span id in unsigned decimal>[;o=<0 or 1>]".
     */
    @Override
    public final <C> SpanContext extract(C carrier, TextFormat.Getter<C> getter) throws SpanContextParseException {
        Preconditions.checkNotNull(carrier, "carrier");
        Preconditions.checkNotNull(getter, "getter");
        String header = getter.get(carrier, "X-Cloud-Trace-Context");
        if (header == null) {
            throw new SpanContextParseException("Missing X-Cloud-Trace-Context");
        }
        try {
            int slash = header.indexOf('/');
            // With no slash, slash is -1, so substring(0, -1) below throws and ends up as a parse
            // error.
            int options = header.indexOf(";o=", slash);
            TraceId traceId = TraceId.fromLowerBase16(header.substring(0, slash));
            // Unsigned parsing covers the full 64-bit range, so 18446744073709551615 becomes -1,
            // the id with all eight bytes 0xff. A non-number throws NumberFormatException, an
            // IllegalArgumentException caught below.
            long spanIdValue = UnsignedLongs.parseUnsignedLong(options == -1 ? header.substring(slash + 1) : header.substring(slash + 1, options));
            SpanId spanId = SpanId.fromBytes(ByteBuffer.allocate(8).putLong(spanIdValue).array());
            // The context is sampled only when the character after ';o=' is 1; ';o=0' or no
            // options gives false.
            boolean sampled = options != -1 && header.startsWith("1", options + 3);
            return SpanContext.create(traceId, spanId, TraceOptions.builder().setIsSampled(sampled).build(), Tracestate.builder().build());
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            throw new SpanContextParseException("Invalid X-Cloud-Trace-Context: " + header, e);
        }
    }

    @Override
    public final <C> void inject(SpanContext spanContext, C carrier, TextFormat.Setter<C> setter) {
        Preconditions.checkNotNull(spanContext, "spanContext");
        Preconditions.checkNotNull(setter, "setter");
        Preconditions.checkNotNull(carrier, "carrier");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(spanContext.getTraceId().toLowerBase16());
        stringBuilder.append('/');
        SpanId spanId = spanContext.getSpanId();
        ByteBuffer spanIdBuffer = ByteBuffer.allocate(8);
        byte[] bytes = new byte[8];
        // Reads the 8 id bytes as one big-endian long.
        long spanIdValue = ByteBuffer.wrap(spanId.getBytes()).getLong();
        // The shifts put the most significant byte first, the same order ByteBuffer uses, so
        // decimalValue equals spanIdValue. For example, 0x0102030405060708 gives the bytes 01
        // through 08.
        bytes[7] = (byte) (spanIdValue & 255);
        bytes[6] = (byte) ((spanIdValue >> 8) & 255);
        bytes[5] = (byte) ((spanIdValue >> 16) & 255);
        bytes[4] = (byte) ((spanIdValue >> 24) & 255);
        bytes[3] = (byte) ((spanIdValue >> 32) & 255);
        bytes[2] = (byte) ((spanIdValue >> 40) & 255);
        bytes[1] = (byte) ((spanIdValue >> 48) & 255);
        bytes[0] = (byte) ((spanIdValue >> 56) & 255);
        spanIdBuffer.put(bytes);
        long decimalValue = spanIdBuffer.getLong(0);
        // Printing unsigned keeps ids with the top bit set positive: -1 prints as
        // 18446744073709551615, which the unsigned parse in extract turns back into -1.
        stringBuilder.append(UnsignedLongs.toString(decimalValue));
        stringBuilder.append(";o=");
        stringBuilder.append ( spanContext.getTraceOptions().isSampled() ? "1" : "0"  );
        setter.put(carrier, "X-Cloud-Trace-Context", stringBuilder.toString());
    }

    static {
        Tracestate.builder();
    }
}
