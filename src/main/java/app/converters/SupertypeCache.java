package app.converters;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import p3.i_2;

/**
 * Both fields are per instance; currentKey can be swapped atomically across threads.
 */
public final class SupertypeCache {
    public final t.a_2<i_2, List<Class<?>>> supertypesByKey = new t.a_2<>();
    public final AtomicReference<i_2> currentKey = new AtomicReference<>();
}
