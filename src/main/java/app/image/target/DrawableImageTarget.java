/*
 * Target that puts a loaded Drawable into its ImageView; a Drawable that is also Animatable is
 * started by ImageViewTarget after it is shown.
 */
package app.image.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/**
 * Displays an image into {@link android.widget.ImageView}.
 */
public final class DrawableImageTarget extends ImageViewTarget<Drawable> {

    public DrawableImageTarget(ImageView view) {
        super(view);
    }

    @Override
    public final void showResource(@Nullable Drawable resource) {
        view.setImageDrawable(resource);
    }
}
