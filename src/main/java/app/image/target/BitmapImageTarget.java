/*
 * Target that puts a loaded Bitmap into its ImageView; null clears the image, and animation and
 * lifecycle handling come from ImageViewTarget.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Displays a {@link Bitmap} in an {@link android.widget.ImageView}.
 */
public final class BitmapImageTarget extends ImageViewTarget<Bitmap> {

    public BitmapImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void showResource(@Nullable Bitmap resource) {
        view.setImageBitmap(resource);
    }
}
