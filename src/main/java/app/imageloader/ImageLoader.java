/*
 * Lazily creates one shared ImageLoader through double-checked locking on a volatile field. load
 * holds no state and forwards to Picasso.get(). HANDLER posts to the main looper, and
 * referenceQueue belongs to the single instance.
 */
package app.imageloader;

import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.ref.ReferenceQueue;

/**
 * The app's image loader: loads go to Picasso's shared instance; it also holds the main-thread
 * handler and the queue that collected action targets are put on.
 */
public final class ImageLoader {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static volatile ImageLoader singleton;

    public final ReferenceQueue<Object> referenceQueue = new ReferenceQueue<>();

    public static ImageLoader get() {
        // The volatile read skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from creating two instances.
        if (singleton == null) {
            synchronized (ImageLoader.class) {
                if (singleton == null) {
                    singleton = new ImageLoader();
                }
            }
        }
        return singleton;
    }

    /**
     * Starts a request for the image at the given URL, file path or content URI.
     */
    public RequestCreator load(String path) {
        // Each call returns a new RequestCreator, which the caller configures and runs.
        return Picasso.get().load(path);
    }
}
