/*
 * Supplies a Gson instance for JSON conversion; the instance is never null.
 */
package com.zomato.ui.lib.tracking.core

import com.google.gson.Gson

interface GsonProvider {
    val gson: Gson
}
