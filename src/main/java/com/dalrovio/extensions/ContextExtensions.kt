/*
 * Adds Context shortcuts that read color and dimension resources and show short or long toasts.
 * The string-resource toast overloads resolve the text with getString and pass it on to the String
 * overloads.
 */
package com.dalrovio.extensions

import android.content.Context
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

fun Context.getColor(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

fun Context.getDimen(@DimenRes dimen: Int): Float {
    return this.resources.getDimension(dimen)
}

/**
 * Unlike getDimen, this returns whole pixels, truncating the scaled dimension value.
 */
fun Context.getDimensionPixelOffset(@DimenRes dimen: Int): Int {
    return this.resources.getDimensionPixelOffset(dimen)
}

fun Context.showLongToast(@StringRes text: Int) {
    showLongToast(getString(text))
}

fun Context.showLongToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_LONG).show()
}

fun Context.showToast(@StringRes text: Int) {
    showToast(getString(text))
}

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}
