/*
 * Checks an action or destination id against the current destination before navigating, and
 * returns false instead of navigating when the id is unknown there.
 */
@file:JvmName("NavControllerExtension")

package com.dalrovio.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions

/**
 * Navigates only when the action (or destination) is reachable from the current destination, so
 * a double tap does not crash. Returns whether it navigated.
 */
fun NavController.safeNavigate(@IdRes resId: Int, args: Bundle?, navOptions: NavOptions?): Boolean {
    // Before any destination is shown, the action is looked up on the graph itself.
    val destination = currentDestination ?: graph
    if (destination.getAction(resId) == null && graph.findNode(resId) == null) {
        return false
    }
    navigate(resId, args, navOptions)
    return true
}
