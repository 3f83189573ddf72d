/*
 * Creates a view binding the first time it is read, using the fragment's current view, and keeps
 * it in binding. An observer on the view lifecycle clears the cached binding when that view is
 * destroyed. The next read after that builds a fresh binding from the fragment's new view.
 */
package com.dalrovio.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first access and forgets the binding when the view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    internal var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        binding?.let { return it }
        // Each cache miss adds another destroy observer on the current view lifecycle. Reading the
        // property before the view exists, or after it is destroyed, throws from
        // viewLifecycleOwner or requireView.
        onViewLifecycleOwnerChanged(this, fragment.viewLifecycleOwner)
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }

    companion object {
        /** Forgets the delegate's binding when the given view lifecycle ends. */
        @JvmStatic
        fun onViewLifecycleOwnerChanged(delegate: FragmentViewBindingDelegate<*>, owner: LifecycleOwner?) {
            owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    delegate.binding = null
                }
            })
        }
    }
}
