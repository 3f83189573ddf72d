/*
 * Visibility setters that only switch between GONE and VISIBLE, never INVISIBLE. Called without an
 * argument, gone hides the view and visible shows it.
 */
@file:JvmName("ViewExtensions")

package com.dalrovio.extensions

import android.view.View

/**
 * GONE when gone is true, otherwise VISIBLE.
 */
fun View.gone(gone: Boolean = true) {
    visibility = if (gone) View.GONE else View.VISIBLE
}

/**
 * VISIBLE when visible is true, otherwise GONE.
 */
fun View.visible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
