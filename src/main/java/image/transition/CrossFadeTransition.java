/*
 * Fades a new Drawable in over whatever the target ImageView currently shows. It wraps both images
 * in a TransitionDrawable, starts it and places it on the target, then returns true because it set
 * the drawable itself.
 */
package image.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import app.image.target.ImageViewTarget;

public final class CrossFadeTransition implements Transition<Drawable> {
    public final int duration;
    public final boolean crossFadeEnabled;

    public CrossFadeTransition(int duration, boolean crossFadeEnabled) {
        this.duration = duration;
        this.crossFadeEnabled = crossFadeEnabled;
    }

    @Override
    public boolean apply(Drawable drawable, Target view) {
        Drawable current = ((ImageView) ((ImageViewTarget) view).view).getDrawable();
        // An empty view fades in from a transparent layer, so the TransitionDrawable always has
        // two layers.
        if (current == null) current = new ColorDrawable(Color.TRANSPARENT);

        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{current, drawable});
        transition.setCrossFadeEnabled(crossFadeEnabled);
        transition.startTransition(duration);
        ((ImageViewTarget) view).setDrawable(transition);
        return true;
    }
}
