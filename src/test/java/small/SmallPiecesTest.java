/*
 * Tests several standalone helpers. HttpUrl and Headers are built from their builders' public
 * fields. The other helpers are the public suffix database lookup, the X-Cloud-Trace-Context
 * propagator for OpenCensus, the UTF-8 LineReader and GeneratorSequence. Builders are changed in
 * place between constructions, which shows what each constructor takes from them.
 */
package small;

import static org.junit.Assert.*;

import app.io.Charsets;
import app.io.LineReader;
import app.tracing.CloudTracePropagator;
import io.opencensus.trace.*;
import io.opencensus.trace.propagation.SpanContextParseException;
import io.opencensus.trace.propagation.TextFormat;
import net.jalvovia.Headers;
import net.jalvovia.HttpUrl;
import publicsuffix.PublicSuffixDatabase;
import publicsuffix.PublicSuffixLoader;
import sequences.GeneratorSequence;

import org.junit.Test;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class SmallPiecesTest {

    @Test
    public void urlRendersItsPartsAndDecodesItsPath() {
        HttpUrl.UrlBuilder builder = new HttpUrl.UrlBuilder();
        builder.scheme = "http";
        builder.host = "example.com";
        builder.port = 8080;
        // The builder starts with one path segment, so set replaces that segment instead of adding
        // one.
        builder.encodedPathSegments.set(0, "a%20b");
        builder.encodedPathSegments.add("c%2Fd%zz");
        HttpUrl url = new HttpUrl(builder);
        // toString keeps the segments as encoded, including the invalid escape %zz.
        assertEquals("http://example.com:8080/a%20b/c%2Fd%zz", url.toString());
        // pathSegments decodes %20 and %2F but leaves the invalid %zz as written.
        assertEquals(List.of("a b", "c/d%zz"), url.pathSegments);
        builder.scheme = "https";
        builder.host = "::1";
        builder.port = -1;
        // Port -1 takes the scheme's default, which is 443 for https.
        assertEquals(443, new HttpUrl(builder).port);
        // An IPv6 host is printed inside brackets.
        assertEquals("https://[::1]/a%20b/c%2Fd%zz", new HttpUrl(builder).toString());
    }

    @Test
    public void headersPrintOnePairPerLine() {
        Headers.Builder builder = new Headers.Builder();
        Collections.addAll(builder.namesAndValues, "Host", "a.org", "Accept", "*/*");
        Headers headers = new Headers(builder);
        // This name is added after construction and is not printed, so Headers keeps its own copy
        // of the list.
        builder.namesAndValues.add("Late");
        assertEquals("Host: a.org\nAccept: */*\n", headers.toString());
    }

    @Test
    public void publicSuffixLookupFindsTheRegistrableDomain() {
        PublicSuffixDatabase database = PublicSuffixLoader.getDatabase();
        // Under the ordinary suffix co.uk, the registrable domain is that suffix plus one more
        // label.
        assertEquals("example.co.uk", database.registeredDomain("www.example.co.uk"));
        assertEquals("www.foo.kawasaki.jp", database.registeredDomain("a.www.foo.kawasaki.jp"));
        // city.kawasaki.jp is an exception to that wildcard, so it is registrable itself.
        assertEquals("city.kawasaki.jp", database.registeredDomain("www.city.kawasaki.jp"));
        assertEquals("blogspot.com", database.registeredDomain("me.blogspot.com"));
        // A name with a leading dot still matches.
        assertTrue(database.isPublicSuffix(".co.uk"));
        assertTrue(database.isPublicSuffix("foo.kawasaki.jp"));
        assertFalse(database.isPublicSuffix("example.com"));
    }

    @Test
    public void traceHeaderWritesAndReadsTraceSpanAndSampling() throws Exception {
        Map<String, String> headers = new HashMap<>();
        TextFormat.Getter<Map<String, String>> getter = new TextFormat.Getter<Map<String, String>>() {
            @Override public String get(Map<String, String> carrier, String key) { return carrier.get(key); }
        };
        CloudTracePropagator propagator = new CloudTracePropagator();
        // The span id with all bits set is written as the unsigned decimal 18446744073709551615
        // (2^64 - 1), and sampling is written as o=1.
        SpanContext span = SpanContext.create(TraceId.fromLowerBase16("4bf92f3577b34da6a3ce929d0e0e4736"),
                SpanId.fromLowerBase16("ffffffffffffffff"), TraceOptions.builder().setIsSampled(true).build(), Tracestate.builder().build());
        propagator.inject(span, headers, new TextFormat.Setter<Map<String, String>>() {
            @Override public void put(Map<String, String> carrier, String key, String value) { carrier.put(key, value); }
        });
        assertEquals("4bf92f3577b34da6a3ce929d0e0e4736/18446744073709551615;o=1", headers.get("X-Cloud-Trace-Context"));
        // Reading the written header back gives an equal SpanContext.
        assertEquals(span, propagator.extract(headers, getter));
        // With no ;o= part the span is not sampled, and the decimal 1 becomes the span id
        // 0000000000000001.
        headers.put("X-Cloud-Trace-Context", "4bf92f3577b34da6a3ce929d0e0e4736/1");
        SpanContext unsampled = propagator.extract(headers, getter);
        assertEquals(SpanId.fromLowerBase16("0000000000000001"), unsampled.getSpanId());
        assertFalse(unsampled.getTraceOptions().isSampled());
        // Both a missing header and a trace id that is not hex throw SpanContextParseException.
        for (String bad : new String[]{null, "zz/1;o=1"}) {
            headers.put("X-Cloud-Trace-Context", bad);
            assertThrows(SpanContextParseException.class, () -> propagator.extract(headers, getter));
        }
    }

    private static LineReader reader(String text) {
        // The reader is always built for UTF-8, through the app's Charsets.utf8.
        return new LineReader(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)), Charsets.utf8);
    }

    @Test
    public void lineReaderSplitsUtf8LinesAcrossRefills() throws IOException {
        String longLine = "x".repeat(9000);
        // Both \r\n and \n end a line, é takes two UTF-8 bytes, and the final \n gives an empty
        // line.
        LineReader reader = reader("a\r\nbé\n" + longLine + "\r\n\n");
        assertEquals("a", reader.readLine());
        assertEquals("bé", reader.readLine());
        // The 9000-character line has to be put together across buffer refills.
        assertEquals(longLine, reader.readLine());
        assertEquals("", reader.readLine());
    }

    @Test
    public void lineReaderRejectsUnterminatedLinesClosedReadsAndOtherCharsets() throws IOException {
        LineReader reader = reader("a\nb");
        assertEquals("a", reader.readLine());
        // Trailing bytes with no line end give EOFException rather than a partial line.
        assertThrows(EOFException.class, reader::readLine);
        reader.close();
        assertEquals("LineReader is closed", assertThrows(IOException.class, reader::readLine).getMessage());
        // ISO-8859-1 is refused when the reader is constructed.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(System.in, StandardCharsets.ISO_8859_1));
    }

    @Test
    public void generatorSequenceStopsOnNullAndRestartsPerIterator() {
        int[] seeds = {0};
        // The seed supplier counts its calls, so every new iterator starts from a new seed; the
        // step adds 1 up to 3 and then returns null, which ends the sequence.
        GeneratorSequence<Integer> sequence = new GeneratorSequence<>(() -> ++seeds[0], value -> value < 3 ? value + 1 : null);
        Iterator<Integer> first = sequence.iterator();
        assertEquals(Integer.valueOf(1), first.next());
        assertTrue(first.hasNext());
        assertEquals(Integer.valueOf(2), first.next());
        assertEquals(Integer.valueOf(3), first.next());
        assertFalse(first.hasNext());
        assertThrows(NoSuchElementException.class, first::next);
        // A second iterator asks for a seed again and gets 2, so it starts at 2.
        assertEquals(Integer.valueOf(2), sequence.iterator().next());
        // A null seed gives an empty sequence.
        assertFalse(new GeneratorSequence<Integer>(() -> null, value -> value).iterator().hasNext());
    }
}
