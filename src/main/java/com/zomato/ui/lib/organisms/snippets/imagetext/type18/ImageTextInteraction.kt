/*
 * Callback that receives the bound type 18 snippet data on click.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type18

interface ImageTextInteraction {
    fun onClick(data: ImageTextSnippetDataType18?)
}
