/*
 * Builds a SharePref from a context and a preference name marked with DefaultPrefName.
 */
package com.dalrovio.di

import android.content.Context
import com.dalrovio.pref.SharePref

@Suppress("unused")
class BaseModule {

    fun providerDefaultSharePrefHelper(
        context: Context,
        @DefaultPrefName name: String
    ): SharePref {
        return SharePref(context, name)
    }

}
