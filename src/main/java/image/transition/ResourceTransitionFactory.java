/*
 * Adapts a Drawable transition factory to another resource type. Each build asks the wrapped
 * factory for a Drawable transition and wraps it. When the wrapper is applied, it turns the
 * resource into a BitmapDrawable and hands it on.
 */
package image.transition;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.image.target.ViewHolderTarget;
import com.bumptech.glide.load.DataSource;

public abstract class ResourceTransitionFactory<R> implements TransitionFactory<R> {
    public final TransitionFactory<Drawable> drawableFactory;

    public ResourceTransitionFactory(TransitionFactory<Drawable> drawableFactory) {
        this.drawableFactory = drawableFactory;
    }

    @Override
    public final Transition<R> build(DataSource dataSource, boolean isFirstResource) {
        // Each build makes a new wrapper, but the upstream transition inside it may be shared, as
        // the cross-fade factory reuses one.
        Transition<Drawable> drawableTransition = drawableFactory.build(dataSource, isFirstResource);
        return new ResourceTransition(drawableTransition);
    }

    public final class ResourceTransition implements Transition<R> {
        public final Transition<Drawable> upstream;

        public ResourceTransition(Transition<Drawable> upstream) {
            this.upstream = upstream;
        }

        @Override
        public boolean apply(R current, Target view) {
            // convert to drawable and pass to upstream
            Resources resources = ((ViewHolderTarget) view).view.getResources();
            // The resource must be a Bitmap and the target a ViewHolderTarget, or these casts
            // throw ClassCastException; the view's Resources set the drawable's density.
            Bitmap bitmap = (Bitmap) current;
            Drawable drawable = new BitmapDrawable(resources, bitmap);
            return upstream.apply(drawable, view);
        }
    }
}
