package app.converters;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import p3.i_2;

import v2.k_2;
import v2.u_2;

/**
 * DEFAULT is static and shared by every instance, while lastKey and converters belong to each
 * instance.
 */
public final class DefaultConverters {
    public final AtomicReference<i_2> lastKey = new AtomicReference<>();

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final u_2<?, ?, ?> DEFAULT = new u_2( Object.class,  Object.class,  Object.class,
            Collections.singletonList(new k_2(Object.class,  Object.class,  Object.class,
                    Collections.emptyList(), new h3.f_2<Object>(), null)), null);
    public final t.a_2<i_2, u_2<?,?,?> >
            converters = new t.a_2<>();
}
