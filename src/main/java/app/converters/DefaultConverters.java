/*
 * Holds a shared placeholder load path whose classes are all Object. It has one decode path with
 * no decoders and a UnitTranscoder. Next to it sit a map from class-combination keys to load paths
 * and an atomic slot for a single key.
 */
package app.converters;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import com.bumptech.glide.util.MultiClassKey;

public final class DefaultConverters {
    public final AtomicReference<MultiClassKey> lastKey = new AtomicReference<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final LoadPath<?, ?, ?> DEFAULT = new LoadPath( Object.class,  Object.class,  Object.class,
            Collections.singletonList(new DecodePath(Object.class,  Object.class,  Object.class,
                    Collections.emptyList(), new UnitTranscoder<Object>(), null)), null);
    /**
     * ArrayMap does no locking of its own, and nothing in this class guards it.
     */
    public final ArrayMap<MultiClassKey, LoadPath<?,?,?> >
            converters = new ArrayMap<>();
}
