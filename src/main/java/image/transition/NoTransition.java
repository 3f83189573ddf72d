/*
 * Provides a transition that does nothing and reports false, plus a factory that hands out the one
 * shared instance for any data source.
 */
package image.transition;

import com.bumptech.glide.load.DataSource;

public final class NoTransition<R> implements Transition<R> {

    public static final NoTransition<?> INSTANCE = new NoTransition<>();

    public static final NoTransitionFactory FACTORY = new NoTransitionFactory<>();

    @Override
    public boolean apply(R current, Target view) {
        return false;
    }

    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
        @SuppressWarnings("unchecked")
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            // The instance holds no state, so the unchecked cast lets it serve every type
            // parameter.
            return (Transition<R>) NoTransition.INSTANCE;
        }
    }
}
