/*
 * Keeps converter entries (source class, target class, decoder) grouped under string keys, and
 * remembers the order in which keys first appear. getOrCreateEntries registers a key and returns
 * its stored list for callers to fill. findTargetTypes then walks the keys in that order to work
 * out which target classes a source class can reach. Both methods lock on the registry, but the
 * list returned by getOrCreateEntries is the stored list itself, so anything added to it later
 * happens outside that lock.
 */
package app.converters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.bumptech.glide.load.ResourceDecoder;

public final class ConverterRegistry {
    /**
     * Keys stay in insertion order with no duplicates, because getOrCreateEntries appends only a
     * key it has not seen; findTargetTypes iterates this list, so it sets the search order.
     */
    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    /**
     * Calling twice with the same key returns the same list instance, so entries added through one
     * call are visible to the next call and to findTargetTypes.
     */
    public final synchronized List<ConverterEntry<?, ?>> getOrCreateEntries(String key) {
        if (!this.keys.contains(key)) {
            this.keys.add(key);
        }

        Object entries = this.entriesByKey.get(key);
        if (entries == null) {
            entries = new ArrayList();
            this.entriesByKey.put(key, entries);
        }

        return (List) entries;
    }

    // Collects, in key order and without duplicates, the registered target classes
    // that accept sourceClass and are assignable to targetClass.
    public final synchronized <T, R> List<Class<R>> findTargetTypes(Class<T> sourceClass, Class<R> targetClass) {
        ArrayList<Class<R>> targetTypes = new ArrayList<>();
        for (String key : (ArrayList<String>) this.keys) {
            List entries = (List) this.entriesByKey.get(key);
            if (entries == null) {
                continue;
            }
            for (ConverterEntry entry : (List<ConverterEntry>) entries) {
                // Example: an entry from InputStream to Bitmap matches a FileInputStream source
                // with an Object target; a second entry to Bitmap under a later key is skipped by
                // the contains check.
                if (entry.from.isAssignableFrom(sourceClass) && targetClass.isAssignableFrom(entry.to) && !targetTypes.contains(entry.to)) {
                    targetTypes.add(entry.to);
                }
            }
        }
        return targetTypes;
    }

    public static final class ConverterEntry<T, R> {
        public final Class<T> from;
        public final Class<R> to;
        public final ResourceDecoder<T, R> decoder;

        public ConverterEntry(Class<T> from, Class<R> to, ResourceDecoder<T, R> decoder) {
            this.from = from;
            this.to = to;
            this.decoder = decoder;
        }
    }

}
