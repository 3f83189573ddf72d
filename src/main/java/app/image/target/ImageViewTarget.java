/*
 * Base for targets that show load results in an ImageView. Subclasses display the typed resource
 * through showResource, while placeholder and error drawables go through setDrawable. It also
 * keeps the Animatable now on screen, so lifecycle callbacks can start and stop it and a cleared
 * load can stop it first.
 */
package app.image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import image.transition.Transition;

/**
 * A base target for loading resources into {@link android.widget.ImageView}s.
 *
 * @param <Z> The type of resource that will be loaded into the view (such as
 *            {@link android.graphics.Bitmap} or {@link android.graphics.drawable.Drawable}).
 */
public abstract class ImageViewTarget<Z> extends ViewHolderTarget<ImageView, Z> implements Transition.Target {
    /**
     * Set whenever a shown resource is Animatable and reset to null otherwise, so it refers to the
     * resource currently in the view.
     */
    @Nullable
    public Animatable animatable;

    public ImageViewTarget(ImageView view) {
        super(view);
    }

    public final void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    /**
     * Called to update the view with the resource.
     *
     * @param resource image resource.
     */
    public abstract void showResource(@Nullable Z resource);

    public final void setResource(@Nullable Z resource) {
        showResource(resource);
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public final void onResourceReady(Z resource, @Nullable Transition<? super Z> transition) {
        // A transition whose apply returns true has already put the resource in the view, so only
        // the animation reference is updated here.
        if (transition == null || !transition.apply(resource, this)) {
            setResource(resource);
        } else if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Clearing first drops the old resource and its animation reference; doing it after
        // setDrawable would wipe the error drawable again.
        setResource(null);
        setDrawable(errorDrawable);
    }

    @Override
    public final void onLoadStarted(@Nullable Drawable placeholder) {
        setResource(null);
        setDrawable(placeholder);
    }

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
        // Stops pending size callbacks on the superclass's size determiner before the view is
        // reset.
        sizeDeterminer.clearCallbacks();
        if (animatable != null) {
            animatable.stop();
        }
        setResource(null);
        setDrawable(placeholder);
    }

    @Override
    public final void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    @Override
    public final void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
