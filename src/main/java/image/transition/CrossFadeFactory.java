/*
 * Builds Drawable transitions. Images served from the memory cache appear with no animation, and
 * any other source gets a cross-fade transition that is created on first use and reused for every
 * later build.
 */
package image.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public final class CrossFadeFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public CrossFadeTransition crossFade;

    public CrossFadeFactory(int duration) {
        this.duration = duration;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        return dataSource == DataSource.MEMORY_CACHE
                ? (Transition<Drawable>) NoTransition.INSTANCE
                : getResourceTransition();
    }

    /**
     * Created once and then shared by all builds; passing false keeps the old image drawn under
     * the one fading in.
     */
    private Transition<Drawable> getResourceTransition() {
        if (crossFade == null) {
            crossFade = new CrossFadeTransition(duration, false);
        }
        return crossFade;
    }
}
