/*
 * Concrete drawable resource for any Drawable that reports its runtime class and an estimated byte
 * size; recycle does nothing.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public final class GenericDrawableResource extends DrawableResource<Drawable> {

    public GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Four bytes per pixel of intrinsic size, with a floor of 1: 10 by 20 gives 800, while a
        // width of -1 with a height of 20 gives -80 and is raised to 1.
        return Math.max(1, 4 * (drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight()));
    }

    @Override
    public void recycle() {
    }
}
