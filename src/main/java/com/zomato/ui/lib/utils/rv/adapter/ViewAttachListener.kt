/*
 * Declares two callbacks with no arguments or results, one for attaching a view and one for
 * detaching it.
 */
package com.zomato.ui.lib.utils.rv.adapter

interface ViewAttachListener {

    fun onViewAttached()
    fun onViewDetached()
}
