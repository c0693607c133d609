/*
 * Render item holding a nullable mutable list of child items, plus a color and a tag.
 */
package com.zomato.ui.lib.utils.rv.data

import com.zomato.ui.lib.data.ColorData

class ItemListData(
    val items: MutableList<RenderData>?,
    private val color: ColorData? = null,
    private val tag: String? = null
) : RenderData
