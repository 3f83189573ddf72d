package app.image.target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;

import image.transition.Transition;

/**
 * Receives the callbacks of one image load: start, success, failure and clear, plus size lookup
 * and the request bound to it. Because it extends LifecycleListener, it also gets start and stop
 * events from the lifecycle it is registered with.
 */
public interface ImageTarget<R> extends LifecycleListener {

    /**
     * Called when the load has started.
     */
    void onLoadStarted(@Nullable Drawable placeholder);

    /**
     * Called when the load has finished successfully.
     *
     * @param resource   The loaded resource.
     * @param transition The transition to apply, or {@code null}.
     */
    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    /**
     * Called when the load has failed.
     *
     * @param errorDrawable A drawable to show, or {@code null}.
     */
    void onLoadFailed(@Nullable Drawable errorDrawable);

    /**
     * Called when the load has been cleared.
     *
     * @param placeholder A drawable to show, or {@code null}.
     */
    void onLoadCleared(@Nullable Drawable placeholder);

    /**
     * Requests the target's size through the given {@link SizeReadyCallback}.
     */
    void getSize(@NonNull SizeReadyCallback cb);

    /**
     * Removes the previously given {@link SizeReadyCallback}.
     */
    void removeCallback(@NonNull SizeReadyCallback cb);

    /**
     * Sets the given {@link Request} to be associated with this target.
     */
    void setRequest(@Nullable Request request);

    /**
     * Returns the request previously given via {@link #setRequest(Request)}.
     */
    @Nullable
    Request getRequest();
}
