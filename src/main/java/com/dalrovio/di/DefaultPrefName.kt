/*
 * Marks the preference-name parameter; stored in bytecode, invisible to reflection.
 */
package com.dalrovio.di

@Retention(AnnotationRetention.BINARY)
annotation class DefaultPrefName
