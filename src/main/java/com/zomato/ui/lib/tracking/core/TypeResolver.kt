/*
 * Maps a name string to a java.lang.reflect.Type; the result is never null.
 */
package com.zomato.ui.lib.tracking.core

import java.lang.reflect.Type

interface TypeResolver {
    fun resolveType(name: String): Type
}
