/*
 * Base class for a pending image load that ties a Picasso Request and a tag to a weakly held
 * target. Subclasses receive the outcome through complete or error, and cancel only sets a flag
 * that other code has to check.
 */
package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ImageAction<T> {
    public final ImageLoader request;
    public final Request requestData;
    public final TargetReference targetRef;
    public final int errorResId;
    public final int placeholderResId;
    public final boolean noFade;
    public boolean willReplay;
    public boolean cancelled;
    public final int memoryPolicy;
    public final Drawable errorDrawable;
    public final String tag;
    public final Object self;

    public ImageAction(ImageLoader request, T pTarget, Request data, String tag) {
        this.request = request;
        this.requestData = data;
        // The target is held weakly and registered with the loader's referenceQueue. Once the
        // target is collected, the reference is enqueued, and its action field tells which load it
        // belonged to. A null target leaves targetRef null.
        this.targetRef = pTarget == null ? null : new TargetReference(this, pTarget, request.referenceQueue);
        this.memoryPolicy = 0;
        this.placeholderResId = 0;
        this.errorResId = 0;
        this.errorDrawable = null;
        this.noFade = false;
        this.tag = tag;
        // This field holds the action itself; getTarget gives the load target.
        this.self = this;
    }

    public void cancel() {
        this.cancelled = true;
    }

    public abstract void complete(Bitmap bitmap, Picasso.LoadedFrom loadedFrom);

    public abstract void error(Exception exception);

    public final T getTarget() {
        // Returns null both when no target was given and after the target has been garbage
        // collected.
        return this.targetRef == null ? null : (T) this.targetRef.get();
    }

    public static final class TargetReference<M> extends WeakReference<M> {
        public final ImageAction action;

        public TargetReference(ImageAction action, M referent, ReferenceQueue<? super M> q) {
            super(referent, q);
            this.action = action;
        }
    }
}
