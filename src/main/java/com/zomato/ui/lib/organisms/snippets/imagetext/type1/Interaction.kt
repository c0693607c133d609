/*
 * Callback a snippet view uses to report a tap, along with its bound data, which may be null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type1

interface Interaction {
    fun onItemClick(data : ImageTextSnippetDataType1?)
}
