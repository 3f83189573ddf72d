/*
 * Static entry points that drive a DefaultItemAnimator from outside. Each one forwards to the
 * animator's own run or dispatch methods, so RecyclerView receives the same finish events it gets
 * after its own animations.
 */
package com.dalrovio.iflexible.common;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The adapter's item animator: RecyclerView's default animations, with the steps of a pass of
 * pending animations as tasks: runPendingAnimationsOf runs the pass, dispatchMovesFinished finishes
 * the moves and dispatchAddsFinished the additions of a list of view holders, which it then empties.
 */
public class FlexibleItemAnimator extends DefaultItemAnimator {

    public static void runPendingAnimationsOf(FlexibleItemAnimator animator) {
        animator.runPendingAnimations();
    }

    public static void dispatchMovesFinished(FlexibleItemAnimator animator, List holders) {
        // Every element must be a RecyclerView.ViewHolder, because each one is cast before it is
        // dispatched.
        for (Object holder : holders) {
            animator.dispatchMoveFinished((RecyclerView.ViewHolder) holder);
        }
        // Emptying the list after dispatching keeps a second call from reporting the same holders
        // as finished twice.
        holders.clear();
    }

    public static void dispatchAddsFinished(FlexibleItemAnimator animator, List holders) {
        for (Object holder : holders) {
            animator.dispatchAddFinished((RecyclerView.ViewHolder) holder);
        }
        holders.clear();
    }
}
