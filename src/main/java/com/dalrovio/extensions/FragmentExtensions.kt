/*
 * Lets a fragment take over the system back button through the activity's back dispatcher. The
 * callback's lifetime is tied to the fragment, so it is removed when the fragment is destroyed.
 */
@file:JvmName("FragmentExtensions")

package com.dalrovio.extensions

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * While this fragment is at least started, the back button runs action instead of the default
 * back navigation.
 */
fun Fragment.onBackPressOverride(action: Runnable) {
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The callback stays enabled and consumes the press, so the default back navigation
            // never runs while it is registered.
            action.run()
        }
    })
}
