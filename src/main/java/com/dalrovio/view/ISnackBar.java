/*
 * Keeps the bar and its action together so one static handler can run both.
 */
package com.dalrovio.view;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * The library's snackbar: a material Snackbar with one action; a click on the action runs it and
 * dismisses the bar.
 */
public class ISnackBar {
    public final Snackbar snackbar;
    public final View.OnClickListener action;

    public ISnackBar(Snackbar snackbar, View.OnClickListener action) {
        this.snackbar = snackbar;
        this.action = action;
    }

    /**
     * The action runs before dismiss, so it still sees the bar on screen. The bar is dismissed
     * after the action returns, whatever the action did, but not if the action throws.
     */
    public static void handleClick(ISnackBar bar, View v) {
        bar.action.onClick(v);
        bar.snackbar.dismiss();
    }
}
