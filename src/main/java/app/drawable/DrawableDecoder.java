/*
 * Glide ResourceDecoder that passes an already decoded Drawable through unchanged, wrapping it in
 * a GenericDrawableResource and ignoring the requested width, height and options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class DrawableDecoder implements ResourceDecoder {

    @Override
    public final Resource decode(Object source, int width, int height, Options options) {
        Drawable drawable = (Drawable) source;
        // A null source yields null, which tells Glide this decoder produced no resource.
        return drawable != null ? new GenericDrawableResource(drawable) : null;
    }

    /**
     * Accepts every Drawable (any other source throws ClassCastException) and ignores the options.
     */
    @Override
    public final boolean handles(Object source, Options options) {
        Drawable drawable = (Drawable) source;
        return true;
    }
}
