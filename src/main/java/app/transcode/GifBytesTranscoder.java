package app.transcode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.data.bytes.ByteArrayResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.util.ByteBufferUtil;

public final class GifBytesTranscoder implements ResourceTranscoder {
    public static final int[] ELEVATION_ATTRS = {ji.common.R.attr.elevation};

    @Override
    public Resource transcode(Resource gif, Options options) {
        // Reads the GIF's encoded source bytes, the buffer its decoder was given.
        final ByteBuffer data = ((GifDrawable) gif.get()).getBuffer().asReadOnlyBuffer();
        // The copy reads from position 0 up to the limit, so the result never depends on the
        // caller's current position.
        final byte[] byteArray = ByteBufferUtil.toBytes(data);
        return new ByteArrayResource(byteArray);
    }
}
