package com.dalrovio.extensions

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * Sets an initial value on a MutableLiveData and returns it.
 */
fun <T> MutableLiveData<T>.default(initialValue: T) = apply { setValue(initialValue) }

/**
 * Observe a LiveData from an AppCompatActivity, this extension
 * helps to get rid of the awkward "this".
 */
fun <L : LiveData<T>, T> AppCompatActivity.observe(
    livedata: L, block: (T) -> Unit
) = livedata.observe(this, Observer { block(it) })

/**
 * Observe a LiveData from a Fragment, but getting its lifecycleOwner.
 * This extension helps to get rid of the awkward "this", and similar to
 * AppCompatActivity, it can be called from the onViewCreated callback.
 */
fun <L : LiveData<T>, T> Fragment.observe(data: L?, block: (T) -> Unit) {
    // A null LiveData is ignored.
    if (data != null) {
        // viewLifecycleOwner removes the observer at onDestroyView; reading it while no view
        // exists throws.
        data.observe(
            viewLifecycleOwner,
            Observer { block(it) })
    }
}

/**
 * Observes a [LiveData] at most once from a [Fragment]
 *
 * @see androidx.lifecycle.LiveData.observe
 */
fun <L : LiveData<T>, T> Fragment.onceObserve(livedata: L?, block: (T) -> Unit) {
    // A null livedata is skipped and block never runs.
    livedata?.observe(viewLifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            // The observer is removed before block runs, so values that block sets are never seen
            // here.
            livedata.removeObserver(this)
            block(value)
        }
    })
}
