/*
 * Pairs a map from class-combination keys to lists of classes with an atomic slot holding one such
 * key; nothing in this class locks either field.
 */
package app.converters;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import androidx.collection.ArrayMap;

import com.bumptech.glide.util.MultiClassKey;

public final class SupertypeCache {
    public final ArrayMap<MultiClassKey, List<Class<?>>> supertypesByKey = new ArrayMap<>();
    public final AtomicReference<MultiClassKey> currentKey = new AtomicReference<>();
}
