/*
 * Creates ViewBinding objects from fragments, view groups, contexts and activities. Each helper
 * obtains a LayoutInflater and hands it to a caller-supplied inflate function.
 */
package com.dalrovio.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Passes the fragment and its bind-from-View factory to FragmentViewBindingDelegate.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)

inline fun <T : ViewBinding> ViewGroup.viewBinding(
    crossinline viewBindingFactory: (LayoutInflater, ViewGroup, Boolean) -> T,
    isConnectedToParent: Boolean = false
): T {
    val layoutInflater = LayoutInflater.from(context)
    // isConnectedToParent goes in as the third argument, which generated inflate methods treat as
    // attach-to-parent.
    return viewBindingFactory.invoke(layoutInflater, this, isConnectedToParent)
}

inline fun <T : ViewBinding> Context.viewBinding(
    crossinline viewBindingFactory: (LayoutInflater) -> T
): T {
    val layoutInflater = LayoutInflater.from(this)
    return viewBindingFactory.invoke(layoutInflater)
}

inline fun <T : ViewBinding> AppCompatActivity.viewBinding(
    crossinline bindingInflater: (LayoutInflater) -> T
) = lazy(LazyThreadSafetyMode.NONE) {
    bindingInflater.invoke(layoutInflater)
}
