/*
 * Splits a byte stream into text lines, accepting LF or CRLF endings and decoding each line as
 * UTF-8. A fixed 8192-byte buffer holds bytes read from the source, and readLine scans it for a
 * line feed. When a line runs past the buffered bytes, readLine copies them into a growable byte
 * stream and refills the buffer until a line feed arrives. readLine and close both lock on the
 * source stream, and a null buffer marks the reader as closed, so reads after close fail with
 * IOException.
 */
package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from an input stream. Decodes the bytes into characters using the given charset. {@link
 * #readLine} yields complete lines, which include all characters up to but not including the carriage return and line feed characters.
 * Line terminators are not returned.
 */
public final class LineReader implements Closeable {
    public final InputStream source;
    public final Charset charset;

    /**
     * Buffered data is stored in {@code buffer}. As long as no exception occurs,
     * 0 <= {@code pos} <= {@code end} and the data in the range {@code pos <= x < end} is buffered for
     * the caller. The buffer is set to null when the reader is closed.
     */
    public byte[] buffer;
    /**
     * Next byte to be read from the buffer.
     */
    public int pos;
    /**
     * The end of the buffer; one greater than the index of the last byte in the buffer that has been
     * filled with bytes from the source; -1 for unknown end.
     */
    public int end;
    /**
     * Constructs a new {@code LineReader} with the specified charset.
     *
     * @param in      the {@code InputStream} to read data from.
     * @param charset the encoding used to decode the bytes into characters; only {@link Charsets#utf8} is accepted
     * @throws IllegalArgumentException if the encoding is unsupported.
     */
    public LineReader(InputStream in, Charset charset) {
        if (charset == null) {
            // Throwing null raises a NullPointerException, so a null charset fails here before the
            // equality check is reached.
            throw null;
        } else if (!charset.equals(Charsets.utf8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.source = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    /**
     * Closes this reader and the underlying stream.
     *
     * <p>Further {@code close()} calls on the same object
     * will have no effect.
     *
     * @throws IOException will be thrown if an I/O error occurs while
     *                     closing the stream.
     */
    @Override
    public void close() throws IOException {
        // Locking on the same source object as readLine keeps close from clearing the buffer while
        // a read is scanning it.
        synchronized (source) {
            if (buffer != null) {
                buffer = null;
                source.close();
            }
        }
    }

    /**
     * Reads more bytes from the source into the buffer.
     *
     * @throws EOFException if the end of the source has been reached.
     * @throws IOException  if the underlying stream cannot be read from.
     */
    public void fillBuffer() throws IOException {
        // Reads into the whole array from index 0, which overwrites any unread bytes, so callers
        // must only call this once pos has reached end. When read returns -1, pos and end are left
        // unchanged before the EOFException.
        int result = source.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

    /**
     * Returns the next line.
     * <p>
     * <p>Returned lines do not include line-termination characters
     * at the end. Data may be buffered from the underlying stream
     * so {@link #close} should be called when the {@code InputStream} is
     * no longer needed.
     *
     * @return the next line.
     * @throws EOFException if the end of the stream is reached before a line feed was found.
     * @throws IOException if the reader is closed or an I/O error occurs while reading from the stream.
     */
    public String readLine() throws IOException {
        synchronized (source) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // After a failed refill has left end at -1, pos is never below end, so the next call
            // refills before it scans.
            if (pos >= end) {
                fillBuffer();
            }
            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    int lineEnd = i;
                    // The i != pos guard keeps the check inside the current line. For buffered
                    // bytes "ab\r\ncd" with pos 0, the LF is at 3, the CR at 2 is dropped, "ab" is
                    // returned and pos becomes 4.
                    if (i != pos && buffer[i - 1] == '\r') {
                        lineEnd--;
                    }
                    // Splitting on the LF byte before decoding is sound for UTF-8, whose
                    // multi-byte sequences never contain that byte.
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }
            // Bytes are collected undecoded until the line ends, so a multi-byte character split
            // across two reads is whole again before decoding. The extra 80 bytes of capacity
            // leave room for the line's continuation.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    int length = count;
                    // The last collected byte is always the one just before the LF, either at the
                    // tail of an earlier chunk or just before the LF in the last chunk. Trimming a
                    // CR here therefore matches the in-buffer CRLF case.
                    if (length > 0 && buf[length - 1] == '\r') {
                        length--;
                    }
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Charset will be valid
                    }
                }
            };
            loop:
            while (true) {
                out.write(buffer, pos, end - pos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                end = -1;
                fillBuffer();
                // Try to find LF in the remaining data.
                int searchStart = pos;
                for (int i = searchStart; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        // When the LF is the first byte of the new chunk, nothing is added and a
                        // CR ending the previous chunk is trimmed by toString. For example, chunks
                        // "abc\r" and "\nxy" give "abc" and leave pos at 1.
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        break loop;
                    }
                }
            }
            return out.toString();
        }
    }
}
