package app.data.bytes;

import java.util.Objects;

import v2.w_2;

/**
 * Resource wrapping a byte array.
 */
public final class ByteArrayResource implements w_2<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        // Rejecting null here means get() and getSize() never see a null array.
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @Override
    public void a() {
      // Do nothing.
    }

    @Override
    public Class<byte[]> b() {
      return byte[].class;
    }

    @Override
    public byte[] get() {
      // This returns the held array itself, so changes by the caller show up in this resource.
      return data;
    }

    @Override
    public int getSize() {
      return data.length;
    }
}
