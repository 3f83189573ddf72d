package com.dalrovio.iflexible.common;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The adapter's item animator: RecyclerView's default animations, with the steps of a pass of
 * pending animations as tasks: a runs the pass, b finishes the moves and d the additions of a list
 * of view holders, which it then empties.
 */
public class FlexibleItemAnimator extends DefaultItemAnimator {

    public static void a(FlexibleItemAnimator animator) {
        animator.runPendingAnimations();
    }

    public static void b(FlexibleItemAnimator animator, List holders) {
        for (Object holder : holders) {
            animator.dispatchMoveFinished((RecyclerView.ViewHolder) holder);
        }
        holders.clear();
    }

    public static void d(FlexibleItemAnimator animator, List holders) {
        for (Object holder : holders) {
            animator.dispatchAddFinished((RecyclerView.ViewHolder) holder);
        }
        holders.clear();
    }
}
