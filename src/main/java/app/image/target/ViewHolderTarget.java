/*
 * Implements the sizing and request-tracking half of Glide's target contract for one view by
 * delegating to a SizeDeterminer. That inner ViewTarget is used only for its layout-waiting logic.
 * getSize, removeCallback, setRequest and getRequest all go through the same determiner, so the
 * request stored by setRequest is the one getRequest returns. Subclasses supply the resource
 * callbacks of ImageTarget.
 */
package app.image.target;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.Objects;

/**
 * A target that loads into one view. The view's size and the request bound to the view come from
 * Glide's {@link ViewTarget}: the size is read once the view is laid out, and the request is kept
 * in the view's tag.
 *
 * @param <V> The type of the view.
 * @param <Z> The type of resource loaded into the view.
 */
public abstract class ViewHolderTarget<V extends View, Z> implements ImageTarget<Z> {
    public final V view;

    public final SizeDeterminer sizeDeterminer;

    public ViewHolderTarget(V view) {
        // A null view fails here with this message, before any determiner is built.
        this.view = Objects.requireNonNull(view, "Argument must not be null");
        this.sizeDeterminer = new SizeDeterminer(view);
    }

    @Override
    public void getSize(@NonNull SizeReadyCallback cb) {
        sizeDeterminer.getSize(cb);
    }

    @Override
    public void removeCallback(@NonNull SizeReadyCallback cb) {
        sizeDeterminer.removeCallback(cb);
    }

    @Override
    public void setRequest(@Nullable Request request) {
        sizeDeterminer.setRequest(request);
    }

    @Nullable
    @Override
    public Request getRequest() {
        return sizeDeterminer.getRequest();
    }

    /**
     * Lifecycle destruction is ignored; pending size callbacks stay until removeCallback or
     * clearCallbacks drops them.
     */
    @Override
    public void onDestroy() {
        // Do nothing.
    }

    /**
     * Waits for the view's layout to learn its size, through Glide's ViewTarget.
     */
    public static final class SizeDeterminer extends ViewTarget<View, Object> {

        public SizeDeterminer(View view) {
            super(view);
        }

        /**
         * Drops the size callbacks still waiting for a layout.
         */
        public void clearCallbacks() {
            // ViewTarget's onLoadCleared also clears its waiting size callbacks; the null
            // placeholder has no other effect here.
            onLoadCleared(null);
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
            // Only the size lookup is used; resources go to the outer target.
        }
    }
}
