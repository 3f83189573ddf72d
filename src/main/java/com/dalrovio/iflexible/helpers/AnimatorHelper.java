/*
 * Adds entrance animators for a row to a list the caller owns instead of starting them, so the
 * caller can play them together. Each helper only appends, and every animator ends at the view's
 * resting value: scale 1 or translation 0.
 */
package com.dalrovio.iflexible.helpers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Animators for rows scrolling into view.
 */
public class AnimatorHelper {

    /**
     * Grows the view from scaleFrom to its full size.
     */
    public static void scaleAnimator(List<Animator> animators, View view, float scaleFrom) {
        animators.add(ObjectAnimator.ofFloat(view, "scaleX", scaleFrom, 1f));
        animators.add(ObjectAnimator.ofFloat(view, "scaleY", scaleFrom, 1f));
    }

    /**
     * Slides the view in from the right edge of the list; percent is the part of the list's width
     * it starts from (1 = the whole width).
     */
    public static void slideInFromRightAnimator(List<Animator> animators, View view, RecyclerView recyclerView, float percent) {
        // The layout manager's width is used when one is attached, and the RecyclerView's own
        // width otherwise. With a width of 1080 and percent 0.5, the row starts 540 pixels to the
        // right and slides back to 0.
        float start = recyclerView.getLayoutManager() != null ? recyclerView.getLayoutManager().getWidth() * percent : recyclerView.getWidth() * percent;
        animators.add(ObjectAnimator.ofFloat(view, "translationX", start, 0f));
    }
}
