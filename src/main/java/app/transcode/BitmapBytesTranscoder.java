/*
 * Encodes a decoded bitmap as JPEG bytes at quality 100 and wraps them in a byte-array resource;
 * the input resource is released once its pixels have been compressed.
 */
package app.transcode;

import android.graphics.Bitmap;

import app.data.bytes.ByteArrayResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

public final class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

    public final int quality = 100;

    @Override
    public Resource<byte[]> transcode(Resource<Bitmap> toTranscode, Options options) {
        final Bitmap bitmap = toTranscode.get();
        final ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(format, quality, os);
        // Released only after compress has read the pixels, since recycling can hand the bitmap
        // back for reuse.
        toTranscode.recycle();
        return new ByteArrayResource(os.toByteArray());
    }
}
