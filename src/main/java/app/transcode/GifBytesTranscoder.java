package app.transcode;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import app.data.bytes.ByteArrayResource;

import engine.Resource;

import gif.GifDrawable;

import load.Options;

import util.ByteBufferUtil;

public final class GifBytesTranscoder implements ResourceTranscoder {
    public static final int[] ELEVATION_ATTRS = {ji.common.R.attr.elevation};

    @Override
    public Resource transcode(Resource gif, Options options) {
        // Reads the GIF's encoded source bytes from the decoder held by the drawable's frame
        // loader.
        final ByteBuffer data = ((GifDrawable) gif.get()).state.frameLoader.gifDecoder.getData().asReadOnlyBuffer();
        AtomicReference bufferRef = ByteBufferUtil.BUFFER_REF;
        ByteBufferUtil.SafeArray safeArray;
        if (!data.isReadOnly() && data.hasArray()) {
            safeArray = new ByteBufferUtil.SafeArray(data.array(), data.arrayOffset(), data.limit());
        } else {
            safeArray = null;
        }
        final byte[] byteArray;
        // The backing array can be used directly only when it spans the whole buffer
        if (safeArray != null && safeArray.offset == 0 && safeArray.limit == safeArray.data.length) {
            byteArray = data.array();
        } else {
            // The copy branch reads from position 0 up to the limit, so the result never depends
            // on the caller's current position.
            ByteBuffer copy = data.asReadOnlyBuffer();
            byteArray = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(byteArray);
        }
        return new ByteArrayResource(byteArray);
    }
}
