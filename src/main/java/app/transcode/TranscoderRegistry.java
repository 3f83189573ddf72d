/*
 * Records transcoders keyed by input and output class and answers which output class can be
 * reached from a given data class. Lookup is synchronized on the registry.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TranscoderRegistry {

    public final ArrayList entries;

    public static final class Entry<Z, R> {

        public final Class<Z> dataClass;

        public final Class<R> resourceClass;

        public final ResourceTranscoder<Z, R> transcoder;

        public Entry(Class<Z> dataClass, Class<R> resourceClass, ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }

    public TranscoderRegistry() {
        entries = new ArrayList();
    }

    /**
     * If dataClass already is a resourceClass, that class is returned once without scanning:
     * asking for Object from Bitmap gives [Object]. Otherwise resourceClass is added once for each
     * entry whose input accepts dataClass and whose output fits resourceClass, so the list can
     * hold duplicates or be empty.
     */
    public final synchronized <Z, R> List<Class<R>> findTranscoders(
            Class<Z> dataClass,
            Class<R> resourceClass) {
        final ArrayList<Class<R>> result = new ArrayList<>();
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                result.add(resourceClass);
            }
        }
        return result;
    }
}
