package app.drawable;

import android.graphics.drawable.Drawable;

import t2.h_2;
import t2.j_2;

import v2.w_2;

public final class DrawableDecoder implements j_2 {

    /**
     * A null source gives null, not a resource.
     */
    @Override
    public final w_2 a(Object source, int width, int height, h_2 options) {
        Drawable drawable = (Drawable) source;
        return drawable != null ? new GenericDrawableResource(drawable) : null;
    }

    /**
     * Accepts every source and ignores the options.
     */
    @Override
    public final boolean b(Object source, h_2 options) {
        Drawable drawable = (Drawable) source;
        return true;
    }
}
