/*
 * Declares a lookup by type that returns an instance of the requested class, or null.
 */
package com.zomato.ui.android.baseClasses

interface ClassResolver {
    fun <T> resolve(type: Class<T>) : T?
}
