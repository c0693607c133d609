/*
 * Callback a snippet view calls when it is tapped, passing its bound data, which may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type2

interface SnippetInteractionListener{
    fun onInteract(data : ImageTextSnippetDataType2?)
}
