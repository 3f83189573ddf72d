/*
 * Supplies Bitmap transitions by reusing a Drawable transition factory through the shared resource
 * adapter.
 */
package image.transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class BitmapTransitionFactory extends ResourceTransitionFactory<Bitmap> {

    public BitmapTransitionFactory(TransitionFactory<Drawable> transitionFactory) {
        super(transitionFactory);
    }
}
