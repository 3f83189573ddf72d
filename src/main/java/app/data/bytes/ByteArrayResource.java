/*
 * Adapts a byte array to Glide's Resource, reporting its size as the array length. A null array is
 * rejected at construction, get returns the same array, and recycle leaves it untouched.
 */
package app.data.bytes;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

/**
 * Resource wrapping a byte array.
 */
public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    public ByteArrayResource(byte[] data) {
        this.data = Objects.requireNonNull(data, "Argument must not be null");
    }

    @Override
    public void recycle() {
      // Do nothing.
    }

    @Override
    public Class<byte[]> getResourceClass() {
      return byte[].class;
    }

    @Override
    public byte[] get() {
      return data;
    }

    @Override
    public int getSize() {
      return data.length;
    }
}
